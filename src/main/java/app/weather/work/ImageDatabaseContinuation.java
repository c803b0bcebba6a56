/*
 * Continuation for the image database worker's suspend doWork, holding the resumed value and a
 * step label.
 */
package app.weather.work;

import com.torraria.forecast.services.ImageDatabaseWorker;

public final class ImageDatabaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ImageDatabaseContinuation(ImageDatabaseWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = worker;
    }

    public Object result;

    public int label;

    public final ImageDatabaseWorker owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit of label, then doWork is called again
        // with this object.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
