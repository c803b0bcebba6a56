package widgets;

/**
 * Marker of the app chooser's result holder of the widget settings (FragmentHolder): the chooser
 * keeps it as an app.widget.WeatherRepository and hands the picked app back through it.
 */
public interface WidgetCallback extends app.widget.WeatherRepository {
}
