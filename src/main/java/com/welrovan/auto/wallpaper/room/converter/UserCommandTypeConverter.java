package com.welrovan.auto.wallpaper.room.converter;

import androidx.room.TypeConverter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Stores a source's command list as a JSON array of strings. */
public class UserCommandTypeConverter {
    @TypeConverter
    public static String fromCommands(List<String> commands) {
        return commands == null ? null : new JSONArray(commands).toString();
    }

    @TypeConverter
    public static List<String> toCommands(String json) {
        List<String> commands = new ArrayList<>();
        if (json == null) {
            return commands;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                commands.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed value reads as no commands.
        }
        return commands;
    }
}
