package app.text;

/**
 * The data kept for one matched span: its state bits.
 */
public final class SpanInfo {
    public int flags;
}
