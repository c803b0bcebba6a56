package app.weather.ui;

import app.paging.c3_2;

/**
 * Forwards each paging value to one of two view-model holders. Index 0 goes to forecastData, and
 * any other index goes to currentData.
 */
public final class DualFlowCollector implements bj.j_2 {
    public final int flowIndex;
    public final WeatherViewModel viewModel;

    public DualFlowCollector(WeatherViewModel viewModel, int flowIndex) {
        this.flowIndex = flowIndex;
        this.viewModel = viewModel;
    }

    /**
     * The holder call's return value is ignored, so unit is always returned.
     */
    public final Object emitData(c3_2 data, bg.d_2 continuation) {
        xf.m_2 unit = xf.m_2.a;
        int index = this.flowIndex;
        WeatherViewModel viewModel = this.viewModel;
        switch (index) {
            case 0: {
                viewModel.forecastData.c(data, continuation);
                cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
                return unit;
            }
            default: {
                viewModel.currentData.c(data, continuation);
                cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
                return unit;
            }
        }
    }

    @Override
    public final Object c(Object obj, bg.d_2 continuation) {
        int index = this.flowIndex;
        xf.m_2 unit = xf.m_2.a;
        switch (index) {
            case 0:
                emitData((c3_2) obj, continuation);
                return unit;
            default:
                emitData((c3_2) obj, continuation);
                return unit;
        }
    }
}
