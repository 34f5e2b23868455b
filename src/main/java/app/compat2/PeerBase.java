package app.compat2;

/**
 * Base of the objects that stand on the app's side for a WebView boundary object.
 */
public abstract class PeerBase {
}
