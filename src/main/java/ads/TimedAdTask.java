package ads;

/**
 * Work the manager posts a while after it was built. Kind 0: the startup load (config, then the
 * preload unless "request_ad_at_startup_f" is off).
 */
public class TimedAdTask implements Runnable {
    private final int kind;

    public TimedAdTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && AdManager.application != null) {
            AdManager.getInstance(AdManager.application).startupLoad(AdManager.application);
        }
    }
}
