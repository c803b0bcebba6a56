/*
 * Coroutine body that empties a card's image. It cancels Glide's work for the card's image view
 * through the card's request manager, then clears the drawable. invoke builds a fresh copy bound
 * to the given continuation and runs its body straight through. The body has no suspension point,
 * so invoke returns Unit once it finishes.
 */
package app.weather.view;

import com.bumptech.glide.RequestManager;

import app.text2.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import location.ResultUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ClearImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationPanelCard panel;

    public ClearImageCoroutine(LocationPanelCard locationPanelCard, Continuation continuation2) {
        super(2, continuation2);
        this.panel = locationPanelCard;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClearImageCoroutine(this.panel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not kept; only the continuation is carried into the new copy.
        ClearImageCoroutine coroutine = (ClearImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit u = Unit.INSTANCE;
        coroutine.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        LocationPanelCard locationPanelCard = this.panel;
        RequestManager glide = locationPanelCard.glideManager;

        if (glide != null) {
            // Cancels any Glide request attached to the card's image view.
            glide.clear(locationPanelCard.binding.imageView);
            // Emptied explicitly too, so the view is blank even if no request was attached to it.
            this.panel.binding.imageView.setImageDrawable(null);

            return Unit.INSTANCE;
        }
        // A null request manager ends this branch in a throw, so the method never falls through
        // without a result.
        Checks.throwUninitialized("mGlide");
        throw null;
    }
}
