/*
 * One click listener class serves many different views. The constructor fixes a target object and
 * an integer type, and onClick switches on that type, casts the target to the class that branch
 * expects and runs one action. The actions include calling a handler on the target, forwarding the
 * click to an item's own listener, dismissing a panel or dialog, and running the hosting
 * activity's Back handling. Others launch a location permission request, clear a text field or
 * toggle password masking. The cast happens only at click time, so a target that does not match
 * its type fails with ClassCastException on the first click.
 */
package app.weather.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import android.app.Dialog;
import app.info.InfoFragment;
import app.locationsearch2.ForecastSettingsFragment;
import app.locationsearch2.LocationPermissionFragment;
import app.locationsearch2.LocationSettingsFragment;
import app.settings.ui.BaseSettingsFragment;
import app.settings.ui.LocationPreferencesFragment;
import app.storage.PromptController;
import app.locationsearch.ClearTextEndIconDelegate;
import app.locationsearch.DropdownMenuEndIconDelegate;
import app.locationsearch.PasswordToggleEndIconDelegate;
import app.weather.view.WeatherDetailPanel;
import app.widget.ActionItemView;

import com.torraria.forecast.main.WeatherAQIFragment;
import com.torraria.forecast.main.WeatherAlertFragment;
import com.torraria.forecast.main.WeatherChartsFragment;
import com.torraria.forecast.main.WeatherListFragment;
import com.torraria.forecast.main.WeatherRadarFragment;
import com.torraria.forecast.preferences.SettingsFragment;
import com.torraria.forecast.setup.SetupSettingsFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chosen at construction and never changed, so an instance always performs the same action.
     * Values 0 to 16, 18 and 19 each have a branch, and any other value reaches the
     * password-toggle branch.
     */
    public final int type;

    /**
     * Must be an instance of the class that the branch for type casts to; nothing checks this
     * before a click.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type=type;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            // Type 0 hands the whole click to handleClick without passing the clicked view.
            case 0-> ((RenderWidgetContinuation4x1) target).handleClick();
            case 1 -> {
                // The item's listener is read on every click, so a listener set or replaced after
                // this dispatcher was created is still used; when it is null the click is dropped.
                ActionItemView item = (ActionItemView) target;
                View.OnClickListener listener = item.actionClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
            }
            case 2 -> {
                ((PromptController) target).handleClick();
            }
            case 3 -> {
                ((WeatherDetailPanel) target).dismiss();
            }
            // Types 4 to 9 and 12 differ only in the fragment class they cast to. Each runs the
            // hosting activity's Back handling through its OnBackPressedDispatcher, and a fragment
            // with no activity, such as a detached one, makes the click a no-op.
            case 4 -> {
                Fragment fragment = (InfoFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            case 5 -> {
                Fragment fragment = (WeatherAQIFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            case 6 -> {
                Fragment fragment = (WeatherAlertFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            case 7 -> {
                Fragment fragment = (WeatherChartsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            case 8 -> {
                Fragment fragment = (WeatherListFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            case 9 -> {
                Fragment fragment = (WeatherRadarFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            // Types 10, 11 and 14 to 16 start the fragment's location permission launcher. Types
            // 11, 15 and 16 assign the cast result to a wider variable, which compiles only
            // because SettingsFragment is a subtype of LocationPreferencesFragment and both
            // location fragments are subtypes of LocationPermissionFragment.
            case 10 -> {
                LocationPreferencesFragment fragment = (LocationPreferencesFragment) target;
                fragment.locationPermissionLauncher.launch();
            }
            case 11 -> {
                LocationPreferencesFragment fragment = (SettingsFragment) target;
                fragment.locationPermissionLauncher.launch();
            }
            case 12 -> {
                Fragment fragment = (BaseSettingsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
            }
            case 13 -> {
                ((Dialog) target).dismiss();
            }
            case 14 -> {
                SetupSettingsFragment fragment = (SetupSettingsFragment) target;
                fragment.locationPermissionLauncher.launch();
            }
            case 15 -> {
                LocationPermissionFragment fragment = (LocationSettingsFragment) target;
                fragment.locationPermissionLauncher.launch();
            }
            case 16 -> {
                LocationPermissionFragment fragment = (ForecastSettingsFragment) target;
                fragment.locationPermissionLauncher.launch();
            }
            case 18 -> {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                EditText editText = delegate.editText;
                // With no field attached there is nothing to clear or refresh, so the whole branch
                // is skipped.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clearing edits the existing Editable instead of setting new text;
                        // refreshIconState is then called whether or not getText returned anything
                        // to clear.
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
            }
            case 19 -> {
                ((DropdownMenuEndIconDelegate) target).onIconClicked();
            }
            // Reached by every type value without its own case; toggles the field between masked
            // and plain text.
            default -> {
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    // The cursor offset is taken before the transformation method changes so it
                    // can be put back afterwards; for example, a cursor at offset 5 is restored to
                    // 5.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = delegate.editText;
                    // A field currently masked by PasswordTransformationMethod is unmasked by
                    // removing the method; any other state, including no method at all, gets the
                    // shared masking instance.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the restore is
                    // skipped rather than passing that offset on.
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                }
            }
        }
    }
}
