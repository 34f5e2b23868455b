/*
 * Adds no members to PeerBase; it only gives that base class a concrete, final subtype.
 */
package app.compat2;

public final class DefaultPeer extends PeerBase {
}
