/*
 * Tests OptionSectionController, which binds a list of customization options to a RecyclerView
 * with a PageGridLayoutManager. With three options it uses one horizontal row two tile widths
 * high, marks the active option as activated, and passes a tapped option to each OptionListener in
 * selectedKeys. With nine colour options it uses a vertical grid of four columns and adds room for
 * text under each row. initOptions takes the OptionContext that the options' isActive checks.
 */
package app.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.PageGridLayoutManager;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.iconpack.IconOptionBase;
import customization.CustomizationOption;
import customization.OptionContext;

@RunWith(RobolectricTestRunner.class)
public class OptionSectionControllerTest {
    /**
     * An OptionContext compared by identity in isActive, so an option is active only when the
     * controller passes this exact object.
     */
    private static final OptionContext PACKS = new OptionContext() { };

    /**
     * Builds an IconOptionBase with the given title that is active only when flagged and asked
     * with PACKS.
     */
    private static IconOptionBase option(String title, boolean active) {
        IconOptionBase option = new IconOptionBase() {
            @Override
            public boolean isActive(OptionContext context) {
                return active && context == PACKS;
            }
        };
        option.title = title;
        return option;
    }

    /**
     * Puts a 1080-px-wide RecyclerView in the activity, builds the controller, calls
     * initOptions(PACKS), then measures (height at most 2000) and lays it out so getChildAt has
     * children; the controller comes back through out.
     */
    private static RecyclerView section(Activity activity, List<Object> options, OptionSectionController[] out) {
        RecyclerView view = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        out[0] = new OptionSectionController(view, options);
        out[0].initOptions(PACKS);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 2000);
        return view;
    }

    @Test
    public void tilesShowTheActiveOptionAndATapTellsTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> options = new ArrayList<>();
        options.add(option("None", false));
        options.add(option("Round", true));
        options.add(option("Square", false));
        OptionSectionController[] controller = new OptionSectionController[1];
        RecyclerView view = section(activity, options, controller);
        List<CustomizationOption> told = new ArrayList<>();
        // Each tapped option the listener hears of is recorded in told.
        controller[0].selectedKeys.add((OptionListener) told::add);

        int tile = activity.getResources().getDimensionPixelSize(R.dimen.option_tile_width);
        // One horizontal row, two tile widths high.
        assertEquals(tile * 2, view.getLayoutParams().height);
        PageGridLayoutManager manager = (PageGridLayoutManager) view.getLayoutManager();
        assertEquals(RecyclerView.HORIZONTAL, manager.getOrientation());
        assertEquals(1, manager.getSpanCount());
        // All three options get a tile; only "Round" (child 1) is activated.
        assertEquals(3, view.getAdapter().getItemCount());
        assertFalse(view.getChildAt(0).isActivated());
        assertTrue(view.getChildAt(1).isActivated());

        view.getChildAt(2).performClick();
        assertEquals(1, told.size());
        // Tapping "Square" reports that same option instance, once.
        assertSame(options.get(2), told.get(0));
    }

    @Test
    public void moreOptionsThanOneRowHoldGoToAPagedGridOfRowsAndColumns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> options = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Nine inactive colour options using the icon tile layout.
            options.add(new com.android.customization.model.color.ColorOption() {
                public String getTitle() { return "Blue"; }
                public int getLayoutResId() { return R.layout.icon_option_tile; }
                public void bindThumbnailTile(View view) { }
                public boolean isActive(OptionContext context) { return false; }
            });
        }
        OptionSectionController[] controller = new OptionSectionController[1];
        RecyclerView view = new RecyclerView(activity);
        // The height starts at 0; initOptions sets it, so no measure or layout is needed for these
        // checks.
        view.setLayoutParams(new ViewGroup.LayoutParams(1080, 0));
        controller[0] = new OptionSectionController(view, options);
        controller[0].initOptions(PACKS);

        PageGridLayoutManager manager = (PageGridLayoutManager) view.getLayoutManager();
        assertEquals(RecyclerView.VERTICAL, manager.getOrientation());
        // Four columns, so nine options need three rows, while the height below allows for two
        // rows.
        assertEquals(4, manager.getSpanCount());
        // A colour section with custom colours leaves 24 dp under each row of tiles for the text.
        int tile = activity.getResources().getDimensionPixelSize(R.dimen.option_tile_width);
        // 24 dp in pixels at the system density, cut to an int, added to each row's tile height.
        int text = (int) (24 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        assertEquals((tile + text) * 2, view.getLayoutParams().height);
    }
}
