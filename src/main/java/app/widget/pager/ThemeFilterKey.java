/*
 * Holds three strings for one filter entry: key, label and value.
 */
package app.widget.pager;

public final class ThemeFilterKey {
    public String key;
    public String label;
    public String value;
}
