package compare;

import java.util.Comparator;

import model.ThemeInfo;

/** Orders themes by kind; kind 4: the most recently stored theme file first. */
public final class MultiComparator implements Comparator<ThemeInfo> {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ThemeInfo a, ThemeInfo b) {
        return Long.compare(b.lastModified, a.lastModified);
    }
}
