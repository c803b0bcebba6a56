/*
 * Keeps the suspended state of PageLoader.loadPage between resumptions: invokeSuspend saves the
 * value it was resumed with, flags label, and re-enters loadPage with this same object so the call
 * can go on.
 */
package app.paging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;

    public final PageLoader owner;

    public ContinuationWrapper(PageLoader pageLoader, Continuation continuation) {
        super(continuation);
        this.owner = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, this);
    }


}
