/*
 * Request callback that publishes delivered lists to a section view model through the
 * MutableLiveData held in its lazyValue. Upgrade and final results take the same path, so
 * observers see whichever list arrived last. LiveData's setValue has to run on the main thread, so
 * these callbacks are expected to arrive there. JSON and failure callbacks publish nothing.
 */
package app.iconpicker2;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.picker.SectionViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.lib.request.Request;

import java.util.ArrayList;

public final class LiveDataRequestCallback implements Request.Callback {
    public final SectionViewModel viewModel;

    public LiveDataRequestCallback(SectionViewModel sectionViewModel) {
        this.viewModel = sectionViewModel;
    }

    @Override
    public final void onUpgrade(ArrayList arrayList) {
        ((MutableLiveData) this.viewModel.lazyValue.getValue()).setValue(arrayList);
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        ((MutableLiveData) this.viewModel.lazyValue.getValue()).setValue(arrayList);
    }

    @Override
    public final void onJson(String str) {
        // A null json string is rejected with an exception, and the content is otherwise ignored.
        Intrinsics.checkNotNullParameter(str, "json");
    }

    /**
     * Failures are dropped, so the LiveData keeps its last value.
     */
    @Override
    public final void onFailure(Throwable th) {
    }
}
