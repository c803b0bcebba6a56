package widget;

import android.view.ViewGroup;

import androidx.core.view.ViewGroupCompat;

/**
 * View-group flags the graph panels set on themselves.
 */
public final class BaseWidgetProvider {
    private BaseWidgetProvider() {
    }

    /**
     * Marks the group as one unit for activity and fragment transitions, so its chart moves as a
     * whole instead of child by child.
     */
    public static void setFlag(ViewGroup group, boolean flag) {
        ViewGroupCompat.setTransitionGroup(group, flag);
    }
}
