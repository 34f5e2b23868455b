package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortadex.gif.GifItem;

/**
 * The app's own text watcher (its name kept as the code uses it); kind 2 stores the GIF's delay
 * before a run. Empty or bad text stores 0.
 */
public class k2 implements TextWatcher {
    public final GifItem item;
    public final int kind;

    public k2(GifItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (kind == 2) {
            try {
                item.beginTime = Integer.parseInt(text.toString().trim());
            } catch (NumberFormatException e) {
                item.beginTime = 0;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
