/*
 * Runs a short setup wizard whose steps are fragments shown one at a time in
 * R.id.quick_setting_content. onCreate fixes the list of steps in mFragmentTag from build flags
 * and shows the first page. The left and right buttons move currentStep in onClick, which calls
 * changeStepAndBtnText to relabel the buttons, or to finish or apply each page's choice once the
 * index leaves the range, and then calls switchFragment to show the page for the new index. Pages
 * are created on first visit and kept in fragmentSet, so returning to a step reuses its fragment.
 * The live wallpaper preview view is shared with the wallpaper page and is paused and resumed with
 * the activity.
 */
package com.p.launcher.welcomeguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.ironsource.e00;
import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeCommon;
import com.p.launcher.BaseActivity;
import com.p.launcher.Utilities;
import com.p.launcher.customview.ProgressRectView;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.setting.SettingsActivity;
import com.p.launcher.util.FileUtil;
import com.p.launcher.util.OsUtil;
import com.p.launcher.widget.custom.ColorWidgetBean;
import com.gallerio.compat.LiveWallpaperDisplayView;

import app.nav.TaskExecutor;
import app.nav.UiUtils;

import clock.ComposeClockRegistry;
import device.DeviceUtils;
import prefs.PreferenceHelper;
import render.WallpaperRenderer;
import app.liveeffect.util.BackgroundTaskRunner;
import app.iconpack.TaskRunnable;
import toast.ToastUtils;

import java.util.ArrayList;

/**
 * Acts as the click listener for both wizard buttons, and as the host callback object that
 * AndroidFragmentApplication requires.
 */
