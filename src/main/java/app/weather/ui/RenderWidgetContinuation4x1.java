package app.weather.ui;

/**
 * A click target that handles its own clicks: ClickDispatcher kind 0 forwards the click to it.
 */
public interface RenderWidgetContinuation4x1 {

    void handleClick();
}
