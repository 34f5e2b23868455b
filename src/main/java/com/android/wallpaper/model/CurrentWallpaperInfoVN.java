package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper currently set (Android N and up): its attributions, type, image and thumbnail
 * files and size. TypedParcelCreator (type 13) reads the fields in the order writeToParcel writes them.
 */
public class CurrentWallpaperInfoVN implements Parcelable {
    public List<String> attributions = new ArrayList<>();
    public int wallpaperType;
    public String imagePath;
    public String thumbnailPath;
    public int width;
    public int height;

    public CurrentWallpaperInfoVN(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(attributions);
        dest.writeInt(wallpaperType);
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
