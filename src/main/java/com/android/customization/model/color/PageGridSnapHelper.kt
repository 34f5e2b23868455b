package com.android.customization.model.color

import androidx.recyclerview.widget.PagerSnapHelper

/** Snaps an option grid so a fling stops on a whole page. */
class PageGridSnapHelper : PagerSnapHelper()
