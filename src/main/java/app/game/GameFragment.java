/*
 * Embeds a libGDX surface in a fragment, with GameScene as the application and this fragment as
 * the only Gdx input processor. Each libGDX touch callback is rebuilt as an Android MotionEvent
 * and passed, along with the view's screen position, to the touch.LayerListener. That same
 * listener is also registered on the scene's processor list. lastDownTime links a touch-down to
 * the drags and the touch-up that follow it. The listener must exist before onCreateView runs:
 * either the activity constructor or onAttach creates it.
 */
package app.game;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

import touch.LayerListener;

import scene.GameScene;

public class GameFragment extends AndroidFragmentApplication implements InputProcessor {
    public final GameScene inputMultiplexer = new GameScene();
    /**
     * Reused buffer for getLocationOnScreen. It stays at 0,0 until a view exists.
     */
    public final int[] screenLocation = new int[2];
    /**
     * -1 means no gesture is in progress. touchDown sets it and touchUp resets it.
     */
    public long lastDownTime = -1;
    public LayerListener touchDispatcher;
    /** Gets the effect layers of the host's wallpaper: the scene that draws them. */
    public app.layer.LayerListener layerListener = inputMultiplexer;

    public GameFragment(AppCompatActivity activity) {
        this.touchDispatcher = new LayerListener(activity);
        this.inputMultiplexer.addProcessor(this.touchDispatcher);
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean keyTyped(char character) {
        return false;
    }

    public final void dispatchTouch(MotionEvent event) {
        if (getView() != null) {
            getView().getLocationOnScreen(this.screenLocation);
        }
        this.touchDispatcher.dispatchTouch(event, this.screenLocation);
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        long now = SystemClock.uptimeMillis();
        this.lastDownTime = now;
        // The down time and the event time both come from now, because this event starts the
        // gesture.
        dispatchTouch(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, (float) screenX, (float) screenY, 0));
        return false;
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // The down time from touchDown is reused so the receiver sees one gesture. If no down came
        // first, it is -1.
        dispatchTouch(MotionEvent.obtain(this.lastDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) screenX, (float) screenY, 0));
        this.lastDownTime = -1;
        return false;
    }

    public final boolean l(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        // Drags carry the gesture's down time and are sent as ACTION_MOVE.
        dispatchTouch(MotionEvent.obtain(this.lastDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, (float) screenX, (float) screenY, 0));
        return false;
    }

    @Override // com.badlogic.gdx.InputProcessor
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }


    /**
     * Used by the system on re-creation; touchDispatcher is then made in onAttach from the host.
     */
    public GameFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check stops a second listener from being added when the activity constructor
        // already made one. The cast requires the host to be an AppCompatActivity.
        if (this.touchDispatcher == null) {
            this.touchDispatcher = new LayerListener((AppCompatActivity) context);
            this.inputMultiplexer.addProcessor(this.touchDispatcher);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.a = 8;
        cfg.useAccelerometer = false;
        View view = initializeForView(this.inputMultiplexer, cfg);
        if (view instanceof GLSurfaceView20) {
            // Translucent surface so the launcher shows through
            ((GLSurfaceView20) view).getHolder().setFormat(-3);
        }
        // Gdx.input is set up by initializeForView, so this call must come after it.
        Gdx.input.setInputProcessor(this);
        return view;
    }
}
