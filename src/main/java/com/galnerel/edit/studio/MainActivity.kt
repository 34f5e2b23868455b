/*
 * Runs the icon editor screen. onCreate builds three effect menus (logo, layer, global) and binds
 * them to tabs and a view pager. It wires buttons and gestures to listener objects and asks for
 * storage access. Editor state lives in MutableStateFlow fields, each exposed read-only through a
 * paired StateFlow. A collector pushes each new config value into every menu. Config changes
 * arrive as the package-local "UPDATE_ICONS" broadcast, and preview redraws run on IO with at most
 * one start per 100 ms. saveIconPack writes the config JSON, a preview PNG and the referenced
 * images into a pack directory, then updates the activity's name state.
 */
package com.galnerel.edit.studio

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.gallery.PositiveButtonListener
import com.welrovan.plauncher.R
import com.p.launcher.locker.PermissionHelper
import compat.ReceiverCompat
import databinding.ActivityMainBinding
import app.iconeditor.GlobalEffectMenu
import app.iconeditor.IconEditItem
import app.iconeditor.IconGridFragment
import app.iconeditor.LayerEffectMenu
import app.iconeditor.LogoEffectFragment
import app.iconmanager.IconPackManager
import jalrovik.BackgroundInitCoroutine
import jalrovik.IconPackManagerFactory
import jalrovik.ui.EditMenuClickListener
import jalrovik.EditPagerAdapter
import jalrovik.ui.IconNameDialogListener
import jalrovik.ui.iconPreviewCoroutine
import jalrovik.InitStateCoroutine
import jalrovik.LoadIconsCoroutine
import jalrovik.ui.MainActivityClickListener
import jalrovik.PageChangeListener
import jalrovik.ScaleListener
import jalrovik.SourceManagerFactory
import jalrovik.TabSelectedListener
import jalrovik.ThrottleState
import jalrovik.TouchListener
import jalrovik.ui.ZoomOrPreviewClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.liveeffect.util.LiveEffectUtils
import app.iconpack.TaskRunnable2
import app.nav.UiUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    var iconConfig: IconConfig? = null
    var tempCount = 0
    /**
     * When true, loadIcons refuses to load and opens the name dialog instead; saveIconPack clears
     * it after writing a pack.
     */
    var needsNewIconPack = false
    /**
     * Set only by requestStoragePermission when it registers the document-tree picker; stays null
     * otherwise.
     */
    var permissionLauncher: ActivityResultLauncher<Uri?>? = null
    lateinit var broadcastReceiver: MainActivityBroadcastReceiver
    val tag: String = "MainActivity"
    /**
     * An IO scope not tied to the lifecycle, so onDestroy has to cancel it;
     * BackgroundInitCoroutine is launched here.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Each Mutable*State field is written by the activity and its helpers, while the paired
     * StateFlow field is a read-only view of the same flow, so its collectors see every
     * assignment.
     */
    val iconPacksState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    @JvmField
    val iconPacks: StateFlow<List<Any>> = iconPacksState.asStateFlow()
    val editableIconConfigState: MutableStateFlow<IconConfig?> = MutableStateFlow(null)
    val iconConfigFlow: StateFlow<IconConfig?> = editableIconConfigState.asStateFlow()
    /**
     * refreshPreview does nothing while this holds null.
     */
    val configLoadState: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Each of these names is used both as a tab's text and as its tag in onCreate.
     */
    val logoTabName: String = "Logo"
    val backgroundTabName: String = "Background"
    val globalTabName: String = "Global"
    val layerListState: MutableStateFlow<List<Any>> = MutableStateFlow(ArrayList())

    @JvmField
    val layerList: StateFlow<List<Any>> = layerListState.asStateFlow()
    val selectedLayerState: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    val selectedLayer: StateFlow<Any?> = selectedLayerState.asStateFlow()
    /**
     * Built on the first getIconPackManager call, not when the activity is constructed.
     */
    private val iconPackManagerLazy: Lazy<MutableStateFlow<IconPackManager>> = lazy(
        IconPackManagerFactory(
            this,
            0
        )
    )
    /**
     * Built on the first getSourceManager call.
     */
    private val sourceManagerLazy: Lazy<StateFlow<Any?>> = lazy(
        SourceManagerFactory(
            this,
            0
        )
    )

    /**
     * Filled once in onCreate in the order logo, layer, global; the index reads at h4, h5 and h6
     * and the tab order rely on that order.
     */
    val configProvidersState: MutableStateFlow<List<IconGridFragment>> = MutableStateFlow(emptyList())

    /** The icon pack picked in the pack chooser: its name without ".zip", or "none" for Default. */
    val currentPackName: MutableStateFlow<String> = MutableStateFlow("none")
    /**
     * Starts as the "config" intent extra, or empty if that is absent; showNameDialog pre-fills it
     * and saveIconPack replaces it with the saved title.
     */
    var configName: String = ""

    /** The config (JSON) as it was before the last effect sheet opened; Undo restores it. */
    var undoJson: String? = null
    /**
     * Holds the start time of the last preview refresh that refreshPreview let through.
     */
    val updateThrottle: ThrottleState = ThrottleState()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // With decor fitting off, the layout draws behind the system bars; the insets listener
        // below returns insets unchanged so child views still receive them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val view: View = findViewById(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
        val intent: Intent? = getIntent()
        configName = intent?.getStringExtra("config") ?: ""
        // InitStateCoroutine runs in the lifecycle scope and is cancelled with the activity;
        // BackgroundInitCoroutine runs in the separate IO scope.
        lifecycleScope.launch(block = InitStateCoroutine(this, null))
        scope.launch(block = BackgroundInitCoroutine(this, null))
        val logoMenu: IconGridFragment = LogoEffectFragment()
        // These assignments see whatever config the flow holds now, possibly null; the collector
        // below overwrites them with each value it receives.
        logoMenu.config = editableIconConfigState.value
        val layerMenu: IconGridFragment = LayerEffectMenu()
        layerMenu.config = editableIconConfigState.value
        val globalMenu: IconGridFragment = GlobalEffectMenu()
        globalMenu.config = editableIconConfigState.value
        val fragmentList: List<IconGridFragment> = listOf(logoMenu, layerMenu, globalMenu)
        configProvidersState.value = fragmentList
        // A new config value (an applied icon pack, an undo) is what the menus edit and Save writes.
        lifecycleScope.launch {
            // A StateFlow collector first receives the current value, then each distinct new one;
            // iconConfig is only replaced when it is already non-null, so a null field stays null
            // here.
            editableIconConfigState.collect { c ->
                if (iconConfig != null) iconConfig = c
                configProvidersState.value.forEach { it.config = c }
            }
        }
        // Index 0 is the logo menu, so this list fills the Logo tab's grid.
        val h4: IconGridFragment = configProvidersState.value[0]
        val list: ArrayList<IconEditItem> = ArrayList()
        list.add(IconEditItem("Logo", R.drawable.ic_launcher_foreground))
        list.add(IconEditItem("Color", R.drawable.ic_fill_light))
        list.add(IconEditItem("Stroke", R.drawable.ic_storke))
        list.add(IconEditItem("InnerShadow", R.drawable.icon_in_shadow_ic))
        list.add(IconEditItem("Shadow", R.drawable.icon_out_shadow_ic))
        list.add(IconEditItem("LongShadow", R.drawable.icon_long_shadow_ic))
        list.add(IconEditItem("Blur", R.drawable.ic_logo_blur))
        list.add(IconEditItem("第三方前景图", R.drawable.icon_long_shadow_ic))
        h4.setItems2(list)
        // Index 1 is the layer menu, shown under the Background tab.
        val h5: IconGridFragment = configProvidersState.value[1]
        val list2: ArrayList<IconEditItem> = ArrayList()
        list2.add(IconEditItem("Shape", R.drawable.lib_ic_adaptive_shape_square_round))
        list2.add(IconEditItem("Color", R.drawable.ic_fill_light))
        list2.add(IconEditItem("Stroke", R.drawable.ic_storke))
        list2.add(IconEditItem("InnerShadow", R.drawable.icon_in_shadow_ic))
        list2.add(IconEditItem("Shadow", R.drawable.icon_out_shadow_ic))
        h5.setItems2(list2)
        // Index 2 is the global menu, shown under the Global tab.
        val h6: IconGridFragment = configProvidersState.value[2]
        val list3: ArrayList<IconEditItem> = ArrayList()
        list3.add(IconEditItem("Glossy", R.drawable.lib_ic_adaptive_shape_square_round))
        list3.add(IconEditItem("Texture", R.drawable.lib_ic_adaptive_shape_square_round))
        list3.add(IconEditItem("Decoration", R.drawable.lib_ic_adaptive_shape_square_round))
        h6.setItems2(list3)
        // Tabs are added in the same order as the menus in configProvidersState.
        val view7: TabLayout.Tab = binding.tabLayout.newTab()
        view7.setText(logoTabName)
        view7.setTag(logoTabName)
        binding.tabLayout.addTab(view7)
        val view8: TabLayout.Tab = binding.tabLayout.newTab()
        view8.setText(backgroundTabName)
        view8.setTag(backgroundTabName)
        binding.tabLayout.addTab(view8)
        val view9: TabLayout.Tab = binding.tabLayout.newTab()
        view9.setText(globalTabName)
        view9.setTag(globalTabName)
        binding.tabLayout.addTab(view9)
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        val fm: FragmentManager = supportFragmentManager
        binding.viewPager.setAdapter(EditPagerAdapter(this, fm))
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        broadcastReceiver = MainActivityBroadcastReceiver(this)
        // Not exported, so only broadcasts sent from this app, such as notifyConfigChanged, reach
        // it; onDestroy unregisters it.
        ReceiverCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter("UPDATE_ICONS"),
            Context.RECEIVER_NOT_EXPORTED
        )
        binding.previewContainer.setOnClickListener(MainActivityClickListener(this, 1))
        binding.zoomButton.setOnClickListener(ZoomOrPreviewClickListener(this, 1))
        // Touches on the canvas go through the scale detector, which reports pinch steps to
        // ScaleListener.
        val scaleGestureDetector = ScaleGestureDetector(this, ScaleListener(this))
        binding.canvasView.setOnTouchListener(TouchListener((scaleGestureDetector)))
        binding.backButton.setOnClickListener(ZoomOrPreviewClickListener(this, 0))
        binding.saveButton.setOnClickListener(EditMenuClickListener(this, 1))
        // isApi33 picks READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE.
        if (UiUtils.isApi33) {
            if (PermissionHelper.checkReadMediaImagesPermission(this) != 0) {
                // Shows the explanation dialog and registers the folder picker, unless a persisted
                // icon_studio grant already exists. It also asks the system for the permission
                // with request code 100, which onRequestPermissionsResult checks.
                requestStoragePermission(true, true)
                PermissionHelper.requestPermissions(
                    100, this, arrayOf(
                        "android.permission.READ_MEDIA_IMAGES"
                    )
                )
            } else {
                // Mask 1 has bit 2 clear, so the launcher is still registered while onCreate runs.
                checkStoragePermission(this, true, 1)
            }
        } else if (PermissionHelper.checkReadStoragePermission(this) != 0) {
            requestStoragePermission(false, true)
            PermissionHelper.requestPermissions(
                100, this, arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            )
        } else {
            checkStoragePermission(this, true, 1)
        }
        binding.undoButton.setOnClickListener(EditMenuClickListener(this, 2))
        binding.redoButton.setOnClickListener(MainActivityClickListener(this, 2))
        binding.exportButton.setOnClickListener(EditMenuClickListener(this, 0))
        binding.shareButton.setOnClickListener(MainActivityClickListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver)
        scope.cancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as on a cancelled request, counts as -1; only 0,
        // PackageManager.PERMISSION_GRANTED, continues.
        val result: Int = if (grantResults.isNotEmpty()) grantResults[0] else -1
        if (requestCode == 100 && result == 0) {
            // Mask 3 has bit 2 set, so no launcher is registered here; activity result launchers
            // must be registered before the activity is started, and this callback runs after
            // that.
            checkStoragePermission(this, false, 3)
        }
    }

    fun requestStoragePermission(
        showDialog: Boolean,
        registerLauncher: Boolean
    ) {
        // 已持有 icon_studio 目录的读权限时不再申请
        for (p in contentResolver.persistedUriPermissions) {
            val uriString: String = p.uri.toString()
            if (uriString.contains("icon_studio") && p.isReadPermission) {
                return
            }
        }

        if (registerLauncher) {
            // The picker callback keeps read and write access to the chosen tree across restarts;
            // a cancelled pick gives null and changes nothing. The launcher is only stored here,
            // not launched.
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.OpenDocumentTree()
            ) { uri: Uri? ->
                if (uri != null) {
                    contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }
        }

        if (showDialog) {
            val dialogBuilder = MaterialAlertDialogBuilder(this)
            dialogBuilder.setTitle("获取文件权限")
            dialogBuilder.setMessage(
                "请授予" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .absolutePath + "/icon_studio" + "读写权限，如果没有文件，先创建icon_studio文件夹"
            )
            // The background is cast to MaterialShapeDrawable; the corner radius is 24 dp
            // converted to pixels and truncated, e.g. density 2.75 gives 66.
            val background: Drawable? = dialogBuilder.background
            (background as MaterialShapeDrawable).setCornerSize(
                AbsoluteCornerSize((24 * Resources.getSystem().displayMetrics.density).toInt().toFloat())
            )
            dialogBuilder.setPositiveButton(
                "确定", PositiveButtonListener(
                    this, 1
                )
            )
            dialogBuilder.show()
        }
    }

    fun loadIcons(reload: Boolean) {
        // Until a new pack exists, the load is replaced by the name dialog with this prompt.
        if (needsNewIconPack) {
            showNameDialog("需要先新建新的IconPack 才能使用自定义图标功能")
            return
        }
        // Shows the content area before the load starts; reload is passed on to
        // LoadIconsCoroutine, which runs on IO.
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO, block = LoadIconsCoroutine(this, reload, null))
    }

    fun getSourceManager(): StateFlow<Any?> {
        return sourceManagerLazy.value
    }

    fun getIconPackManager(): MutableStateFlow<IconPackManager> {
        return iconPackManagerLazy.value
    }

    fun showNameDialog(title: String) {
        val externalFilesDir: File?
        val editText: EditText
        var name: String = configName
        val config: String
        var fileName: String
        val dir: String
        val dialogBuilder: MaterialAlertDialogBuilder
        externalFilesDir = getExternalFilesDir(null)
        dir = "${externalFilesDir?.absolutePath}/icon_studio/configs"
        // Only the name "IconPack" gets a search for a free file name; any other name is offered
        // as is.
        if (name == "IconPack") {
            config = name
            val dirFile = File(dir)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            // 已存在同名配置时依次追加序号，超过 100 个则改用时间戳
            var counter = 0
            fileName = config
            // E.g. if "IconPack" and "IconPack 1" exist, the loop tries "IconPack 2", finds it
            // free and stops with counter 2.
            while (counter < 100 && File(dirFile, fileName).exists()) {
                fileName = "$config ${++counter}"
            }
            // The counter reaches 100 only when "IconPack" through "IconPack 99" all exist; the
            // timestamp is then appended with no space.
            if (counter >= 100) {
                fileName = config + System.currentTimeMillis()
            }
            name = fileName
        }
        editText = EditText(this).apply {
            setText(name)
            setPadding(72, 32, 72, 32)
        }
        dialogBuilder = MaterialAlertDialogBuilder(this, R.style.Lib_M3_Dark_Dialog)
        dialogBuilder.setTitle(title)
        dialogBuilder.setView(editText)
        // The listener gets the starting name in a Ref holder, the text field, the configs
        // directory and this activity.
        dialogBuilder.setPositiveButton(
            "确定", IconNameDialogListener(
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = name }, editText, this, dir, this
            )
        )
        // Cancel only closes the dialog; nothing is written.
        dialogBuilder.setNegativeButton("取消", null)
        dialogBuilder.create().show()
    }

    fun refreshPreview() {
        // No preview is built until a config has loaded.
        if (configLoadState.value == null) {
            return
        }
        // 两次刷新之间至少间隔 100ms
        if (System.currentTimeMillis() - updateThrottle.lastTime > 100) {
            updateThrottle.lastTime = System.currentTimeMillis()
            lifecycleScope.launch(Dispatchers.IO) { iconPreviewCoroutine(this@MainActivity) }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /** Tells the open editor that the config changed, so it redraws ("UPDATE_ICONS"). */
        @JvmStatic
        fun notifyConfigChanged(context: Context) {
            // setPackage makes the broadcast explicit to this app, matching the not-exported
            // receiver registered in onCreate.
            context.sendBroadcast(Intent("UPDATE_ICONS").setPackage(context.packageName))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveIconPack(
            mainActivity: MainActivity,
            context: Context,
            file: File,
            title: String,
            tempDir: File?
        ) {
            // file is the pack directory given by the caller; configs.json and preview.png are
            // written directly into it.
            val configFile = File(file, "configs.json")
            // Prefers the activity field and falls back to the flow's value when the field is
            // null.
            var currentConfig: IconConfig? = mainActivity.iconConfig
            if (currentConfig == null) { // 从 StateFlow 获取最新状态
                currentConfig = mainActivity.iconConfigFlow.value
            }
            val editableConfig: IconConfig? = mainActivity.editableIconConfigState.value
            // Both copies get the new title before serialising, so the JSON and the live editor
            // agree.
            editableConfig?.title = title
            currentConfig?.title = title

            // 保存配置
            val json = Gson().toJson(currentConfig)
            configFile.writeText(json)

            val previewFile = File(file, "preview.png")
            // The preview drawable is re-encoded as PNG, which is lossless, so the quality value
            // 100 has no effect.
            val bitmap = mainActivity.binding.previewImage.drawable.toBitmap()
            FileOutputStream(previewFile).use { stream: FileOutputStream ->
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    stream
                )
            }
            val iconPackManager = mainActivity.getIconPackManager().value
            // The config has to be non-null from here on; its title names the output config
            // directory.
            val configTitle = currentConfig!!.title

            val iconPackPath =
                LiveEffectUtils.getIconPackDir(context, currentConfig.iconPack)

            val configPath = LiveEffectUtils.getJalroVikConfigDir(context, configTitle)
            // 保存图标包
            val configDir = File(configPath)
            val iconPackDir = File(iconPackPath)
            // 保存装饰图
            for (basicIcon in currentConfig.global.decorations) {
                val fileName = basicIcon.name
                val file7 = File(
                    "${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/decoration/$fileName"
                )
                val decorationBitmap = if (file7.exists()) {
                    BitmapFactory.decodeFile(file7.absolutePath)
                } else null
                if (decorationBitmap != null) {
                    val decorationFile = File(
                        configDir, basicIcon.name
                    )
                    FileOutputStream(decorationFile)
                        .use { stream: FileOutputStream ->
                            decorationBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                        }
                }
            }
            // The texture is copied only when enabled, and its type string is used as the file
            // name.
            if (currentConfig.global.texture.enabled) {
                val file8 = File(
                    "${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/texture/" +
                            currentConfig.global.texture.type
                )
                val textureBitmap = if (file8.exists()) {
                    BitmapFactory.decodeFile(file8.absolutePath)
                } else null
                if (textureBitmap != null) {
                    val textureFile = File(
                        configDir, currentConfig.global.texture.type
                    )
                    FileOutputStream(textureFile)
                        .use { stream: FileOutputStream ->
                            textureBitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                stream
                            )
                        }
                }
            }
            // An existing pack directory is copied onto the config directory, overwriting files
            // with the same names.
            if (iconPackDir.exists()) {
                if (!configDir.exists()) {
                    configDir.mkdirs()
                }
                iconPackDir.copyRecursively(configDir, true)
            } else {
                // Without a pack directory, the bundled appfilter raw resource is written as
                // appfilter.xml; a failure there is printed and the export continues.
                val file10 = File(configDir, "appfilter.xml")
                try {
                    context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack)
                        .use { inputStream ->
                            FileOutputStream(file10).use { outputStream ->
                                inputStream.copyTo(outputStream, 8192)
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Exports each icon name that resolves to a drawable in this package as
                // <name>.png; getIdentifier returns 0 for unknown names, and the > 0 check skips
                // them.
                for (list in iconPackManager.iconMap.values) {
                    for (iconName in list) {
                        val identifier: Int =
                            context.resources.getIdentifier(iconName, "drawable", context.packageName)
                        if (identifier > 0) {
                            val createBitmap = BitmapFactory.decodeResource(
                                context.resources,
                                identifier
                            )
                            val iconFile = File(
                                configDir,
                                "$iconName.png"
                            )
                            FileOutputStream(iconFile)
                                .use { stream: FileOutputStream ->
                                    createBitmap.compress(
                                        Bitmap.CompressFormat.PNG,
                                        100,
                                        stream
                                    )
                                }
                        }
                    }
                }
            }
            tempDir?.let { sourceDir ->
                // 复制临时目录内容后删除它
                sourceDir.copyRecursively(file, false) { _, _ -> OnErrorAction.SKIP }
                sourceDir.deleteRecursively()
            }

            // Records the saved title and clears needsNewIconPack, so a later loadIcons call
            // proceeds.
            mainActivity.configName = title
            mainActivity.iconConfig?.title = title
            mainActivity.needsNewIconPack = false

            // TaskRunnable2 is posted to the UI thread with code 29, the context and the title.
            mainActivity.runOnUiThread(
                TaskRunnable2(
                    29, context, title
                )
            )
        }

        @JvmStatic
        fun checkStoragePermission(activity: MainActivity, registerLauncher: Boolean, mask: Int) {
            // Bit 2 of mask suppresses launcher registration: mask 1 keeps registerLauncher, and
            // mask 3 forces false. The dialog is always requested.
            activity.requestStoragePermission(true, if ((mask and 2) != 0) false else registerLauncher)
        }
    }
}
