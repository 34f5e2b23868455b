package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;

/** The side bar's floating bubble; a tap opens the side bar. */
public class BubbleTextView {
    public static void openTarget(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.welrovan.sidebar.SidebarActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
