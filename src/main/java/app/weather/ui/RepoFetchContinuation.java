package app.weather.ui;

import app.weather.lambdas.WeatherRepository;

/**
 * Holds the suspended state of WeatherRepository.fetch, namely the resume value and the step in
 * label. On resumption, fetch is re-entered with a null argument because the state lives in this
 * object.
 */
public final class RepoFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final WeatherRepository repository;

    public RepoFetchContinuation(WeatherRepository weatherRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = weatherRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetch(null, this);
    }
}
