/*
 * Shows a ForecastChartHelper's chart on a graph panel and the chart's name as a caption.
 * setVariable stores the helper, marks bit 0x1 and requests a rebind. executeBindings then reads
 * helper.chartData, passes it to the panel as LineData and writes its name into the caption. The
 * helper is read only when the variable is set or the binding is invalidated, so later changes to
 * its chartData field do not show until one of those happens.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.forecast.ForecastChartHelper;
import app.text2.BindingAdapters;
import app.text2.Checks;
import chart.AlertLoader;
import chart.LineData;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.graphs.ForecastGraphPanel;

public final class GraphTextBindingImpl extends ForecastTextBinding {

    /**
     * Bit 0x1 is the dataModel variable and bit 0x2 is the full refresh from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public GraphTextBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private GraphTextBindingImpl(View view, Object[] bindings) {
        super(null, view, (ForecastGraphPanel) bindings[2], (AppCompatTextView) bindings[1]);

        this.graph.setTag(null);
        this.caption.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
         long dirtyFlagsL;
         synchronized(this) {
             dirtyFlagsL = this.dirtyFlags;
             this.dirtyFlags = 0L;
         }

         CharSequence text = null;
         AlertLoader alertLoader = null;
         ForecastChartHelper dataModel = this.dataModel;

        // A null helper or a null chartData leaves alertLoader and text null, so the panel gets
        // null data and the caption gets null text.
        long currentDataModel = dirtyFlagsL & 3L;
        if (currentDataModel != 0L) {
            if (dataModel != null) {
                alertLoader = dataModel.chartData;
            }
            if (alertLoader != null) {
                text = alertLoader.name;
            }
        }

        if (currentDataModel != 0L) {
            ForecastGraphPanel graphGraphData = this.graph;
            Checks.checkNotNull(graphGraphData, "view");
            graphGraphData.setGraphData((LineData) alertLoader);
            BindingAdapters.setText(this.caption, text);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.dataModel == variableId) {
            // Assigns the field directly rather than through a setter, then does the same flag,
            // notify and rebind steps as the setters of the other bindings.
            this.dataModel = (ForecastChartHelper) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(com.torraria.forecast.BR.dataModel);
            requestRebind();
            return true;
        }
        return false;
    }
}
