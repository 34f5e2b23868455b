package app.mask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.app.f1_2;

import app.iconpack.BackgroundTask;

/**
 * The icon mask section: its mask options (the first is the one in use) and where mask settings
 * are stored. update saves the first option to the settings provider off the main thread.
 */
public class IconMaskController {
    /** Where the mask setting is written: the settings provider's context and URI factory. */
    public static final class MaskRepository {
        public final f1_2 settingsAccess;

        public MaskRepository(f1_2 settingsAccess) {
            this.settingsAccess = settingsAccess;
        }
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final List<Object> maskOptions = new ArrayList<>();
    public final MaskRepository maskRepository;

    public IconMaskController(MaskRepository maskRepository) {
        this.maskRepository = maskRepository;
    }

    public static void update(IconMaskController controller) {
        executor.execute(new BackgroundTask(controller, 1));
    }
}
