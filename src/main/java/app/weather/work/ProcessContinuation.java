/*
 * Continuation that resumes the static TaskProcessor.process, passing the owner, null and itself.
 */
package app.weather.work;

import app.tasks.TaskProcessor;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ProcessContinuation(TaskProcessor processor, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = processor;
    }

    public Object result;

    public int label;

    public final TaskProcessor owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in Integer.MIN_VALUE sets label's sign bit and leaves the lower bits unchanged
        // before the call.
        label = label | Integer.MIN_VALUE;
        return TaskProcessor.process(owner, null, this);
    }
}
