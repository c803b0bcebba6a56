/*
 * Binds an AlertData model to a bar graph panel and its title text inside a LinearLayout root. The
 * constructor maps three views by tag and forces a first full pass through invalidateAll. After
 * that, setGraphData or setVariable marks bit 0x1 and requests a rebind. executeBindings then
 * pushes the model to the panel, and its text field to the title, when either bit in 0x3 is set.
 * The model is not observed, so changes inside an AlertData that is already set are not picked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.text2.BindingAdapters;
import app.text2.Checks;
import chart.AlertData;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.graphs.BarGraphPanel;

public final class BarGraphBindingImpl extends BarGraphBinding {

    /**
     * Bit 0x1 means the graphData variable changed and bit 0x2 means a full refresh. Starting at
     * -1 marks everything dirty until invalidateAll in the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public BarGraphBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private BarGraphBindingImpl(View view, Object[] bindings) {
        super(null, view, (BarGraphPanel) bindings[2], (AppCompatTextView) bindings[1]);

        this.graphPanel.setTag(null);
        this.titleText.setTag(null);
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

         AlertData uiModel = this.graphData;

        // This is non-zero when either bit is set. A null model then sends null data to the panel
        // and a null title to the text view.
        long currentGraphData = dirtyFlagsL & 3L;
        CharSequence title = currentGraphData != 0L && uiModel != null ? uiModel.text : null;

        if (currentGraphData != 0L) {
            BarGraphPanel graphPanel = this.graphPanel;
            Checks.checkNotNull(graphPanel, "view");
            graphPanel.setGraphData(uiModel);
            BindingAdapters.setText(this.titleText, title);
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
    public final void setGraphData(AlertData graphData) {
        this.graphData = graphData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.graphData == variableId) {
            setGraphData((AlertData) variable);
            return true;
        }
        return false;
    }
}
