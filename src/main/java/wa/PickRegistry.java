package wa;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** The pending media pick of each activity; a result is delivered through it. */
public class PickRegistry {
    public static final Map<Activity, PickRequest> pickRequests = new WeakHashMap<>();
}
