package notifications;

import bg.d_2;
import dg.c_2;
import repository.WeatherRepository;

public final class FetchCurrentContinuation extends c_2 {
    public final WeatherRepository repository;
    public Object result;
    public int state;
    public int labelBits;

    public FetchCurrentContinuation(WeatherRepository repository, d_2 completion) {
        super(completion);

        this.repository = repository;
    }

    /**
     * Re-enters fetchCurrent with null and 0, so the real arguments must come from the saved
     * fields, not from the call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.fetchCurrent(null, 0, this);
    }
}
