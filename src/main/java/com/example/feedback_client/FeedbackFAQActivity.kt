/*
 * Lists the strings of the feedback_faq array resource, one per row, in a ListView that fills the
 * whole screen; no row has a tap handler.
 */
package com.example.feedback_client

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.plauncher.R

/** Frequently asked questions, each with its answer. */
class FeedbackFAQActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.feedback_faq))
    }
}
