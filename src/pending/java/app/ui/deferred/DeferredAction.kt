/*
 * Packages one of four operations as a Runnable to run later, selected by an integer kind and
 * applied to a target object with an integer argument. run casts the target to the type its kind
 * expects, so a mismatched pair throws ClassCastException only when it runs. Kinds 0 to 2 forward
 * the argument to a result updater, start a delayed layout transition on the setup screen, or pass
 * the side sheet's view to its behavior. Any other kind releases a Firestore local target together
 * with its document references.
 */
package app.ui.deferred

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.text2.Checks
import com.torraria.forecast.R
import com.torraria.forecast.setup.SetupActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import location.ResultUtils
import com.google.firebase.firestore.local.TargetData as y0_2

/**
 * Runs one of several deferred actions, chosen by [kind], on [fragment] with [arg].
 */
class DeferredAction(
    val fragment: Any,
    val arg: Int,
    val kind: Int,
) : Runnable {
    /**
     * Builds an action for the setup screen, with kind fixed to SETUP_NAV.
     */
    constructor(arg: Int, fragment: SetupActivity) : this(fragment, arg, SETUP_NAV)

    override fun run() {
        when (kind) {
            IMPL -> {
                (fragment as ResultUtils).update(arg)
            }
            SETUP_NAV -> {
                val activity = fragment as SetupActivity
                // The next layout change on the root view is animated only when the argument is
                // the location fragment's id.
                if (arg == R.id.setupLocationFragment) {
                    TransitionManager.beginDelayedTransition(activity.binding.root as ViewGroup)
                }
            }
            SLIDE -> {
                val behavior = fragment as SideSheetBehavior<*>
                val sheet = behavior.p.get() as View?

                // Make sure that the sheet is not null.
                sheet?.let {
                    behavior.u(it, false, arg)
                }
            }
            else -> {
                val store = fragment as com.google.firebase.firestore.local.LocalStore
                val targets = store.j
                // The same integer argument is the key for the target lookup, and a missing target
                // fails the state check.
                val target = targets.get(arg) as y0_2?
                Checks.assertState(target != null, "Tried to release nonexistent target: %s", arg)
                // Drop the references held for this target before removing it.
                for (key in store.h.w(arg)) {
                    store.a.S().q(key as com.google.firebase.firestore.model.DocumentKey)
                }
                // The target itself is handled only after all of its document keys have been
                // processed, and only then is it removed from both lookups.
                store.a.S().w(target)
                targets.remove(arg)
                store.k.remove(target!!.a)
            }
        }
    }

    /**
     * No constant names the remaining kind, so any value other than these three selects the
     * release branch in run.
     */
    companion object {
        private const val IMPL = 0
        private const val SETUP_NAV = 1
        private const val SLIDE = 2
    }
}
