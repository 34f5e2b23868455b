package com.welrovan.theme.store;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

/**
 * The themes of one store category. loadingDialog shows while the list loads; themeList is the
 * loaded list (null until a load answers).
 */
public class ThemeEachCategoryActivity extends Activity {
    public Dialog loadingDialog;
    public List themeList;
}
