/*
 * Animator listener that acts only when an animation finishes, asking the held LocationsFragment
 * to hide its locations; cancel, repeat and start events do nothing here.
 */
package app.forecast.listeners;

import android.animation.Animator;

import com.torraria.forecast.main.LocationsFragment;

public final class LocationsAnimatorListener implements Animator.AnimatorListener {
    public final LocationsFragment fragment;

    public LocationsAnimatorListener(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // still hides the locations.
        fragment.hideLocations();
    }
}
