package com.tortadex.edit;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** The live-wallpaper layer editor: the layers being edited and whether they changed. */
public class EditActivity extends AppCompatActivity {
    public ArrayList items = new ArrayList();
    public boolean hasChanges;
    // Shown while the layers load; hidden once they are in
    public View loadingView;
    // The layers as last shown
    public List shownItems;

    // Whether the layers are still loading
    public boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Shows the given layers. */
    public void setItems(List items) {
        this.shownItems = items;
    }
}
