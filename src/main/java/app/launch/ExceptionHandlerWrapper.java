/*
 * An uncaught-exception handler with two modes. Type 0 logs the throwable at ERROR and forwards it
 * to a wrapped earlier handler, or exits with status 2 when there is none. Any other type passes
 * the throwable to a WeatherDetail's errorHandler.
 */
package app.launch;

import android.util.Log;
import app.util.ColorMathUtils;

import weather.WeatherDetail;

public final class ExceptionHandlerWrapper implements Thread.UncaughtExceptionHandler {
    public final Object delegate;
    public final int type;

    public ExceptionHandlerWrapper(Object delegate, int i) {
        this.type = i;
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        switch (this.type) {
            case 0:
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) this.delegate;
                ColorMathUtils.logThrowable(Log.ERROR, th);
                if (uncaughtExceptionHandler == null) {
                    // With no chained handler, the process is ended explicitly. The throw after it
                    // runs only if System.exit returns.
                    System.exit(2);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
                uncaughtExceptionHandler.uncaughtException(thread, th);
                return;
            default:
                ((WeatherDetail) this.delegate).errorHandler.handle(th);
                return;
        }
    }
}
