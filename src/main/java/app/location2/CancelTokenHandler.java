/*
 * Cancels a Play services CancellationTokenSource when invoked as a one-argument Kotlin function,
 * so a coroutine cancellation handler can stop a pending location request. Both values of kind do
 * the same thing: the Throwable argument is ignored, the source is cancelled and Unit is returned.
 */
package app.location2;

import com.google.android.gms.tasks.CancellationTokenSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CancelTokenHandler extends Lambda implements Function1 {
    public final int kind;
    public final CancellationTokenSource tokenSource;

    public CancelTokenHandler(CancellationTokenSource cancellationTokenSource, int i) {
        super(1);
        this.kind = i;
        this.tokenSource = cancellationTokenSource;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Throwable cause = (Throwable) obj;
                this.tokenSource.cancel();
                return unit;
            default:
                Throwable failure = (Throwable) obj;
                this.tokenSource.cancel();
                return unit;
        }
    }
}
