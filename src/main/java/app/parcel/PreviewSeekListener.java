/*
 * Seek-bar listener class shared by six sliders, with type choosing the behaviour and the class
 * that target is cast to. Type 0 sets the breath-light scale, 1 the live-effect border width, 2
 * the colour-picker palette alpha, and 3 the picture-motion speed. Type 4 sets the icon alpha, and
 * any other type sets the parallax sensitivity. Progress changes only update in-memory state and
 * previews. On release, only type 3 and the default type save to preferences, and the default type
 * also sends a broadcast limited to this app's package.
 */
package app.parcel;

import android.content.Intent;
import android.widget.SeekBar;

import com.tortadex.ui.ColorPickerPalette;
import com.tortadex.LiveEffectSettingActivity;
import com.tortadex.picmotion.PicMotionActivity;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.BreathLightSettingActivity;
import com.tortadex.views.PlayView;

import colorpicker.ColorPickerDialog;
import graphics.ColorUtils;
import app.iconpicker2.IconEditBottomSheet;
import app.iconpicker2.SliderCallback;
import motion.MotionAnimator;
import picmotionui.PicMotionBinding;
import app.liveeffect.util.BackgroundTaskRunner;

import java.util.Arrays;

public final class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final Object target;

    public PreviewSeekListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0:
                if (progress > 10) {
                    BreathLightSettingActivity activity =
                            ((BreathLightSettingActivity) target);
                    // Example: progress 50 gives scale 0.5; values of 10 or below are ignored, and
                    // the drawable's copy is clamped to 0.1 through 1.
                    activity.scale = progress / 100.0F;
                    if (activity.previewView.getBreathLight() != null) {
                        BreathLightDrawable drawable =
                                activity.previewView.getBreathLight();
                        float scale = activity.scale;
                        drawable.scale = Math.max(0.1f, Math.min(1.0f, scale));
                        break;
                    }
                    break;
                }
                break;
            case 1:
                if (progress > 10) {
                    LiveEffectSettingActivity activity =
                            ((LiveEffectSettingActivity) target);
                    // Values of 10 or below are ignored; the preview effect gets the new width
                    // directly.
                    activity.borderWidth = progress;
                    activity.previewView.getEffect().borderWidth = activity.borderWidth;
                    break;
                }
                break;
            case 2: {
                ColorPickerDialog fragment =
                        (ColorPickerDialog) target;
                // The label shows the slider as a percentage with integer division, so progress
                // 128 shows 50%. Alpha runs the other way, so a full slider gives fully
                // transparent colours.
                fragment.alphaText.setText((progress * 100) / 255 + "%");
                int alpha = 255 - progress;

                int[] colors = fragment.colors;
                if (colors != null) {
                    int[] newColors = Arrays.copyOf(colors, colors.length);

                    for (int index = 0; index < newColors.length; index++) {
                        // Alpha is replaced from the current palette colours, and each colour
                        // keeps its RGB channels.
                        newColors[index] = ColorUtils.setAlphaComponent(fragment.colors[index], alpha);
                    }

                    if (fragment.colors != newColors) {
                        fragment.colors = newColors;
                        ColorPickerPalette palette = fragment.palette;
                        if (palette != null) {
                            // The palette is redrawn with the new colours, keeping the current
                            // selection.
                            palette.drawPalette(newColors, fragment.selectedColor);
                        }

                    }
                }
                break;
            }
            case 3: {
                // Speed is inverted: progress 5000 gives an animation duration of 15000 ms, and
                // resetting startTime makes the animator begin timing anew.
                int speedTime = 20000 - progress;
                PicMotionActivity activity =
                        ((PicMotionActivity) target);
                PicMotionBinding binding = activity.binding;
                binding.motionView.renderer.animator.durationMs = speedTime;
                MotionAnimator animator = binding.motionView.renderer.animator;
                animator.startTime = 0L;
                PlayView playView = binding.playView;
                // The play view's duration becomes 80% of the speed time, 12000 ms in the example
                // above; its progress is then set to that same value, and both are kept at zero or
                // above.
                playView.progress = Math.max(0, playView.duration = Math.max(0, (int) (speedTime * 0.8F)));
                playView.invalidate();
                break;
            }
            case 4: {
                // Maps progress onto alpha starting at 0.8, so progress 0 gives 0.8 and progress
                // 20 gives 1.0, shown as 100%.
                float alpha = (progress + 80) / 100.0f;

                IconEditBottomSheet bottomSheet = ((IconEditBottomSheet) target);
                SliderCallback callback = bottomSheet.callback;
                if (callback != null) {
                    callback.onAlphaChanged(alpha);
                    bottomSheet.binding.alphaText.setText((int) (alpha * 100) + "%");
                }
                break;
            }
            default: {
                PreviewActivity activity =
                        ((PreviewActivity) target);
                // Example: progress 150 gives sensitivity 1.5.
                activity.sensitivity = (progress * 1.0f) / 100;
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                // Intentionally empty
                onScaleTrackingStarted(seekBar);
                break;
            case 1:
                // Intentionally empty
                onBorderWidthTrackingStarted(seekBar);
                break;
            case 2:
                // Intentionally empty
                onPaletteAlphaTrackingStarted(seekBar);
                break;
            case 3:
                // Intentionally empty
                onSpeedTrackingStarted(seekBar);
                break;
            case 4:
                // Intentionally empty
                onIconAlphaTrackingStarted(seekBar);
                break;
            default:
                // Intentionally empty
                onSensitivityTrackingStarted(seekBar);
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                // Intentionally empty
                onScaleTrackingStopped(seekBar);
                break;
            case 1:
                // Intentionally empty
                onBorderWidthTrackingStopped(seekBar);
                break;
            case 2:
                // Intentionally empty
                onPaletteAlphaTrackingStopped(seekBar);
                break;
            case 3:
                // Recomputes the speed time from the speed seek bar's current progress using the
                // same 20000 - progress rule, then saves it when the drag ends.
                int speedTime = 20000 - ((PicMotionActivity) target).binding.speedSeekBar.getProgress();
                BackgroundTaskRunner.putInt(BackgroundTaskRunner.getPrefs((PicMotionActivity) target), "pref_pic_motion_speed_time", speedTime);
                break;
            case 4:
                // Intentionally empty
                onIconAlphaTrackingStopped(seekBar);
                break;
            default:
                PreviewActivity activity =
                        ((PreviewActivity) target);
                float sensitivity = activity.sensitivity;
                // The value is written with apply, which does not block. The broadcast carries no
                // extras and reaches only components in this app's package.
                BackgroundTaskRunner.getPrefs(activity).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply();
                Intent intent = new Intent();
                intent.setAction("action_parallax_sensitivity_change");
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                break;
        }
    }

    private void onIconAlphaTrackingStopped(SeekBar seekBar) {
    }

    private void onPaletteAlphaTrackingStopped(SeekBar seekBar) {
    }

    private void onBorderWidthTrackingStopped(SeekBar seekBar) {
    }

    private void onScaleTrackingStopped(SeekBar seekBar) {
    }

    private void onSensitivityTrackingStarted(SeekBar seekBar) {
    }

    private void onIconAlphaTrackingStarted(SeekBar seekBar) {
    }

    private void onSpeedTrackingStarted(SeekBar seekBar) {
    }

    private void onPaletteAlphaTrackingStarted(SeekBar seekBar) {
    }

    private void onBorderWidthTrackingStarted(SeekBar seekBar) {
    }

    private void onScaleTrackingStarted(SeekBar seekBar) {
    }
}
