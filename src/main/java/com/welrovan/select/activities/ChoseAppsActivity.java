package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.UserHandle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevia.widget.ClickActionHandler;
import com.midelor.compat.ComponentKey;
import com.welrovan.plauncher.R;

import app.graphics.MathUtils;
import app.iconpack.MultiTypeAdapter;
import app.launcher.AppItem;
import app.launcher.AppsProvider;
import app.launcher.UserHandleCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The multi-select app chooser: the launchable apps listed (MultiTypeAdapter 2), the keys of the
 * apps picked (at most intent_key_max) and OK (ClickActionHandler 4), which returns them.
 */
public class ChoseAppsActivity extends AppCompatActivity {
    /** One listed app. */
    public static class AppInfo {
        public String label;
        public Bitmap icon;
        public ComponentName componentName;
        public UserHandle user;
    }

    public List<AppInfo> appInfos;
    public final HashSet<ComponentKey> selectedKeys = new HashSet<>();
    /** The picked apps as returned to the caller under "intent_key_apps" (ClickActionHandler 4). */
    public ArrayList<Parcelable> selectedApps = new ArrayList<>();
    /** The most apps that may be picked (intent_key_max). */
    public int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_chose_apps_activity);
        setTitle(getIntent().getStringExtra("intent_key_title"));
        max = getIntent().getIntExtra("intent_key_max", 9);
        ArrayList<ComponentName> picked = getIntent().getParcelableArrayListExtra("intent_key_apps");
        for (ComponentName name : picked != null ? picked : new ArrayList<ComponentName>()) {
            selectedKeys.add(new ComponentKey(name, UserHandleCompat.myUser()));
            selectedApps.add(name);
        }
        appInfos = new ArrayList<>();
        for (Object item : AppsProvider.getInstance(this).queryActivities(UserHandleCompat.myUser())) {
            AppInfo app = new AppInfo();
            app.label = String.valueOf(((AppItem) item).loadLabel());
            app.icon = MathUtils.drawableToBitmap(((AppItem) item).loadIcon(this, 0));
            app.componentName = ((AppItem) item).getComponentName();
            appInfos.add(app);
        }
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiTypeAdapter(this, 2));
        findViewById(R.id.ok).setOnClickListener(new ClickActionHandler(this, 4));
    }

    /**
     * Opens the chooser for a result: the apps already picked (their component names), the hidden apps (the stored
     * preference string), the title, and the most apps that may be picked. The picked apps come
     * back in "intent_key_apps".
     */
    public static void startSelection(Activity activity, ArrayList<ComponentKey> selected, String hiddenApps, String title, int requestCode, int max) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        ArrayList<ComponentName> names = new ArrayList<>();
        for (ComponentKey key : selected) {
            names.add(key.componentName);
        }
        intent.putParcelableArrayListExtra("intent_key_apps", names);
        intent.putExtra("intent_key_hidden_apps", hiddenApps);
        intent.putExtra("intent_key_title", title);
        intent.putExtra("intent_key_max", max);
        activity.startActivityForResult(intent, requestCode);
    }
}
