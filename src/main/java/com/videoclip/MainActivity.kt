package com.videoclip

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welrovan.plauncher.R

/**
 * The video-wallpaper clip entry: picks a video ([selectVideo]; [startRequest] first asks for the
 * permission to read videos) and opens it in [VideoClipActivity]; the clip's path comes back as
 * this screen's result.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_clip_main)
        findViewById<android.view.View>(R.id.select_video)!!.setOnClickListener { selectVideo(REQUEST_PICK) }
        findViewById<android.view.View>(R.id.request_video)!!.setOnClickListener { startRequest(REQUEST_PERMISSION) }
    }

    /** Opens the system's video picker; its answer comes back under requestCode. */
    fun selectVideo(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.video_clip_select)), requestCode)
    }

    /** Asks for the permission to read videos under requestCode, then picks one once it is held. */
    fun startRequest(requestCode: Int) {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            selectVideo(REQUEST_PICK)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectVideo(REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_PICK && uri != null) {
            startActivityForResult(Intent(this, VideoClipActivity::class.java).putExtra(VideoClipActivity.EXTRA_URI, uri), REQUEST_CLIP)
        } else if (requestCode == REQUEST_CLIP) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        const val REQUEST_PICK = 1001
        const val REQUEST_PERMISSION = 1002
        const val REQUEST_CLIP = 1003
    }
}
