package stylepicker;

import com.midelor.freestyle.bean.FreeStyleItemBean;

/**
 * Gets the free style the user picked and its position in the list.
 */
public interface StyleSelectListener {
    void onStyleSelected(int position, FreeStyleItemBean item);
}
