package com.p.launcher.notification;

import android.service.notification.NotificationListenerService;

/** The launcher's notification listener (for badge counts), once the user enables it in the settings. */
public class NotificationListener extends NotificationListenerService {
}
