package androidx.appcompat.widget;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** The app's own helper: the entries of a JSON array stored by the settings provider. */
public final class JsonArrays {
    private JsonArrays() {
    }

    /** Each entry of the array as a string; an unreadable value gives an empty list. */
    public static ArrayList<String> toStringList(String json) {
        ArrayList<String> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }
}
