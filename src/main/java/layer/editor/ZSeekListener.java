/*
 * Listener of the layer sheet's Z seek bar: it maps progress to the current layer's parallax Z
 * offset and shows the raw progress in a label.
 */
package layer.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import com.tortadex.BaseConfigItem;

/** Sets the current layer's parallax Z offset ((progress - 10) / 10, the inverse of bindControls). */
public final class ZSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final LayerConfigSheet sheet;
    public final TextView valueView;

    public ZSeekListener(LayerConfigSheet sheet, TextView valueView) {
        this.sheet = sheet;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BaseConfigItem item = sheet.currentItem;
        // With no current layer the change is dropped and the label is left as it was.
        if (item == null) {
            return;
        }
        // Progress 10 is offset 0 and each step is 0.1, so progress 0 gives -1.0 and progress 30
        // gives 2.0.
        item.parallaxOffsetZ = (progress - 10) / 10f;
        valueView.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
