/*
 * Wraps SharedPreferences behind one app-wide instance tied to the application context. Reads go
 * straight to the file; string puts and removes queue in a per-file editor cached in a map, which
 * commit() writes synchronously and drops, while the other puts open a fresh editor each time.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * SharedPreferences by file name. putString and remove are batched per file until commit; the other
 * puts and save write at once.
 */
public final class PreferenceHelper {
    private static PreferenceHelper instance;

    private final Context context;
    private final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    private PreferenceHelper(Context context) {
        this.context = context;
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        // A new instance is made when the application context differs from the stored one, which
        // drops any edits still pending in the old map.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** The app's default preference file name. */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences prefs(String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized with commit, so two threads asking for the same file share one editor.
     */
    private synchronized SharedPreferences.Editor editor(String prefsName) {
        SharedPreferences.Editor editor = editors.get(prefsName);
        if (editor == null) {
            editor = prefs(prefsName).edit();
            editors.put(prefsName, editor);
        }
        return editor;
    }

    /** The pending edits of this file, written by commit. */
    public SharedPreferences.Editor getEditor(String prefsName) {
        return editor(prefsName);
    }

    /** Puts a long, boolean, int or string value into the editor. */
    public static void putValue(SharedPreferences.Editor editor, Object value, String key) {
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, and null, goes in as its String.valueOf text, so null is stored as
            // "null".
            editor.putString(key, String.valueOf(value));
        }
    }

    public String getString(String prefsName, String key, String defValue) {
        return prefs(prefsName).getString(key, defValue);
    }

    public void putString(String prefsName, String key, String value) {
        // Not written until commit(prefsName); a getString before then still returns the old
        // value.
        editor(prefsName).putString(key, value);
    }

    public void putBoolean(String prefsName, String key, boolean value) {
        prefs(prefsName).edit().putBoolean(key, value).apply();
    }

    public void putFloat(String prefsName, String key, float value) {
        prefs(prefsName).edit().putFloat(key, value).apply();
    }

    public void putInt(int value, String prefsName, String key) {
        prefs(prefsName).edit().putInt(key, value).apply();
    }

    public void saveInt(int value, String prefsName, String key) {
        // commit() blocks until written, and its success result is ignored here; putInt uses
        // apply() instead.
        prefs(prefsName).edit().putInt(key, value).commit();
    }

    public void remove(String prefsName, String key) {
        // remove commits at once, so any strings queued for the same file are written with it.
        editor(prefsName).remove(key);
        commit(prefsName);
    }

    /** Writes what was put for this file since the last commit. */
    public synchronized void commit(String prefsName) {
        // The editor leaves the map, so the next put starts a new one; committing a file with
        // nothing queued does nothing.
        SharedPreferences.Editor editor = editors.remove(prefsName);
        if (editor != null) {
            editor.commit();
        }
    }
}
