package layer.editor;

import android.widget.CompoundButton;
import android.widget.SeekBar;

/** Turns the current layer's parallax on or off; the X, Y and Z bars work only while it is on. */
public final class ParallaxSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LayerConfigSheet sheet;
    public final SeekBar xBar;
    public final SeekBar yBar;
    public final SeekBar zBar;

    public ParallaxSwitchListener(LayerConfigSheet sheet, SeekBar xBar, SeekBar yBar, SeekBar zBar) {
        this.sheet = sheet;
        this.xBar = xBar;
        this.yBar = yBar;
        this.zBar = zBar;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (sheet.currentItem != null) {
            sheet.currentItem.parallaxMode = isChecked;
        }
        xBar.setEnabled(isChecked);
        yBar.setEnabled(isChecked);
        zBar.setEnabled(isChecked);
    }
}
