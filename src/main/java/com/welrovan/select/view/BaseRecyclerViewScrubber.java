package com.welrovan.select.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.ScrubberItemList;
import app.paging.ScrubberSeekListener;

/**
 * The A–Z fast-scroll bar of an app list: a seek bar over the letters present (ScrubberEntry), a
 * bubble showing the letter while dragging, and a handler that scrolls the list (message 1000,
 * arg1 = adapter position) and moves the bubble (message 1001, arg1 = progress, arg2 = bar width).
 */
public class BaseRecyclerViewScrubber extends LinearLayout {
    public View bubbleView;
    public RecyclerView scrollTarget;
    public RecyclerView alternateScrollTarget;
    public ScrollHelper scrollHelper;
    public ScrubberItemList entries = new ScrubberItemList(26);
    public final SeekBar seekBar;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1000) {
            scrollTo(scrollTarget != null ? scrollTarget : alternateScrollTarget, msg.arg1);
        } else if (msg.what == 1001 && bubbleView != null && msg.arg1 < entries.size()) {
            ((TextView) bubbleView).setText(entries.get(msg.arg1).item.label);
            int max = Math.max(1, entries.size() - 1);
            bubbleView.setTranslationX((float) msg.arg1 / max * msg.arg2 - bubbleView.getWidth() / 2f);
        }
        return true;
    });

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView bubble = new TextView(context);
        bubble.setVisibility(INVISIBLE);
        addView(bubble);
        bubbleView = bubble;
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new ScrubberSeekListener(this));
    }

    /** Sets the list to scroll and the letters of its sections. */
    public void setScrubber(RecyclerView target, ScrubberItemList letters) {
        scrollTarget = target;
        entries = letters;
        scrollHelper = new ScrollHelper();
        seekBar.setMax(Math.max(0, letters.size() - 1));
    }

    static void scrollTo(RecyclerView list, int position) {
        if (list == null) return;
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            list.scrollToPosition(position);
        }
    }

    /** Turns seek bar progress into the adapter position of that letter's first item. */
    public final class ScrollHelper {
        public int positionForProgress(int lastProgress, int progress) {
            return entries.isEmpty() ? 0 : entries.get(Math.min(progress, entries.size() - 1)).index;
        }
    }
}
