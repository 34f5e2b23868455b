package com.tortadex.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live wallpaper of the catalogue: its name, type (0 to 6 are known to this version), the
 * thumbnail to show, the resource to download and its effect config.
 */
public class WallpaperItem implements Parcelable {
    public int id;
    public String name;
    public int type;
    public String thumbnail;
    public String thumbnailPath;
    // Whether its resources have been downloaded
    public boolean isDownloaded;
    public String resourceUrl;
    public String config;
    // Whether its files are unpacked on the device, how often it was used, its preview image and
    // when it was installed
    public boolean installed;
    public int useCount;
    public String previewPath;
    public long time;
    public boolean isPrime;
    // Whether the editor shows the effect strip for it
    public boolean showEffects;

    public WallpaperItem(String name) {
        this.name = name;
    }

    protected WallpaperItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        thumbnail = in.readString();
        thumbnailPath = in.readString();
        resourceUrl = in.readString();
        config = in.readString();
        isPrime = in.readInt() != 0;
        showEffects = in.readInt() != 0;
    }

    public String getName() {
        return name;
    }

    public String getConfig() {
        return config;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(thumbnail);
        dest.writeString(thumbnailPath);
        dest.writeString(resourceUrl);
        dest.writeString(config);
        dest.writeInt(isPrime ? 1 : 0);
        dest.writeInt(showEffects ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
}
