/*
 * create stores the incoming value in state, and invokeSuspend reads it from there. Each run
 * refreshes the views and checks the radar preference before choosing which follow-up coroutine to
 * launch in the fragment's scope, so both paths share the same view refresh.
 */
package app.forecast.listeners;

import android.content.Context;

import androidx.appcompat.widget.k4_2;

import app.weather.WeatherNowState;
import com.torraria.forecast.R;
import com.torraria.forecast.main.WeatherNowFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import scope.FragmentScopes;
import app.session.AppPrefs;

/**
 * Reacts to a new state of the WeatherNowFragment: shows a prompt when no location is set,
 * otherwise launches the regular content coroutine.
 */
public final class WeatherNowLocationCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * create sets this from the value passed to invoke, and invokeSuspend casts it to
     * WeatherNowState, so a value of another type fails there.
     */
    public Object state;
    public final WeatherNowFragment fragment;

    public WeatherNowLocationCheckLambda(WeatherNowFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WeatherNowState nowState = (WeatherNowState) state;
        WeatherNowFragment fragment = this.fragment;
        fragment.updateViews();
        // The radar preference defaults to true, so radar is enabled when the key has never been
        // stored.
        if (AppPrefs.preferences.getBoolean("key_feature_radar", true)) {
            fragment.enableRadar(nowState);
        }
        if (nowState.isLocationNotSet()) {
            Context context = fragment.binding.getRoot().getContext();
            // The prompt is filled with the not-set message, the location-off icon, the
            // add-location label and a WeatherNowClickListener with tag 3, and is then handed to
            // WeatherNowGridLambda.
            k4_2 prompt = new k4_2(context, 2);
            prompt.c = context.getText(R.string.prompt_location_not_set);
            prompt.b = androidx.core.content.ContextCompat.getDrawable((Context) prompt.a, R.drawable.ic_location_off_24dp);
            WeatherNowClickListener listener = new WeatherNowClickListener(fragment, 3);
            prompt.d = ((Context) prompt.a).getText(R.string.label_fab_add_location);
            prompt.C = listener;
            FragmentScopes.launch(fragment, new WeatherNowGridLambda(fragment, prompt, null));
        } else {
            FragmentScopes.launch(fragment, new WeatherNowResetLambda(fragment, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(
            Object value, Continuation continuation) {

        WeatherNowLocationCheckLambda lambda
                = new WeatherNowLocationCheckLambda(fragment, continuation);
        lambda.state = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        WeatherNowLocationCheckLambda lambda =
                (WeatherNowLocationCheckLambda) create((WeatherNowState) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
}
