/*
 * A single Runnable dispatches on an integer kind to one of many small tasks, each casting the
 * shared target to the type that task expects. The kinds cover several jobs. One handles the head
 * of a command queue under a wake lock. One stops a tiled image renderer's worker thread and frees
 * its tiles. Two step frame-based drawable animations that reschedule themselves every 16 ms until
 * done. One re-renders app icons in a shape and posts each one to the UI thread. The rest are
 * one-line actions such as committing preferences, invalidating views or setting flags. run() is
 * the entry point, and the two private helpers back kinds 1 and 23.
 */
package app.dispatch;

import app.work.commands.ActionRunnable;
import app.work.commands.CommandProcessor;

import app.iconmanager.IconPackManager;
import app.iconpack.TypedDispatcher;

import androidx.work.impl.utils.WakeLocks;

import app.resources.ShapeItem;
import app.resources.ShapeParams;
import app.resources.ShapeManager;
import app.resources.ZipLookupResult;

import widget.clock.LocationInfo;
import widget.clock.TemperatureUnitHolder;
import clock.WeatherInfo;

import ads.AdManager;
import ads.AdmobAdUnit;

import common.AnalyticsLogger;

import ui.ToastUtils;

import shape.AppInfoItem;

import drawables.AnimatedDrawable;
import drawables.RevealDrawable;

import tiles.TileEntry;
import tiles.ViewAnimationTask;

import spinner.SpinnerDrawable;

import state.ReadyHolder;

import tasks.IconUpdateRunnable;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.work.Logger;

import com.android.photos.views.TiledImageView;
import com.example.search.view.RippleView;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.p.ad.billing.PrimeActivity;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.views.SVGImageView;

