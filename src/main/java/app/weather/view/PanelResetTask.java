/*
 * A coroutine body for a card without a background image: it clears the card's image through
 * ClearImageCoroutine, then ends the card's loading state. Each launch works on a fresh copy made
 * by create.
 */
package app.weather.view;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import location.ResultUtils;

/**
 * A card whose location has no background image (PanelAdapter.refreshPanel): its image is cleared
 * (ClearImageCoroutine) and it stops showing the loading state.
 */
public final class PanelResetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationPanelCard card;

    public PanelResetTask(LocationPanelCard card, Continuation continuation) {
        super(2, continuation);
        this.card = card;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PanelResetTask(card, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Makes a new task bound to the given completion, then runs it at once.
        return ((PanelResetTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the card is touched.
        ResultUtils.throwOnFailure(result);
        // Runs the clearing step directly with no completion of its own; its return value is
        // ignored.
        new ClearImageCoroutine(card, null).invokeSuspend(Unit.INSTANCE);
        card.setLoading(false);
        return Unit.INSTANCE;
    }
}
