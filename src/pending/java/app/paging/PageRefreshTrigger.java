package app.paging;

import app.weather.lambdas.StateLambda;
import bj.i1_2;
import bj.j1_2;
import app.text2.t2_2;
import xf.g_2;

public final class PageRefreshTrigger {

    public final i1_2 stateFlow;

    public final StateLambda flow;

    public PageRefreshTrigger() {
        // Starts at Integer.MIN_VALUE with no data, so the first retry publishes MIN_VALUE + 1.
        i1_2 MutableStateFlow = j1_2.a(new g_2(Integer.MIN_VALUE, null));
        this.stateFlow = MutableStateFlow;
        this.flow = new StateLambda(MutableStateFlow, 2);
    }

    public final void onRetry(Boolean bool) {
        t2_2.k(bool, "data");
        i1_2 stateFlow = this.stateFlow;
        Number version = (Number) ((g_2) stateFlow.getValue()).a;
        int res = version.intValue();
        // The counter changes on every retry, so two retries with the same flag still publish
        // different values.
        stateFlow.l(new g_2(res + 1, bool));
    }


}
