/*
 * Receives the outcome of a background request: an exception, or the result text with its request
 * code.
 */
package widget.clock;

public interface AsyncRequestListener {
    void asyncRequestError(Exception ex);
    void asyncRequestSuccess(String result, int requestCode);
}
