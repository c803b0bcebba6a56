package app.weather.ui;

import androidx.paging.PagingSource.LoadParams;

import kotlin.coroutines.Continuation;

/**
 * A forecast paging source's two load steps as the saved continuations (ForecastFetchContinuation,
 * RefreshContinuation) resume them: each takes the load params and the continuation to resume.
 */
public interface ForecastSource {

    Object loadRefresh(LoadParams params, Continuation continuation);

    Object loadPage(LoadParams params, Continuation continuation);
}
