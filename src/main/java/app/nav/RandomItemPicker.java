/*
 * Holds a LiveData list of StringIntMap entries and returns a uniformly random entry on request,
 * storing its index in lastIndex. setItems posts a copy of the given list, and the constructor
 * posts an empty list.
 */
package app.nav;

import androidx.lifecycle.MutableLiveData;

import app.recommend.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class RandomItemPicker {
    public static volatile RandomItemPicker instance;
    public static final ResourceUtils lock = new ResourceUtils(11);
    public final MutableLiveData items;
    public final AtomicInteger lastIndex;
    public final Random random;

    public RandomItemPicker() {
        this.items = new MutableLiveData<>();
        this.lastIndex = new AtomicInteger(0);
        this.random = new Random();
        // postValue delivers later on the main thread, so getValue can still be null right after
        // construction; pickRandom allows for that.
        this.items.postValue(java.util.Collections.emptyList());
    }

    public final StringIntMap pickRandom() {
        List currentItems = (List) this.items.getValue();
        if (currentItems != null && !currentItems.isEmpty()) {
            // The index lies in [0, size); with 5 items it is 0 to 4.
            int randomIndex = this.random.nextInt(currentItems.size());
            this.lastIndex.set(randomIndex);
            currentItems.size();
            // Elements must be StringIntMap, or this cast throws ClassCastException.
            return (StringIntMap) currentItems.get(randomIndex);
        }
        // Null when the list is missing or empty.
        return null;
    }

    public final void setItems(ArrayList items) {
        List list = items;
        if (items == null) {
            list = java.util.Collections.emptyList();
        }
        list.size();
        // The list is copied so later changes by the caller do not reach the posted value. A null
        // argument is replaced by an empty list.
        items = new ArrayList<StringIntMap>(list);
        this.items.postValue(items);
    }
}
