/*
 * Forwards each PagingData a flow emits into one of the view model's two state holders, chosen by
 * the index fixed at construction: 0 targets forecastData and any other value targets currentData.
 * The holder's emit result is handed back unchanged, so a suspension reaches whoever called emit.
 */
package app.weather.ui;

import androidx.paging.PagingData;

public final class DualFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Any value other than 0 selects currentData.
     */
    public final int flowIndex;
    public final WeatherViewModel viewModel;

    public DualFlowCollector(WeatherViewModel viewModel, int flowIndex) {
        this.flowIndex = flowIndex;
        this.viewModel = viewModel;
    }

    /**
     * Returns the suspension marker when the holder call suspends, otherwise unit.
     */
    public final Object emitData(PagingData data, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = this.flowIndex;
        WeatherViewModel viewModel = this.viewModel;
        switch (index) {
            case 0: {
                Object result = viewModel.forecastData.emit(data, continuation);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result == suspended) {
                    return result;
                }
                return unit;
            }
            default: {
                Object result = viewModel.currentData.emit(data, continuation);
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result == suspended) {
                    return result;
                }
                return unit;
            }
        }
    }

    /**
     * Both branches cast to PagingData and delegate to emitData, which does the routing, so a
     * value that is not PagingData fails the cast.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int index = this.flowIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0:
                return emitData((PagingData) obj, continuation);
            default:
                return emitData((PagingData) obj, continuation);
        }
    }
}
