/*
 * Holds one untyped MutableLiveData that lives as long as the ViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LiveDataViewModel extends ViewModel {

    public final MutableLiveData liveData = new MutableLiveData<>();
}
