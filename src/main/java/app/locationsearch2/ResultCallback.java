/*
 * Receives activity results for a BaseSettingsFragment and forwards each one according to kind.
 * Kind 0 treats the result as a SearchResult and passes it to onLocationSelected. Kind 1 treats it
 * as a Boolean and shows the loading indicator only when it is true. Other kinds pass the raw
 * ActivityResult to handleActivityResult. The cast in each branch must match the contract of the
 * launcher this callback was registered with, otherwise a ClassCastException follows.
 */
package app.locationsearch2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.text2.Checks;

import logs.Logger;

import app.search.SearchResult;

public final class ResultCallback implements ActivityResultCallback {
    public final int kind;
    public final BaseSettingsFragment owner;

    public ResultCallback(BaseSettingsFragment baseSettingsFragment, int kind) {
        this.kind = kind;
        this.owner = baseSettingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        BaseSettingsFragment baseSettingsFragment = this.owner;
        switch (this.kind) {
            case 0:
                SearchResult searchResult = (SearchResult) obj;
                Logger logger = BaseSettingsFragment.logger;
                Checks.checkParameter(baseSettingsFragment, "this$0");
                // A null result fails here and never reaches the fragment.
                Checks.checkNotNull(searchResult);
                baseSettingsFragment.onLocationSelected(searchResult);
                break;
            case 1:
                Boolean bool = (Boolean) obj;
                Logger logger2 = BaseSettingsFragment.logger;
                Checks.checkParameter(baseSettingsFragment, "this$0");
                Checks.checkNotNull(bool);
                // A false result does nothing; this branch never hides the indicator.
                if (bool.booleanValue()) {
                    baseSettingsFragment.showLoading(true);
                }
                break;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                Logger logger3 = BaseSettingsFragment.logger;
                Checks.checkParameter(baseSettingsFragment, "this$0");
                // The whole ActivityResult, with its result code and data intent, is passed on for
                // the fragment to check.
                Checks.checkNotNull(activityResult);
                baseSettingsFragment.handleActivityResult(activityResult);
                break;
        }
    }
}
