/*
 * A callback that receives one untyped result through onChanged.
 */
package app.listeners;

public interface Listener {
    void onChanged(Object result);
}
