/*
 * Seek bar listener of the layer sheet that writes the bar's progress into the sheet's current
 * layer and echoes it in a label; one class serves two bars, chosen by mode.
 */
package layer.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import com.tortadex.BaseConfigItem;

/**
 * mode 0 sets the current layer's alpha (progress / 100); mode 1 its parallax X offset
 * ((progress - 10) / 10, the inverse of bindControls). The label shows the progress.
 */
public final class AlphaOrXSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final LayerConfigSheet sheet;
    public final TextView valueView;
    public final int mode;

    public AlphaOrXSeekListener(LayerConfigSheet sheet, TextView valueView, int mode) {
        this.sheet = sheet;
        this.valueView = valueView;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BaseConfigItem item = sheet.currentItem;
        // With no current layer the change is dropped and the label keeps its old text.
        if (item == null) {
            return;
        }
        // Example: progress 75 in mode 0 gives alpha 0.75; in mode 1, progress 15 gives (15 - 10)
        // / 10 = 0.5 and progress 0 gives -1.0.
        if (mode == 0) {
            item.alpha = progress / 100f;
        } else {
            item.parallaxOffsetX = (progress - 10) / 10f;
        }
        valueView.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
