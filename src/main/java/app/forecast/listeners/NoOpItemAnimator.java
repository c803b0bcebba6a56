/*
 * Extends DefaultItemAnimator without overriding anything, so it animates exactly as its parent
 * does.
 */
package app.forecast.listeners;

public final class NoOpItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
