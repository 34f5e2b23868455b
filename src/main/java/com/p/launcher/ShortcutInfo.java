package com.p.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/** An app shortcut on the workspace: its title, the intent it starts and its icon. */
public class ShortcutInfo {
    public CharSequence title;
    public Intent intent;
    public Bitmap iconBitmap;

    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }
}
