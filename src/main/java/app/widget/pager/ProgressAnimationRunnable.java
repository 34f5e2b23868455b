/*
 * Runs on a worker thread and drives a fade by posting alpha values, as message 1, to the theme
 * tab activity's progressHandler. With animateIn the alpha steps down from 1.0 toward 0.5.
 * Otherwise it steps up from 0.5 toward 0.99.
 */
package app.widget.pager;

import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class ProgressAnimationRunnable implements Runnable {
    public final NewThemeTabActivity activity;
    public final boolean animateIn;

    public ProgressAnimationRunnable(NewThemeTabActivity activity, boolean animateIn) {
        this.activity = activity;
        this.animateIn = animateIn;
    }

    @Override
    public void run() {
        if (animateIn) {
            float alpha = 1.0f;
            while (alpha > 0.5f) {
                try {
                    // Each step pauses 4 ms, so a fade of about 50 steps of 0.01 takes roughly 200
                    // ms. An interrupt only prints a stack trace, and the loop goes on.
                    Thread.sleep(4L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = activity.progressHandler.obtainMessage();
                msg.what = 1;
                alpha -= 0.01f;
                msg.obj = Float.valueOf(alpha);
                activity.progressHandler.sendMessage(msg);
            }
        } else {
            float alpha = 0.5f;
            while (alpha < 0.99f) {
                try {
                    Thread.sleep(4L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = activity.progressHandler.obtainMessage();
                msg.what = 1;
                alpha += 0.01f;
                msg.obj = Float.valueOf(alpha);
                activity.progressHandler.sendMessage(msg);
            }
        }
    }
}
