/*
 * Drives a BaseRecyclerViewScrubber from a SeekBar. Touch start and end show or hide the
 * scrubber's bubble view with scale and fade animations. User progress changes are turned into two
 * Handler messages: 1001 carries the raw progress, and 1000 carries a position computed by the
 * scroll helper. lastProgress links one change to the next.
 */
package app.paging;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

public final class ScrubberSeekListener implements SeekBar.OnSeekBarChangeListener {
    public boolean bubbleShown;
    /**
     * Starts at -1, so the first change reports -1 as its previous progress.
     */
    public int lastProgress;
    public final BaseRecyclerViewScrubber scrubber;
    public boolean tracking;

    public ScrubberSeekListener(BaseRecyclerViewScrubber scrubber) {
        this.scrubber = scrubber;
        this.tracking = false;
        this.bubbleShown = false;
        this.lastProgress = -1;
    }

    public final void hideBubble() {
        if (this.scrubber.bubbleView == null) {
            return;
        }
        // Waits 200ms, then shrinks and fades the bubble over 150ms.
        this.scrubber.bubbleView.animate()
                .alpha(0.0f)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setStartDelay(200L)
                .setDuration(150L)
                .setListener(new androidx.vectordrawable.graphics.drawable.BubbleHiddenListener(this, 1));
    }

    /**
     * tracking is updated even when there is no bubble view.
     */
    public final void setBubbleVisible(boolean visible) {
        this.tracking = visible;
        if (this.scrubber.bubbleView == null) {
            return;
        }
        if (visible) {
            this.scrubber.bubbleView.animate().cancel();
            // The pivot sits at the horizontal center and 90% of the height, so the bubble grows
            // from near its bottom.
            this.scrubber.bubbleView.setPivotX(this.scrubber.bubbleView.getMeasuredWidth() / 2);
            this.scrubber.bubbleView.setPivotY(this.scrubber.bubbleView.getMeasuredHeight() * 0.9f);
            this.scrubber.bubbleView.setAlpha(0.0f);
            this.scrubber.bubbleView.setScaleX(0.0f);
            this.scrubber.bubbleView.setScaleY(0.0f);
            this.scrubber.bubbleView.setVisibility(View.VISIBLE);
            this.bubbleShown = true;
            this.scrubber.bubbleView.animate()
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setStartDelay(0L)
                    .setDuration(60L)
                    .setListener(new androidx.appcompat.widget.BubbleShownListener(this, 1))
                    .start();
        } else if (!this.bubbleShown) {
            hideBubble();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reacts only to user-made changes, and only when a scroll target and scroll helper
        // exist.
        if ((this.scrubber.scrollTarget != null || this.scrubber.alternateScrollTarget != null) && this.scrubber.scrollHelper != null && fromUser) {
            int seekBarWidth = seekBar.getWidth();
            int lastProgress = this.lastProgress;
            Handler handler = this.scrubber.handler;
            // Message 1001 carries the new progress in arg1, the SeekBar width in arg2 and the
            // previous progress in obj.
            Message message = handler.obtainMessage(1001);
            message.what = 1001;
            message.arg1 = progress;
            message.arg2 = seekBarWidth;
            message.obj = lastProgress;
            handler.sendMessage(message);
            // Uses the previous progress, so lastProgress is updated only after both messages have
            // been sent.
            int position = this.scrubber.scrollHelper.positionForProgress(this.lastProgress, progress);
            Handler handler2 = this.scrubber.handler;
            Message message2 = handler2.obtainMessage(1000);
            message2.what = 1000;
            message2.arg1 = position;
            handler2.sendMessage(message2);
            this.lastProgress = progress;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        setBubbleVisible(true);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
        setBubbleVisible(false);
    }
}
