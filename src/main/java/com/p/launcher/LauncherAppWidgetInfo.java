package com.p.launcher;

/**
 * A widget item placed on the launcher's workspace.
 */
public class LauncherAppWidgetInfo {
}
