/*
 * Pairs a scrubber letter label with a list position, and builds those entries in A to Z order
 * from a letter-to-position map. extractLabels then pulls out the ScrubberItem objects, for
 * example to hand to a view.
 */
package app.paging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ScrubberEntry {
    public final ScrubberItem item;
    public int index;
    public int currentIndex;

    public ScrubberEntry(String label, int index) {
        ScrubberItem scrubberItem = new ScrubberItem();
        scrubberItem.label = label;
        scrubberItem.checked = false;
        this.item = scrubberItem;
        this.currentIndex = index;
        this.index = index;
    }

    /**
     * Map keys must be boxed Integers from 0 to 25, standing for letter indexes; for example,
     * {0→3, 2→10} adds "A" at 3 and "C" at 10, and absent letters are skipped.
     */
    public static void addLetters(ScrubberItemList scrubberItemList, HashMap map) {
        for (int i = 0; i < 26; i++) {
            boolean containsKey = map.containsKey(i);
            int intValue2 = containsKey ? ((Integer) map.get(Integer.valueOf(i))).intValue() : -1;
            if (containsKey) {
                scrubberItemList.add(new ScrubberEntry("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1), intValue2));
            }
        }
    }

    /**
     * A null list gives null; otherwise the result holds the same ScrubberItem objects as the
     * entries, in the same order.
     */
    public static ArrayList extractLabels(ScrubberItemList scrubberItemList) {
        if (scrubberItemList == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(scrubberItemList.size());
        Iterator<ScrubberEntry> iterator = scrubberItemList.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().item);
        }
        return arrayList;
    }
}