public class QuickSettingActivity extends BaseActivity implements View.OnClickListener,
        AndroidFragmentApplication.Callbacks {
    /**
     * Widget id read when a theme is applied; the clock widget is only reconfigured when this is
     * above zero, so the default of -1 skips that work.
     */
    public static int sComposeClockWidgetId = -1;
    /**
     * Public so the wallpaper page can draw into it; the page receives it through setPreviewView
     * in switchFragment.
     */
    public LiveWallpaperDisplayView liveWallpaperDisplayView;
    /**
     * Maps step index to page tag; its size is the total number of steps (1 or 2 with the tags put
     * in onCreate) and is used for every range check on currentStep.
     */
    private final SparseArray<String> mFragmentTag = new SparseArray<>();
    private FragmentManager fragmentManager;
    /**
     * Fragments created so far, in step order; index i holds the fragment for step i because steps
     * are only added one at a time by the right button.
     */
    private ArrayList<Fragment> fragmentSet;
    private TextView leftBtn, rightBtn;
    private Resources res;
    /**
     * Kept within 0 to mFragmentTag.size() - 1 after each click, but briefly -1 or size() while
     * changeStepAndBtnText runs, which is how leaving the range is detected.
     */
    private int currentStep;
    private boolean fromNewUser = false;
    private ProgressRectView mProgressRectView;
    private ImageView rightArrowImageView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2101 is handled; it ends this process through killProcess on its own
        // pid, so nothing after it in this activity runs.
        switch (requestCode) {
            case 2101:
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int id = v.getId();
        // Going back from step 0 gives -1, which makes changeStepAndBtnText finish the activity;
        // that is how the skip button works. The clamp then keeps a later click in range.
        if (id == R.id.left_btn) {
            currentStep--;
            changeStepAndBtnText();
            if (currentStep >= 0) {
                switchFragment(currentStep);
            }
            currentStep = Math.max(currentStep, 0);
        } else if (id == R.id.right_btn) {
            // The wallpaper page blocks moving forward until something is picked: a toast is shown
            // and the step is not changed.
            if (fragmentSet.size() > currentStep) {
                Fragment fragment = fragmentSet.get(currentStep);
                if (fragment instanceof WallpaperSelectFragment) {
                    WallpaperSelectFragment wallpaperSelectFragment = (WallpaperSelectFragment) fragment;
                    if (wallpaperSelectFragment.getWallpaperSelected() == null) {
                        ToastUtils.makeText(this, R.string.quick_setting_wallpaper_select, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            currentStep++;
            changeStepAndBtnText();
            // Example with two steps: on step 1, a right click gives 2, changeStepAndBtnText
            // applies all choices and finishes, switchFragment is skipped, and the clamp returns
            // currentStep to 1.
            if (currentStep < mFragmentTag.size()) {
                switchFragment(currentStep);
            }
            currentStep = Math.min(currentStep, mFragmentTag.size() - 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // These edits are made on the attributes object directly; the calls below set the same
        // flags through the window API.
        winParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        winParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lets content draw behind the status and navigation bars; setupWindowInsets then adds
        // padding so the buttons stay clear of them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);

        setContentView(R.layout.quick_setting_act);

        ImageView imageView = findViewById(R.id.preview_static_wallpaper);

        // Cleared as soon as the wizard opens, so the first-run flag is off even if the user
        // leaves early.
        LauncherPrefs.putBoolean(this, "pref_first_run_welcome", false);
        // New users get an invisible left button on step 0, so they cannot skip the wizard.
        fromNewUser = getIntent().getBooleanExtra("extra_from_new_user", false);

        Context context = getApplicationContext();
        Boolean[] state = WallpaperSelectFragment.wallpaperCopyState;
        Context c = context.getApplicationContext();
        // Starts TaskRunnable with code 9 on the shared executor, using the application context so
        // the task does not hold this activity.
        TaskExecutor.execute(new TaskRunnable(9, c, c));

        WallpaperSelectFragment.addMoreWallpaperItems(QuickSettingActivity.this);

        // Step 0 is always the function page; a second step is added only for the two build flags
        // checked here. When neither is set, the wizard has one step.
        mFragmentTag.put(0, "function");
        if (Utilities.IS_PARALLAX_LAUNCHER)
            mFragmentTag.put(1, "wallpaper_fragment");
        else if (Utilities.IS_RR_LAUNCHER)
            mFragmentTag.put(1, "theme_fragment");
        int tag = mFragmentTag.size();

        UiUtils.setFullscreen(getWindow());
        UiUtils.applyCutoutMode(getWindow());

        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightArrowImageView = findViewById(R.id.right_arrow);
        mProgressRectView = findViewById(R.id.progress_rect);

        liveWallpaperDisplayView = findViewById(R.id.live_wallpaper_display_view);

        // getClass throws NullPointerException if the layout has no progress_rect view, so the
        // activity fails here rather than later.
        mProgressRectView.getClass();

        currentStep = 0;
        fragmentManager = getSupportFragmentManager();

        res = getResources();
        leftBtn.setText(res.getString(R.string.skip));


        // With a single step, the right button reads as continue and shows the arrow; with more
        // steps it reads next and the arrow is hidden.
        if (mFragmentTag.size() == 1) {
            rightBtn.setText(res.getString(R.string.lockpattern_continue_button_text));
            rightArrowImageView.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setText(res.getString(R.string.next));
            rightArrowImageView.setVisibility(View.GONE);
        }

        if (fromNewUser) {
            leftBtn.setVisibility(View.INVISIBLE);
        }

        fragmentSet = new ArrayList<>();

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        FragmentTransaction fTrans = fragmentManager.beginTransaction();

        // Only step 0 is built up front; later pages are created by switchFragment when first
        // reached.
        Fragment f = new FunctionFragment();
        fTrans.replace(R.id.quick_setting_content, f, mFragmentTag.get(0));
        fTrans.commit();
        fragmentSet.add(f);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The broadcast is limited by setPackage to that one package, so receivers in other apps
        // do not get it.
        Intent intent = new Intent();
        intent.setAction("quick_setting_destroy");
        intent.setPackage("com.welrovan.plauncher");
        sendBroadcast(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The preview view is told it is not resumed, and its renderer is paused so it stops
        // drawing while the activity is in the background.
        if (liveWallpaperDisplayView != null) {
            // Stop renderer while pause
            liveWallpaperDisplayView.resumed = false;
            WallpaperRenderer renderer = liveWallpaperDisplayView.renderer;
            if (renderer != null) {
                renderer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set here and cleared in onStop, so the preference is true only while the wizard is in
        // the foreground.
        LauncherPrefs.putBoolean(this, "pref_is_quick_setting_showing", true);
        if (liveWallpaperDisplayView != null) {
            liveWallpaperDisplayView.resumed = true;
            // Work queued while paused is posted to the view once and then dropped, so it runs
            // only a single time per resume.
            e00 pendingWallpaperSet = liveWallpaperDisplayView.pendingRunnable;
            if (pendingWallpaperSet != null) {
                liveWallpaperDisplayView.post(pendingWallpaperSet);
                liveWallpaperDisplayView.pendingRunnable = null;
            }
            WallpaperRenderer renderer = liveWallpaperDisplayView.renderer;
            if (renderer != null) {
                renderer.resume();
            }
        }
    }

    /**
     * Empty body: the back key does nothing, so the wizard can only be left through its buttons.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onStop() {
        super.onStop();
        LauncherPrefs.putBoolean(this, "pref_is_quick_setting_showing", false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void exit() {

    }

    private void changeStepAndBtnText() {
        // Below zero means the left button was pressed on step 0: the wizard ends with RESULT_OK,
        // and the dock navigation bar background is turned on when the device has a navigation
        // bar.
        if (currentStep < 0) {
            setResult(Activity.RESULT_OK);
            if (Utilities.hasNavBar(getResources()))
                LauncherPrefs.putBoolean(this, "ui_dock_navigation_bar_bg_enable", true);
            finish();
        } else if (currentStep >= mFragmentTag.size()) {
            // Past the last step: apply what each page selected.
            for (int i = 1; i < fragmentSet.size(); i++) {
                Fragment fragment = fragmentSet.get(i);
                liveWallpaperDisplayView.setVisibility(View.GONE);
                if (fragment instanceof WallpaperSelectFragment) {
                    liveWallpaperDisplayView.setVisibility(View.VISIBLE);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (fragment instanceof QuickSettingFragment) {
                    boolean status = ((QuickSettingFragment) fragmentSet.get(i)).isChange();
                    String tag = mFragmentTag.get(i);
                    // The theme page only writes a theme package when it reports a change; which
                    // package is chosen depends on the build flags.
                    if (tag.equals("theme_fragment")) {
                        if (status) {
                            boolean s8Active = Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER;
                            ThemeCommon.setThemePackageName(QuickSettingActivity.this,
                                    s8Active ? "com.oro.launcher.o.s8_no_unity" : "com.oro.launcher.o.round");
                        }
                    } else if (tag.equals("desktop_fragment")) {
                        // The dock background preference is set to false in both branches; only
                        // the unchanged case also turns on the navigation bar background when one
                        // exists.
                        if (!status) {
                            LauncherPrefs.putBoolean(this, "ui_dock_background_enable", false);
                            if (Utilities.hasNavBar(getResources()))
                                LauncherPrefs.putBoolean(this, "ui_dock_navigation_bar_bg_enable", true);
                        } else
                            LauncherPrefs.putBoolean(this, "ui_dock_background_enable", false);
                    } else if (tag.equals("apply_fragment")) {
                        // If the page reports a change, or this launcher is already the default,
                        // OsUtil.killSelf is called; otherwise the default launcher flow starts.
                        if (status || SettingsActivity.isDefaultKKLauncher(QuickSettingActivity.this)) {
                            OsUtil.killSelf();
                        } else {
                            SettingsActivity.makeDefaultLauncherPre(this);
                            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(QuickSettingActivity.this);
                            // The timestamp and check flag are written once; the presence of
                            // set_default_launcher_check in the default preferences decides
                            // whether they are written.
                            if (!sharedPref.contains("set_default_launcher_check")) {
                                PreferenceHelper sharedPrefHelper = PreferenceHelper.getInstance(QuickSettingActivity.this);
                                long now = System.currentTimeMillis();
                                PreferenceHelper.putValue(sharedPrefHelper.getEditor(PreferenceHelper.getPrefsName(QuickSettingActivity.this)), now, "set_default_launcher_times");
                                PreferenceHelper.putValue(sharedPrefHelper.getEditor(PreferenceHelper.getPrefsName(QuickSettingActivity.this)), true, "set_default_launcher_check");
                                sharedPrefHelper.commit(PreferenceHelper.getPrefsName(QuickSettingActivity.this));
                            }
                        }
                    }
                } else if (fragment instanceof FunctionFragment) {
                    // The function page only ends the wizard when it is the last step.
                    if (i == mFragmentTag.size() - 1) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else if (fragment instanceof ThemeSelectFragment) {
                    ThemeSelectFragment select = (ThemeSelectFragment) fragment;
                    ThemeSelectFragment.ThemeInfo themeInfo = select.getThemeSelected();
                    ThemeCommon.setThemePackageName(QuickSettingActivity.this, themeInfo.themePkg);

                    // Selection index of the chosen theme, reused below as the dock shape.
                    int round = select.selected;

                    //set wallpaper
                    DeviceUtils.applyWallpaper(this, getResources(), themeInfo.wallpaperId);

                    //set widget type and config
                    String[] STYLE_CONFIG_FILES = {
                            "icon_adapter1.json",
                            "icon_adapter2.json",
                            "icon_adapter3.json",
                            "icon_adapter4.json"
                    };
                    String packageName = "";
                    // Each of the four known preview ids picks a clock widget type and its
                    // matching asset config; three of them also set packageName, which triggers
                    // the icon theme step below.
                    if (sComposeClockWidgetId > 0) {
                        String iconId = themeInfo.iconId;
                        if (TextUtils.equals(iconId, "theme_preview_android_wp_samsung_1_large")) {
                            ColorWidgetBean.Companion.setWidgetType(QuickSettingActivity.this,
                                    sComposeClockWidgetId, "compose_clock_2");
                            ComposeClockRegistry.helper.applyConfig(QuickSettingActivity.this, FileUtil.readAssetFile(
                                    QuickSettingActivity.this, STYLE_CONFIG_FILES[0]));
                            packageName = "Dream bubble";
                        } else if (TextUtils.equals(iconId, "theme_preview_android_wp_samsung_2_large")) {
                            ColorWidgetBean.Companion.setWidgetType(QuickSettingActivity.this,
                                    sComposeClockWidgetId, "compose_clock_4");
                            ComposeClockRegistry.helper.applyConfig(QuickSettingActivity.this, FileUtil.readAssetFile(
                                    QuickSettingActivity.this, STYLE_CONFIG_FILES[1]));
                            packageName = "Dream bubble";
                        } else if (TextUtils.equals(iconId, "theme_preview_android_wp_samsung_3_large")) {
                            ColorWidgetBean.Companion.setWidgetType(QuickSettingActivity.this,
                                    sComposeClockWidgetId, "compose_clock_3");
                            ComposeClockRegistry.helper.applyConfig(QuickSettingActivity.this, FileUtil.readAssetFile(
                                    QuickSettingActivity.this, STYLE_CONFIG_FILES[2]));
                            packageName = "Dream bubble";
                        } else if (TextUtils.equals(iconId, "theme_preview_android_wp_samsung_large")) {
                            ColorWidgetBean.Companion.setWidgetType(QuickSettingActivity.this,
                                    sComposeClockWidgetId, "compose_clock_1");
                            ComposeClockRegistry.helper.applyConfig(QuickSettingActivity.this, FileUtil.readAssetFile(
                                    QuickSettingActivity.this, STYLE_CONFIG_FILES[3]));
                        }
                    }

                    //set icon theme
                    if (!TextUtils.isEmpty(packageName)) {
                        BackgroundTaskRunner.setIconTheme(QuickSettingActivity.this, 0);
                        BackgroundTaskRunner.setIconPackName(QuickSettingActivity.this, packageName);
                    }

                    //set dock shape
                    if (round != 1 && round != 0)
                        round = -1;
                    LauncherPrefs.setDockShape(this, round);

                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
            // A one-step wizard has no pages past index 0, so the loop does nothing and the wizard
            // ends here. The return skips the label update, whose views may already be finishing.
            if (mFragmentTag.size() == 1) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
        }
        // Label update for an in-range step: step 0 shows skip/next, middle steps show
        // previous/next, and the last step shows previous/apply.
        leftBtn.setVisibility(View.VISIBLE);
        if (currentStep == 0) {
            leftBtn.setText(res.getString(R.string.skip));
            rightBtn.setText(res.getString(R.string.next));

            // The live wallpaper preview is hidden on the first page; switchFragment shows it
            // again on the wallpaper page.
            liveWallpaperDisplayView.setVisibility(View.GONE);
            if (fromNewUser) {
                leftBtn.setVisibility(View.INVISIBLE);
            }
        } else if (currentStep < mFragmentTag.size() - 1) {
            leftBtn.setText(res.getString(R.string.previous));
            rightBtn.setText(res.getString(R.string.next));
        } else if (currentStep >= mFragmentTag.size() - 1) {
            leftBtn.setText(res.getString(R.string.previous));
            rightBtn.setText(res.getString(R.string.apply));
        }

        // The arrow is hidden after any step change, so it only appears on the first screen of a
        // single-step wizard.
        rightArrowImageView.setVisibility(View.GONE);
        mProgressRectView.getClass();
        mProgressRectView.invalidate();
    }

    private void switchFragment(int currentStep) {
        FragmentTransaction fTrans = fragmentManager.beginTransaction();

        // Reuses the stored fragment when the step was visited before, so a page keeps its state
        // on return. Otherwise a new one is built from the step's tag and appended, which keeps
        // fragmentSet indices equal to step numbers.
        if (fragmentSet.size() > currentStep) {
            Fragment f = fragmentSet.get(currentStep);
            fTrans.replace(R.id.quick_setting_content, f, mFragmentTag.get(currentStep));
            if (f instanceof WallpaperSelectFragment) {
                liveWallpaperDisplayView.setVisibility(View.VISIBLE);
                // Dark button text is used over the wallpaper page.
                updateTextViewColor(false);
                ((WallpaperSelectFragment) f).updateTextViewStyle();
            }
        } else if (mFragmentTag.size() > currentStep) {
            String tag = mFragmentTag.get(currentStep);
            if (tag != null) {
                switch (tag) {
                    case "wallpaper_fragment":
                        Fragment f3 = new WallpaperSelectFragment();
                        fTrans.replace(R.id.quick_setting_content, f3, mFragmentTag.get(currentStep));
                        ((WallpaperSelectFragment) f3).setPreviewView(liveWallpaperDisplayView);
                        liveWallpaperDisplayView.setVisibility(View.VISIBLE);
                        fragmentSet.add(f3);
                        break;
                    case "theme_fragment":
                        // A theme picker page is used only for the RR build flag; other builds get
                        // a generic settings page.
                        boolean isUnity = false;
                        if (Utilities.IS_RR_LAUNCHER)
                            isUnity = true;
                        if (isUnity) {
                            Fragment f2 = new ThemeSelectFragment();
                            fTrans.replace(R.id.quick_setting_content, f2, mFragmentTag.get(currentStep));
                            fragmentSet.add(f2);
                        } else {
                            Fragment f2 = new QuickSettingFragment();
                            fTrans.replace(R.id.quick_setting_content, f2, mFragmentTag.get(currentStep));
                            Bundle bundle = new Bundle();
                            // The generic settings page is told its step index through the
                            // quick_setting_current_page_key argument.
                            bundle.putInt("quick_setting_current_page_key", currentStep);
                            f2.setArguments(bundle);
                            fragmentSet.add(f2);
                        }
                        break;
                    // No fragment is added for this tag here; step 0's fragment is normally
                    // created in onCreate.
                    case "function":
                        updateTextViewColor(false);
                        break;
                    default:
                        Fragment f4 = new QuickSettingFragment();
                        fTrans.replace(R.id.quick_setting_content, f4, mFragmentTag.get(currentStep));
                        Bundle b = new Bundle();
                        b.putInt("quick_setting_current_page_key", currentStep);
                        f4.setArguments(b);
                        fragmentSet.add(f4);
                        break;
                }
            }
        }
        // The transaction is committed even when no replace was added.
        fTrans.commit();
    }

    @Override
    public final void setupWindowInsets(View window, boolean hideNavigation) {
        // The listener is set on root_view, not on the view passed in.
        final View rootView = findViewById(R.id.root_view);

        OnApplyWindowInsetsListener insetListener = new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                DisplayCutoutCompat cutout = insets.getDisplayCutout();
                Insets systemDecor = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                //cut-out dp
                if (cutout != null) {
                    // Top padding comes from the cutout's safe top inset only on API 28 and above
                    // and only for non-parallax builds; otherwise it is 0, which removes any top
                    // padding. Bottom padding is kept as is.
                    int topInset = 0;
                    if (!Utilities.IS_PARALLAX_LAUNCHER) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            topInset = cutout.getSafeInsetTop();
                        }
                    }
                    rootView.setPadding(0, topInset, 0, rootView.getPaddingBottom());
                }
                //navigationBar dp
                if (systemDecor.bottom > 0) {
                    View decor = findViewById(R.id.bottom_container);
                    if (decor != null) {
                        decor.setPadding(decor.getPaddingLeft(), decor.getPaddingTop(), decor.getPaddingRight(), systemDecor.bottom);
                    }
                }
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        };

        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetListener);
    }

    /**
     * Colors both button labels and tints the arrow together, so the three stay the same; white
     * for true, black for false.
     */
    public final void updateTextViewColor(boolean whiteText) {
        if (whiteText) {
            leftBtn.setTextColor(Color.WHITE);
            rightBtn.setTextColor(Color.WHITE);
            rightArrowImageView.setColorFilter(Color.WHITE);
        } else {
            leftBtn.setTextColor(Color.BLACK);
            rightBtn.setTextColor(Color.BLACK);
            rightArrowImageView.setColorFilter(Color.BLACK);
        }
    }
}
