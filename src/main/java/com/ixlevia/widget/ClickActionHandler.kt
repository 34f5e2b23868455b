/*
 * A single click listener that picks one of twenty behaviours by an integer action code, casting
 * the stored target to whatever type that branch expects before reading its state and calling into
 * it. The branches cover opening a floating action menu with staggered item reveals, refreshing
 * weather, switching temperature units, setting or downloading a video wallpaper, returning app
 * selections, downloading or applying store themes, toggling theme likes, showing wallpaper
 * resolution, launching shortcut apps, opening a colour picker and showing a sort dialog. A target
 * whose type does not match its action throws ClassCastException only when the click arrives. Any
 * action outside 0 to 19 falls to the final branch, which treats the target as a
 * ThemeStoreFragment.
 */
package com.ixlevia.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.PagerTabStrip
import app.theme.online.downloadAndExtractTheme
import animation.AnimatorWrapper
import colorpicker.ColorPickerCallback
import colorpicker.ColorPickerDialogFragment
import com.da.config.activity.AppRecommendActivity
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.tortadex.ui.ColorPickerPalette
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.welrovan.plauncher.R
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.select.activities.SelectAppsActivity
import com.welrovan.sidebar.BubbleTextView
import com.welrovan.theme.ThemeCommon
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.WallpaperCropperActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService
import com.midelor.compat.ComponentKey
import com.tortadex.wallpaper.WallpaperListActivity
import com.p.ad.billing.PrimeActivity
import com.p.ad.billing.UpgradePrimeDialogActivity
import com.weather.widget.WidgetWeatherActivity
import config.PrimeConfig
import download.FileDownloadTask
import kotlinx.coroutines.launch
import listener.ListenerHolder
import store.StoreLiveData
import load.ThemeLoadTask
import prefs.PreferenceHelper
import repository.WallpaperRepository
import shortcut.AppShortcutController
import sidebar.BubbleHolder
import storeutil.DeviceUtils
import dialog.ThemeDownloadDialog
import app.widget.pager.ThemeDownloadRunnable
import themestore.SortChoiceListener
import themestore.ThemeStoreFragment
import toast.ToastUtils
import app.theme.paths.WallpaperUtils
import wallpaper.WallpaperLoadTask
import widget.clock.TemperatureUnitHolder
import java.io.File
import java.lang.ref.WeakReference

/**
 * Each instance binds one target object to one fixed action code, so a single listener class can
 * serve many unrelated views.
 */
