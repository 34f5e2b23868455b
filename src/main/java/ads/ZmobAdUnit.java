package ads;

import android.content.Context;

import java.util.List;

import app.recommend.RecommendCache;
import app.recommend.RecommendItem;

/**
 * The house ad ("zmob"): promotes one of the first maxCount recommended apps. Its "load" takes
 * the recommended apps of the cached config.
 */
public class ZmobAdUnit extends AdUnit {
    /** How many recommended apps to choose among (the config's ad_pid). */
    public int maxCount;
    public List<RecommendItem> items;

    @Override
    public boolean isReady() {
        return items != null && !items.isEmpty() && maxCount > 0;
    }

    @Override
    public Object getAd() {
        return isReady() ? items : null;
    }

    @Override
    protected void request(Context context) {
        synchronized (RecommendCache.items) {
            items.clear();
            items.addAll(RecommendCache.items);
        }
        status = items.isEmpty() ? "fail" : "suc";
    }
}
