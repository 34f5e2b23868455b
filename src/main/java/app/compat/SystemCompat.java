/*
 * Static one-line wrappers around platform calls: checking, probing and requesting the home role
 * through RoleManager, reading state drawables from a StateListDrawable by index, forcing
 * navigation bar contrast on a window, and turning on TLS session tickets for a socket. No method
 * checks the API level itself, so callers must do that before calling.
 */
package app.compat;

import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ssl.SSLSockets;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public abstract class SystemCompat {

    public static boolean isHomeRoleHeld(RoleManager rm) {
        return rm.isRoleHeld(RoleManager.ROLE_HOME);
    }

    public static boolean isHomeRoleAvailable(RoleManager rm) {
        return rm.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    /**
     * The returned intent only asks the user for the role; launching it and reading the result is
     * up to the caller.
     */
    public static Intent createHomeRoleIntent(RoleManager rm) {
        return rm.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    public static Drawable getFirstStateDrawable(StateListDrawable drawable) {
        return drawable.getStateDrawable(0);
    }

    public static Drawable getSecondStateDrawable(StateListDrawable drawable) {
        return drawable.getStateDrawable(1);
    }

    public static Drawable getThirdStateDrawable(StateListDrawable drawable) {
        return drawable.getStateDrawable(2);
    }

    public static void enforceNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
