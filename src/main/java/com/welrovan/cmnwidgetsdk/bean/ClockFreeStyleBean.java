package com.welrovan.cmnwidgetsdk.bean;

import app.clockdata.ClockStyleItem;

/** A served free-style clock style (a node's resources): {"name": ..., "url": ...}. */
public class ClockFreeStyleBean extends ClockStyleItem {
}
