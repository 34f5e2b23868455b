package com.welrovan.auto.wallpaper.sources;

import androidx.fragment.app.Fragment;

import com.welrovan.auto.wallpaper.room.Source;

/** The art source chooser; it follows the selected source (TaggedObserver kind 3). */
public class ChooseSourceFragment extends Fragment {
    public Source selectedSource;

    public void onSourceSelected(Source source) {
        selectedSource = source;
    }
}
