/*
 * Focus listener serving three kinds of target, chosen by mode. In mode 0, gaining focus shows the
 * soft keyboard on the focused view and losing focus hides it through the activity. In mode 1, the
 * clear-text icon is re-animated on each change. In the remaining modes, the dropdown delegate
 * records the focus, refreshes its icon, and on focus loss unchecks the icon and clears
 * popupDirty.
 */
package app.locationsearch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.text2.Checks;
import app.locationsearch.ClearTextEndIconDelegate;
import app.locationsearch.DropdownMenuEndIconDelegate;

import com.torraria.forecast.activities.LocationSearchActivity;

public final class LocationSearchFocusListener implements View.OnFocusChangeListener
{
    // 0: search activity, 1: clear-text icon delegate, otherwise: dropdown icon delegate
    public final int mode;
    /**
     * The target is cast according to mode in onFocusChange, so a target whose type does not match
     * the mode fails with ClassCastException on the first focus change.
     */
    public final Object target;

    public LocationSearchFocusListener(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0: {
                LocationSearchActivity activity = (LocationSearchActivity) target;
                int i2 = LocationSearchActivity.STATIC_INIT;
                Checks.checkNotNullParameter(activity, "this$0");
                if (hasFocus) {
                    // findFocus returns this view or the descendant holding focus. When it returns
                    // null, nothing happens.
                    View findFocus = view.findFocus();
                    if (findFocus != null) {
                        Context context = findFocus.getContext();
                        InputMethodManager inputMethodManager = null;
                        // The service is checked with instanceof, so a null context or a missing
                        // service returns without showing the keyboard.
                        Object systemService = context != null ? context.getSystemService("input_method") : null;
                        if (systemService instanceof InputMethodManager) {
                            inputMethodManager = (InputMethodManager) systemService;
                        }
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(findFocus, 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                LocationSearchActivity.hideKeyboard(view);
                break;
            }
            case 1: {
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) target;
                // Ignores hasFocus and lets the delegate decide from its own state whether the
                // icon shows.
                clearTextDelegate.animateIcon(clearTextDelegate.shouldShowIcon());
                break;
            }
            default: {
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) target;
                // Stored before refreshIconState so that the refresh sees the new focus state.
                dropdownDelegate.editTextHasFocus = hasFocus;
                dropdownDelegate.refreshIconState();
                if (!hasFocus) {
                    dropdownDelegate.setIconChecked(false);
                    dropdownDelegate.popupDirty = false;
                }
                break;
            }
        }
    }
}
