package app.paging;

import java.util.ArrayList;

/**
 * initialCapacity is the initial capacity only. The list starts empty.
 */
public final class ScrubberItemList extends ArrayList<ScrubberEntry> {
    public ScrubberItemList(int initialCapacity) {
        super(initialCapacity);
    }
}
