package app.weather.work;

public final class DataSyncContinuation extends dg.c_2 {
    public DataSyncContinuation(app.sync.Companion companionObject, app.coroutines.Continuation2 completion) {
        super(completion);
        owner = companionObject;
    }

    public Object result;

    public int label;

    public final app.sync.Companion owner;

    @Override
    public final Object invokeSuspend(Object result) {
        // Holds the value the suspended call resumed with, for execute to read.
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
