/*
 * Runs one small job per instance. The constructor stores a target object and an integer kind, and
 * run() switches on that kind, casts the target to the type that branch expects and acts on it.
 * The branches are unrelated: one drains a command queue and reports when no work is left, one
 * copies wallpaper drawables out of installed theme packages, and one resolves app labels for a
 * view. A kind with no case of its own falls to the default branch, and a target of the wrong type
 * for its kind fails with a ClassCastException at the cast.
 */
package app.work.commands;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.slidingpanelayout.widget.e_2;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.utils.SerialExecutor;

import com.example.application.usetime.View.AnnularView;
import com.welrovan.sidebar.view.RippleView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.midelor.launcherguide.GuideSetDefaultView;

import com.android.customization.model.color.ActiveColorState;

import app.recommend.RecommendHolder;

import ads.AdManager;
import ads.InterstitialFullScreenCallback;

import progress.ProgressController;

import common.AnalyticsLogger;

import tasks.ExecutableTask;

import ui.ToastUtils;

import model.ThemeInfo;

import widget.clock.PendingCallbackHolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rounded.corners.roundcorner.protectprocess.OnePixelActivity;

/**
 * Runs one of several small tasks on its target, chosen by the type given to the constructor.
 */
public final class ActionRunnable implements Runnable
{
    /**
     * Cast in run() to whatever type the chosen kind expects; nothing checks the type before the
     * cast.
     */
    public final Object target;

