/*
 * Shows one promoted app from the RecommendItem passed under the "extra_data" extra: a MediaView
 * that takes all the leftover height, then the app's name, its description and a button. Tapping
 * the button fires a view intent for the item's link. The screen then closes whether or not any
 * app could handle that link.
 */
package com.da.config.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.da.config.view.MediaView;

import app.recommend.RecommendItem;

/**
 * The house ad: promotes the app in the "extra_data" RecommendItem. "Get" opens its tracking link,
 * or its store page when it has none.
 */
public class AppRecommendActivity extends Activity {
    public static int requestCode = 1001;

    public MediaView mediaView;
    public RecommendItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (RecommendItem) getIntent().getSerializableExtra("extra_data");
        // Without the item the screen closes at once; the return keeps the code below from reading
        // a null item.
        if (item == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mediaView = new MediaView(this);
        root.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView title = new TextView(this);
        title.setText(item.appName);
        title.setTextSize(20);
        root.addView(title);
        TextView description = new TextView(this);
        description.setText(item.description);
        root.addView(description);
        Button get = new Button(this);
        get.setText(android.R.string.ok);
        get.setOnClickListener(v -> openApp());
        root.addView(get);
        setContentView(root);
    }

    private void openApp() {
        String link = !TextUtils.isEmpty(item.trackLink) ? item.trackLink
                : "market://details?id=" + item.packageName;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
