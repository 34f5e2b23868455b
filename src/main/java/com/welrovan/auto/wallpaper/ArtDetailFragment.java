package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * The auto wallpaper's artwork page. Asking for the next artwork shows the loading view
 * (showLoading) until it arrives or resetLoadingRunnable runs; an update that came while the page
 * was busy (isUpdatePending) is shown by refresh().
 */
public class ArtDetailFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isLoadingNext;
    public boolean isUpdatePending;
    ProgressBar loadingView;

    public final Runnable resetLoadingRunnable = () -> {
        isLoadingNext = false;
        refresh();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        return loadingView;
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the page as it is now: the loading view only while the next artwork is awaited. */
    public void refresh() {
        if (loadingView != null) {
            loadingView.setVisibility(isLoadingNext ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(resetLoadingRunnable);
        super.onDestroyView();
    }
}
