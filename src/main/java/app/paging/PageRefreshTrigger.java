/*
 * Publishes retries as a StateFlow of Pair(version, data), starting at Pair(Integer.MIN_VALUE,
 * null). Each onRetry sets the version plus one with the given Boolean, so repeated equal values
 * still form distinct pairs that the state flow does not drop as equal. The flow field wraps the
 * same state flow.
 */
package app.paging;

import app.weather.lambdas.StateLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class PageRefreshTrigger {

    public final MutableStateFlow stateFlow;

    public final StateLambda flow;

    public PageRefreshTrigger() {
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(new Pair(Integer.MIN_VALUE, null));
        this.stateFlow = MutableStateFlow;
        this.flow = new StateLambda(MutableStateFlow, 2);
    }

    public final void onRetry(Boolean bool) {
        Intrinsics.checkNotNullParameter(bool, "data");
        MutableStateFlow stateFlow = this.stateFlow;
        Number version = (Number) ((Pair) stateFlow.getValue()).getFirst();
        int res = version.intValue();
        stateFlow.setValue(new Pair(res + 1, bool));
    }


}
