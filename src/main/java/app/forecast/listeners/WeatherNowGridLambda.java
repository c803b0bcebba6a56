/*
 * Coroutine body that, while WeatherNowFragment is visible, feeds the held k4_2 into a Constraints
 * helper built around the forecast grid. It stores the helper in the fragment's constraintsHelper,
 * where WeatherNowResetLambda later finds it and clears it. invoke runs the body once and always
 * returns Unit.
 */
package app.forecast.listeners;

import android.widget.GridLayout;

import androidx.appcompat.widget.k4_2;

import app.storage.Constraints;
import app.text2.Checks;
import app.ui.binding.MainActivityBinding;

import com.torraria.forecast.main.WeatherNowFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import location.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class WeatherNowGridLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherNowFragment fragment;
    /**
     * Passed in at construction and assigned to the helper's progressBar field on each run.
     */
    public final k4_2 dataSource;

    public WeatherNowGridLambda(WeatherNowFragment fragment, k4_2 dataSource, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.dataSource = dataSource;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WeatherNowGridLambda(fragment, dataSource, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WeatherNowGridLambda lambda = (WeatherNowGridLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        WeatherNowFragment weatherNowFragment = fragment;
        // If the fragment is not visible, nothing happens at all: no helper is created and the
        // data is not applied.
        if (weatherNowFragment.isVisible()) {
            // The helper is created lazily, only once, and then reused on later runs, so each
            // refresh acts on the same grid.
            if (weatherNowFragment.constraintsHelper == null) {
                MainActivityBinding mainActivityBinding = weatherNowFragment.binding;
                // binding is set later by the fragment; running before then ends in an exception.
                if (mainActivityBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                GridLayout gridLayout = mainActivityBinding.forecastGrid;
                weatherNowFragment.constraintsHelper = new Constraints(gridLayout);
            }
            Constraints constraints = weatherNowFragment.constraintsHelper;
            if (constraints != null) {
                // The value is assigned before refresh so that refresh works with the new data.
                constraints.progressBar = dataSource;
                constraints.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
