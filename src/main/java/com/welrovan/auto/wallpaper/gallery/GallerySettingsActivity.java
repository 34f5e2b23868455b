/*
 * Lets the user pick photos with the system document picker, stores them in the gallery database
 * and shows them in a three-column grid whose cells toggle ids in the shared
 * MultiSelectionController. Every database change goes through runTask. One background thread runs
 * the work, then posts the reloaded list into chosenPhotos, whose observers redraw the grid and
 * resync the add button. onActivityResult turns the picker's single or multiple result into uris
 * and hands them to addPhotos. addPhotos also makes the gallery the selected source when it has no
 * source row yet.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.TaggedObserver;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.room.SourceDao;
import com.welrovan.auto.wallpaper.util.MultiSelectionController;
import com.welrovan.plauncher.R;

import app.dispatch2.ClickDispatcher;
import app.iconpack.ActionRunnable;
import app.liveeffect.util.BackgroundTaskRunner;

/**
 * Settings of the gallery wallpaper source: the button that opens the photo chooser, the one
 * that asks for the storage permission needed to read the device's photos, and the grid of the
 * chosen photos, where a click or long press selects a photo for the toolbar's actions.
 */
public class GallerySettingsActivity extends AppCompatActivity implements MultiSelectionController.SelectionListener {
    /**
     * Request code given to startActivityForResult in choosePhotos and checked in
     * onActivityResult, which ignores any other code.
     */
    public static final int REQUEST_CHOOSE_PHOTOS = 1;
    /**
     * Holds the ids of the selected photos. toggleSelection changes it, and onBindViewHolder reads
     * it to outline cells.
     */
    public final MultiSelectionController multiSelectionController = new MultiSelectionController();
    /** Covers the photo grid while a task works on it. */
    public View overlayView;
    /** The add button; hidden once its hide animation ends. */
    public View fab;
    /**
     * A single thread, so tasks from runTask run one after another in submission order and never
     * at the same time.
     */
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    /** The chosen photos, reloaded after each task. */
    public final MutableLiveData<List<ChosenPhoto>> chosenPhotos = new MutableLiveData<>(new ArrayList<>());
    /**
     * Assigned in onCreate. onSelectionChanged dereferences it, so it must be set before any
     * selection change.
     */
    public RecyclerView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_settings);
        overlayView = findViewById(R.id.gallery_overlay);
        fab = findViewById(R.id.add_fab);
        fab.setOnClickListener(new GallerySettingsClickListener(this, 1));
        findViewById(R.id.permission_button).setOnClickListener(new GallerySettingsClickListener(this, 0));
        findViewById(R.id.import_button).setOnClickListener(v -> new GalleryImportPhotosDialogFragment().show(getSupportFragmentManager(), "import"));
        // The actions on the selected photos
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.gallery_selection);
        GallerySettingsMenuListener menuListener = new GallerySettingsMenuListener(this);
        toolbar.setOnMenuItemClickListener(menuListener);
        grid = findViewById(R.id.photo_grid);
        // Three photo cells per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new PhotoAdapter());
        multiSelectionController.selectionListener = this;
        ViewCompat.setOnApplyWindowInsetsListener(grid, menuListener);
        chosenPhotos.observe(this, new TaggedObserver(this, 2));
        // Every new list rebinds the grid and resyncs the add button, because photos and their
        // positions may have changed.
        chosenPhotos.observe(this, photos -> onSelectionChanged());
        // The empty task still goes through runTask, so the first load from the database happens
        // off the main thread with the overlay shown.
        runTask(() -> { }); // loads the chosen photos
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a result without data leaves the stored
        // photos unchanged.
        if (requestCode != REQUEST_CHOOSE_PHOTOS || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-pick result carries its uris in ClipData. For example, picking three photos
        // gives a clip of three items and therefore three uris.
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        // A single pick may arrive only as getData. It is used only when there is no clip, so a
        // uri is never added twice.
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        // Inserting runs on the background thread, and the reload that follows shows the new
        // photos.
        runTask(() -> addPhotos(uris));
    }

    /** Stores the photos; the first ones make the gallery the selected wallpaper source. */
    void addPhotos(List<Uri> uris) {
        ChosenPhotoDao dao = GalleryDatabase.getInstance(this).chosenPhotoDao();
        for (Uri uri : uris) {
            dao.insert(this, uri);
        }
        SourceDao sources = MuzeiDatabase.getInstance(this).sourceDao();
        ComponentName gallery = new ComponentName(this, GalleryArtSource.class);
        // The source row is created only when at least one photo came in and the gallery has no
        // row yet. A second insert with the same component name would conflict on the primary key.
        if (!uris.isEmpty() && sources.findByComponentName(gallery) == null) {
            Source source = new Source(gallery);
            source.selected = true;
            source.label = getString(R.string.gallery_settings_title);
            sources.insert(source);
            // Tells observers of the artwork uri that the selected source changed.
            getContentResolver().notifyChange(Artwork.CONTENT_URI, null);
        }
    }

    /** A click or long press on a photo selects it, or unselects it. */
    void toggleSelection(long id) {
        // remove returns false when the id was absent. One call therefore unselects a selected
        // photo and selects an unselected one.
        if (!multiSelectionController.selectedItemIds.remove(id)) {
            multiSelectionController.selectedItemIds.add(id);
        }
        onSelectionChanged();
    }

    /** Shows the selection; the add button hides while photos are selected. */
    @Override
    public void onSelectionChanged() {
        // Rebinds every cell so each outline matches the current selection.
        grid.getAdapter().notifyDataSetChanged();
        if (!multiSelectionController.selectedItemIds.isEmpty()) {
            // Only a visible button gets the hide click, so repeated selection changes do not
            // restart it.
            if (fab.getVisibility() == View.VISIBLE) {
                new ClickDispatcher(this, 4).onClick(fab);
            }
        } else {
            // Cancelling the animation and resetting scale and translation undoes any partial hide
            // before the button shows again.
            fab.animate().cancel();
            fab.setScaleX(1f);
            fab.setScaleY(1f);
            fab.setTranslationY(0f);
            fab.setVisibility(View.VISIBLE);
        }
    }

    /** The grid's cells: each chosen photo's kept copy, outlined while selected. */
    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a plain ImageView, the full column wide with a fixed height from
            // resources.
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.gallery_chosen_photo_size)));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 8-pixel padding leaves a border where the background colour shows as the
            // selection outline.
            view.setPadding(8, 8, 8, 8);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Indexes the current list value, the same list that getItemCount sizes, so position
            // stays in range until the next list is posted.
            ChosenPhoto photo = chosenPhotos.getValue().get(position);
            ImageView view = (ImageView) holder.itemView;
            // Shows the copy that ChosenPhotoDao keeps on file for this photo id, not the picked
            // uri.
            view.setImageBitmap(BitmapFactory.decodeFile(ChosenPhotoDao.getFile(GallerySettingsActivity.this, photo.id).getPath()));
            boolean selected = multiSelectionController.selectedItemIds.contains(photo.id);
            view.setActivated(selected);
            // Opaque blue behind the padded image marks a selected cell, and 0 is fully
            // transparent.
            view.setBackgroundColor(selected ? 0xFF1E88E5 : 0);
            view.setOnClickListener(v -> toggleSelection(photo.id));
            // A long press does the same toggle as a click and returns true to consume the event.
            view.setOnLongClickListener(v -> {
                toggleSelection(photo.id);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return chosenPhotos.getValue().size();
        }
    }

    public void choosePhotos() {
        // Asks for openable images of any type and allows several at once. The results come back
        // through onActivityResult with REQUEST_CHOOSE_PHOTOS.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTOS);
    }

    /**
     * Runs work on the chosen photos off the main thread, one task at a time, with the grid covered;
     * then reloads them.
     */
    public void runTask(Runnable task) {
        // Shown on the calling thread before the work is queued.
        overlayView.setVisibility(View.VISIBLE);
        tasks.execute(() -> {
            task.run();
            // postValue is needed here because this runs on the executor thread. LiveData delivers
            // the list to observers on the main thread.
            chosenPhotos.postValue(GalleryDatabase.getInstance(this).chosenPhotoDao().getChosenPhotos());
            // Posting through the view runs the follow-up on the main thread after the task and
            // the reload have been queued.
            overlayView.post(new ActionRunnable(this, 9));
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 with a non-granted first result records the denial. An empty result
        // array records nothing.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            BackgroundTaskRunner.getPrefs(this).edit().putBoolean("pref_storage_permission_denied", true).apply();
        }
    }
}
