/*
 * Coroutine body, run for a location change, that records the new location on the view model,
 * cancels the scope of the previous alerts collector, and rebuilds the alert stream from a Room
 * query on the weatheralerts table, filtered by the location's query key. The stream is a LiveData
 * observing that table, turned into a buffered Flow and stored in alertsState. A LocationCollector
 * is then launched in a freshly created scope, which is stored in job.
 */
package app.weather.ui;

import app.database.WeatherQueryCallable;
import app.database.WeatherRepository;
import app.weather.lambdas.MappedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import location.ResultUtils;
import location.Location2;
import location.LocationResult;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import scopeutil.CoroutineUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import util.Locales;

/**
 * Switches the view model to a new location and starts watching the stored weather alerts for it.
 */
public final class AlertLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Location2 query;

  public final AlertsViewModel viewModel;

  public AlertLoader(AlertsViewModel viewModel, Location2 query, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.query = query;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each start gets a new instance carrying the same view model and location; the incoming value
    // is not used.
    return (Continuation)(new AlertLoader(this.viewModel, this.query, completion));
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((AlertLoader)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultUtils.throwOnFailure(result);

    this.viewModel.query = Locales.toLocation(new LocationResult(this.query));
    CoroutineScope job = this.viewModel.job;
    // Cancelling first stops the previous location's collector before the new one is started.
    if (job != null) {
      CoroutineUtils.cancel(job);
    }

    String key = this.query.query;
    WeatherRepository repository = this.viewModel.repository;
    RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM weatheralerts WHERE `query` = ?", 1);
    // A null key is bound as SQL NULL; because `query` = NULL is never true in SQL, no row matches
    // in that case.
    if (key == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, key);
    }

    // The LiveData re-runs the query through WeatherQueryCallable whenever Room reports a change
    // to weatheralerts, so added or removed alerts reach the stream without another load.
    LiveData liveData = ((RoomDatabase)repository.database).getInvalidationTracker().createLiveData(new String[]{"weatheralerts"}, false, new WeatherQueryCallable(repository, statement, 4));
    Flow liveDataFlow = androidx.lifecycle.FlowLiveDataConversions.asFlow(liveData);
    Flow channelFlow = liveDataFlow;
    AlertsViewModel viewModel = this.viewModel;
    Flow alerts = CoroutineUtils.buffer(channelFlow, -1);
    viewModel.alertsState = new MappedFlow(alerts, 4);
    // alertsState and job are both in place before the launch, so the collector runs inside the
    // new scope, which the next load or onCleared cancels.
    viewModel.job = CoroutineUtils.createScope(ResultUtils.scopeContext());
    BuildersKt.launch(this.viewModel.job, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationCollector(this.viewModel, null));
    return Unit.INSTANCE;
  }
}
