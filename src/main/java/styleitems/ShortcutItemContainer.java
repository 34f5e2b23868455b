package styleitems;

import java.util.ArrayList;

/** The items shown in the free-style editor, in the order they were added. */
public class ShortcutItemContainer {
    public final ArrayList<ShortcutItemController> controllers = new ArrayList<>();

    public void addController(ShortcutItemController controller) {
        controllers.add(controller);
    }
}
