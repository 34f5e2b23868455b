package com.extra.iconshape.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.resources.ShapeManager;

import java.util.ArrayList;

import shape.AppInfoItem;

/** The icon shape settings screen; its close button finishes it. */
public class IconShapeSettingActivity extends Activity {
    /** The apps whose icons the screen shows in the chosen shape. */
    public static final ArrayList<AppInfoItem> appItems = new ArrayList<>();
    /** Per app: its icon from the icon pack (where there is one) and its own icon. */
    public final ArrayList<Bitmap> customIcons = new ArrayList<>();
    public final ArrayList<Bitmap> defaultIcons = new ArrayList<>();
    /** The views that show the apps' icons, in appItems order. */
    public final ArrayList<ImageView> iconViews = new ArrayList<>();
    public final ShapeManager shapeManager = new ShapeManager();
    /** Set once the shapes are loaded. */
    public volatile boolean shapesReady;
}
