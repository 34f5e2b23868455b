package com.android.customization.model.color

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.wallpaper.picker.SectionController
import app.wallpaper.picker.WallpaperOptionsViewModel
import com.android.wallpaper.picker.SectionView
import android.os.Handler
import android.os.Looper
import app.options.OptionSectionController
import com.welrovan.plauncher.R
import customization.CustomizationOption
import customization.OptionContext

/**
 * State of the icon colour section: the selected options (at most ColorUtils.maxSelectable
 * unless singleSelect), the option that stands in when nothing is left, and the option grid that
 * last changed the selection.
 */
class ColorOptionsModel(@JvmField val context: Context, @JvmField var defaultOption: ColorOption) : SectionController {
    /** The selected options, as the picker applies them. */
    @JvmField
    val colorOptions: ArrayList<ColorOption> = ArrayList()

    @JvmField
    val mSelectedOptions: MutableList<ColorOption> = colorOptions

    /** The picker's view models, lifecycle and saved state when the picker made this section. */
    @JvmField
    var pickerViewModel: ViewModel? = null
    @JvmField
    var optionsViewModel: WallpaperOptionsViewModel? = null
    @JvmField
    var lifecycleOwner: LifecycleOwner? = null
    @JvmField
    var savedState: Bundle? = null
    @JvmField
    var sectionView: SectionView? = null

    /** The icon picker's colour section, with no option selected yet. */
    constructor(activity: FragmentActivity, pickerViewModel: ViewModel, optionsViewModel: WallpaperOptionsViewModel,
                lifecycleOwner: LifecycleOwner, savedState: Bundle?) : this(activity, ColorNoneOption()) {
        this.pickerViewModel = pickerViewModel
        this.optionsViewModel = optionsViewModel
        this.lifecycleOwner = lifecycleOwner
        this.savedState = savedState
    }

    /**
     * The colour section: the app's colour presets (R.array.icon_color_presets) are loaded into
     * TaskCallback.onColorOptionsLoaded, then shown, after the leading option, on an option grid whose
     * taps go to ColorOptionClickListener.
     */
    override fun createSectionView(context: Context): SectionView {
        val view = android.view.LayoutInflater.from(context).inflate(R.layout.picker_option_section, null) as SectionView
        view.findViewById<android.widget.TextView>(R.id.section_title).setText(R.string.icon_color_section_title)
        sectionView = view
        container = view
        val appContext = context.applicationContext
        if (ActiveColorState.instance == null) {
            ActiveColorState.instance = ActiveColorState(appContext, ColorPackageSource(appContext, appContext.packageName), appContext.contentResolver)
        }
        colorState = ActiveColorState.instance
        val colors = context.resources.obtainTypedArray(R.array.icon_color_preset_colors)
        val presets = context.resources.getStringArray(R.array.icon_color_presets).mapIndexed { i, title -> ColorPresetOption(title, colors.getColor(i, 0)) }
        colors.recycle()
        app.themes.TaskCallback(this, 6).onColorOptionsLoaded(presets)
        val section = OptionSectionController(view.findViewById(R.id.option_list), listOf(leadingOption) + presets)
        section.selectedKeys.add(ColorOptionClickListener(this, section))
        section.initOptions(colorState)
        sColorSourceOption = section
        return view
    }

    override fun onSaveInstanceState(bundle: Bundle) {}

    override fun onStart() {}

    override fun onStop() {}

    override fun release() {
        sectionView = null
    }

    @JvmField
    var singleSelect: Boolean = false

    @JvmField
    var sColorSourceOption: OptionSectionController? = null

    /** Set when the selection changed and is not applied yet. */
    @JvmField
    var dirty: Boolean = false

    /** Custom options are shown in groups (by their tag) instead of one list. */
    @JvmField
    var customizeGroup: Boolean = context.resources.getBoolean(R.bool.color_section_customize_group)

    /** The option shown first, ahead of the loaded ones. */
    val leadingOption: ColorOption get() = defaultOption

    /** The loaded options, by kind (filled when the options are loaded). */
    @JvmField
    var defaultOptions: List<ColorOption> = ArrayList()
    @JvmField
    var presetOptions: List<ColorOption> = ArrayList()
    @JvmField
    var customOptions: List<ColorOption> = ArrayList()

    /** Group names in first-seen order, their indexes, and each group's options. */
    @JvmField
    val groupNames: MutableList<String> = ArrayList()
    @JvmField
    val groupIndexes: MutableList<Int> = ArrayList()
    @JvmField
    val groupOptions: HashMap<String, ArrayList<ColorOption>> = HashMap()

    /** The options in use: the selection itself. */
    val activeOptions: MutableList<ColorOption> get() = mSelectedOptions

    /** The current colour state the options are checked against. */
    lateinit var colorState: OptionContext

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The option being applied, and the section view showing the options. */
    @JvmField
    var colorOption: ColorOption? = null
    @JvmField
    var container: android.view.View? = null

    /** Whether the dark theme was on when an option was last applied. */
    @JvmField
    var darkTheme: Boolean = false

    /** Shows the loaded options' selection again on the option grid. */
    fun refreshOptions() {
        val section = sColorSourceOption ?: return
        section.pendingItems = ArrayList<Any>(mSelectedOptions)
        section.adapter?.notifyDataSetChanged()
    }

    companion object {
        /** The option tapped last, across sections. */
        @JvmStatic
        var lastSelectedOption: CustomizationOption<*>? = null
    }
}
