package appstate;

import androidx.lifecycle.LifecycleObserver;

/** Observes the process lifecycle (app in foreground or background). */
public interface AppLifecycleObserver extends LifecycleObserver {
}
