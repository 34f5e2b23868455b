/*
 * Holds the placement, transform and parallax settings shared by configurable effect items, and
 * converts them to and from a JSON object. toJson writes the same keys that readConfig reads, so a
 * saved object restores these fields. Subclasses such as PhotoItem extend both methods and call
 * these versions first.
 */
package com.tortadex;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseConfigItem extends LiveEffectItem {
    public float alpha = 1.0f;
    public float angle = 0.0f;
    public boolean parallaxMode = false;
    public float parallaxOffsetX = 0.3f;
    public float parallaxOffsetY = 0.4f;
    public float parallaxOffsetZ = 0.0f;
    public float posX = 0.0f;
    public float posY = 0.0f;
    public float posZ = 1.0f;
    public float scale = 1.0f;
    public String extraText = "";

    public BaseConfigItem() {
    }

    public BaseConfigItem(int iconRes, int nameRes, String name) {
        super(iconRes, nameRes, name);
    }

    public BaseConfigItem(String name) {
        super(name);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json rejects NaN and infinite doubles, so such a field stops the chained puts at
            // that point and the object is returned with only the earlier keys.
            json.put("x", this.posX).put("y", this.posY).put("z", this.posZ).put("scale", this.scale).put("angle", this.angle).put("alpha", this.alpha).put("parallax_offset_x", this.parallaxOffsetX).put("parallax_offset_y", this.parallaxOffsetY).put("parallax_offset_z", this.parallaxOffsetZ).put("parallax_mode", this.parallaxMode).put("built_in", this.builtIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void readConfig(JSONObject json) {
        // optDouble falls back to the current field value for a missing key, so absent fields keep
        // their defaults, such as scale 1.0.
        this.posX = (float) json.optDouble("x", this.posX);
        this.posY = (float) json.optDouble("y", this.posY);
        this.posZ = (float) json.optDouble("z", this.posZ);
        this.scale = (float) json.optDouble("scale", this.scale);
        this.angle = (float) json.optDouble("angle", this.angle);
        this.alpha = (float) json.optDouble("alpha", this.alpha);
        // Unlike the float fields, a missing parallax_mode resets to false rather than keeping the
        // current value, and a missing built_in also becomes false.
        this.parallaxMode = json.optBoolean("parallax_mode", false);
        this.parallaxOffsetX = (float) json.optDouble("parallax_offset_x", this.parallaxOffsetX);
        this.parallaxOffsetY = (float) json.optDouble("parallax_offset_y", this.parallaxOffsetY);
        this.parallaxOffsetZ = (float) json.optDouble("parallax_offset_z", this.parallaxOffsetZ);
        this.builtIn = json.optBoolean("built_in");
    }
}
