/*
 * Touch listener that passes each touch on its view to a gesture detector and reports whether the
 * detector consumed it. Any throwable from the detector is caught into a Result failure, logged
 * through Timber and turned into a false return, so a gesture error does not escape touch
 * dispatch.
 */
package app.locationsearch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Result;
import androidx.core.view.GestureDetectorCompat;
import timber.log.Timber.Tree;
import timber.log.Timber;
import app.text2.Checks;

import com.torraria.forecast.activities.LocationSearchActivity;

import location.ResultUtils;

public final class GestureTouchListener implements View.OnTouchListener
{
    public final LocationSearchActivity activity;
    public final GestureDetectorCompat gestureDetector;

    public GestureTouchListener(LocationSearchActivity activity, GestureDetectorCompat gestureDetector)
    {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        int i = LocationSearchActivity.STATIC_INIT;
        LocationSearchActivity activity = this.activity;
        // Both checks throw at once if the captured activity or detector is null.
        Checks.checkNotNullParameter(activity, "this$0");
        GestureDetectorCompat detector = this.gestureDetector;
        Checks.checkNotNullParameter(detector, "$gestureDetector");
        Object result;
        try {
            result = Boolean.valueOf(detector.onTouchEvent(motionEvent));
        } catch (Throwable th) {
            result = ResultUtils.createFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Tree log = Timber.Forest;
            // Sets the tag for the next Timber log call, which is the error logged below.
            timber.log.Timber.tag("LocSearchFragment");
            log.e(error);
        }
        // On failure the touch is reported as not consumed.
        if (result instanceof Result.Failure) {
            return false;
        }
        return ((Boolean) result).booleanValue();
    }
}
