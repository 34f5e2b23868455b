package com.p.launcher.widget.custom

/** One Samsung-style clock config from the server's list: its name (also its file name) and its zip. */
data class SamsungClockWidgetBean(val name: String = "", val zip_url: String = "")
