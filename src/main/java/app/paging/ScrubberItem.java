/*
 * Label for one scrubber letter with a checked flag, created unchecked.
 */
package app.paging;

public final class ScrubberItem {
    public boolean checked;
    public String label;
}
