package format;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Binding adapter of the condition panel's humidity text.
 */
public final class CacheTimeout {
    private CacheTimeout() {
    }

    /** The view shows only while it has text (white space counts as none). */
    public static void setCachedText(TextView view, String text) {
        view.setVisibility(text == null || TextUtils.getTrimmedLength(text) == 0 ? View.GONE : View.VISIBLE);
    }
}
