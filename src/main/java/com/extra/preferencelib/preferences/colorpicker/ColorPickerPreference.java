package com.extra.preferencelib.preferences.colorpicker;

/**
 * Colour preference helpers.
 */
public class ColorPickerPreference {
    /**
     * Parses "#RRGGBB" (opaque) or "#AARRGGBB"; the "#" may be left off. Anything else throws
     * IllegalArgumentException.
     */
    public static int parseHexColor(String hex) {
        String s = hex.startsWith("#") ? hex.substring(1) : hex;
        if (s.length() != 6 && s.length() != 8) {
            throw new IllegalArgumentException("Not a hex colour: " + hex);
        }
        long value = Long.parseLong(s, 16);
        return s.length() == 6 ? (int) (0xFF000000L | value) : (int) value;
    }
}
