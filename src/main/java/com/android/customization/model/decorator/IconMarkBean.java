package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server resource set of icon-back images: the image names inside the preview zip, and the
 * zip's URL.
 */
public class IconMarkBean implements Parcelable {
    public String[] data = new String[0];
    public String previewUrl;

    public IconMarkBean() {
    }

    public IconMarkBean(Parcel in) {
        data = in.createStringArray();
        previewUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(data);
        dest.writeString(previewUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The set as saved with a choice: {"data": [...], "previewUrl": "..."}. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray names = new JSONArray();
        for (String name : data) {
            names.put(name);
        }
        json.put("data", names);
        json.put("previewUrl", previewUrl);
        return json;
    }
}
