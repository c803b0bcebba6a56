package notifications;

import android.content.Context;

import bg.d_2;
import dg.c_2;
import repository.WeatherRepository;

public final class RepositoryContinuation extends c_2 {
    public final WeatherRepository repository;
    public Object key;
    public Object locationInfo;
    public Object result;
    public Context context;
    public int labelBits;

    public RepositoryContinuation(WeatherRepository repository, d_2 completion) {
        super(completion);

        this.repository = repository;
    }

    /**
     * Resumes by calling load again with null and this object, so load must read its saved state
     * from these fields.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
