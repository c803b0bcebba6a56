/*
 * Observes a settings fragment's view-lifecycle-owner LiveData and, when an owner arrives,
 * detaches itself and prepares the screen. The type field picks the fragment: 0 treats it as
 * LocationSettingsFragment, any other value as ForecastSettingsFragment. In both cases the
 * permission warning is shown when GPS is selected and CacheTimeout.isValid reports false for the
 * fragment's context. The location screen then launches RefreshLocationCoroutine in the owner's
 * lifecycle scope, while the forecast screen calls onViewLifecycleReady.
 */
package app.locationsearch2;

import android.view.View;
import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.preference.ListPreference;

import app.cache.CacheTimeout;
import app.text2.Checks;

import com.torraria.forecast.preferences.ArrayMultiSelectListPreference;

import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ViewLifecycleObserver implements Observer {

    // 0: location settings, otherwise forecast settings
    public final int type;
    /**
     * The fragment must match type, because each branch casts it to the concrete fragment class
     * without checking.
     */
    public final WidgetSettingsFragment fragment;

    public ViewLifecycleObserver(WidgetSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public final void onViewLifecycleOwner(LifecycleOwner lifecycleOwner) {
        switch (this.type) {
            case 0: {
                Checks.checkNotNullParameter(lifecycleOwner, "value");
                LocationSettingsFragment locationSettingsFragment = (LocationSettingsFragment) this.fragment;
                // Removing itself first means later owners emitted by the LiveData are not
                // delivered to this observer, so the setup runs once.
                locationSettingsFragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                ArrayMultiSelectListPreference arrayMultiSelectListPreference = locationSettingsFragment.locationPref;
                if (arrayMultiSelectListPreference != null) {
                    Set<String> selectedValues = arrayMultiSelectListPreference.selectedValues;
                    boolean z = false;
                    // A null selection set counts as GPS not selected and leaves the warning
                    // untouched.
                    if (selectedValues != null && selectedValues.contains("GPS")) {
                        z = true;
                    }
                    if (z) {
                        Context context = locationSettingsFragment.requireContext();
                        Checks.checkNotNullExpression(context, "requireContext(...)");
                        // This code only ever makes the warning visible; it never hides it.
                        if (!CacheTimeout.isValid(context)) {
                            locationSettingsFragment.getBinding().permissionWarning.setVisibility(View.VISIBLE);
                        }
                    }
                    // launchWhenCreated holds the refresh until the view lifecycle is at least
                    // CREATED; the cast assumes the scope is a LifecycleCoroutineScopeImpl.
                    LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                    lifecycleScope.launchWhenCreated(new RefreshLocationCoroutine(locationSettingsFragment, null));
                    return;
                }
                // Reached only when locationPref is still null, so this path ends in an exception
                // instead of checking GPS or launching the refresh.
                Checks.throwUninitializedProperty("locationPref");
                throw null;
            }
            default: {
                Checks.checkNotNullParameter(lifecycleOwner, "value");
                ForecastSettingsFragment forecastSettingsFragment = (ForecastSettingsFragment) this.fragment;
                forecastSettingsFragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                ListPreference listPreference = forecastSettingsFragment.locationPref;
                if (listPreference == null) {
                    Checks.throwUninitializedProperty("locationPref");
                    throw null;
                }
                // Unlike the location screen, which looks for GPS in a multi-select set, this
                // screen compares one selected value.
                if (Checks.areEqual(listPreference.getValue(), "GPS")) {
                    Context context2 = forecastSettingsFragment.requireContext();
                    Checks.checkNotNullExpression(context2, "requireContext(...)");
                    if (!CacheTimeout.isValid(context2)) {
                        forecastSettingsFragment.getBinding().permissionWarning.setVisibility(View.VISIBLE);
                    }
                }
                forecastSettingsFragment.onViewLifecycleReady();
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Both branches do the same thing; the type split happens inside onViewLifecycleOwner, and
        // a value that is not a LifecycleOwner fails the cast.
        switch (this.type) {
            case 0:
                onViewLifecycleOwner((LifecycleOwner) obj);
                return;
            default:
                onViewLifecycleOwner((LifecycleOwner) obj);
                return;
        }
    }
}
