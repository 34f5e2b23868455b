/*
 * Holds one MutableLiveData in static fields. Both fields refer to the same instance, which is
 * created when the class loads.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

public abstract class LiveDataHolder {
    public static final MutableLiveData liveDataObject;

    public static final MutableLiveData liveData;

    static {
        new MutableLiveData();
        liveDataObject = new MutableLiveData();
        liveData = liveDataObject;
    }
}
