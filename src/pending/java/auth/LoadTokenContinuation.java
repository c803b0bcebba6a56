package auth;

import calls.CallOwner;
import continuation.Continuation2;
import coroutine.BaseContinuation;

/**
 * Holds the state of a suspended fetchToken call, which is re-entered with this same object when
 * resumed.
 */
public final class LoadTokenContinuation extends BaseContinuation {

    public Object result;

    public int label;

    public final CallOwner owner;

    public LoadTokenContinuation(CallOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchToken(this);
    }
}
