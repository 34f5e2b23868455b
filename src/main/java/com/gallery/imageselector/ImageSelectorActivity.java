package com.gallery.imageselector;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;

import a8.FolderData;

import java.util.ArrayList;

/**
 * The image picker screen (only what its adapters read so far): the picked images shown in the
 * preview strip, their crop states at the same positions, the "n / max" count and whether
 * picked images may be edited; the device's image folders, whether their list is shown and the
 * folder whose images are listed; the images picked in any picker screen (selectedImages), the
 * images adapter and the preview strip.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public final ArrayList<Image> chosenImages = new ArrayList<>();
    public final ArrayList<Object> cropItems = new ArrayList<>();
    public TextView image_count;
    public int maxCount;
    public boolean canEdit;
    public ArrayList<FolderData> folders;
    public boolean folderListShown;
    public FolderData selectedFolder;
    public ArrayList<Image> images;
    public static final ArrayList<Image> selectedImages = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /** Message 0 hides the preview strip once nothing is picked; message 1 scrolls it to the last pick. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (recyclerView == null) {
            return true;
        }
        if (msg.what == 0 && chosenImages.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else if (msg.what == 1 && !chosenImages.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(chosenImages.size() - 1);
        }
        return true;
    });

    /** Shows the picked count against maxCount. */
    public void onSelectionChanged(int count) {
        if (image_count != null) {
            image_count.setText(getString(com.welrovan.plauncher.R.string.image_select_text, count, maxCount));
        }
    }

    /** Shows the folder list of this screen. */
    public static void showFolderList(ImageSelectorActivity activity) {
        activity.folderListShown = true;
    }

    /** Lists the images of this folder. */
    public void selectFolder(FolderData folder) {
        selectedFolder = folder;
        images = folder.images;
    }

    /** The image last picked, how many are picked, and the preview pane that shows it. */
    public Image selectedImage;
    public int selectedCount;
    public android.widget.ImageView previewView;
    public android.graphics.Bitmap previewBitmap;
    public View previewContainer;
}
