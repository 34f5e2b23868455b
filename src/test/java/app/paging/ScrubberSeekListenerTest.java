/*
 * Checks the scrubber for fast scrolling: BaseRecyclerViewScrubber is tied to a 100-item list and
 * to letters built from a map of sections. A seek the user makes shows the letter in the bubble
 * and scrolls the list to that section's first item. A change the user didn't make leaves the list
 * where it is.
 */
package app.paging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ScrubberSeekListenerTest {
    @Test
    public void draggingToALetterScrollsTheListToItsFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        BaseRecyclerViewScrubber scrubber = new BaseRecyclerViewScrubber(activity, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One hundred 50-px rows in a 400-px list show about 8 rows, so scrolling to item 14 moves
        // the first visible position.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView v = new TextView(p.getContext());
                v.setHeight(50);
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { }
            public int getItemCount() { return 100; }
        });
        root.addView(scrubber);
        root.addView(list, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);
        // apps under A from 0, under C from 14, under Z from 90
        HashMap<Integer, Integer> sections = new HashMap<>();
        sections.put(0, 0);
        sections.put(2, 14);
        sections.put(25, 90);
        ScrubberItemList letters = new ScrubberItemList(3);
        // Only letters with a section become entries: progress 1 maps to "C", the second entry,
        // not "B".
        ScrubberEntry.addLetters(letters, sections);
        scrubber.setScrubber(list, letters);

        // The listener is taken from the shadow and called by hand; the bar's progress is set to
        // the same value first.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(scrubber.seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(scrubber.seekBar);
        // Starting a touch shows the bubble.
        assertEquals(View.VISIBLE, scrubber.bubbleView.getVisibility());
        scrubber.seekBar.setProgress(1);
        listener.onProgressChanged(scrubber.seekBar, 1, true);
        // Idling the main looper lets the list lay out after the scroll, so
        // findFirstVisibleItemPosition sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C", ((TextView) scrubber.bubbleView).getText().toString());
        assertEquals(14, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // a change the user didn't make scrolls nothing
        listener.onProgressChanged(scrubber.seekBar, 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
