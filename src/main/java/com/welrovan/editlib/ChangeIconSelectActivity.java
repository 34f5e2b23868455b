package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import iconselect.IconPackData;
import iconselect.IconSelectHelper;

/**
 * Picks an icon out of an installed icon pack (packageName) for an app (componentName): the
 * pack's lists (iconPackData), the names shown (iconNames) and the pack's resources they are
 * looked up in (resources). The rows are built by app.iconpack.TaskRunnable2 kind 26.
 */
public class ChangeIconSelectActivity extends AppCompatActivity {
    public final IconPackData iconPackData = new IconPackData();
    public final IconSelectHelper selectHelper = new IconSelectHelper(this);
    public String packageName;
    public ComponentName componentName;
    public ArrayList<String> iconNames = new ArrayList<>();
    public Resources resources;
    /** The rows shown (each a list of cells), whether the pack could be read, and the list showing them. */
    public ArrayList rows = new ArrayList();
    public boolean loaded;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
}
