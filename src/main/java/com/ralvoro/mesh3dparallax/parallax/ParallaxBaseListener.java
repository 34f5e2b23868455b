/*
 * Base for a libGDX application listener that also receives motion sensor events. The constructor
 * picks the gyroscope, falls back to the accelerometer, and registers this object at normal delay;
 * sensor stays null if neither exists. It also records the screen aspect ratio and creates a
 * main-thread handler. Subclasses implement render, and renderWithDelta stores the frame delta in
 * renderDelta before calling it. setCameraTransition chooses the transition type from the camera's
 * class.
 */
package com.ralvoro.mesh3dparallax.parallax;

import transition.OrthographicCameraTransition;

import camera.CameraTransition;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Size;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class ParallaxBaseListener implements ApplicationListener, SensorEventListener {

    protected float frameTime;
    private static final String TAG = "Image3dParallax";
    Image image;
    AssetManager assetManager;
    float screenRatio;
    protected float renderDelta;
    protected Context context;
    protected final Handler mainHandler;
    String rootPath;

    private CameraTransition cameraTransition;
    private boolean resetRecorder;

    Sensor sensor;
    protected Viewport viewport;

    public ParallaxBaseListener(Context context, String rootPath) {
        super();
        this.context = context;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if ((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)) != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if ((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        android.util.Size size = new android.util.Size(metrics.widthPixels, metrics.heightPixels);
        // Width over height from the display metrics: 1080 by 2400 pixels gives 0.45.
        screenRatio = (float) size.getWidth() / (float) size.getHeight();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.rootPath = rootPath;
    }

    /**
     * Both sensor callbacks are empty here, so readings are ignored unless a subclass overrides
     * them.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public abstract void render();

    /**
     * renderDelta keeps the last value set here, so a direct call to render sees whatever delta
     * was stored before.
     */
    public void renderWithDelta(float dt) {
        this.renderDelta = dt;
        render();
    }

    public void setCameraTransition(Camera camera) {
        if (camera instanceof OrthographicCamera) {
            this.cameraTransition = new OrthographicCameraTransition();
        } else {
            // any non-orthographic camera is expected to be a perspective camera
            PerspectiveCamera perspectiveCamera = (PerspectiveCamera) camera;
            this.cameraTransition = new androidx.customview.widget.a_2(15);
        }
    }

    public boolean videoRecorderLooper() {
        return resetRecorder;
    }
}
