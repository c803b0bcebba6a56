package dialogs

import androidx.preference.PreferenceDialogFragmentCompat

/**
 * Base of the settings screens' own preference dialogs. Each is shown with the settings fragment
 * as its target fragment (where it finds its preference) under this class's name as the tag.
 */
abstract class TargetDialog : PreferenceDialogFragmentCompat()
