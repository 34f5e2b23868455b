package com.p.launcher;

/** Launcher flavour flags: this build is the P launcher. */
public final class Utilities {
    public static final boolean IS_P_LAUNCHER = true;
    public static final boolean IS_O_LAUNCHER = false;
}
