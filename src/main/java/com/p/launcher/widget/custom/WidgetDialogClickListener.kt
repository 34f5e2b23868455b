/*
 * Dispatches taps in two dialogs by the type code given at construction, casting host and extra to
 * the types that code expects. For code 0, a clock-style picker applies the style and closes the
 * dialog if the style's file is already in the parallax_clock_cfg directory. Otherwise it shows a
 * progress view and downloads the file with a callback. Any other code opens a sort popup under
 * the view, wiring its latest and liked entries to MultiActionClickListener with codes 3 and 4.
 */
package com.p.launcher.widget.custom

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import com.welrovan.auto.wallpaper.sources.MultiActionClickListener
import com.welrovan.plauncher.R
import com.lib.request.PrefUtils
import com.lib.request.Request
import com.gallerio.compat.ParallaxWallpaperActivity
import java.io.File

class WidgetDialogClickListener(private val host: Any, private val extra : Any, private val view : View, private val type : Int) :  View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                // A host or extra of another type throws ClassCastException here.
                val fragment = host as SamsungClockWidgetBottomDialogFragment
                // Returns early once the fragment is detached and has no context.
                val context = fragment.context ?: return
                val bean = extra as SamsungClockWidgetBean
                val fileName = bean.name
                val dir = PrefUtils.getDirectory(fragment.requireContext(), "parallax_clock_cfg")
                val file = File(dir, fileName)
                // An empty file counts as missing and is downloaded again.
                if (file.exists() && file.length()>0){
                    ColorWidgetBean.setWidgetType(fragment.requireContext(), fragment.samsungClockView.widgetId, type = fileName)
                    fragment.samsungClockView.updateType(type = fileName)
                    fragment.dismiss()
                }else{
                    view.visibility = View.VISIBLE
                    Request.downloadResource(context, bean.zip_url, file, SamsungClockWidgetDownloadCallback(fragment, view, bean))
                }
            }
            else -> {
                val wallpapers = ParallaxWallpaperActivity.mineWallpaperList
                val activity = host as ParallaxWallpaperActivity
                val popUpView = LayoutInflater.from(activity).inflate(R.layout.parallax_wallpaper_sort_layout, extra as Toolbar, false)
                // The popup is 300 by 240 pixels.
                val popupWindow = PopupWindow(popUpView, 300, 240)
                popupWindow.isOutsideTouchable = true
                popupWindow.showAsDropDown(view)
                val latest = popUpView.findViewById<View>(R.id.sort_latest)
                latest.setOnClickListener(MultiActionClickListener(3, activity, popupWindow))
                val liked = popUpView.findViewById<View>(R.id.sort_liked)
                liked.setOnClickListener(MultiActionClickListener(4, activity, popupWindow))
            }
        }
    }
}
