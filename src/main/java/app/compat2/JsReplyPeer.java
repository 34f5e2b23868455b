package app.compat2;

import app.web.JsReplyProxy;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyPeer extends JsReplyProxy {
    /**
     * Null until PeerFactory sets it right after construction.
     */
    public JsReplyProxyBoundaryInterface boundary;
}
