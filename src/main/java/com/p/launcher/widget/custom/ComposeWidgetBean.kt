package com.p.launcher.widget.custom

/** One compose clock/weather style from the server's list: its type name and its zip (empty when built in). */
data class ComposeWidgetBean(val name: String = "", val download_url: String = "")
