package com.welrovan.theme.store

import android.app.Activity
import android.content.IntentFilter
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R
import model.ThemeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.StoreLiveData
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplyThemeTest {

    private fun theme(pkg: String) = ThemeInfo().apply { packageName = pkg; name = pkg.substringAfterLast('.') }

    @Test
    fun appliesTheThemeOnceItsWallpaperIsSetAndTheReceiverMarksIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MineThemeView(activity, null)
        activity.setContentView(view)
        view.mApplyThemePkg = "com.theme.blue"
        MineThemeView.updateThemes(view, arrayListOf(theme("com.theme.blue"), theme("com.theme.red")))
        assertEquals(0, MineThemeView.getAdapter(view).appliedPosition)
        activity.registerReceiver(ThemeActionReceiver(view), IntentFilter(activity.packageName + ".ACTION_APPLY_THEME"))

        view.wallpaperPending.add("com.theme.red")
        view.post(ApplyThemeTask(view))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.applying)
        assertEquals("com.theme.blue", view.mApplyThemePkg)

        view.wallpaperPending.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(view.applying)
        assertEquals("com.theme.red", view.mApplyThemePkg)
        assertFalse(view.mThemeDataList[0].applied)
        assertTrue(view.mThemeDataList[1].applied)
        assertEquals("com.theme.red", StoreLiveData.appliedTheme.value!!.packageName)
        val adapter = MineThemeView.getAdapter(view)
        assertEquals(1, adapter.appliedPosition)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.mine_theme_rv)!!.adapter!!.itemCount)

        // Uninstalling the applied theme drops it from the list.
        MineThemeView.uninstallTheme(view, "com.theme.red", 1, "red")
        assertEquals(1, view.mThemeDataList.size)
        assertEquals(-1, adapter.appliedPosition)
    }
}
