/*
 * Editor action listener that acts on the search action only. It runs the activity's search with
 * the field's current text, hides the keyboard and consumes the action. Any other action returns
 * false, so the default handling runs.
 */
package app.locationsearch;

import android.view.KeyEvent;
import android.widget.TextView;

import app.text2.Checks;

import com.torraria.forecast.activities.LocationSearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    public final LocationSearchActivity activity;

    public SearchEditorActionListener(LocationSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent)
    {
        int i2 = LocationSearchActivity.STATIC_INIT;
        LocationSearchActivity activity = this.activity;
        Checks.checkNotNullParameter(activity, "this$0");
        // 3 is the IME search action
        if (i != 3) {
            return false;
        }
        // Searches the text exactly as typed, which can be an empty string.
        activity.search(view.getText().toString());
        LocationSearchActivity.hideKeyboard(view);
        return true;
    }
}
