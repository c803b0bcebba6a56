package app.text2;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import java.util.Collection;

/**
 * Static helpers that the data-binding classes call to apply bound values to views.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Shows the view when visible is true, otherwise removes it from the layout (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the view only while it has a value; a null value hides it (GONE).
     */
    public static void showIfNotNull(View view, Object value) {
        setVisible(view, value != null);
    }

    /**
     * Shows the view only while the text has something other than white space.
     */
    public static void showIfNotBlank(View view, CharSequence text) {
        setVisible(view, !isBlank(text));
    }

    /**
     * Shows the view only when enabled is true and the text has something other than white space.
     */
    public static void showIfEnabledAndNotBlank(CharSequence text, View view, boolean enabled) {
        setVisible(view, enabled && !isBlank(text));
    }

    /**
     * Shows the view only when enabled is true and the list holds at least one item.
     */
    public static void showIfEnabledAndNotEmpty(View view, boolean enabled, Collection<?> items) {
        setVisible(view, enabled && items != null && !items.isEmpty());
    }

    /**
     * Shows the progress bar while loading is true and hides it otherwise; ContentLoadingProgressBar
     * keeps a short show or hide from flickering.
     */
    public static void setLoading(ContentLoadingProgressBar progressBar, boolean loading) {
        if (loading) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }

    /**
     * Whether the app may post notifications: POST_NOTIFICATIONS granted from API 33 on, always
     * before (the permission did not exist).
     */
    public static boolean isNotificationPermissionGranted(android.content.Context context) {
        return android.os.Build.VERSION.SDK_INT < 33
                || androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
                        == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets the view's text, leaving the view alone when the text is unchanged (so the cursor and
     * the layout are not reset); null clears it.
     */
    public static void setText(android.widget.TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    /**
     * Sets the text colour to color, or to fallback when there is none.
     */
    public static void setTextColor(android.widget.TextView view, Integer color, int fallback) {
        view.setTextColor(color != null ? color : fallback);
    }

    /**
     * The drawable resId of the context's theme (AppCompat-aware, so vector drawables load on every API).
     */
    public static android.graphics.drawable.Drawable loadDrawable(android.content.Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }

    private static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * PendingIntent flags with FLAG_IMMUTABLE added, which Android 12 requires and Android 6 first
     * knows (0x04000000).
     */
    public static int pendingFlags(int flags) {
        return android.os.Build.VERSION.SDK_INT >= 23 ? flags | android.app.PendingIntent.FLAG_IMMUTABLE : flags;
    }

    /** Whether uri points into the MediaStore (a content://media/... Uri). */
    public static boolean isMediaStoreUri(android.net.Uri uri) {
        return com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri);
    }
}
