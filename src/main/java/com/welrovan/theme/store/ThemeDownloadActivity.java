package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The theme detail and download screen; the live-wallpaper grid opens it as its gate. */
public class ThemeDownloadActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ThemeDownloadActivity.class));
    }
}
