/*
 * Callable passed to the reply proxy's getOrCreatePeer. Each call builds a new JsReplyPeer bound
 * to the stored boundary.
 */
package app.compat2;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class PeerFactory implements Callable {
    public final JsReplyProxyBoundaryInterface boundary;

    public PeerFactory(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.boundary = jsReplyProxyBoundaryInterface;
    }

    @Override
    public final Object call() {
        JsReplyPeer jsReplyPeer = new JsReplyPeer();
        jsReplyPeer.boundary = this.boundary;
        return jsReplyPeer;
    }
}
