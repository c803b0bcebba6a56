/*
 * Both branches reach the views and adapter through fields of target. For a fragment these are
 * alertAdapter and binding.progressIndicator. For a chooser they are quaternary, a Constraints
 * whose progressBar is a ProgressBar, and secondary, a LocationQueryAdapter. Any of these that is
 * still unset ends in an exception.
 */
package app.forecast.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.ui.LocationQueryAdapter;
import app.storage.Constraints;
import app.text2.Checks;
import app.ui.binding.WeatherListBinding;
import app.widget.AppChooser;

import com.torraria.forecast.main.WeatherAlertFragment;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

/**
 * One-shot observer: it unregisters itself on the first change and hides the loading indicator.
 * kind 0 targets a WeatherAlertFragment, and any other value targets an AppChooser.
 */
public final class WeatherAlertObserver extends AdapterDataObserver {
    /**
     * Chooses the branch in onChanged; it has to match target's real type, or the cast in that
     * branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public WeatherAlertObserver(Object target, int i) {
        super();
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int i = kind;
        if (i == 0) {
            WeatherAlertFragment this$0 = (WeatherAlertFragment) target;
            RecyclerView.Adapter adapter = this$0.alertAdapter;
            if (adapter == null) {
                Checks.throwUninitializedPropertyAccessException("alertAdapter");
                throw null;
            }
            // The observer is unregistered before the indicator is hidden, so later changes no
            // longer reach it even if binding is unset and the next step throws.
            adapter.unregisterAdapterDataObserver(this);
            WeatherListBinding weatherListBinding = this$0.binding;
            if (weatherListBinding != null) {
                weatherListBinding.progressIndicator.hide();
                return;
            } else {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // This branch works in the other order: it hides the progress bar first, then
            // unregisters the observer.
            Constraints constraints = ((Constraints) ((AppChooser) target).quaternary);
            if (constraints == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ProgressBar) constraints.progressBar).setVisibility(View.GONE);
            // The cast means secondary must be a LocationQueryAdapter; an adapter of any other
            // type throws ClassCastException before it can be unregistered.
            RecyclerView.Adapter adapter2 = (LocationQueryAdapter) ((AppChooser) target).secondary;
            if (adapter2 != null) {
                adapter2.unregisterAdapterDataObserver(this);
            } else {
                Checks.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }
}
