package com.android.customization.picker.data.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A widget's configuration record: four texts and four numbers, written in that order (the first
 * commit only reads it back, in TypedParcelCreator type 5, and names none of its fields).
 */
public class WidgetConfig implements Parcelable {
    public final String[] texts;
    public final int[] numbers;

    public WidgetConfig(String a, String b, String c, String d, int e, int f, int g, int h) {
        texts = new String[] {a, b, c, d};
        numbers = new int[] {e, f, g, h};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (String text : texts) {
            dest.writeString(text);
        }
        for (int number : numbers) {
            dest.writeInt(number);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
