package app.settings.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.ListPreference
import dialogs.TargetDialog

/**
 * The weather provider chooser: a single-choice list of the provider preference's entries in
 * ChoiceAdapter rows. A tap picks the provider and closes the dialog; the preference's change
 * listener (ApiKeyChangeListener) decides what is stored.
 */
class ApiKeyDialog : TargetDialog() {
    @JvmField
    var entries: Array<CharSequence>? = null

    private var chosenIndex = -1

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        val pref = preference as ListPreference
        entries = pref.entries
        val adapter = ChoiceAdapter(this, requireContext(), pref.entries)
        builder.setSingleChoiceItems(adapter, pref.findIndexOfValue(pref.value)) { dialog, which ->
            chosenIndex = which
            onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            dialog.dismiss()
        }
        // A tap on a row is the choice, so there is no OK button.
        builder.setPositiveButton(null, null)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        val pref = preference as ListPreference
        if (positiveResult && chosenIndex >= 0) {
            val value = pref.entryValues[chosenIndex].toString()
            if (pref.callChangeListener(value)) {
                pref.value = value
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(key: String): ApiKeyDialog =
            ApiKeyDialog().apply { arguments = bundleOf(ARG_KEY to key) }

        private const val ARG_KEY = "key"
    }
}
