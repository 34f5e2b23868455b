package ads;

import android.content.Context;

import app.recommend.AdHelper;

/**
 * One ad slot of the ad-mix config: its source ("admob", "fb" or "zmob"), type, pid and
 * placement. status is "none" until a load ends in "suc" or "fail".
 */
public abstract class AdUnit {
    public String source;
    public String adType;
    public String pid;
    public String pid2;
    public String placement;
    /** The first unit loaded with the same pid, when this one is not it. */
    public AdUnit primary;
    public String status = "none";
    public AdCloseListener closeListener;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /** True when an ad is loaded and can be shown now. */
    public abstract boolean isReady();

    /** The loaded ad object of the source's SDK, or null. */
    public abstract Object getAd();

    /**
     * Requests this unit's ad so that it is ready for a later show. Nothing is requested while
     * the unit is ready, or once today's request cap is reached.
     */
    public final void show(Context context) {
        if (isReady() || !AdHelper.canRequestAd(context)) {
            return;
        }
        request(context);
    }

    /** Asks the source's SDK for an ad. */
    protected abstract void request(Context context);

    @Override
    public String toString() {
        return source + "/" + adType + "/" + placement + " pid=" + pid + " status=" + status;
    }
}
