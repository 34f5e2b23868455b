/*
 * Photo effect item that adds a file path, a colour filter and a parallax index to the base
 * settings. generateColors blends two colours into tintColor and, for parallax indexes 1 to 5,
 * picks colorFilter. toJson stores that filter as a hex string, which readConfig parses back.
 */
package com.tortadex.photo;

import android.graphics.Color;
import android.text.TextUtils;

import com.tortadex.BaseConfigItem;
import com.p.launcher.locker.StringFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoItem extends BaseConfigItem {
    public int colorFilter = 0;
    public String filePath = "";
    public int parallaxIndex = 0;
    public int tintColor = 0;

    @Override // com.tortadex.BaseConfigItem
    public final JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("file_path", this.filePath);
            // This overrides the value written by the base class, so photo items are always saved
            // as not built in.
            json.put("built_in", false);
            // Writes eight hex digits with alpha first, so 0xFF336699 becomes "#FF336699", a form
            // Color.parseColor accepts in readConfig.
            json.put("color_filter", String.format("#%08X", Integer.valueOf(this.colorFilter)));
            json.put("photo_parallax_index", this.parallaxIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public final void generateColors(int startColor, int endColor) {
        // A zero argument, which is also transparent black, means a random colour. A random start
        // has saturation 0.1 to 0.5 and value 0.6 to 0.9, and a random end has saturation and
        // value of 0.5 to 1.0.
        if (startColor == 0) {
            startColor = Color.HSVToColor(new float[]{(float) (Math.random() * 360.0d), (float) (Math.random() * 0.4d + 0.1d), (float) (Math.random() * 0.30000000000000004d + 0.6d)});
        }
        if (endColor == 0) {
            endColor = Color.HSVToColor(new float[]{(float) (Math.random() * 360.0d), (float) (Math.random() * 0.5d + 0.5d), (float) (Math.random() * 0.5d + 0.5d)});
        }
        // The blend point lies roughly between 0.2 and 0.8 of the way from start to end.
        float fraction = (float) (Math.random() * 0.6000000238418579d + 0.20000000298023224d);
        float[] startHsv = new float[3];
        float[] endHsv = new float[3];
        Color.colorToHSV(startColor, startHsv);
        Color.colorToHSV(endColor, endHsv);
        float hueDelta = endHsv[0] - startHsv[0];
        // go the short way round the hue circle
        if (Math.abs(hueDelta) > 180.0f) {
            if (hueDelta > 0.0f) {
                startHsv[0] = startHsv[0] + 360.0f;
            } else {
                endHsv[0] = endHsv[0] + 360.0f;
            }
        }
        float startHue = startHsv[0];
        float endHue = endHsv[0];
        float hue = (((endHue - startHue) * fraction) + startHue) % 360.0f;
        float startSaturation = startHsv[1];
        float saturation = StringFormatUtils.lerp(endHsv[1], startSaturation, fraction, startSaturation);
        float startValue = startHsv[2];
        float value = StringFormatUtils.lerp(endHsv[2], startValue, fraction, startValue);
        this.tintColor = Color.HSVToColor(new float[]{hue, saturation, value});
        float[] tintHsv = new float[3];
        Color.colorToHSV(this.tintColor, tintHsv);
        tintHsv[2] = 1.0f;
        tintHsv[1] = 1.0f;
        int brightTint = Color.HSVToColor(tintHsv);
        int filterColor;
        // Indexes 2 and 4 both use the tint. Any index outside 1 to 5 returns with tintColor
        // updated but colorFilter unchanged.
        int index = this.parallaxIndex;
        if (index == 1) {
            filterColor = startColor;
        } else if (index == 2) {
            filterColor = this.tintColor;
        } else if (index == 3) {
            filterColor = brightTint;
        } else if (index == 4) {
            filterColor = this.tintColor;
        } else {
            if (index != 5) {
                return;
            }
            filterColor = endColor;
        }
        this.colorFilter = filterColor;
        Color.colorToHSV(filterColor, tintHsv);
    }

    @Override // com.tortadex.BaseConfigItem
    public void readConfig(JSONObject json) {
        super.readConfig(json);
        this.filePath = json.optString("file_path");
        // A missing key yields "#00000000", which parses to 0. An empty value returns early, after
        // parallaxIndex has already been read.
        String colorString = json.optString("color_filter", "#00000000");
        this.parallaxIndex = json.optInt("photo_parallax_index", 0);
        if (TextUtils.isEmpty(colorString)) {
            return;
        }
        try {
            this.colorFilter = Color.parseColor(colorString);
        } catch (Exception ignored) {
            // keep the previous filter color
        }
    }
}
