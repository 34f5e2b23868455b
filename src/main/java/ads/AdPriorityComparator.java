package ads;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Puts the units of the config's preferred source (ad_priority_source "admob" or "fb") first;
 * the order within each side stays as it was (the sort is stable).
 */
public class AdPriorityComparator implements Comparator<Object> {
    private final AdManager manager;

    public AdPriorityComparator(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object a, Object b) {
        String preferred = (String) manager.priority;
        boolean aFirst = TextUtils.equals(preferred, ((AdUnit) a).source);
        boolean bFirst = TextUtils.equals(preferred, ((AdUnit) b).source);
        return aFirst == bFirst ? 0 : (aFirst ? -1 : 1);
    }
}
