package app.weather.ui;

import com.torraria.shared_resources.weatherdata.model.LocationModel;

/**
 * A two-argument suspend block that maps each LocationModel to a new ConditionDetails.
 */
public final class LocationStateLambda extends dg.h_2 implements ig.c_2 {
    public Object model;

    public LocationStateLambda(bg.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final bg.d_2 create(Object obj, bg.d_2 continuation) {
        LocationStateLambda lambda = new LocationStateLambda(continuation);
        lambda.model = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create stores the argument in model, which invokeSuspend then reads.
        return ((LocationStateLambda) create((LocationModel) obj, (bg.d_2) obj2)).invokeSuspend(xf.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
        h7.m_2.q0(obj);
        LocationModel locationModel = (LocationModel) this.model;
        return new ConditionDetails(locationModel);
    }
}
