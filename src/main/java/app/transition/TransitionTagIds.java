package app.transition;

/** The view tag ids a transition stamps (p: start time) and clears (q); -1 leaves a tag unused. */
public class TransitionTagIds {
    public int p = -1;
    public int q = -1;
}
