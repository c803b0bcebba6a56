/*
 * Gesture listener that detects upward finger movement on the location list and hides the soft
 * keyboard when it sees it, and treats a confirmed single tap as cancelling the search screen.
 * onDown records the starting y. Each scroll or fling then compares the newest y with the stored
 * one and stores the new y in its place, so lastY holds the previous sampled position.
 */
package app.locationsearch;

import android.view.MotionEvent;

import app.text2.Checks;
import android.view.GestureDetector.SimpleOnGestureListener;
import app.ui.binding.ListScreenBinding;

import com.torraria.forecast.activities.LocationSearchActivity;

public final class LocationGestureListener extends SimpleOnGestureListener
{
    public final LocationSearchActivity activity;
    /**
     * Last sampled y in pixels, truncated to int. It is set on down and on each scroll or fling
     * that has a current event.
     */
    public int lastY;
    // true when the last movement went upwards
    public boolean scrollingUp;

    public LocationGestureListener(LocationSearchActivity locationSearchActivity)
    {
        this.activity = locationSearchActivity;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent)
    {
        if (motionEvent != null) {
            this.lastY = (int) motionEvent.getY();
        }
        return super.onDown(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2)
    {
        if (motionEvent2 != null) {
            int y = (int) motionEvent2.getY();
            // The difference is positive when the finger moved up. For example, lastY 500 and y
            // 460 give 40, so scrollingUp is true and the keyboard is hidden.
            int i = this.lastY - y;
            this.lastY = y;
            this.scrollingUp = i > 0;
        }
        if (this.scrollingUp) {
            ListScreenBinding listScreenBinding = this.activity.binding;
            if (listScreenBinding != null) {
                LocationSearchActivity.hideKeyboard(listScreenBinding.recyclerList);
                // The flag is reset after hiding, so a later event with no current position does
                // not hide the keyboard again.
                this.scrollingUp = false;
            } else {
                // Either this call or the throw raises, so a gesture before binding is assigned
                // ends in an exception.
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
        }
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2)
    {
        if (motionEvent2 != null) {
            int y = (int) motionEvent2.getY();
            int i = this.lastY - y;
            this.lastY = y;
            this.scrollingUp = i > 0;
        }
        if (this.scrollingUp) {
            ListScreenBinding listScreenBinding = this.activity.binding;
            if (listScreenBinding != null) {
                LocationSearchActivity.hideKeyboard(listScreenBinding.recyclerList);
                this.scrollingUp = false;
            } else {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
        }
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        LocationSearchActivity locationSearchActivity = this.activity;
        // Result code 0 is Activity.RESULT_CANCELED. The back press then closes the screen through
        // the dispatcher.
        locationSearchActivity.setResult(0);
        locationSearchActivity.getOnBackPressedDispatcher().onBackPressed();
        return super.onSingleTapConfirmed(motionEvent);
    }
}
