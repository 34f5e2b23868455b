package androidx.slidingpanelayout.widget;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import androidx.appcompat.app.f1_2;

import app.provider.ContentUriFactory;
import app.recommend.RecommendHolder;

/**
 * The app's two-role holder (obfuscated name kept).
 * - new e_2(surface): an EGL window on the surface; a is its EGLDisplay, b its EGLContext (GLES 2)
 *   and c its EGLSurface.
 * - e_2.g(context): the app-wide holder whose c is the RecommendHolder of the launcher's settings
 *   provider, or null when the launcher names no provider.
 */
public final class e_2 {
    private static e_2 instance;

    public Object a;
    public Object b;
    public Object c;

    private e_2() {
    }

    public e_2(Surface surface) {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("eglChooseConfig failed");
        }
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface window = EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        this.a = display;
        this.b = context;
        this.c = window;
    }

    public static synchronized e_2 g(Object context) {
        if (instance == null) {
            Context appContext = ((Context) context).getApplicationContext();
            e_2 holder = new e_2();
            ContentUriFactory uris = (ContentUriFactory) new f1_2(appContext, 16).c;
            holder.c = uris.authority == null ? null : new RecommendHolder(uris);
            instance = holder;
        }
        return instance;
    }
}
