/*
 * Opens the editor sheet that matches the chosen edit menu item for the logo part of the current
 * icon config. Each sheet is handed the live config object (colors, blur, a shadow, stroke or
 * logo), so its edits land in config directly. The shadow and stroke items switch their effect on
 * before the sheet shows. The last item instead lists seven mode names whose taps go to a
 * PopupPermissionListener. config must be non-null here, since every branch dereferences it with
 * !!.
 */
package app.iconeditor

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.sidebar.PopupPermissionListener

class LogoEffectFragment : IconGridFragment(), EditMenuListener {

    init {
        this.parent = this
    }

    override fun onEditItemSelected(item: IconEditItem) {
        when (item.type) {
            "Color" -> {
                // An empty color list gets one default ColorInfo, so index 0 below always exists.
                if (config!!.logo.colors.isEmpty()){
                    val initColor = ColorInfo()
                    config!!.logo.colors.add(initColor)
                }
                val info = config!!.logo.colors[0]
                val bottomSheet = ColorEditBottomSheet().apply {
                    colorInfo = info
                }
                bottomSheet.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            "Blur" ->{
                val blur = config!!.logo.blur
                val bottomSheet = BlurEditFragment().apply {
                    this.blur = blur
                }
                bottomSheet.show(childFragmentManager, "BlurBottomSheetFragment")
            }
            "Shadow" -> {
                // The shadow stays enabled even if the user closes the sheet without changing
                // anything.
                config!!.logo.shadow.enabled = true
                val shadow = config!!.logo.shadow
                val sheetFragment = ShadowConfigFragment().apply {
                    this.shadow = shadow
                }
                sheetFragment.show(childFragmentManager, "ShadowBottomSheetFragment")

            }
            "InnerShadow" -> {
                config!!.logo.innerShadow.enabled = true
                val innerShadow = config!!.logo.innerShadow
                // Inner shadows reuse the plain shadow sheet and its tag.
                val sheetFragment = ShadowConfigFragment().apply {
                    this.shadow = innerShadow
                }
                sheetFragment.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
            "LongShadow" -> {
                config!!.logo.longShadow.enabled = true
                val shadow = config!!.logo.longShadow
                val sheetFragment = LongShadowFragment().apply {
                    this.shadow = shadow
                }
                sheetFragment.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
            "Stroke" -> {
                config!!.logo.stroke.enabled = true
                val stroke = config!!.logo.stroke
                val sheetFragment = StrokeConfigFragment().apply {
                    this.stroke = stroke
                }
                sheetFragment.show(childFragmentManager, "StrokeBottomSheetFragment")
            }
            "Logo" -> {
                val logo = config!!.logo
                val bottomSheet = LogoEditBottomSheet().apply {
                    this.logo = logo
                }
                bottomSheet.show(childFragmentManager, "LogoDisplayBottomSheetFragment")
            }
            "第三方前景图" ->{
                val modes = arrayOf("只有描边",
                    "轮廓提取前景图",
                     "原图灰阶图上色",
                    "Sobel白色背景线条",
                    "Sobel提取描边",
                    "第三方图标延伸裁剪",
                    "第三方图标延伸裁剪，不取前景图")
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Select Logo Mode")
                    .setItems(
                        modes,PopupPermissionListener(2,this,(0..6).toList().toIntArray()))
                    .show()
            }
        }
    }
}
