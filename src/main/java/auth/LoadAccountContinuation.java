/*
 * Saved state for CallOwner.fetchAccount while it is suspended: result holds the value it resumed
 * with and label its resume point.
 */
package auth;

import calls.CallOwner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final CallOwner owner;

    public LoadAccountContinuation(CallOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchAccount with this same object and returns whatever that call returns.
        return this.owner.fetchAccount(this);
    }
}
