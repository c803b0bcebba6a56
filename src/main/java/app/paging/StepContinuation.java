/*
 * Holds the suspended state of SupportDatabase.runStep: besides result and label it keeps a
 * SupportDatabase and a Mutex across suspension, and invokeSuspend flags label and re-enters
 * runStep with this object.
 */
package app.paging;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public SupportDatabase step;

    public final SupportDatabase owner;

    public kotlinx.coroutines.sync.Mutex lock;

    public StepContinuation(SupportDatabase supportDatabase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = supportDatabase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStep(this);
    }


}
