/*
 * Sends the feedback text through a mail app, using an ACTION_SENDTO intent with a mailto: URI so
 * that only apps handling mailto links are offered. The subject is the feedback_subject format
 * string filled with the app name. The FAQ button's clicks go to ScreenClickListener, built with
 * this activity and code 7.
 */
package com.example.feedback_client

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.plauncher.R

/**
 * The feedback screen: the user's text is sent as an e-mail to the address the app sets
 * (feedback_email); the FAQ button opens [FeedbackFAQActivity].
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_main)
        val text = findViewById<EditText>(R.id.feedback_text)!!
        findViewById<View>(R.id.feedback_send)!!.setOnClickListener {
            val body = text.text.toString().trim()
            // The text is trimmed first, so whitespace alone counts as empty and nothing is sent.
            if (body.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, getString(R.string.app_name)))
                .putExtra(Intent.EXTRA_TEXT, body)
            // The screen closes only after a mail app has started. With none installed,
            // startActivity throws, a toast shows, and the typed text stays in the box.
            try {
                startActivity(mail)
                finish()
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.feedback_no_mail_app, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<View>(R.id.feedback_faq)!!.setOnClickListener(app.listeners2.ScreenClickListener(this, 7))
    }
}
