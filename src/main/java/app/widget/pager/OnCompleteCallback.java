/*
 * Declares a single no-argument callback, onComplete, for callers to signal completion.
 */
package app.widget.pager;

public interface OnCompleteCallback {
    void onComplete();
}
