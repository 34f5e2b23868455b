/*
 * Handles main-thread messages for one of two activities, with the branch fixed by the mode passed
 * to the constructor. Mode 0 treats the wrapped activity as the theme tab screen: on message 7 it
 * switches between the theme grid and the empty view, depending on whether any themes are loaded.
 * Any other mode treats the activity as the video selector.
 */
package app.widget.pager;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.NewThemeTabActivity;

public final class ActivityMessageHandler extends Handler {
    /**
     * Picks the branch in handleMessage. The activity must be of the type that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityMessageHandler(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                if (msg.what == 7) {
                    NewThemeTabActivity activity = (NewThemeTabActivity) this.activity;
                    // With zero themes the grid is hidden (GONE, 8) and the empty view is shown
                    // (VISIBLE, 0). Otherwise the reverse happens, and the adapter is refreshed
                    // only if one exists yet.
                    if (activity.themes.size() == 0) {
                        activity.themeGrid.setVisibility(8);
                        activity.emptyView.setVisibility(0);
                    } else {
                        activity.themeGrid.setVisibility(0);
                        activity.emptyView.setVisibility(8);
                        if (activity.adapter != null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            default: {
                super.handleMessage(msg);
                VideoSelectorActivity activity = (VideoSelectorActivity) this.activity;
                if (msg.what == 0) {
                    if (activity.selectedVideos != null && activity.selectedVideos.size() == 0) {
                        activity.getResources().getString(R.string.image_select_text_video, 0, activity.maxCount);
                        throw new NullPointerException();
                    }
                } else if (msg.what == 1) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