class ClickActionHandler(
	val target: Any,
	val action: Int
) : View.OnClickListener {

	/**
	 * The clicked view is used only by action 15, which forwards it, and action 18, which reads
	 * its id and tag and throws on a null view.
	 */
	override fun onClick(v: View?) {

		when (action) {

			0 -> {

				val floatingActionMenu = (target as FloatingActionMenu)
				val isOpen = floatingActionMenu.isOpen

				if (isOpen) {
					floatingActionMenu.close()
				} else if (!isOpen) {

					// The menu is marked open before the animations start, so a second click
					// during the staggered reveal takes the close path instead of restarting the
					// reveal.
					floatingActionMenu.isOpen = true

					val iconAnimation = floatingActionMenu.iconAnimation
					val animatorHolder = iconAnimation.animatorHolder

					((animatorHolder.wrapper as AnimatorWrapper).animator as ValueAnimator).cancel()

					// The existing ValueAnimator is cancelled and reused: it gets new start and
					// end values, duration and interpolator, then restarts from the start value.
					val wrapper = animatorHolder.wrapper as AnimatorWrapper
					(wrapper.animator as ValueAnimator).setFloatValues(
						iconAnimation.startValue, iconAnimation.endValue
					)
					(wrapper.animator as ValueAnimator).setDuration(
						floatingActionMenu.animationDuration.toLong()
					)
					(wrapper.animator as ValueAnimator).setInterpolator(iconAnimation.interpolator)
					(wrapper.animator as ValueAnimator).start()

					// Show the menu items one after another, starting from the last child
					var index = floatingActionMenu.menuItemCount - 1
					// delayIndex advances only for items actually posted, so the skipped menu
					// button takes no delay slot; with itemAnimationDelay 50 and three items, the
					// reveals post at 0, 50 and 100 ms, last child first.
					var delayIndex = 0
					while (index >= 0) {
						val childAt = floatingActionMenu.getChildAt(index)
						if (childAt !== floatingActionMenu.menuButton) {
							floatingActionMenu.uiHandler.postDelayed(
								ViewActionRunnable(0, childAt),
								(floatingActionMenu.itemAnimationDelay * delayIndex).toLong()
							)
							delayIndex++
						}
						index--
					}

					// Focus moves to the menu once every reveal has been queued.
					floatingActionMenu.requestFocus()
				}

			}

			// Action 1 asks the weather activity's helper to refresh its data.
			1 -> {

				val activity = target as WidgetWeatherActivity
				activity.weatherHelper.update()

			}

			// Action 2 flips the checkbox first, then derives the unit from its new state: checked
			// stores "C", unchecked stores "F", in both the editor and the in-memory settings.
			2 -> {

				val holder = (target as TemperatureUnitHolder)

				holder.unitCheckBox.isChecked = !holder.unitCheckBox.isChecked

				if (holder.unitCheckBox.isChecked) {

					holder.weatherSettings.editor.putString("unit", "C")
					holder.weatherSettings.temperatureUnit = "C"

				} else {

					holder.weatherSettings.editor.putString("unit", "F")
					holder.weatherSettings.temperatureUnit = "F"

				}

			}

			// Action 3: if the preview video is playing, the click sets it as wallpaper; otherwise
			// it starts downloading the video.
			3 -> {

				val context = target as VideoPreviewActivity

				if (context.videoView.isPlaying) {

					val wid = WallpaperManager.getInstance(context.applicationContext)
					val winfo = wid.wallpaperInfo
					// When this package's live wallpaper is already active, a package-restricted
					// "change_video" broadcast is sent instead of setting the wallpaper again.
					if (winfo != null && winfo.packageName == context.packageName) {

						val intent = Intent("change_video")
						intent.setPackage(context.packageName)
						context.sendBroadcast(intent)

						WallpaperUtils.saveVideoWallpaperPath(context.thisActivity, context.videoPath)
						WallpaperUtils.saveVideoWallpaperName(context.thisActivity, context.videoName)

						val thumbnailUrl = context.thumbnailUrl
						if (thumbnailUrl != null) {

							// The thumbnail path has no separator between the prefix and the name:
							// a video named "sea" gives
							// rootPath/.ThemePlay/wallpaper/thumb/type_video_wallpapersea.png. Any
							// old file there is deleted before the new download.
							val fileName = context.videoName
							val sb12 = StringBuilder()
							sb12.append(KKStoreTabHostActivity.rootPath)

							val separator = File.separator

							sb12.append(separator)
							sb12.append(".ThemePlay/wallpaper/thumb")
							sb12.append(separator)
							sb12.append("type_video_wallpaper")

							sb12.append(fileName)
							sb12.append(".png")
							val filePath = sb12.toString()
							val thumbFile = File(filePath)
							if (thumbFile.exists()) {
								thumbFile.delete()
							}

							// FileDownloadTask takes the folder and file name separately; joined,
							// they give the same path as the deleted file above.
							val folder = StringBuilder()
								.append(KKStoreTabHostActivity.rootPath)
								.append(separator)
								.append(".ThemePlay/wallpaper/thumb")
								.toString()

							val filename = "type_video_wallpaper" + fileName + ".png"

							// Any exception raised while starting the thumbnail download is
							// ignored, and the toast and finish still run.
							try {
								FileDownloadTask(thumbnailUrl, folder, filename).execute()
							} catch (e: Exception) {}

						}

						// second_set is shown when an existing live wallpaper was switched;
						// first_set appears below when the wallpaper service is set for the first
						// time.
						ToastUtils.makeText(context.thisActivity, R.string.second_set, 1).show()

					} else {

						WallpaperUtils.saveVideoWallpaperPath(context.thisActivity, context.videoPath)
						WallpaperUtils.saveVideoWallpaperName(context.thisActivity, context.videoName)

						VideoWallpaperService.setToWallpaper(context.thisActivity)

						ToastUtils.makeText(context.thisActivity, R.string.first_set, 1).show()
					}

					// In both cases the preview closes once the wallpaper is handled.
					context.finish()

				} else {

					// The button is made unclickable so repeated taps cannot start a second
					// download while this one runs.
					context.downloadButton.setClickable(false)

					val videoUrl = context.videoUrl
					val thumbnailUrl = context.thumbnailUrl
					val themeVideoName = context.videoName

					val progressButton = context.downloadButton

					// The task holds the activity both directly and through a WeakReference, and
					// the activity keeps the task in downloadTask; it is started with an empty
					// String vararg.
					val ft = ThemeLoadTask(0)
					ft.activity = context
					ft.videoUrl = videoUrl
					ft.thumbnailUrl = thumbnailUrl
					ft.videoName = themeVideoName

					ft.progressButton = progressButton

					ft.activityRef = WeakReference(context)
					context.downloadTask = ft

					ft.execute(*arrayOfNulls<String>(0))

					context.applicationContext

				}

			}

			// Action 4 returns the selected apps under "intent_key_apps" with RESULT_OK and closes
			// the picker.
			4 -> {

				val activity = target as ChoseAppsActivity
				val result = Intent()
				result.putParcelableArrayListExtra("intent_key_apps", activity.selectedApps)
				activity.setResult(Activity.RESULT_OK, result)
				activity.finish()

			}

			// Action 5 closes the selection screen with RESULT_CANCELED and no data.
			5 -> {

				val activity: Activity = target as SelectAppsActivity
				activity.setResult(Activity.RESULT_CANCELED)
				activity.finish()

			}

			6 -> {

				(target as WallpaperListActivity).onBackPressed()

			}

			7 -> {

				// The tab strip's parent must be a ViewPager, or the cast throws; the click moves
				// the pager one page forward.
				val viewPager = (target as PagerTabStrip).parent as androidx.viewpager.widget.ViewPager

				viewPager.setCurrentItem(viewPager.currentItem + 1)

			}

			8 -> {

				val holder = target as BubbleHolder

				// Any failure while opening the bubble's target is printed and otherwise ignored.
				try {
					BubbleTextView.openTarget(holder.context)
				} catch (e2: Exception) {
					e2.printStackTrace()
				}

			}

			9 -> {

				(target as AppRecommendActivity).finish()

			}

			10 -> {

				(target as IconShapeSettingActivity).finish()

			}

			// Action 11: the network is checked first, then state 0 downloads the theme and state
			// 2 applies it; any other state does nothing.
			11 -> {

				val dw = target as DownLoadButton

				val mDetailActivity = dw.downloadActivity
				if (mDetailActivity != null) {

					val state = dw.state

					if (!DeviceUtils.isNetworkAvailable(mDetailActivity.applicationContext)) {

						ToastUtils.makeText(mDetailActivity, R.string.network_error, 0).show()

					} else if (state == 0) {

						val isPrime = mDetailActivity.themeInfo.isPrime

						// A prime theme needs both a prime user and an active subscription; if
						// either is missing, the upgrade dialog opens instead of the download.
						if (isPrime && !PrimeConfig.isPrimeUser) {
							ThemeDownloadActivity.showUpgradeDialog(mDetailActivity)
						} else if (isPrime && !KKStoreTabHostActivity.isSubscribed) {
							ThemeDownloadActivity.showUpgradeDialog(mDetailActivity)
						} else if (DeviceUtils.isNetworkAvailable(mDetailActivity.applicationContext)
							&& !TextUtils.isEmpty(mDetailActivity.themeInfo.downloadUrl)
						) {

							// The detail activity's own download button must also be in state 0
							// before a download is launched.
							if (mDetailActivity.downloadButton.state == 0) {

								val viewModel = mDetailActivity.viewModel
								val themeInfo = mDetailActivity.themeInfo
								val url = themeInfo.downloadUrl
								val outputPath = themeInfo.downloadPath

								// Running in viewModelScope ties the download and extraction to
								// the ViewModel's lifetime.
								viewModel.viewModelScope.launch {
									viewModel.downloadAndExtractTheme(outputPath, url, themeInfo)
								}
							}

						} else {

							ToastUtils.makeText(mDetailActivity, R.string.network_error, 0).show()

						}

					} else if (state == 2) {

						val themeInfo = mDetailActivity.themeInfo

						if (!themeInfo.applied) {

							// applied is set before anything else, so further clicks in state 2
							// skip the whole apply sequence.
							themeInfo.applied = true

							// Two package-restricted broadcasts go out: this one carries the theme
							// package name, and the second uses an action built from the app
							// package, e.g. "a.b" gives "a.b.ACTION_APPLY_THEME".
							val intent = Intent("action_download_and_apply_theme")
							intent.putExtra("extra_theme_package_name", mDetailActivity.themeInfo.packageName)
							intent.setPackage(mDetailActivity.packageName)
							mDetailActivity.sendBroadcast(intent)

							// A centred progress dialog that can be cancelled or dismissed by an
							// outside tap is kept in applyDialog while the theme is applied.
							mDetailActivity.applyDialog = ThemeDownloadDialog(
								mDetailActivity.thisActivity,
								R.style.ThemeCustomDialog,
								R.layout.theme_download_dialog
							)
							mDetailActivity.applyDialog.setProgressStyle(0)
							mDetailActivity.applyDialog.setCancelable(true)

							val window = mDetailActivity.applyDialog.window
							if (window != null) {
								window.attributes.gravity = Gravity.CENTER
							}

							mDetailActivity.applyDialog.setCanceledOnTouchOutside(true)
							mDetailActivity.applyDialog.show()

							val applyAction = mDetailActivity.packageName + ".ACTION_APPLY_THEME"
							val applyIntent = Intent(applyAction)
							applyIntent.putExtra("EXTRA_THEME_FILE_NAME", mDetailActivity.themeInfo.themeName)
							applyIntent.putExtra("EXTRA_THEME_PKG", mDetailActivity.themeInfo.packageName)
							applyIntent.putExtra("EXTRA_THEME_NAME", mDetailActivity.themeInfo.themeName)
							applyIntent.setPackage(mDetailActivity.packageName)
							mDetailActivity.sendBroadcast(applyIntent)

							StoreLiveData.postAppliedTheme(mDetailActivity.themeInfo)

							WallpaperRepository.notifyThemeApplied(
								mDetailActivity.thisActivity,
								WallpaperUtils.themePath,
								mDetailActivity.themeInfo.themeName
							)

							// ThemeDownloadRunnable with code 1 runs on the button 500 ms later.
							mDetailActivity.downloadButton.postDelayed(
								ThemeDownloadRunnable(mDetailActivity, 1), 500L
							)

							// The name is trimmed before the paths are built, so " Ocean " gives
							// themePath + "Ocean/wallpaper.jpg"; jpg is tried before png, and
							// without either onApplyFinished is called directly.
							val themeName = mDetailActivity.themeInfo.themeName.trim()
							val jpgPath = WallpaperUtils.themePath + themeName + "/wallpaper.jpg"
							val pngPath = WallpaperUtils.themePath + themeName + "/wallpaper.png"

							if (WallpaperUtils.fileExists(jpgPath)) {

								val task = WallpaperLoadTask(1)
								task.activityRef = WeakReference(mDetailActivity)
								// The wallpaper loads on the shared AsyncTask thread pool rather
								// than the serial executor.
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jpgPath)

							} else if (WallpaperUtils.fileExists(pngPath)) {

								val task = WallpaperLoadTask(1)
								task.activityRef = WeakReference(mDetailActivity)
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pngPath)

							} else {

								mDetailActivity.onApplyFinished()

							}
						}
					}
				}

			}

			12 -> {

				// Action 12 dismisses the theme store popup.
				val themeStorePopWindow = target as PopupWindow
				themeStorePopWindow.dismiss()

			}

			13 -> {

				// Action 13 toggles a like: online themes, those with a downloadUrl, are keyed by
				// themeName, and local ones by packageName. The count and like state are read
				// fresh from ThemeCommon on every click.
				val activity = target as ThemeApplyActivity

				val currentThemeInfo = activity.themeInfo

				if (currentThemeInfo.downloadUrl != null) {
					activity.likeNum = ThemeCommon.getThemeLikeNum(
						activity, currentThemeInfo.onlineLikeNum, currentThemeInfo.themeName
					)
					activity.isLiked = ThemeCommon.getThemeIsLike(activity, activity.themeInfo.themeName)
				} else {
					activity.likeNum = ThemeCommon.getThemeLikeNum(
						activity, currentThemeInfo.localLikeNum, currentThemeInfo.packageName
					)
					activity.isLiked = ThemeCommon.getThemeIsLike(activity, activity.themeInfo.packageName)
				}

				// Example: a stored count of 10 and not liked shows 11, saves 11 and marks the
				// theme liked; the next click reads 11 and liked, so it shows and saves 10.
				if (!activity.isLiked) {

					ThemeCommon.setLikeNumAdd(activity.themeInfo)
					activity.likeNumView.text = (activity.likeNum + 1).toString()

					if (activity.themeInfo.downloadUrl != null) {

						ThemeCommon.setThemeLikeNum(
							activity, activity.likeNum + 1, activity.themeInfo.themeName
						)

					} else {

						ThemeCommon.setThemeLikeNum(
							activity, activity.likeNum + 1, activity.themeInfo.packageName
						)
					}

					if (activity.themeInfo.downloadUrl != null) {

						activity.themeInfo.onlineLikeNum = activity.likeNum + 1

					} else {

						activity.themeInfo.localLikeNum = activity.likeNum + 1

					}

					activity.likeView.setImageResource(R.drawable.ic_love_selected)

					if (activity.themeInfo.downloadUrl != null) {

						ThemeCommon.setThemeIsLike(activity, activity.themeInfo.themeName, true)

					} else {

						ThemeCommon.setThemeIsLike(activity, activity.themeInfo.packageName, true)

					}

					activity.themeInfo.isLiked = true

				} else {

					// Unliking mirrors the like branch with likeNum - 1 under the same key and
					// count field.
					ThemeCommon.setLikeNumMin(activity.themeInfo)

					activity.likeNumView.text = (activity.likeNum - 1).toString()

					if (activity.themeInfo.downloadUrl != null) {

						ThemeCommon.setThemeLikeNum(
							activity, activity.likeNum - 1, activity.themeInfo.themeName
						)

					} else {

						ThemeCommon.setThemeLikeNum(
							activity, activity.likeNum - 1, activity.themeInfo.packageName
						)

					}

					if (activity.themeInfo.downloadUrl != null) {

						activity.themeInfo.onlineLikeNum = activity.likeNum - 1

					} else {

						activity.themeInfo.localLikeNum = activity.likeNum - 1

					}

					activity.likeView.setImageResource(R.drawable.ic_love)

					if (activity.themeInfo.downloadUrl != null) {

						ThemeCommon.setThemeIsLike(activity, activity.themeInfo.themeName, false)

					} else {

						ThemeCommon.setThemeIsLike(activity, activity.themeInfo.packageName, false)

					}

					activity.themeInfo.isLiked = false

				}

			}

			14 -> {

				val activity = target as WallpaperCropperActivity

				// Action 14 reports the scaled bitmap's size if there is one, else the loaded
				// bitmap's; if both are null, no toast appears.
				val wallpaperBitmap = activity.scaledBitmap
				if (wallpaperBitmap != null) {

					ToastUtils.makeMessage(
						activity, 0,
						"Wallpaper resolution: " + wallpaperBitmap.width + " x " + activity.scaledBitmap.height
					).show()

				} else {

					val sourceBitmap = activity.loadedBitmap
					if (sourceBitmap != null) {
						ToastUtils.makeMessage(
							activity, 0,
							"Wallpaper resolution: " + sourceBitmap.width + " x " + activity.loadedBitmap.height
						).show()
					}

				}

			}

			15 -> {

				// Action 15 forwards the click to the holder's listener, if one is set.
				val holder = (target as ListenerHolder)
				val listener = holder.listener

				if (listener != null) {
					listener.onClick(v)
				}

			}

			16 -> {

				(target as PrimeActivity).finish()

			}

			// Action 17 stores the "no_show_popup_prime" flag in "launcher_extra_pre_name" only
			// when the box is ticked, then opens the prime screen either way.
			17 -> {

				val activity = target as UpgradePrimeDialogActivity

				if (activity.noShowCheckBox.isChecked) {

					PreferenceHelper.getInstance(activity).putBoolean(
						"launcher_extra_pre_name", "no_show_popup_prime", true
					)

				}

				PrimeActivity.startPrimeActivityNew(activity)

				activity.applicationContext

			}

			18 -> {

				// The clicked view id is recorded on the controller before any branching, so even
				// modes other than 0 and 1, which do nothing else, still update it.
				val id = v!!.id

				val controller = target as AppShortcutController
				controller.clickedViewId = id

				val mode = controller.mode

				if (mode != 0) {

					if (mode == 1) {

						// In mode 1, a view without a ComponentKey tag opens the app picker, and a
						// tagged view launches that component.
						val componentKey = v.tag as ComponentKey?

						if (componentKey == null) {

							controller.selectApp()

						} else {

							val intent = Intent()

							// FLAG_ACTIVITY_NEW_TASK is needed when controller.context is not an
							// Activity; launch failures are swallowed.
							intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

							intent.action = Intent.ACTION_MAIN

							intent.component = componentKey.componentName

							try {

								controller.context.startActivity(intent)

							} catch (e: Exception) {

							}
						}
					}

				} else {

					// Mode 0 always opens the app picker, whatever the view's tag.
					controller.selectApp()

				}

			}

			19 -> {

				// Action 19 opens the custom picker with the palette dialog's current colour and
				// alpha setting, and a callback bound to that dialog.
				val dialog = (target as ColorPickerPalette).colorPickerDialog
				ColorPickerDialogFragment.showCustomPicker(
					dialog.activity, dialog.selectedColor, dialog.alphaEnabled, ColorPickerCallback(dialog)
				)

			}

			else -> {

				val fragment = target as ThemeStoreFragment

				// The sort dialog is built only while the fragment is attached to an activity.
				if (fragment.activity != null) {

					val builder = MaterialAlertDialogBuilder(
						fragment.activity!!, R.style.LibTheme_MD_Dialog
					)

					builder.setTitle(R.string.theme_sort)

					// choices maps the list position to the sort value passed to
					// SortChoiceListener; here position and value are equal.
					val choices = intArrayOf(0, 1, 2)

					val choiceArray = fragment.resources.getStringArray(R.array.theme_sort_array)

					val activity: Context = fragment.activity!!
					val sharedPreferences = activity.getSharedPreferences("store_pref_file", 0)

					// The stored sort defaults to 2; if the key holds another type, getInt throws,
					// the key is removed and 2 is kept.
					var choice = 2
					try {
						choice = sharedPreferences.getInt("theme_latest_sort", 2)
					} catch (e: Exception) {
						sharedPreferences.edit().remove("theme_latest_sort").apply()
					}

					builder.setSingleChoiceItems(
						choiceArray, choice, SortChoiceListener(fragment, choices)
					)

					// The corner radius is applied only when the builder's background is a
					// MaterialShapeDrawable.
					val drawable = builder.background

					if (drawable is MaterialShapeDrawable) {

						drawable.setCornerSize(
							fragment.resources.getDimension(
								R.dimen.theme_card_round_corner
							)
						)

					}

					builder.show()
				}

			}

		}

	}

}
