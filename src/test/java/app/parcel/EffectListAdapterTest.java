/*
 * Tests the effect screens that EffectScreens.open starts by title. On the RGB light screen,
 * presets, border types, colour swatches and the speed and width bars set the activity's fields
 * and its preview renderer. The wallpaper list opens PreviewActivity for type 6 and shows a toast
 * for type 7, and the back button finishes the activity.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.RGBLightItem;
import com.tortadex.rgbLight.RGBLightSettingActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wallpaper.WallpaperListActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.liveeffect.util.LiveEffectUtils;
import testing.EffectScreens;

@RunWith(RobolectricTestRunner.class)
public class EffectListAdapterTest {
    @Test
    public void anRgbPresetClickAppliesItsStyleColourWidthAndDuration() {
        RGBLightSettingActivity activity = EffectScreens.open("RGB light", RGBLightSettingActivity.class);

        // Pick the pill border first: a later preset click keeps that border's check mark.
        RecyclerView borders = activity.findViewById(R.id.border_list);
        // Each border type shows at 48dp.
        assertEquals(48, borders.getChildAt(2).findViewById(R.id.iv_item).getWidth());
        // Border 2 sets borderType to 2; the preset clicked next keeps it.
        borders.getChildAt(2).performClick();
        assertEquals(2, activity.borderType);

        RecyclerView presets = activity.findViewById(R.id.preset_list);
        // The click goes to the row's inner item view, not the row itself.
        presets.getChildAt(1).findViewById(R.id.item).performClick();
        RGBLightItem neon = (RGBLightItem) activity.items.get(1);
        assertEquals(neon.key, activity.selectedKey);
        assertEquals(neon.style, activity.style);
        assertEquals(neon.color, activity.color);
        assertEquals(neon.width, activity.width);
        assertEquals(neon.duration, activity.duration);
        // The preset's colour and duration also reach the preview renderer.
        assertEquals(neon.color, activity.previewView.getRenderer().color);
        assertEquals(neon.duration, activity.previewView.getRenderer().duration);
        // The speed bar runs against the duration: progress = 100 − duration / 100, so a duration
        // of 3000 shows as 70.
        assertEquals(100 - neon.duration / 100, activity.speedBar.getProgress());
        assertEquals(neon.width, activity.widthBar.getProgress());
        assertEquals(2, activity.colorAdapter.selectedColor);
        // Rebinding row 1 shows its check mark, so the selection is drawn from the activity's
        // state.
        presets.getAdapter().onBindViewHolder(presets.getChildViewHolder(presets.getChildAt(1)), 1);
        assertEquals(View.VISIBLE, presets.getChildAt(1).findViewById(R.id.iv_select).getVisibility());

        // The steady preset has no duration: the speed bar goes to 0.
        presets.getChildAt(2).findViewById(R.id.item).performClick();
        // The formula would give 100 for a duration of 0; the bar goes to 0 instead.
        assertEquals(0, activity.speedBar.getProgress());
    }

    @Test
    public void aSwatchTapPicksTheLightsColourAndTheFirstAlsoSetsTheLast() {
        RGBLightSettingActivity activity = EffectScreens.open("RGB light", RGBLightSettingActivity.class);
        LinearLayout swatches = activity.findViewById(R.id.color_list);
        // One swatch view for each colour.
        assertEquals(activity.colors.length, swatches.getChildCount());
        swatches.getChildAt(0).performClick();
        EffectScreens.pickColour(Color.BLUE);
        assertEquals(Color.BLUE, activity.colors[0]);
        // Setting the first colour also sets the last one.
        assertEquals(Color.BLUE, activity.colors[activity.colors.length - 1]);
        assertEquals(Color.BLUE, activity.previewView.getRenderer().colors[0]);
        // The swatch is repainted with a ColorDrawable in the new colour.
        assertEquals(Color.BLUE, ((ColorDrawable) ((ImageView) swatches.getChildAt(0)).getDrawable()).getColor());
    }

    @Test
    public void theSpeedAndWidthBarsSetTheLightsDurationAndWidth() {
        RGBLightSettingActivity activity = EffectScreens.open("RGB light", RGBLightSettingActivity.class);
        SeekBar.OnSeekBarChangeListener speed = shadowOf(activity.speedBar).getOnSeekBarChangeListener();
        // Progress 70 gives (100 − 70) × 100 = 3000.
        speed.onProgressChanged(activity.speedBar, 70, true);
        assertEquals(3000, activity.duration);
        assertEquals(3000, activity.previewView.getRenderer().duration);
        // The fastest end still moves; 0 stops the light.
        speed.onProgressChanged(activity.speedBar, 100, true);
        // Progress 100 would give 0 by the formula; the duration is held at 100 so the light still
        // moves.
        assertEquals(100, activity.duration);
        speed.onProgressChanged(activity.speedBar, 0, true);
        assertEquals(0, activity.previewView.getRenderer().duration);
        // The width bar's progress is copied as the width, for both the activity and the renderer.
        shadowOf(activity.widthBar).getOnSeekBarChangeListener().onProgressChanged(activity.widthBar, 40, true);
        assertEquals(40, activity.width);
        assertEquals(40, activity.previewView.getRenderer().width);
    }

    @Test
    public void theWallpaperGridOpensKnownTypesAndToastsNewerOnes() throws Exception {
        WallpaperItem known = new WallpaperItem("sea");
        known.type = 6;
        WallpaperItem newer = new WallpaperItem("storm");
        newer.type = 7;
        LiveEffectUtils.saveWallpaperItem(RuntimeEnvironment.getApplication(), known);
        LiveEffectUtils.saveWallpaperItem(RuntimeEnvironment.getApplication(), newer);
        WallpaperListActivity activity = EffectScreens.open("Live wallpapers", WallpaperListActivity.class);
        RecyclerView grid = activity.findViewById(R.id.wallpaper_list);

        // Grid order follows the save order: child 0 is "sea", child 1 "storm".
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        // The item goes to PreviewActivity as the Parcelable extra "extra_wallpaper_item".
        assertEquals("sea", ((WallpaperItem) started.getParcelableExtra("extra_wallpaper_item")).name);

        grid.getChildAt(1).performClick();
        // getNextStartedActivity consumes each intent it returns, so null here means the type-7
        // click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please download the latest version", ShadowToast.getTextOfLatestToast());

        // The back button finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
