/*
 * Feeds two forecast line charts from a ForecastViewModel's LiveData lists: currentSummary drives
 * firstGraph and forecastDays drives secondGraph. setForecastData marks bit 0x4, and each LiveData
 * emission marks its own bit through onFieldChange. executeBindings re-reads and re-registers only
 * the lists whose bits are set, builds a ForecastChartHelper series for each non-empty list and
 * hands its chartData to the matching panel. Both graphs also depend on the key_feature_charts
 * preference, which is read on every pass that has any dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.forecast.ForecastChartHelper;
import app.forecast.ForecastViewModel;
import app.settings.ui.FeatureFlags;
import app.text2.Checks;
import chart.LineData;
import kotlin.collections.CollectionsKt;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.graphs.ForecastGraphPanel;
import com.torraria.shared_resources.weatherdata.model.DayForecast;
import com.torraria.shared_resources.weatherdata.model.ForecastDetails;

import java.util.List;

public final class ForecastChartsBindingImpl extends ForecastChartsBinding {

    /**
     * Views without binding tags are located by id: the precipitation label goes into slot 3 and
     * the chevron into slot 4 of the five-slot array.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();
    static {
        indexByViewId.put(R.id.precip_label, 3);
        indexByViewId.put(R.id.chevron_right, 4);
    }

    /**
     * Bits are 0x1 forecastDays emitted, 0x2 currentSummary emitted, 0x4 forecastData replaced,
     * 0x8 full refresh. Mask 0xd (1|4|8) selects work for forecastDays and mask 0xe (2|4|8)
     * selects work for currentSummary.
     */
    public long dirtyFlags = -1L;

    public ForecastChartsBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, indexByViewId));
    }

    private ForecastChartsBindingImpl(View view, Object[] bindings) {
        // Slots 1 and 2 are the two graph panels; slot 0 is the LinearLayout root.
        super(null, view, (ForecastGraphPanel) bindings[1], (ForecastGraphPanel) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.firstGraph.setTag(null);
        this.secondGraph.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
         long dirtyFlagsL;
         // The flags are taken and cleared under the lock, so a bit set by an observer during this
         // pass stays for the next pass instead of being lost.
         synchronized(this) {
             dirtyFlagsL = this.dirtyFlags;
             this.dirtyFlags = 0L;
         }

         ForecastViewModel vmWrapper = this.forecastData;
         Float lastMinTemperature = null;
         boolean prefsGetBooleanCharts;
         List vmForecastDaysR;
         List vmForecastDaysCurrentSummary;

        // Example: if only currentSummary emitted, dirtyFlagsL is 0x2. Since 0x2 & 0xd is zero,
        // forecastDays is neither re-read nor re-registered, and only the firstGraph block below
        // runs.
        if ((dirtyFlagsL & 0xfL) != 0L) {
            prefsGetBooleanCharts = FeatureFlags.prefs.getBoolean("key_feature_charts", true);
            if ((dirtyFlagsL & 0xdL) != 0L) {
                androidx.lifecycle.LiveData forecastDays;
                if (vmWrapper != null) {
                    forecastDays = vmWrapper.forecastDays;
                } else {
                    forecastDays = null;
                }
                // Registration is refreshed with the current LiveData, or with null when there is
                // no view model, so a replaced view model's list stops reaching slot 0.
                updateLiveDataRegistration(0, forecastDays);
                if (forecastDays != null) {
                    vmForecastDaysR = (List) forecastDays.getValue();
                } else {
                    vmForecastDaysR = null;
                }
            } else {
                vmForecastDaysR = null;
            }
            if ((dirtyFlagsL & 0xeL) != 0L) {
                androidx.lifecycle.LiveData currentSummary;
                if (vmWrapper != null) {
                    currentSummary = vmWrapper.currentSummary;
                } else {
                    currentSummary = null;
                }
                updateLiveDataRegistration(1, currentSummary);
                if (currentSummary != null) {
                    vmForecastDaysCurrentSummary = (List) currentSummary.getValue();
                } else {
                    vmForecastDaysCurrentSummary = null;
                }
            } else {
                vmForecastDaysCurrentSummary = null;
            }
        } else {
            // With no dirty bit, both update blocks below are skipped because 0xd and 0xe are
            // subsets of 0xf. These defaults only keep the locals assigned.
            vmForecastDaysCurrentSummary = null;
            vmForecastDaysR = null;
            prefsGetBooleanCharts = false;
        }

        if ((dirtyFlagsL & 0xeL) != 0L) {
            ForecastGraphPanel firstGraph = this.firstGraph;
            Checks.checkNotNull(firstGraph, "view");
            // A null or empty list clears the panel with null data instead of building a chart;
            // the summary list always uses series type 1.
            if (vmForecastDaysCurrentSummary != null && !vmForecastDaysCurrentSummary.isEmpty()) {
                ForecastChartHelper helper = new ForecastChartHelper();
                helper.setSeries(vmForecastDaysCurrentSummary, 1);
                firstGraph.setGraphData((LineData) helper.chartData);
            } else {
                firstGraph.setGraphData(null);
            }
            // This call runs whether or not a chart was built, with the same list that decided it.
            app.text2.BindingAdapters.showIfEnabledAndNotEmpty(this.firstGraph, prefsGetBooleanCharts, vmForecastDaysCurrentSummary);
        }

        if ((dirtyFlagsL & 0xdL) != 0L) {
            ForecastGraphPanel secondGraph = this.secondGraph;
            Checks.checkNotNull(secondGraph, "view");
            if (vmForecastDaysR != null && !vmForecastDaysR.isEmpty()) {
                ForecastChartHelper helper = new ForecastChartHelper();
                // firstMinTemperatureC is filled from getPrecipitationChance of the first day's
                // details. It is null when the day or its details are null.
                DayForecast firstDay = (DayForecast) CollectionsKt.firstOrNull(vmForecastDaysR);
                ForecastDetails firstDetails;
                Integer firstMinTemperatureC;
                if (firstDay != null && (firstDetails = firstDay.getDetails()) != null) {
                    firstMinTemperatureC = firstDetails.getPrecipitationChance();
                } else {
                    firstMinTemperatureC = null;
                }
                // series type: 3 when first and last day have the Integer value, 7 when both have the Float value, else 4
                int seriesType;
                chooseType: {
                    // Example: a first-day chance of 40 with a null last-day chance fails here and
                    // falls through to the inch values. First and last inch values of 0.2 and 0.1
                    // then give 7, while a null last inch value gives 4.
                    if (firstMinTemperatureC != null) {
                        DayForecast lastDay = (DayForecast) CollectionsKt.lastOrNull(vmForecastDaysR);
                        ForecastDetails lastDetails;
                        Integer lastMinTemperatureC;
                        if (lastDay != null && (lastDetails = lastDay.getDetails()) != null) {
                            lastMinTemperatureC = lastDetails.getPrecipitationChance();
                        } else {
                            lastMinTemperatureC = null;
                        }
                        if (lastMinTemperatureC != null) {
                            seriesType = 3;
                            // Leaves the labeled block, skipping the inch checks once both chance
                            // values exist.
                            break chooseType;
                        }
                    }
                    // Reached when either end lacks a chance value; this re-reads the first day
                    // for its getPrecipitationIn value.
                    DayForecast day = (DayForecast) CollectionsKt.firstOrNull(vmForecastDaysR);
                    ForecastDetails details;
                    Float firstMinTemperature;
                    if (day != null && (details = day.getDetails()) != null) {
                        firstMinTemperature = details.getPrecipitationIn();
                    } else {
                        firstMinTemperature = null;
                    }
                    if (firstMinTemperature != null) {
                        DayForecast lastDay = (DayForecast) CollectionsKt.lastOrNull(vmForecastDaysR);
                        if (lastDay != null) {
                            ForecastDetails lastDetails = lastDay.getDetails();
                            if (lastDetails != null) {
                                lastMinTemperature = lastDetails.getPrecipitationIn();
                            }
                        }
                        if (lastMinTemperature != null) {
                            seriesType = 7;
                        } else {
                            seriesType = 4;
                        }
                    } else {
                        seriesType = 4;
                    }
                }
                // A one-day list uses the same day as both first and last, so its type depends on
                // that day alone.
                helper.setSeries(vmForecastDaysR, seriesType);
                secondGraph.setGraphData((LineData) helper.chartData);
            } else {
                secondGraph.setGraphData(null);
            }
            app.text2.BindingAdapters.showIfEnabledAndNotEmpty(this.secondGraph, prefsGetBooleanCharts, vmForecastDaysR);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0x8 is set. Because both masks include it, the next pass re-reads both
            // lists and redraws both graphs.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for forecastDays and 1
        // for currentSummary.
        switch(localFieldId) {
            case 0 :
                return onChangeForecastDataForecastDays((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeForecastDataCurrentSummary(fieldId);
        }
        return false;
    }

    private boolean onChangeForecastDataForecastDays(androidx.lifecycle.LiveData forecastDays, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true; any other id is ignored.
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeForecastDataCurrentSummary(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                }
        }
        return false;
    }

    @Override
    public final void setForecastData(ForecastViewModel forecastData) {
        this.forecastData = forecastData;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-registers both lists and redraws
            // both graphs.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.forecastData == variableId) {
            setForecastData((ForecastViewModel) variable);
            return true;
        }
        return false;
    }
}
