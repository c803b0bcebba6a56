package helpers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Coroutine helpers for the Java callers. */
public final class Coroutines {
    private Coroutines() {
    }

    /**
     * scope.launch(context, start) { block }. Bits of mask pick the defaults: 1 an empty context
     * (context ignored), 2 CoroutineStart.DEFAULT (start ignored); otherwise start is the ordinal
     * of a CoroutineStart.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart how = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, how, block);
    }

    /** The owner a lazily found view-model store owner resolves to. */
    public static ViewModelStoreOwner ownerOf(Lazy owner) {
        return (ViewModelStoreOwner) owner.getValue();
    }
}
