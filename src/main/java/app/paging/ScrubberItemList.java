package app.paging;

import java.util.ArrayList;

/**
 * i is the initial capacity only. The list starts empty.
 */
public final class ScrubberItemList extends ArrayList<ScrubberEntry> {
    public ScrubberItemList(int i) {
        super(i);
    }
}
