package com.lib.request

import android.graphics.drawable.Drawable
import android.view.View

import app.iconpack.MultiActionRunnable

import g6.e_2

import h6.b_2

/**
 * Target used by showLocalPreview. It posts the drawable to the view's thread, and load failures
 * are ignored.
 */
class LocalPreviewTarget(private val view: View) : e_2<Any?>(view) {
    override fun onResourceReady(resource: Any, transition: b_2<in Any?>?) {
        // Every resource is cast to Drawable; any other type throws ClassCastException.
        val drawable: Drawable = resource as Drawable
        view.post(MultiActionRunnable(20, view, drawable))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
