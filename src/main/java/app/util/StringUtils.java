package app.util;

import com.tortadex.finger.FingerItem;

import java.util.ArrayList;

public class StringUtils {
    /** Adds a finger preset whose frames run at the given speed. */
    public static void addFingerItem(int iconRes, String name, int[] frames, int speed, ArrayList items) {
        FingerItem item = new FingerItem(iconRes, name, frames);
        item.speed = speed;
        items.add(item);
    }
}
