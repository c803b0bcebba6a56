/*
 * Continuation for WeatherWidget4x1.setLabelSizes, carrying an int step, two untyped values and
 * two floats besides the resumed value and flags.
 */
package app.widget2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaddingContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public int step;
    public Object first;
    public Object second;
    public float firstValue;
    public float secondValue;
    public final WeatherWidget4x1 owner;

    public PaddingContinuation(WeatherWidget4x1 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.flags |= Integer.MIN_VALUE;
        // setLabelSizes receives null or 0 for each of its eight other arguments, with this object
        // last.
        return this.owner.setLabelSizes(null, 0, null, null, null, null, 0, null, this);
    }
}
