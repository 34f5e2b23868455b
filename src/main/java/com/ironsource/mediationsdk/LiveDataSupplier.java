package com.ironsource.mediationsdk;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

/**
 * A lazy value supplier, job chosen by kind (the app's own class). Kind 7:
 * PickerViewModel's second value, a new empty MutableLiveData like the view model's other lazies
 * (the first commit does not say what it holds; nothing reads it yet).
 */
public final class LiveDataSupplier implements Function0<Object> {
    public final int kind;

    public LiveDataSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MutableLiveData();
    }
}
