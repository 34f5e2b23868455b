package com.ironsource;

/**
 * The app's own Runnable (its shrunk name sits in the ironSource package): a wallpaper change that
 * the live wallpaper preview defers while it is paused and runs on resume.
 */
public abstract class e00 implements Runnable {
}
