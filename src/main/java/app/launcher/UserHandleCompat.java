/*
 * Value wrapper around UserHandle whose equality, hash and text all come from the wrapped handle,
 * so two wrappers of the same user compare equal and hash alike.
 */
package app.launcher;

import android.os.UserHandle;

public final class UserHandleCompat {

    public final UserHandle userHandle;

    public UserHandleCompat(UserHandle userHandle) {
        this.userHandle = userHandle;
    }

    /**
     * Null maps to the calling process's user rather than to a wrapper holding null.
     */
    public static UserHandleCompat of(UserHandle userHandle) {
        return userHandle == null ? myUser() : new UserHandleCompat(userHandle);
    }

    public static UserHandleCompat myUser() {
        return new UserHandleCompat(android.os.Process.myUserHandle());
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof UserHandleCompat)) {
            return false;
        }
        return this.userHandle.equals(((UserHandleCompat) obj).userHandle);
    }

    public final int hashCode() {
        return this.userHandle.hashCode();
    }

    public final String toString() {
        return this.userHandle.toString();
    }
}
