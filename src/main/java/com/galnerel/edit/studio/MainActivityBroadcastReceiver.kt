package com.galnerel.edit.studio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** "UPDATE_ICONS": a sheet changed the config, so the editor redraws its preview. */
class MainActivityBroadcastReceiver(val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.refreshPreview()
    }
}
