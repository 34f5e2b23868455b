/*
 * Plain card record: a key matched against the saved order, a title and a visibility flag.
 */
package app.search.card;

public final class CardItem {
    public String key;
    public String title;
    public boolean visible;
}
