package app.decorator;

import android.content.Context;

import androidx.appcompat.app.f1_2;

/** Loads the icon-decorator names from the launcher's settings provider; store holds its context, URI factory and last list. */
public class IconDecoratorLoader {
    public final f1_2 store;

    public IconDecoratorLoader(Context context) {
        this.store = new f1_2(context, 16);
        this.store.d = new java.util.ArrayList<String>();
    }
}
