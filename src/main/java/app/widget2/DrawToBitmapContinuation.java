/*
 * A suspend lambda that snapshots a laid-out View into a new ARGB_8888 Bitmap the size of the view
 * and returns it as the lambda's result, without suspending.
 */
package app.widget2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import location.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DrawToBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final View view;

    public DrawToBitmapContinuation(View view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DrawToBitmapContinuation(view, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke returns the body's value, the Bitmap, rather than Unit.
        return ((DrawToBitmapContinuation) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        View view = this.view;
        // A view that is not laid out throws IllegalStateException. A laid-out view with zero
        // width or height makes createBitmap throw IllegalArgumentException.
        if (!view.isLaidOut()) {
            throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
        } else {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the negative scroll draws the visible area at the bitmap origin: with
            // scrollY 200, content at y 200 lands on row 0.
            canvas.translate(-((float) view.getScrollX()), -((float) view.getScrollY()));
            view.draw(canvas);
            return bitmap;
        }
    }
}
