/*
 * Opens three effect setting screens by their titles through EffectScreens and checks that their
 * controls reach both the activity's fields and the preview. It drives the breath light's offset
 * and scale bars and its colour swatches, and the live effect's width bar. It also checks the
 * picture effect list, whose pick is shown, stored and marked again when the screen is reopened.
 */
package com.tortadex;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.rgbLight.BreathLightSettingActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.parcel.BreathLightDrawable;
import testing.EffectScreens;

@RunWith(RobolectricTestRunner.class)
public class EffectSettingScreensTest {
    @Test
    public void theBreathLightsBarsAndSwatchesChangeTheLight() {
        BreathLightSettingActivity activity = EffectScreens.open("Breath light", BreathLightSettingActivity.class);
        BreathLightDrawable light = activity.previewView.getBreathLight();
        SeekBar offsetBar = activity.findViewById(R.id.offset_bar);
        offsetBar.setProgress(120);
        // Progress 120 goes straight into the preview's breath light offset.
        assertEquals(120, light.offset);
        // 10 or less is ignored.
        offsetBar.setProgress(5);
        assertEquals(120, activity.offset);
        ((SeekBar) activity.findViewById(R.id.scale_bar)).setProgress(80);
        // Scale follows the bar as a fraction of 100: progress 80 gives 0.8.
        assertEquals(0.8f, light.scale, 0.001f);

        ((LinearLayout) activity.findViewById(R.id.color_list)).getChildAt(1).performClick();
        // Clicking the second swatch opens a colour picker; choosing yellow stores it as colors[1]
        // and reaches the light's colour steps at [1][1].
        EffectScreens.pickColour(Color.YELLOW);
        assertEquals(Color.YELLOW, activity.colors[1]);
        assertEquals(Color.YELLOW, light.colorSteps[1][1]);
    }

    @Test
    public void theLiveEffectsWidthBarSetsThePreviewsBorder() {
        LiveEffectSettingActivity activity = EffectScreens.open("Live effect", LiveEffectSettingActivity.class);
        ((SeekBar) activity.findViewById(R.id.width_bar)).setProgress(45);
        // The width bar's progress is used as is, for both the activity's borderWidth and the
        // preview effect's.
        assertEquals(45, activity.borderWidth);
        assertEquals(45, activity.previewView.getEffect().borderWidth);
    }

    @Test
    public void aPictureEffectPickIsStoredShownAndMarked() {
        PictureEffectSettingActivity activity = EffectScreens.open("Picture effect", PictureEffectSettingActivity.class);
        RecyclerView list = activity.findViewById(R.id.effect_list);
        // On first open the first item is marked selected.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        // Clicking the third item's frame picks it, and the value label then reads 50.
        list.getChildAt(2).findViewById(R.id.fl_item).performClick();
        assertEquals("50", ((TextView) activity.findViewById(R.id.value)).getText().toString());

        // Opening the screen again reads the stored pick: selectedValue is 50, the third item is
        // marked and the first is not.
        PictureEffectSettingActivity again = EffectScreens.open("Picture effect", PictureEffectSettingActivity.class);
        RecyclerView shown = again.findViewById(R.id.effect_list);
        assertEquals(50, again.selectedValue);
        assertEquals(View.VISIBLE, shown.getChildAt(2).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, shown.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
    }
}
