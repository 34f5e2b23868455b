package com.midelor.freestyle;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Picks one free-style widget style; the pick is returned as the activity's result. */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
    public final ArrayList items = new ArrayList();
    public RecyclerView recyclerView;
    public View progressView;
}
