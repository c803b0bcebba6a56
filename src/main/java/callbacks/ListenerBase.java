package callbacks;

/**
 * Base of the app's small holders that pair a screen with a value for a callback
 * (app.forecast.listeners.LocationsFragmentHelper); it adds nothing of its own.
 */
public abstract class ListenerBase {
    protected ListenerBase() {
    }
}
