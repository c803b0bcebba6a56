package pg;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** The settings screens' NavController lookup (R8-merged into this holder). */
public final class f0_2 {
    private f0_2() {
    }

    /** The NavController of the activity's navigation host, or null when it has none. */
    public static NavController C(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NavHostFragment) {
                    return ((NavHostFragment) fragment).getNavController();
                }
            }
        }
        return null;
    }
}