import java.util.Objects;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
	// Selects which task run() performs; target is the object that task works on.
	public final int kind;
	public final Object target;

	/**
	 * The caller must pair kind with the target type its branch expects. Any kind without a case,
	 * including negatives, does nothing.
	 */
	public TaskRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Reads the head of commandQueue under that list's lock, then handles it outside the lock.
	 * The head is read, not removed, so the list must not be empty here or get(0) throws.
	 */
	private final void processCommand() {
		// The queue's lock covers only reading the head, so it is not held while the handler runs.
		synchronized (((CommandProcessor) this.target).commandQueue) {
			CommandProcessor processor = (CommandProcessor) this.target;
			processor.currentCommand = (Intent) processor.commandQueue.get(0);
		}
		Intent intent = ((CommandProcessor) this.target).currentCommand;
		// If the head entry is null, nothing is handled and no follow-up action is posted.
		if (intent != null) {
			String action = intent.getAction();
			// The start id defaults to 0 when the extra is absent; it also labels the wake lock,
			// so action "A" with id 3 gives the tag "A (3)".
			int startId = ((CommandProcessor) this.target).currentCommand.getIntExtra("KEY_START_ID", 0);
			Logger logger = Logger.get();
			String tag = CommandProcessor.TAG;
			logger.debug(tag, String.format("Processing command %s, %s", ((CommandProcessor) this.target).currentCommand, Integer.valueOf(startId)));
			PowerManager.WakeLock wakeLock = WakeLocks.newWakeLock(((CommandProcessor) this.target).context, action + " (" + startId + ")");
			try {
				Logger acquireLogger = Logger.get();
				acquireLogger.debug(CommandProcessor.TAG, Objects.toString(wakeLock));
				wakeLock.acquire();
				CommandProcessor processor = (CommandProcessor) this.target;
				processor.commandHandler.handleIntent(processor.currentCommand, startId, processor);
			} catch (Throwable error) {
				// Catching Throwable keeps any handler failure from propagating; it is only
				// logged, and the finally block still runs.
				Logger.get().error(CommandProcessor.TAG, "Unexpected error in onHandleIntent", error);
			} finally {
				Logger releaseLogger = Logger.get();
				releaseLogger.debug(CommandProcessor.TAG, Objects.toString(wakeLock));
				// The wake lock is released in finally, so it is held only for the duration of the
				// handler call whatever the outcome.
				wakeLock.release();
				CommandProcessor processor = (CommandProcessor) this.target;
				// The follow-up action is posted after every handled command, including one whose
				// handler threw.
				processor.postAction(new ActionRunnable(processor, 0));
			}
		}
	}

	/**
	 * Stops the renderer's worker before touching tiles. It sets cancelled, interrupts the thread
	 * and joins it, so the worker is meant to be finished before bitmaps are recycled. An
	 * interrupted join is ignored and teardown continues.
	 */
	private final void releaseTiles() {
		ViewAnimationTask renderer = ((TiledImageView) this.target).renderer.animationTask;
		renderer.cancelled = true;
		Thread thread = renderer.workerThread;
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException ignored) {
		}
		// Under the renderer lock, both queue targets are cleared and the tile pool, a singly
		// linked list headed by tilePool.target, is drained. Each step pops the head by moving the
		// head to tile.next, then clears the tile and recycles its bitmap if it has one.
		synchronized (renderer.lock) {
			renderer.queueA.target = null;
			renderer.queueB.target = null;
			TypedDispatcher pool = renderer.tilePool;
			TileEntry tile = (TileEntry) pool.target;
			if (tile != null) {
				pool.target = tile.next;
			}
			while (tile != null) {
				tile.clearState();
				if (tile.bitmap != null) {
					tile.recycleBitmap();
				}
				TypedDispatcher nextPool = renderer.tilePool;
				tile = (TileEntry) nextPool.target;
				if (tile != null) {
					nextPool.target = tile.next;
				}
			}
		}
		// Tiles held in tileMap are not in the pool, so they are cleared and recycled here. The
		// map is then emptied and the clip rectangle zeroed.
		int size = renderer.tileMap.size();
		for (int i = 0; i < size; i++) {
			TileEntry tileEntry = (TileEntry) renderer.tileMap.valueAt(i);
			tileEntry.clearState();
			if (tileEntry.bitmap != null) {
				tileEntry.recycleBitmap();
			}
		}
		renderer.tileMap.clear();
		renderer.clipRect.set(0, 0, 0, 0);
		// Empty the shared pool of recycled tiles.
		while (ViewAnimationTask.freePool.acquire() != null) {
		}
	}

	@Override
	public final void run() {
		// A kind without a case leaves the switch and does nothing; kinds 19 and 25 both just
		// invalidate a RippleView.
		switch (this.kind) {
			case 1:
				processCommand();
				return;
			case 2:
				((IconPackManager) this.target).icons = ((IconPackManager) this.target).pendingIcons;
				return;
			case 8:
				((SearchView) this.target).getClass();
				return;
			case 12:
				((SharedPreferences.Editor) this.target).commit();
				return;
			case 15: {
				// The icon is stopped only when its drawable is Animatable; any other drawable is
				// left alone.
				Drawable drawable = ((SVGImageView) ((LiuDigtalClock7) this.target).weatherIconIv).getDrawable();
				if (drawable instanceof Animatable) {
					((Animatable) drawable).stop();
					return;
				}
				return;
			}
			case 16: {
				TemperatureUnitHolder holder = (TemperatureUnitHolder) this.target;
				WeatherInfo weatherInfo = null;
				try {
					// Fetches weather for the formatted city id. When it exists and the activity
					// knows a non-empty city, the city and region from the location replace the
					// fetched ones. Message 105 is sent even when weatherInfo is null. An
					// exception is printed and no message is sent.
					weatherInfo = AnalyticsLogger.parseWeather(WidgetWeatherActivity.formatCity(holder.activity.cityId));
					WidgetWeatherActivity activity = holder.activity;
					if (weatherInfo != null && !TextUtils.isEmpty(activity.locationInfo.city)) {
						LocationInfo location = activity.locationInfo;
						weatherInfo.city = location.city;
						weatherInfo.region = location.region;
					}
					Message message = Message.obtain();
					message.what = 105;
					message.obj = weatherInfo;
					activity.handler.sendMessage(message);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			case 17:
				try {
					ToastUtils.lastToast = (String) ToastUtils.findToastHolder((Activity) this.target).value;
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			case 18: {
				SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.target;
				// Marks the spinner running, then requests a redraw so the new state is drawn.
				spinnerDrawable.setRunning(true);
				spinnerDrawable.invalidateSelf();
				return;
			}
			case 19:
				((RippleView) this.target).invalidate();
				return;
			case 20:
				((AdmobAdUnit) this.target).init(AdManager.application);
				return;
			case 21: {
				AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
				animatedDrawable.getClass();
				// Progress is elapsed time over duration, capped at 1. With duration 300 and 150
				// ms elapsed it is 0.5, passed through the interpolator. At 450 ms it caps at 1.0,
				// so the final frame uses the raw 1.0 and running turns false, which ends the 16
				// ms rescheduling.
				float progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - animatedDrawable.startTime)) / animatedDrawable.duration);
				if (progress == 1.0f) {
					animatedDrawable.applyProgress(1.0f, animatedDrawable.alpha);
					animatedDrawable.running = false;
				} else {
					int alpha = animatedDrawable.alpha;
					animatedDrawable.applyProgress(animatedDrawable.interpolator.getInterpolation(progress), alpha);
				}
				if (animatedDrawable.running) {
					animatedDrawable.scheduleSelf(animatedDrawable.tick, SystemClock.uptimeMillis() + 16);
					return;
				}
				return;
			}
			case 22: {
				RevealDrawable revealDrawable = (RevealDrawable) this.target;
				int state = revealDrawable.state;
				TaskRunnable tickTask = revealDrawable.tickTask;
				// States -1 and 0 take the timed fade-and-scale branch below, and state 1 animates
				// only the radius. Any other state does nothing and does not reschedule.
				if (!(state == -1 || state == 0)) {
					if (state == 1) {
						float progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - revealDrawable.startTime)) / ((float) revealDrawable.scaleDuration));
						int phase = revealDrawable.phase;
						PointF origin = revealDrawable.origin;
						// In state 1, any phase other than 4 grows the radius with inInterp. On
						// completion it restarts the clock: phase 1 moves to 2, and any other
						// phase collapses the radius to 0 and enters phase 4. Phase 4 grows the
						// radius with outInterp and ends at phase 0.
						if (phase != 4) {
							revealDrawable.moveTo(origin.x, origin.y, revealDrawable.inInterp.getInterpolation(progress) * revealDrawable.radius);
							if (progress == 1.0f) {
								revealDrawable.startTime = SystemClock.uptimeMillis();
								if (revealDrawable.phase == 1) {
									revealDrawable.setPhase(2);
								} else {
									revealDrawable.moveTo(origin.x, origin.y, 0.0f);
									revealDrawable.setPhase(4);
								}
							}
						} else {
							revealDrawable.moveTo(origin.x, origin.y, revealDrawable.outInterp.getInterpolation(progress) * revealDrawable.radius);
							if (progress == 1.0f) {
								revealDrawable.setPhase(0);
							}
						}
						if (revealDrawable.isRunning()) {
							revealDrawable.scheduleSelf(tickTask, SystemClock.uptimeMillis() + 16);
						}
						revealDrawable.invalidateSelf();
						return;
					}
					return;
				} else if (revealDrawable.phase == 4) {
					PointF origin = revealDrawable.origin;
					int scaleDuration = revealDrawable.scaleDuration;
					int fadeDuration = revealDrawable.fadeDuration;
					int color = revealDrawable.color;
					float fadeProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - revealDrawable.startTime)) / ((float) fadeDuration));
					TimeInterpolator interpolator = revealDrawable.outInterp;
					revealDrawable.alpha = (1.0f - interpolator.getInterpolation(fadeProgress)) * Color.alpha(color) / 255.0f;
					float scaleProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - revealDrawable.startTime)) / ((float) scaleDuration));
					revealDrawable.scale = 1.0f - interpolator.getInterpolation(scaleProgress);
					revealDrawable.moveTo(origin.x, origin.y, ((interpolator.getInterpolation(scaleProgress) * 0.5f) + 1.0f) * revealDrawable.radius);
					if (fadeProgress == 1.0f && scaleProgress == 1.0f) {
						revealDrawable.setPhase(0);
					}
				} else {
					// Other phases fade and scale in with inInterp. When fade and scale both
					// finish, the clock restarts and phase 1 moves to 2, while any other phase
					// moves to 4.
					PointF origin = revealDrawable.origin;
					int scaleDuration = revealDrawable.scaleDuration;
					int fadeDuration = revealDrawable.fadeDuration;
					int color = revealDrawable.color;
					float fadeProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - revealDrawable.startTime)) / ((float) fadeDuration));
					TimeInterpolator interpolator = revealDrawable.inInterp;
					revealDrawable.alpha = interpolator.getInterpolation(fadeProgress) * Color.alpha(color) / 255.0f;
					float scaleProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - revealDrawable.startTime)) / ((float) scaleDuration));
					revealDrawable.scale = interpolator.getInterpolation(scaleProgress);
					revealDrawable.moveTo(origin.x, origin.y, interpolator.getInterpolation(scaleProgress) * revealDrawable.radius);
					if (fadeProgress == 1.0f && scaleProgress == 1.0f) {
						revealDrawable.startTime = SystemClock.uptimeMillis();
						revealDrawable.setPhase(revealDrawable.phase == 1 ? 2 : 4);
					}
				}
				// The tick reschedules itself 16 ms ahead while the drawable reports running, and
				// invalidates on every tick either way.
				if (revealDrawable.isRunning()) {
					revealDrawable.scheduleSelf(tickTask, SystemClock.uptimeMillis() + 16);
				}
				revealDrawable.invalidateSelf();
				return;
			}
			case 23:
				releaseTiles();
				return;
			case 24: {
				IconShapeSettingActivity activity = (IconShapeSettingActivity) this.target;
				// Marks shapes ready, empties the static shape cache and reloads shapes before
				// re-rendering each listed app icon.
				activity.shapesReady = true;
				activity.shapeManager.getClass();
				ShapeManager.shapeCache.clear();
				ZipLookupResult.loadShapes(activity);
				if (IconShapeSettingActivity.appItems.size() > 0) {
					for (int index = 0; index < IconShapeSettingActivity.appItems.size(); index++) {
						AppInfoItem item = (AppInfoItem) IconShapeSettingActivity.appItems.get(index);
						Bitmap bitmap;
						// A custom icon is used only when customIcons reaches this index;
						// otherwise defaultIcons must hold an entry at every index of appItems.
						if (activity.customIcons.size() > index) {
							bitmap = (Bitmap) activity.customIcons.get(index);
						} else {
							bitmap = (Bitmap) activity.defaultIcons.get(index);
						}
						// Premium users get the icon rendered with their chosen shape item. Other
						// users get the default shape only under package "com.color.launcher", and
						// the plain default icon elsewhere.
						if (AnalyticsLogger.isPremium(activity.getApplicationContext())) {
							ShapeManager shapeManager = activity.shapeManager;
							Context applicationContext = activity.getApplicationContext();
							androidx.customview.widget.a_2 renderOptions = new androidx.customview.widget.a_2(24);
							shapeManager.getClass();
							item.icon = shapeManager.render(bitmap, AnalyticsLogger.getShapeItem(applicationContext), renderOptions, 0);
						} else {
							Bitmap defaultIcon = (Bitmap) activity.defaultIcons.get(index);
							if ("com.color.launcher".equals(activity.getPackageName())) {
								ShapeManager shapeManager = activity.shapeManager;
								activity.getApplicationContext();
								ShapeItem defaultItem = ShapeItem.defaultItem;
								androidx.customview.widget.a_2 renderOptions = new androidx.customview.widget.a_2(24);
								shapeManager.getClass();
								ShapeParams[] shapeParamsArr = new ShapeParams[1];
								ShapeManager.splitShapes(defaultIcon, shapeParamsArr);
								shapeParamsArr[0].flags = 0;
								int maskMode = 0;
								if (TextUtils.equals("", "com.android.vending") || ShapeManager.blockedPackages.contains("")) {
									maskMode = -1;
								}
								if (TextUtils.equals("com.whatsapp", "")) {
									ShapeParams original = shapeParamsArr[0];
									ShapeItem fallbackItem = ShapeItem.fallbackItem;
									shapeParamsArr[0] = new ShapeParams(original.scale, original.cornerRadius, original.padding, fallbackItem, original.offset);
								}
								ShapeParams params = shapeParamsArr[0];
								params.alpha = 1.0f;
								params.scale *= 1.0f;
								params.flags = 0;
								// When applyShape returns null, the unshaped default icon is kept,
								// cached and rendered instead.
								Bitmap applyShape = ZipLookupResult.applyShape(defaultItem, defaultIcon, ShapeManager.defaultMask, shapeParamsArr[0], maskMode, renderOptions);
								if (applyShape != null) {
									defaultIcon = applyShape;
								}
								ShapeManager.shapeCache.put(defaultIcon, Boolean.TRUE);
								item.icon = shapeManager.render(defaultIcon, defaultItem, renderOptions, 0);
							} else {
								item.icon = defaultIcon;
							}
						}
						// Each item is handed to the UI thread with its index, so UI updates
						// happen there, not on this thread.
						activity.runOnUiThread(new IconUpdateRunnable(this, item, index));
					}
					return;
				}
				return;
			}
			case 25:
				((RippleView) this.target).invalidate();
				return;
			case 26: {
				int defaultType = WallpaperEachCategoryActivity.defaultType;
				WallpaperEachCategoryActivity wallpaperActivity = (WallpaperEachCategoryActivity) this.target;
				Dialog progressDialog = wallpaperActivity.progressDialog;
				// The progress dialog is dismissed only if it exists.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				ArrayList wallpaperList = wallpaperActivity.wallpaperList;
				// The timeout toast appears only for a non-null, empty list; a null list shows
				// nothing.
				if (wallpaperList != null && wallpaperList.size() <= 0) {
					toast.ToastUtils.makeText(wallpaperActivity, 0, "Time out, please check later").show();
					return;
				}
				return;
			}
			case 27: {
				int initialState = PrimeActivity.INITIAL_STATE;
				((PrimeActivity) this.target).dismissLoadingDialog();
				return;
			}
			case 28:
				((ReadyHolder) this.target).ready = true;
				return;
		}
	}
}
