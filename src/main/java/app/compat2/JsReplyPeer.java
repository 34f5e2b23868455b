/*
 * Adapts the boundary reply proxy to the library's JavaScriptReplyProxy by forwarding string
 * messages; boundary must be set first, as PeerFactory does.
 */
package app.compat2;

import androidx.webkit.JavaScriptReplyProxy;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyPeer extends JavaScriptReplyProxy {
    public JsReplyProxyBoundaryInterface boundary;

    @Override
    public void postMessage(String message) {
        boundary.postMessage(message);
    }
}
