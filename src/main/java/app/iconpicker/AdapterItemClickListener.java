package app.iconpicker;

import android.view.View;

/**
 * Click on one cell of a list, job chosen by kind. Kind 0: the stroke at position of an
 * IconStrokeAdapter becomes the chosen one and the list redraws its marks.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object adapter;

    public AdapterItemClickListener(int position, int kind, Object adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            IconStrokeAdapter strokeAdapter = (IconStrokeAdapter) adapter;
            strokeAdapter.model.selectedStroke = position;
            strokeAdapter.notifyDataSetChanged();
        }
    }
}
