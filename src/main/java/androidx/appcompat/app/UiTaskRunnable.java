package androidx.appcompat.app;

import com.example.search.SearchActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import app.iconpack.TypedDispatcher;
import app.widget.pager.ThemeApplyCallback;

/**
 * The app's kind-dispatched UI runnable. Kind 10: the search screen shows
 * the top sites just saved in TopSites.txt. Kinds 24 and 25: a theme's like request finished, liked (24) or unliked (25).
 * Kinds 26, 27 and 29 (WallpaperLocalView, WallpaperSetActivity, MultiTaskRunnable) have no job the code shows;
 * they do nothing, as any other kind.
 */
public final class UiTaskRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public UiTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                SearchActivity search = (SearchActivity) ((TypedDispatcher) target).target;
                search.topSites = analytics.AnalyticsLogger.parseTopSites(app.liveeffect.util.LiveEffectUtils
                        .readFileToString(app.liveeffect.util.LiveEffectUtils.getSearchFile(search, "TopSites.txt")));
                // a card hidden meanwhile has no views (SearchActivity.applyCardOrder): nothing to show
                if (search.topSiteViews != null) new app.search.card.SearchLoadTask(search, 1).run();
                break;
            case 24:
            case 25: {
                ThemeApplyActivity activity = ((ThemeApplyCallback) target).activity;
                activity.isLiked = kind == 24;
                activity.likeNum += kind == 24 ? 1 : -1;
                activity.likeNumView.setText(String.valueOf(activity.likeNum));
                activity.likeView.setSelected(activity.isLiked);
                break;
            }
            default:
                break;
        }
    }
}
