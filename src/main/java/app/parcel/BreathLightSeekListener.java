/*
 * One seek-bar listener class serves two sliders, chosen by type. Type 0 sets the breath-light
 * edge offset on BreathLightSettingActivity, and every other type sets the shadow strength on
 * IconEditBottomSheet. target is cast according to type, so an instance built with a mismatched
 * target fails with a ClassCastException on the first change. The touch start and stop hooks do
 * nothing.
 */
package app.parcel;

import android.widget.SeekBar;

import com.tortadex.rgbLight.BreathLightSettingActivity;

import app.iconpicker2.IconEditBottomSheet;
import app.iconpicker2.SliderCallback;

public final class BreathLightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final Object target;

    public BreathLightSeekListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0:
                // Values of 10 or below are ignored and the last offset stays; the live preview
                // drawable, when present, is updated in place.
                if (progress > 10) {
                    BreathLightSettingActivity activity = (BreathLightSettingActivity) target;
                    activity.offset = progress;
                    if (activity.previewView.getBreathLight() != null) {
                        activity.previewView.getBreathLight().offset = activity.offset;
                    }
                    break;
                }
                break;
            default:
                int max = seekBar.getMax();
                // Maps progress to a range centred on zero, for example max 100: progress 75 gives
                // (75 - 50) / 50 = 0.5, 0 gives -1 and 100 gives 1.
                float shadow = (progress - (max / 2.0f)) / (max / 2);
                IconEditBottomSheet bottomSheet = ((IconEditBottomSheet) target);
                SliderCallback callback = bottomSheet.callback;
                // Without a callback, the change is dropped and the shadow label is left
                // unchanged.
                if (callback != null) {
                    callback.onShadowChanged(shadow);
                    StringBuilder text = new StringBuilder();
                    // The label shows the shadow value times 20, truncated toward zero, so 0.5
                    // shows as 10 and the ends show -20 and 20.
                    text.append((int) (shadow * 20.0f));
                    text.append("");
                    bottomSheet.binding.shadowText.setText(text.toString());
                    break;
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                // Intentionally empty
                onOffsetTrackingStarted(seekBar);
                break;
            default:
                // Intentionally empty
                onShadowTrackingStarted(seekBar);
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                // Intentionally empty
                onOffsetTrackingStopped(seekBar);
                break;
            default:
                // Intentionally empty
                onShadowTrackingStopped(seekBar);
                break;
        }
    }

    private void onShadowTrackingStopped(SeekBar seekBar) {
    }

    private void onOffsetTrackingStopped(SeekBar seekBar) {
    }

    private void onShadowTrackingStarted(SeekBar seekBar) {
    }

    private void onOffsetTrackingStarted(SeekBar seekBar) {
    }
}