    /**
     * Both fields are final, so one instance performs the same job on the same target every time
     * it is run.
     */
    public ActionRunnable(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Selects the branch of run(): 0, 1, 4 and 7 through 15 have their own cases, and every other
     * value, such as 2, 3, 5 or 6, runs the default branch.
     */
    public final int kind;

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 1:
            {
                ExecutableTask s = (ExecutableTask) target;
                s.execute();
            }
            break;
            case 7:
            {
                RippleView u = (RippleView) target;
                u.invalidate();
            }
            break;
            case 11:
            {
                // Lowers the priority of whichever thread runs this before delegating, and the
                // setting stays on that thread after run() returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                Runnable s = (Runnable) target;
                s.run();
            }
            break;
            case 15:
            {
                GuideSetDefaultActivity guideSetDefaultActivity = (GuideSetDefaultActivity) target;
                guideSetDefaultActivity.contentView.setAlpha(1.0F);
                guideSetDefaultActivity.fadeInAnimator.start();
                guideSetDefaultActivity.fadeOutAnimator.start();
                GuideSetDefaultView guideSetDefaultView = guideSetDefaultActivity.guideView;
                // remainingRepeats is a repeat budget: the guide animation replays only while it is above
                // zero, and each run uses one.
                if (guideSetDefaultView != null && guideSetDefaultView.remainingRepeats != 0)
                {
                    AnimatorSet animator = guideSetDefaultView.animatorSet;
                    if (animator != null)
                    {
                        animator.start();
                    }
                    guideSetDefaultView.remainingRepeats--;
                }
            }
            break;
            case 13:
            {
                ThemeEachCategoryActivity activity = (ThemeEachCategoryActivity) target;
                Dialog dialog = activity.loadingDialog;
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                // A null list gives no toast; the timeout message shows only when the list exists
                // and is empty, after the dialog is dismissed.
                if (activity.themeList != null && activity.themeList.size() <= 0)
                {
                    ToastUtils.createToast(activity, 0, "Time out, please check later").show();
                }
            }
            break;
            case 14:
            {
                OnePixelActivity m = (OnePixelActivity) target;
                // Passing true moves the whole task to the back even when this activity is not the
                // task root.
                m.moveTaskToBack(true);
            }
            break;
            case 0:
            {
                // Runs after a command finishes: it pops the finished command, then either reports
                // that all work is done or starts the next queued command.
                CommandProcessor processor = (CommandProcessor) target;
                Logger.get().debug(CommandProcessor.TAG, "Checking if commands are complete.");
                processor.prepare();
                // One lock on commandQueue covers both the removal and the emptiness checks, so a
                // command added from another thread cannot slip in between them.
                synchronized (processor.commandQueue)
                {
                    if (processor.currentCommand != null)
                    {
                        Logger logger = Logger.get();
                        logger.debug(CommandProcessor.TAG, String.format("Removing command %s", processor.currentCommand));
                        // The finished command must be the queue head; if a different command is
                        // found first, the queue is out of order and an IllegalStateException is
                        // thrown.
                        if (!processor.commandQueue.remove(0).equals
                                (
                                        processor.currentCommand)
                        )
                        {
                            throw new IllegalStateException("Dequeue-d command is not the first.");
                        }
                        processor.currentCommand = null;
                    }
                    SerialExecutor serialExecutor = (SerialExecutor) processor.colorConfig.serialExecutor;
                    // Completion is reported only when the command handler, the queue and the
                    // serial executor are all idle. If the queue is empty but either of the others
                    // still has work, nothing happens here and a later check decides.
                    if (!processor.commandHandler.hasPendingCommands() &&
                            processor.commandQueue.isEmpty() &&
                            !serialExecutor.hasPendingTasks())
                    {
                        Logger.get().debug(CommandProcessor.TAG, "No more commands & intents.");
                        SystemAlarmService alarmService = processor.alarmService;
                        if (alarmService != null)
                        {
                            alarmService.onAllCommandsCompleted();
                        }
                    } else if (!processor.commandQueue.isEmpty())
                    {
                        // Commands remain queued, so the next one is started instead of reporting
                        // completion.
                        processor.processNext();
                    }
                }
            }
            break;
            case 12:
            {
                MineWallpaperView mineWallpaperView = (MineWallpaperView) target;
                // The theme list is emptied in place, or created on first use, so each run
                // rebuilds it from the current queries.
                if (mineWallpaperView.themes != null)
                {
                    mineWallpaperView.themes.clear();
                } else
                {
                    mineWallpaperView.themes = new ArrayList();
                }
                // Three theme actions and two MAIN-action categories are queried, and each result
                // is appended through addThemes. An exception or OutOfMemoryError stops the
                // remaining queries but keeps the themes already added.
                try
                {
                    PackageManager pm = mineWallpaperView.context.getPackageManager();
                    Intent mainIntent = new Intent("com.gau.go.launcherex.theme");
                    final List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(mainIntent, 0);
                    mineWallpaperView.addThemes(pm, resolveInfoList);
                    mainIntent = new Intent("org.adw.launcher.THEMES");
                    final List<ResolveInfo> resolveInfoList2 = pm.queryIntentActivities(mainIntent, 0);
                    mineWallpaperView.addThemes(pm, resolveInfoList2);
                    mainIntent = new Intent("com.oplus.launcher.themes");
                    final List<ResolveInfo> resolveInfoList3 = pm.queryIntentActivities(mainIntent, 0);
                    mineWallpaperView.addThemes(pm, resolveInfoList3);
                    Intent mainIntent4 = new Intent(Intent.ACTION_MAIN);
                    mainIntent4.addCategory("com.fede.launcher.THEME_ICONPACK");
                    final List<ResolveInfo> resolveInfoList4 = pm.queryIntentActivities(mainIntent4, 0);
                    mineWallpaperView.addThemes(pm, resolveInfoList4);
                    Intent mainIntent5 = new Intent(Intent.ACTION_MAIN);
                    mainIntent5.addCategory("com.anddoes.launcher.THEME");
                    final List<ResolveInfo> resolveInfoList5 = pm.queryIntentActivities(mainIntent5, 0);
                    mineWallpaperView.addThemes(pm, resolveInfoList5);
                } catch (Exception e)
                {
                } catch (OutOfMemoryError e)
                {
                }
                for (ThemeInfo i : (ArrayList<ThemeInfo>) mineWallpaperView.themes)
                {
                    int id;
                    InputStream in = null;
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    try
                    {
                        // CONTEXT_IGNORE_SECURITY lets the theme package's resources be read from
                        // this process; a package that cannot be loaded throws, and only that
                        // theme is skipped.
                        Context c = mineWallpaperView.context.createPackageContext(i.packageName, Context.CONTEXT_IGNORE_SECURITY);
                        Resources resources = c.getResources();
                        // The theme names its wallpaper indirectly: the string resource
                        // theme_wallpaper holds the name of a drawable in the same package.
                        // getIdentifier returns 0 when no such resource exists, hence both checks
                        // for a value above zero.
                        id = resources.getIdentifier("theme_wallpaper", "string", i.packageName);
                        if (id > 0)
                        {
                            String s = resources.getString(id);
                            int rid = resources.getIdentifier(s, "drawable", i.packageName);
                            if (rid > 0)
                            {
                                in = resources.openRawResource(rid);
                                // The drawable's raw bytes are copied unchanged to the file path
                                // stored on the theme.
                                fos = new FileOutputStream(new File(i.path));
                                bos = new BufferedOutputStream(fos);
                                // Both loops copy one byte per call. The first runs while at least
                                // 1024 bytes are reported available, and the second runs until
                                // read() returns -1, so together they copy the whole stream.
                                while (in.available() >= 1024)
                                {
                                    bos.write(in.read());
                                }
                                int b;
                                while ((b = in.read()) != -1)
                                {
                                    bos.write(b);
                                }
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    } finally
                    {
                        AnalyticsLogger.k(in);
                        AnalyticsLogger.j(bos);
                        AnalyticsLogger.j(fos);
                    }
                }
            }
            break;
            case 8:
            {
                ProgressController h = (ProgressController) target;
                h.update();
                // busy is cleared only after update() returns, so it stays set for the whole
                // update and stays set if update() throws.
                h.busy = false;
            }
            break;
            case 9:
            {
                PendingCallbackHolder handler = (PendingCallbackHolder) target;
                // A long click fires only when the view is long-clickable, still attached to a
                // parent and focused, and no click is already pending. Setting pending after a
                // handled click keeps a repeat of this runnable from firing it twice.
                if (handler.view.isLongClickable() && handler.view.getParent() != null)
                {
                    boolean handled;
                    if (handler.view.hasWindowFocus() && !handler.pending)
                    {
                        handled = handler.view.performLongClick();
                        if (handled)
                        {
                            handler.view.setPressed(false);
                            handler.pending = true;
                        }
                    }
                }
            }
            break;
            case 10:
            {
                InterstitialFullScreenCallback mCallback = (InterstitialFullScreenCallback) target;
                // The ad unit loads with the shared application object rather than with an
                // activity.
                mCallback.adUnit.load(AdManager.application);
            }
            break;
            case 4:
            {
                ActiveColorState activeColorState = (ActiveColorState) target;
                e_2 o = e_2.g(activeColorState.source);
                RecommendHolder b = (RecommendHolder) o.c;
                if (b != null)
                {
                    // Copies the first column of the first row of color_cfg into the string_value
                    // column of color_cfg_preview. A null holder, a null cursor, an empty table or
                    // an empty value leaves the preview unchanged.
                    Cursor cursor2 = activeColorState.resolver.query(b.tableUri("color_cfg"), null, null, null, null);
                    if (cursor2 != null)
                    {
                        if (cursor2.getCount() > 0 && cursor2.moveToFirst())
                        {
                            String string2 = cursor2.getString(0);
                            if (!TextUtils.isEmpty(string2))
                            {
                                ContentValues values = new ContentValues();
                                values.put("string_value", string2);
                                Uri uri = b.tableUri("color_cfg_preview");
                                activeColorState.resolver.update(uri, values, null, null);
                            }
                        }
                        // The cursor is closed whether or not a row was copied.
                        cursor2.close();
                    }
                }
            }
            break;
            default:
                // Any kind without its own case lands here and treats the target as an
                // AnnularView.
                AnnularView annularView = (AnnularView) target;
                PackageManager pm = annularView.context.getPackageManager();
                HashMap<String, String> labels = new HashMap<>();
                // Each listed package gets an entry: its application label, or the package name
                // itself when the package is not installed.
                for (String packageName : (ArrayList<String>) annularView.packageNames)
                {
                    try
                    {
                        ApplicationInfo applicationInfo = pm.getApplicationInfo(
                                packageName,
                                PackageManager.GET_META_DATA
                        );
                        CharSequence label = pm.getApplicationLabel(applicationInfo);
                        labels.put(packageName, label.toString());
                    } catch (PackageManager.NameNotFoundException e)
                    {
                        labels.put(packageName, packageName);
                    }
                }
                // The label map is built completely before the view is touched. View changes
                // happen on the main thread, either directly when already there or by posting the
                // same steps to the view.
                if (Looper.myLooper() == Looper.getMainLooper())
                {
                    annularView.labelMap.putAll(labels);
                    annularView.invalidate();
                    if (annularView.needsLayout)
                    {
                        AnnularView.notifyLabels(annularView);
                    }
                } else
                {
                    annularView.post(() -> {
                        annularView.labelMap.putAll(labels);
                        annularView.invalidate();
                        if (annularView.needsLayout)
                        {
                            AnnularView.notifyLabels(annularView);
                        }
                    });
                }
                break;
        }
    }
}
