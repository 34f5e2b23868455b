package layer.editor;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortadex.gif.GifItem;

/** Stores a typed GIF number: mode 0 the frames per run, mode 1 the interval between runs. Empty or bad text stores 0. */
public final class GifTimesWatcher implements TextWatcher {
    public final GifItem item;
    public final int mode;

    public GifTimesWatcher(GifItem item, int mode) {
        this.item = item;
        this.mode = mode;
    }

    static int parse(Editable text) {
        try {
            return Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (mode == 0) {
            item.frameTimes = parse(text);
        } else {
            item.interval = parse(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
