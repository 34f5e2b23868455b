/*
 * Renders one activity to disk using Robolectric's native graphics. It runs the activity to
 * visible, idles the main looper, lays the window out at 1080 by 1920 and draws it into a bitmap.
 * It saves the bitmap as a PNG, then writes a text dump beside it. writeText walks the view tree
 * depth first and prints the text of each TextView whose own visibility and whose ancestors'
 * visibility are all VISIBLE.
 */
package com.p.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The program's start under Robolectric (README): opens the activity named by -Dstart.activity
 * (com.p.launcher.Launcher by default) with the extras of -Dstart.extras ("key=value,key:int=5"),
 * and writes target/start/NAME.png and target/start/NAME.txt (the text of its views).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", Launcher.class.getName());
        com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true; // the editor's libGDX host: no natives here
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // An unset property splits into one empty string, which is skipped. Each piece splits at
        // its first '=' only, so a value may itself contain '='. A key ending in ":int" loses that
        // suffix and gets an int: "count:int=5" puts 5 under "count". Any other key gets its value
        // as a string, and each piece needs an '='.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.isEmpty()) continue;
            String[] kv = extra.split("=", 2);
            if (kv[0].endsWith(":int")) {
                intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force a 1080x1920 layout whatever the window's own size, so the view
        // bounds match the bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // Output files use the text after the last dot, e.g. "Launcher" for
        // com.p.launcher.Launcher. A name with no dot is used whole.
        String simple = name.substring(name.lastIndexOf('.') + 1);
        try (FileOutputStream out = new FileOutputStream(new File(dir, simple + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter text = new PrintWriter(new File(dir, simple + ".txt"), "UTF-8")) {
            text.println("title: " + activity.getTitle());
            writeText(root, text);
        }
    }

    private static void writeText(View view, PrintWriter out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text is skipped, so views without a label add no blank lines to the dump.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) writeText(group.getChildAt(i), out);
        }
    }
}
