package app.clicks;

/** An activity that owns the shared bottom action bar its fragments bind to. */
public interface BottomActionBarHost {
}
