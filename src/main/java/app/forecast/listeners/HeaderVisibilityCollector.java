/*
 * Coroutine body that reacts to each TwoPaneState emitted for WeatherChartsFragment. create binds
 * the incoming state to a fresh instance, and invoke runs it at once. invokeSuspend marks the
 * fragment as single-pane when the panes are not side by side, and shows the header only in that
 * case.
 */
package app.forecast.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text2.Checks;

import app.weather.TwoPaneState;

import com.torraria.forecast.main.WeatherChartsFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import location.ResultUtils;

public final class HeaderVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The TwoPaneState passed to create. invokeSuspend reads and casts it, so create must run
     * before invokeSuspend.
     */
    public Object value;
    public final WeatherChartsFragment this$0;

    public HeaderVisibilityCollector(WeatherChartsFragment weatherChartsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = weatherChartsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HeaderVisibilityCollector headerVisibilityCollector = new HeaderVisibilityCollector(this.this$0, continuation);
        headerVisibilityCollector.value = obj;
        return headerVisibilityCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Using a fresh instance per emission keeps each state in its own value field instead of
        // overwriting this one.
        HeaderVisibilityCollector headerVisibilityCollector = (HeaderVisibilityCollector) create((TwoPaneState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        headerVisibilityCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resumption never touches the
        // fragment or its views.
        ResultUtils.throwOnFailure(obj);
        TwoPaneState twoPaneState = (TwoPaneState) this.value;
        boolean singlePane = !twoPaneState.isSideBySide;
        WeatherChartsFragment weatherChartsFragment = this.this$0;
        weatherChartsFragment.setSinglePane(singlePane);
        ViewDataBinding binding = weatherChartsFragment.headerBinding;
        // If the header binding was never set, the helper reports an uninitialized property, and
        // the throw after it stops the method from going on with a null binding.
        if (binding == null) {
            Checks.throwUninitializedPropertyAccessException("headerBinding");
            throw null;
        }
        View view = binding.getRoot();
        Checks.checkNotNullExpressionValue(view, "getRoot(...)");
        // Example: isSideBySide true gives singlePane false and hides the header with GONE, which
        // frees its space; isSideBySide false shows it.
        view.setVisibility(!twoPaneState.isSideBySide ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
