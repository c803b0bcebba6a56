package accessibility;

import android.view.View;
import android.widget.TextView;

/**
 * Accessibility upkeep the condition panels run on their bound texts.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    /** Runs action once the view has been laid out with its new text (on the view's queue). */
    public static void attach(View view, Runnable action) {
        view.post(action);
    }

    /** The same as {@link #attach}. */
    public static void setAccessibilityAction(View view, Runnable action) {
        attach(view, action);
    }

    /**
     * Copies the bound text of source into the content description of target, so screen readers
     * announce the current value; an empty text clears the description.
     */
    public static final class TextAction implements Runnable {
        private final TextView source;
        private final View target;

        public TextAction(TextView source, View target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public void run() {
            CharSequence text = source.getText();
            target.setContentDescription(text == null || text.length() == 0 ? null : text);
        }
    }
}
