package widget.clock;

/** The clock widget's state handed on with a loaded page (ClockUpdateTask); the first commit reads none of it. */
public final class ClockState {
}
