package com.gallery.imageselector;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.entry.Image;

import a8.FolderData;

import java.util.ArrayList;

/**
 * The image picker screen (only what its adapters read so far): the picked images shown in the
 * preview strip, their crop states at the same positions, the "n / max" count and whether
 * picked images may be edited; the device's image folders, whether their list is shown and the
 * folder whose images are listed.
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
    /** The image last picked, how many are picked, and the preview pane that shows it. */
    public Image selectedImage;
    public int selectedCount;
    public ImageView previewView;
    public Bitmap previewBitmap;
    public View previewContainer;

    /** Shows the folder list of this screen. */
    public static void showFolderList(ImageSelectorActivity activity) {
        activity.folderListShown = true;
    }

    /** Lists the images of this folder. */
    public void selectFolder(FolderData folder) {
        selectedFolder = folder;
        images = folder.images;
    }
}
