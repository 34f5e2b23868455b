package com.extra.iconshape.activity;

import android.app.Activity;

/** The icon shape settings screen; its close button finishes it. */
public class IconShapeSettingActivity extends Activity {
}
