package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.Launcher;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.RGBLightItem;
import com.tortadex.rgbLight.RGBLightSettingActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EffectListAdapterTest {
    @Test
    public void anRgbPresetClickAppliesItsStyleColourWidthAndDuration() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        int entry = 0;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if ("RGB light".equals(entries.getAdapter().getItem(i))) entry = i;
        }
        entries.performItemClick(null, entry, entry);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class, started).setup().get();

        // Pick the pill border first: a later preset click keeps that border's check mark.
        RecyclerView borders = activity.findViewById(R.id.border_list);
        borders.getChildAt(2).performClick();
        assertEquals(2, activity.borderType);

        RecyclerView presets = activity.findViewById(R.id.preset_list);
        presets.getChildAt(1).findViewById(R.id.item).performClick();
        RGBLightItem neon = (RGBLightItem) activity.items.get(1);
        assertEquals(neon.key, activity.selectedKey);
        assertEquals(neon.style, activity.style);
        assertEquals(neon.color, activity.color);
        assertEquals(neon.width, activity.width);
        assertEquals(neon.duration, activity.duration);
        assertEquals(neon.color, activity.previewView.getRenderer().color);
        assertEquals(neon.duration, activity.previewView.getRenderer().duration);
        assertEquals(100 - neon.duration / 100, activity.speedBar.getProgress());
        assertEquals(neon.width, activity.widthBar.getProgress());
        assertEquals(2, activity.colorAdapter.selectedColor);
        presets.getAdapter().onBindViewHolder(presets.getChildViewHolder(presets.getChildAt(1)), 1);
        assertEquals(View.VISIBLE, presets.getChildAt(1).findViewById(R.id.iv_select).getVisibility());

        // The steady preset has no duration: the speed bar goes to 0.
        presets.getChildAt(2).findViewById(R.id.item).performClick();
        assertEquals(0, activity.speedBar.getProgress());
    }

    @Test
    public void theWallpaperGridOpensKnownTypesAndToastsNewerOnes() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        EffectListAdapter adapter = new EffectListAdapter(3);
        WallpaperItem known = new WallpaperItem("sea");
        known.type = 6;
        WallpaperItem newer = new WallpaperItem("storm");
        newer.type = 7;
        adapter.items = new ArrayList<>(Arrays.asList(known, newer));
        adapter.selected = launcher;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(launcher), 0);

        holder.itemView.setTag(0);
        adapter.onClick(holder.itemView);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("sea", ((WallpaperItem) started.getParcelableExtra("extra_wallpaper_item")).name);

        holder.itemView.setTag(1);
        adapter.onClick(holder.itemView);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("Please download the latest version", ShadowToast.getTextOfLatestToast());
    }
}
