/*
 * Continuation for Entry.showNotification, holding the resumed value, a step label and extra
 * values kept across suspension.
 */
package app.weather.work;

public final class NotifyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NotifyContinuation(Entry entry, kotlin.coroutines.Continuation completion) {
        super(completion);
        owner = entry;
    }

    public Object result;

    public int label;

    public final Entry owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets label's sign bit, keeping its lower bits, then calls showNotification with null and
        // this object.
        label = label | Integer.MIN_VALUE;
        return owner.showNotification(null, this);
    }

    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
}
