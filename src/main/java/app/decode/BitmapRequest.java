package app.decode;

/**
 * A bitmap decode request, handed back with its result to a BitmapConsumer.
 */
public class BitmapRequest {
}
