package com.midelor;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens that carry a toolbar. */
public class ToolbarActivity extends AppCompatActivity {
}
