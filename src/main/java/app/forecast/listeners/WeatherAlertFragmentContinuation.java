/*
 * Holds the state of a suspended WeatherAlertFragment.collectAlerts call. On resume it saves the
 * result, marks label, and calls collectAlerts again with itself.
 */
package app.forecast.listeners;

import com.torraria.forecast.main.WeatherAlertFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherAlertFragmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WeatherAlertFragment fragment;

    public WeatherAlertFragmentContinuation(WeatherAlertFragment $receiver, Continuation $completion) {
        super($completion);
        fragment = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the highest bit of label and keeps the lower bits, so collectAlerts can read this
        // object's state.
        this.label |= 0x80000000;
        // The return value of collectAlerts is passed back to the caller.
        return WeatherAlertFragment.collectAlerts(fragment, this);
    }
}
