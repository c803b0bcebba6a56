package app.widget;

/**
 * What the installed-app chooser of the widget settings holds as its result target
 * (AppChooser.tertiary, formerly SplitCompatHelper.tertiary of kind 4): the settings fragment, its
 * activity and which app is chosen.
 */
public interface WeatherRepository {
}
