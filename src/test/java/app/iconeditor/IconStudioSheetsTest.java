/*
 * Shows individual icon-studio sheets in a bare FragmentActivity, each bound to a fresh bean, and
 * drives their views directly. It covers the colour picker's hex field and source option, the blur
 * and glossy sliders and switches, and the logo sheet together with the FlexibleSelectActivity it
 * starts for an icon pack or a colour. The asserts fix how each slider's progress maps to the bean
 * value.
 */
package app.iconeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.galnerel.edit.studio.bean.Blur;
import com.galnerel.edit.studio.bean.ColorInfo;
import com.galnerel.edit.studio.bean.Glossy;
import com.galnerel.edit.studio.bean.Logo;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class IconStudioSheetsTest {
    /**
     * Built anew for each test, since JUnit creates a new instance for each test method.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void hexCodeConfirmedSetsTheColourAndBadHexIsRefused() {
        ColorInfo colorInfo = new ColorInfo();
        int[] changes = {0};
        ColorPickerDialogFragment picker = new ColorPickerDialogFragment();
        picker.setColorInfo(colorInfo);
        // The listener is a Kotlin function type seen from Java, so the lambda must return
        // Unit.INSTANCE; it counts the calls.
        picker.setOnColorChangeListener(() -> {
            changes[0]++;
            return Unit.INSTANCE;
        });
        // show commits asynchronously; running the pending transactions creates the views, so
        // getMHexVal and binding are ready.
        picker.show(host.getSupportFragmentManager(), "color");
        host.getSupportFragmentManager().executePendingTransactions();

        picker.getMHexVal().setText("#FF112233");
        picker.getMHexVal().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Confirming stores the code in lower case in the first slot of the hex list.
        assertEquals("#ff112233", colorInfo.getHexCode().get(0));
        assertTrue(changes[0] > 0);

        // Too short, and not hex: the field turns red and the colour stays.
        for (String bad : new String[] {"#123", "#GG112233"}) {
            picker.getMHexVal().setText(bad);
            picker.getMHexVal().onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(Color.RED, picker.getMHexVal().getCurrentTextColor());
            assertEquals("#ff112233", colorInfo.getHexCode().get(0));
        }

        // "From source" hides the picker and marks the slot.
        RadioGroup formats = picker.binding.formatGroup;
        formats.check(R.id.source);
        assertEquals(ColorInfo.SOURCE, colorInfo.getColorSource().get(0));
        assertEquals(View.INVISIBLE, picker.binding.pickerLayout.getVisibility());
        // Confirm dismisses the picker; after idling, it is no longer added.
        picker.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
    }

    @Test
    public void effectSheetsWriteTheirSlidersAndSwitchesIntoTheBeans() {
        Blur blur = new Blur();
        BlurEditFragment sheet = new BlurEditFragment();
        // The bean is set before show, so the sheet starts from its values; a new Blur shows 180
        // on the angle bar.
        sheet.setBlur(blur);
        sheet.show(host.getSupportFragmentManager(), "blur");
        host.getSupportFragmentManager().executePendingTransactions();

        // The bar holds angle + 180; moving it writes the angle back.
        SeekBar angle = sheet.binding.getAngleSlider().getBinding().getProgressBar();
        // The starting 180 means an angle of 0; progress 90 then gives 90 − 180 = −90.
        assertEquals(180, angle.getProgress());
        angle.setProgress(90);
        assertEquals(-90f, blur.getAngle(), 0f);
        sheet.binding.getEnableSwitch().setChecked(true);
        assertTrue(blur.getEnabled());

        Glossy glossy = new Glossy();
        GlossyBottomSheetFragment glossySheet = new GlossyBottomSheetFragment();
        glossySheet.setGlossy(glossy);
        glossySheet.show(host.getSupportFragmentManager(), "glossy");
        host.getSupportFragmentManager().executePendingTransactions();
        // Length holds radius * 100 + 100; the alternative-view switch owns bit 0x100 only.
        glossySheet.binding.length.getBinding().getProgressBar().setProgress(150);
        // Progress 150 gives (150 − 100) / 100 = 0.5.
        assertEquals(0.5f, glossy.getRadius(), 0.001f);
        glossySheet.binding.shadow.setChecked(true);
        // 0x1 is kept through both toggles, so the switch sets and clears its bit without touching
        // the rest of the target.
        assertEquals(0x101, glossy.getTarget());
        glossySheet.binding.shadow.setChecked(false);
        assertEquals(0x1, glossy.getTarget());
        glossySheet.binding.enable.setChecked(true);
        assertTrue(glossy.getEnabled());
    }

    @Test
    public void logoSheetWritesTheLogoAndItsPickerReturnsThePick() {
        Logo logo = new Logo();
        LogoEditBottomSheet sheet = new LogoEditBottomSheet();
        sheet.logo = logo;
        sheet.show(host.getSupportFragmentManager(), "logo");
        host.getSupportFragmentManager().executePendingTransactions();
        // Rotation holds degrees + 180, offsets percent + 50, size percent.
        sheet.binding.getRotationSlider().getBinding().getProgressBar().setProgress(270);
        sheet.binding.getOffsetXSlider().getBinding().getProgressBar().setProgress(30);
        sheet.binding.getSizeSlider().getBinding().getProgressBar().setProgress(80);
        // 270 − 180 = 90 degrees; 30 − 50 = −20 percent, an offset of −0.2; 80 percent is a size
        // of 0.8.
        assertEquals(90f, logo.getRotation(), 0f);
        assertEquals(-0.2f, logo.getOffset().getDx(), 0.001f);
        assertEquals(0.8f, logo.getSize(), 0.001f);

        sheet.binding.getIconPackButton().performClick();
        // The icon-pack button starts FlexibleSelectActivity for a result, with ADD_ICON_PACK in
        // the "flag" extra.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(FlexibleSelectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FlexibleSelectActivity.ADD_ICON_PACK, started.getIntExtra("flag", -1));

        // With no folder granted only "Default" is offered, and its tap returns it; a colour pick returns the preset.
        FlexibleSelectActivity packs = Robolectric.buildActivity(FlexibleSelectActivity.class, started).setup().visible().get();
        // The activity built from the captured intent holds the icon-pack list as its first
        // fragment.
        androidx.recyclerview.widget.RecyclerView packList = ((IconPackSelectFragment) packs.getSupportFragmentManager().getFragments().get(0)).binding.getRecyclerView();
        assertEquals(1, packList.getAdapter().getItemCount());
        packList.getChildAt(0).performClick();
        assertEquals("Default", shadowOf(packs).getResultIntent().getStringExtra("name"));
        // For ADD_COLOR the activity lists the "in_color" values, two here, in a ListView that is
        // the content view's first child.
        Intent colors = new Intent(host, FlexibleSelectActivity.class).putExtra("flag", FlexibleSelectActivity.ADD_COLOR)
                .putExtra("source", ColorInfo.FIXED).putExtra("in_color", new int[] {Color.RED, Color.BLUE});
        FlexibleSelectActivity picker = Robolectric.buildActivity(FlexibleSelectActivity.class, colors).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is BLUE; the result holds only the picked colour and echoes the "source"
        // extra back.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertArrayEquals(new int[] {Color.BLUE}, shadowOf(picker).getResultIntent().getIntArrayExtra("color"));
        assertEquals(ColorInfo.FIXED, shadowOf(picker).getResultIntent().getStringExtra("source"));
    }
}
