package com.android.wallpaper.util;

import com.google.gson.annotations.SerializedName;

/** Icon-pack server answer as Gson reads it: the zip to download (if any) and the data's version. */
public class IconAdapterBeanV2 {
    @SerializedName("zip_url")
    private String zipUrl;
    private int version;

    public String getZipUrl() {
        return zipUrl;
    }

    public int getVersion() {
        return version;
    }
}
