package fb;

import com.tortadex.BaseConfigItem;

/** One layer of the layer editor: the item it shows. */
public class Layer {
    public final BaseConfigItem item;

    public Layer(BaseConfigItem item) {
        this.item = item;
    }
}
