package iconselect;

import java.util.Comparator;

/** Orders icon names; kind 0: alphabetically, ignoring case. */
public class SortComparator implements Comparator<String> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        // Compares ignoring case, so "apple" sorts before "Banana", though plain String order puts
        // uppercase letters first.
        return String.CASE_INSENSITIVE_ORDER.compare(a, b);
    }
}
