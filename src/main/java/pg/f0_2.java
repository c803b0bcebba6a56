package pg;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Locale;

/** Small static helpers shared by the settings and chart code. */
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

    /** The locale numbers and labels are formatted in. */
    public static Locale N() {
        return Locale.getDefault();
    }
}
