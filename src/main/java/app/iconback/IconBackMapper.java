/*
 * Turns each NodeBean that passes the presenter's stream filter into an IconBackOption and appends
 * it to the presenter's options list; onChanged runs it through forEach. The bean's preview URL is
 * copied onto its IconMarkBean, and every mapped option starts with the Prime tag, which onChanged
 * then clears for the first one.
 */
package app.iconback;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;
import com.lib.request.NodeBean;


import java.util.function.Consumer;

public final class IconBackMapper implements Consumer {
    public final IconBackSectionPresenter owner;

    public IconBackMapper(IconBackSectionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object bean) {
        NodeBean nodeBean = (NodeBean) bean;
        IconMarkBean iconMarkBean = (IconMarkBean) nodeBean.getResources();
        iconMarkBean.previewUrl = nodeBean.getPreview();
        IconBackOption option = new IconBackOption(nodeBean.getName(), iconMarkBean);
        option.setPrimeTag(true);
        this.owner.options.add(option);
    }

    public final Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
