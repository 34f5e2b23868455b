/*
 * Base for items placed at a fixed column and row, with each subclass defining how it binds to a
 * BindingTarget.
 */
package app.base;

import binding.BindingTarget;

public abstract class BindableItem {
    public final int column;
    public final int row;

    public BindableItem(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public abstract void bind(BindingTarget target);
}
