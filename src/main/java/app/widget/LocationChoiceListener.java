/*
 * Reacts to each tick or untick in a multi-choice location dialog by updating the fragment's
 * selectedLocations set and its changed flag, with at most five locations selected. A tick that
 * would go past the limit shows a toast and reverts both the checkedItems array and, when the
 * dialog is an AlertDialog, the list row. The entry text at the clicked index is what gets added
 * to or removed from the set.
 */
package app.widget;

import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.Toast;

import com.torraria.forecast.R;
import androidx.appcompat.app.AlertDialog;
import app.text2.Checks;
import app.locationsearch2.BaseSettingsFragment;

import java.util.Set;

public final class LocationChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final BaseSettingsFragment outer;
    public final boolean[] checkedItems;

    public LocationChoiceListener(BaseSettingsFragment baseSettingsFragment, boolean[] zArr) {
        this.outer = baseSettingsFragment;
        this.checkedItems = zArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        int i2 = BaseSettingsFragment.STABLE;
        BaseSettingsFragment baseSettingsFragment = this.outer;
        Checks.checkNotNullParameter(baseSettingsFragment, "this$0");
        boolean[] zArr = this.checkedItems;
        Checks.checkNotNullParameter(zArr, "$checkedItems");
        boolean isListDialog = dialogInterface instanceof AlertDialog;
        AbsListView listView = null;
        AlertDialog listDialog;
        if (isListDialog) {
            listDialog = (AlertDialog) dialogInterface;
        } else {
            listDialog = null;
        }
        // The list view is null unless the dialog is a AlertDialog. In that case only the array is
        // reverted.
        if (listDialog != null) {
            listView = listDialog.getListView();
        }
        Set set = baseSettingsFragment.selectedLocations;
        int size = set.size();
        boolean changed;
        if (z) {
            // The size is checked before adding: with 5 already selected, a sixth tick is refused,
            // while with 4 the tick is accepted and the count reaches 5.
            if (size >= 5) {
                // Too many locations: undo the check.
                Toast.makeText(baseSettingsFragment.requireContext(), R.string.prompt_max_locations_allowed, Toast.LENGTH_SHORT).show();
                zArr[i] = false;
                if (listView != null) {
                    listView.setItemChecked(i, false);
                }
                // ORing with false leaves changed as it was, so a refused tick counts as no
                // change.
                changed = baseSettingsFragment.changed | false;
            } else {
                boolean z3 = baseSettingsFragment.changed;
                CharSequence[] entries = baseSettingsFragment.entries;
                Checks.checkNotNull(entries);
                // Set.add returns false for a duplicate, so re-adding an entry that is already
                // present does not mark a change by itself. Because of the OR, the flag can only
                // turn true here, never back to false.
                changed = set.add(entries[i].toString()) | z3;
            }
        } else {
            boolean z4 = baseSettingsFragment.changed;
            CharSequence[] entries2 = baseSettingsFragment.entries;
            Checks.checkNotNull(entries2);
            // Removing an entry that is not in the set returns false and leaves changed as it was.
            changed = set.remove(entries2[i].toString()) | z4;
        }
        baseSettingsFragment.changed = changed;
    }
}
