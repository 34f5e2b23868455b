package touch;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.badlogic.gdx.InputAdapter;

/**
 * Hands the touches made on the libGDX surface to the activity that hosts the layers, moved from
 * the surface's coordinates to the screen's.
 */
public class LayerListener extends InputAdapter {
    public final AppCompatActivity activity;

    public LayerListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void dispatchTouch(MotionEvent event, int[] screenLocation) {
        event.offsetLocation(screenLocation[0], screenLocation[1]);
        activity.onTouchEvent(event);
        event.recycle();
    }
}
