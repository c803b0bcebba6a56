/*
 * Single-method callback that receives a Throwable, plus one shared default handler constant.
 */
package app.executor;

import app.sqlite.WeatherNotificationHelper;

public interface ExceptionHandler {
    WeatherNotificationHelper DEFAULT_HANDLER =
            new WeatherNotificationHelper(11);

    void handle(Throwable t);
}
