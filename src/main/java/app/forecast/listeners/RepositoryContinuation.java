/*
 * Holds the state of a suspended LocationsUpdater.notifyAdapterChanged call across a resume:
 * adapter, index, the last result and a label. Each resume re-enters notifyAdapterChanged with
 * this object.
 */
package app.forecast.listeners;

import app.forecast.ui.PanelAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public PanelAdapter adapter;
    public int index;
    public Object result;
    public int label;
    public final LocationsUpdater repository;

    public RepositoryContinuation(LocationsUpdater $receiver, Continuation $completion) {
        super($completion);
        repository = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the highest bit of label and leaves the other bits unchanged; notifyAdapterChanged
        // gets this object and can read it.
        this.label |= 0x80000000;
        return repository.notifyAdapterChanged(null, this);
    }
}
