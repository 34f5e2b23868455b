/*
 * Glide target used by Request.showLocalPreview: a loaded drawable is handed with the view to
 * MultiActionRunnable, which is posted to the view's message queue, while a failed load leaves the
 * view unchanged.
 */
package com.lib.request

import android.graphics.drawable.Drawable
import android.view.View

import app.iconpack.MultiActionRunnable

import com.bumptech.glide.request.target.ViewTarget

import com.bumptech.glide.request.transition.Transition

class LocalPreviewTarget(private val view: View) : ViewTarget<View, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable: Drawable = resource as Drawable
        view.post(MultiActionRunnable(20, view, drawable))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
