/*
 * Click listener with two behaviours chosen by mode: cancelling the search screen, or emptying the
 * search field.
 */
package app.locationsearch;

import android.view.View;

import app.text2.Checks;
import app.ui.binding.SearchViewBaseBinding;

import com.torraria.forecast.activities.LocationSearchActivity;

public final class LocationSearchClickListener implements View.OnClickListener
{
    // 0: cancel and go back; otherwise: clear the search input
    public final int mode;
    public final LocationSearchActivity activity;

    public LocationSearchClickListener(LocationSearchActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        int i = mode;
        LocationSearchActivity activity = this.activity;
        switch (i) {
            case 0: {
                int i2 = LocationSearchActivity.STATIC_INIT;
                Checks.checkNotNullParameter(activity, "this$0");
                // Result code 0 is Activity.RESULT_CANCELED. It is set before the back press
                // closes the screen.
                activity.setResult(0);
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default:
                int i3 = LocationSearchActivity.STATIC_INIT;
                Checks.checkNotNullParameter(activity, "this$0");
                SearchViewBaseBinding searchBarBinding = activity.searchBarBinding;
                if (searchBarBinding != null) {
                    // Setting empty text fires the field's watchers. With SearchTextWatcher
                    // attached, the blank text is applied at once, which hides the close button
                    // and searches for the empty string.
                    searchBarBinding.searchInput.setText("");
                    return;
                }
                // Either this call or the throw below raises, so a click before searchBarBinding
                // is assigned fails.
                Checks.throwUninitializedProperty("searchBarBinding");
                throw null;
        }
    }
}
