package com.p.ad.billing

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.listeners2.ScreenClickListener
import com.ixlevia.widget.ClickActionHandler
import com.welrovan.plauncher.R

/**
 * The "upgrade to Prime" prompt. Upgrade opens the Prime screen (and, when ticked, remembers not to
 * show the prompt again); close just closes it.
 */
class UpgradePrimeDialogActivity : AppCompatActivity() {

    lateinit var noShowCheckBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_prime_dialog)
        noShowCheckBox = findViewById<CheckBox>(R.id.no_show_popup_prime)!!
        findViewById<View>(R.id.upgrade_prime_button)?.setOnClickListener(ClickActionHandler(this, 17))
        findViewById<View>(R.id.upgrade_prime_close)?.setOnClickListener(ScreenClickListener(this, 14))
    }
}
