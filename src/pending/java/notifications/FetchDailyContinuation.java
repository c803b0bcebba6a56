package notifications;

import bg.d_2;
import dg.c_2;
import repository.WeatherRepository;

public final class FetchDailyContinuation extends c_2 {
    public final WeatherRepository repository;
    public Object result;
    public int state;
    public int labelBits;

    public FetchDailyContinuation(WeatherRepository repository, d_2 completion) {
        super(completion);

        this.repository = repository;
    }

    /**
     * Re-enters fetchDaily with null and 0, so the real arguments must come from the saved fields,
     * not from the call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.fetchDaily(null, 0, this);
    }
}
