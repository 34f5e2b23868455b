package com.welrovan.sidebar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the side bar's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
