package layer.editor;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.tortadex.gif.GifItem;

/**
 * The GIF's "play when clicked" switch: while on, the run settings (frames unless locked, delay,
 * interval) can be edited.
 */
public final class PlayWhenClickListener implements CompoundButton.OnCheckedChangeListener {
    public final GifItem item;
    public final EditText framesEdit;
    public final EditText beginEdit;
    public final EditText intervalEdit;

    public PlayWhenClickListener(GifItem item, EditText framesEdit, EditText beginEdit, EditText intervalEdit) {
        this.item = item;
        this.framesEdit = framesEdit;
        this.beginEdit = beginEdit;
        this.intervalEdit = intervalEdit;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        item.playWhenClick = isChecked;
        framesEdit.setEnabled(isChecked && !item.lockedFrames);
        beginEdit.setEnabled(isChecked);
        intervalEdit.setEnabled(isChecked);
    }
}
