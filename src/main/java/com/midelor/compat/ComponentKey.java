/*
 * A value key that pairs a component with its user; it works in hash maps and sets because equals
 * and hashCode use the same two fields.
 */
package com.midelor.compat;

import android.content.ComponentName;

import java.util.Objects;

import app.launcher.UserHandleCompat;

/** An app component together with the user profile it runs in; equal when both match. */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandleCompat user;

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        // componentName must not be null, while user may be null, and two null users count as
        // equal.
        return componentName.equals(other.componentName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        // Hashing the same two fields keeps equal keys on equal hash codes.
        return Objects.hash(componentName, user);
    }
}
