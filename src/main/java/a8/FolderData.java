package a8;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/** One gallery folder of the image picker: its name and its pictures (the first is the cover). */
public class FolderData {
    public String name;
    public ArrayList<Image> images = new ArrayList<>();

    public FolderData(String name) {
        this.name = name;
    }
}
