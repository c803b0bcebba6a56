package weather;

/**
 * A holder that routes uncaught throwables to its error handler (the delegate of
 * app.launch.ExceptionHandlerWrapper for kinds other than 0).
 */
public final class WeatherDetail {
    public interface ErrorHandler {
        void handle(Throwable throwable);
    }

    public final ErrorHandler errorHandler;

    public WeatherDetail(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
