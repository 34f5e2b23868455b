package testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES 2, which Robolectric lacks (it has no EGL): libGDX's check
 * passes, so it builds its surface view; no surface is ever made, so its GL thread never draws.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class NoGlDevice {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
