/*
 * Builds a single-choice list of art sources from the database and keeps it current. One observer
 * refills the labels whenever the source table changes, another reports the selected source
 * through onSourceSelected, and a click writes the new selection back. The list rows and the
 * sources field must stay in the same order, since click positions and checked rows are both
 * indexes into sources.
 */
package com.welrovan.auto.wallpaper.sources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.customization.model.color.TaggedObserver;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.room.SourceDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The art source chooser: the sources, by label, with the selected one checked; it follows the
 * selected source (TaggedObserver kind 3), and a click selects another.
 */
public class ChooseSourceFragment extends Fragment {
    /**
     * Remembered so that a refill of the list can check the same source again.
     */
    public Source selectedSource;
    private List<Source> sources = new ArrayList<>();
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice);
        list.setAdapter(adapter);
        SourceDao dao = MuzeiDatabase.getInstance(inflater.getContext()).sourceDao();
        dao.observeAll().observe(getViewLifecycleOwner(), all -> {
            // Copies the new rows into sources before refilling the adapter, so list positions
            // line up with labels.
            sources = new ArrayList<>((List<Source>) all);
            adapter.clear();
            for (Source source : sources) {
                // A source with no label is shown by its component's short flattened name.
                adapter.add(source.label != null ? source.label : source.componentName.flattenToShortString());
            }
            // Re-applies the checked row, since clearing the adapter does not keep it, and the
            // selection observer may have fired before the sources arrived.
            onSourceSelected(selectedSource);
        });
        dao.observeSelected().observe(getViewLifecycleOwner(), new TaggedObserver(this, 3));
        list.setOnItemClickListener((parent, view, position, id) -> select(dao, sources.get(position)));
        return list;
    }

    /** Makes the source the only selected one, off the main thread; the artwork's observers are told. */
    void select(SourceDao dao, Source chosen) {
        android.content.Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            for (Source source : sources) {
                // Every source is written, with selected true only for the one whose component
                // matches, so at most one stays selected.
                source.selected = source.componentName.equals(chosen.componentName);
                dao.update(source);
            }
            // Sent after all the updates, so observers of artwork see the finished selection.
            context.getContentResolver().notifyChange(Artwork.CONTENT_URI, null);
        }).start();
    }

    public void onSourceSelected(Source source) {
        selectedSource = source;
        // Cleared first, so a null source or one not in the list leaves no row checked.
        list.clearChoices();
        for (int i = 0; i < sources.size(); i++) {
            if (source != null && sources.get(i).componentName.equals(source.componentName)) {
                list.setItemChecked(i, true);
            }
        }
    }
}
