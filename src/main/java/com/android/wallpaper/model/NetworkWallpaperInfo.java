/*
 * Wraps a Uri as a parcelable wallpaper entry and turns it into a ContentUriAsset when asked. The
 * parcel holds only the Uri: writeToParcel writes it, and CREATOR reads it back through the Parcel
 * constructor. The cached asset is not carried across, so the receiving side builds its own on its
 * first getAsset call.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import asset.ContentUriAsset;

/** A wallpaper behind a remote image address (a recommended wallpaper of the picker). */
public class NetworkWallpaperInfo implements Parcelable {
    public static final Parcelable.Creator<NetworkWallpaperInfo> CREATOR = new Parcelable.Creator<NetworkWallpaperInfo>() {
        @Override
        public NetworkWallpaperInfo createFromParcel(Parcel source) {
            return new NetworkWallpaperInfo(source);
        }

        @Override
        public NetworkWallpaperInfo[] newArray(int size) {
            return new NetworkWallpaperInfo[size];
        }
    };

    public final Uri uri;
    private ContentUriAsset asset;

    public NetworkWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    public NetworkWallpaperInfo(Parcel source) {
        this.uri = source.readParcelable(Uri.class.getClassLoader());
    }

    /** The image, made once and kept. */
    public ContentUriAsset getAsset(Context context) {
        // The asset is made on the first call and returned from then on; the context argument
        // plays no part in making it.
        if (asset == null) {
            asset = new ContentUriAsset(uri);
        }
        return asset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }
}
