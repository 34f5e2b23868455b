/*
 * Single-method callback that receives a path string through back.
 */
package app.nav;

public interface BackCallback {
    void back(String path);
}
