/*
 * Loads the wallpaper with WallpaperManager.getFastDrawable and, when a drawable comes back, sets
 * it on the binding's backgroundImage. Any Throwable from this work is wrapped as a Kotlin Result
 * failure, then taken out and logged at DEBUG level, so the coroutine always finishes with Unit. A
 * null drawable leaves the image as it was and logs nothing.
 */
package app.locationsearch2;

import android.util.Log;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.util.ColorMathUtils;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Shows the device wallpaper behind the widget preview; failures are only logged.
public final class WallpaperDrawableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from its first argument.
     */
    public Object scope;
    public final BaseSettingsFragment owner;

    public WallpaperDrawableCoroutine(BaseSettingsFragment baseSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = baseSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WallpaperDrawableCoroutine wallpaperDrawableCoroutine = new WallpaperDrawableCoroutine(this.owner, continuation);
        wallpaperDrawableCoroutine.scope = obj;
        return wallpaperDrawableCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WallpaperDrawableCoroutine wallpaperDrawableCoroutine = (WallpaperDrawableCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        wallpaperDrawableCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BaseSettingsFragment baseSettingsFragment = this.owner;
        Object outcome;
        try {
            // Anything thrown here, including requireContext's IllegalStateException when the
            // fragment is detached, is caught below.
            Drawable fastDrawable = WallpaperManager.getInstance(baseSettingsFragment.requireContext()).getFastDrawable();
            if (fastDrawable != null) {
                baseSettingsFragment.getBinding().backgroundImage.setImageDrawable(fastDrawable);
                outcome = unit;
            } else {
                outcome = null;
            }
        } catch (Throwable th) {
            // createFailure wraps the throwable, so outcome ends up as Unit, null or a failure
            // marker.
            outcome = ResultKt.createFailure(th);
        }
        // Only the failure marker yields an error; both Unit and null count as no error.
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            ColorMathUtils.logThrowable(Log.DEBUG, error);
        }
        return unit;
    }
}
