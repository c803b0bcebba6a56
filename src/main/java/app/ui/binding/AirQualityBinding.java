/*
 * Binds an AirQualityItem model to an air-quality card: a headline index with a tinted progress
 * bar, plus six pollutant rows driven by the model's nullable color fields. mapBindings collects
 * the views once into a 25-slot array, which is handed to ForecastSummaryBindingBase. setVariable
 * stores the model and sets bit 1 of dirtyFlags, and invalidateAll sets bit 2. Both then call
 * requestRebind, which leads to executeBindings writing every view. No observables are watched, so
 * changes inside the model show only after setVariable or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.text2.BindingAdapters;
import app.weather.ui.AirQualityItem;
import com.torraria.forecast.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bumptech.glide.d_2;

public final class AirQualityBinding extends ForecastSummaryBindingBase {
    /**
     * Maps view ids that carry no binding tag to array slots 18 to 24, which follow the tagged
     * views in slots 0 to 17.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized(this). Bit 1 means a new model and bit 2 means a full invalidation;
     * executeBindings adds higher bits only to its local copy.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aqi_components_flow, 18);
        sViewsWithIds.put(R.id.pm25_label, 19);
        sViewsWithIds.put(R.id.pm10_label, 20);
        sViewsWithIds.put(R.id.no2_label, 21);
        sViewsWithIds.put(R.id.o3_label, 22);
        sViewsWithIds.put(R.id.co_label, 23);
        sViewsWithIds.put(R.id.so2_label, 24);
    }

    public AirQualityBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewsWithIds));
    }

    private AirQualityBinding(View parent, Object[] views) {
        super(null, parent, (AppCompatTextView) views[1], (AppCompatTextView) views[4], (AppCompatTextView) views[2], (AppCompatTextView) views[3], (LinearProgressIndicator) views[5], (Flow) views[15], (TextView) views[14], (Flow) views[11], (TextView) views[10], (Flow) views[13], (TextView) views[12], (Flow) views[9], (TextView) views[8], (Flow) views[7], (TextView) views[6], (Flow) views[17], (TextView) views[16]);
        // This value is overwritten to 2 by the invalidateAll call at the end of the constructor,
        // which also requests the first binding pass.
        this.dirtyFlags = -1;
        Flow flowAlert = (Flow) views[18];
        TextView midLabel = (TextView) views[19];
        TextView dayLabel = (TextView) views[20];
        TextView highLabel = (TextView) views[21];
        TextView lowLabel = (TextView) views[22];
        TextView conditionLabel = (TextView) views[23];
        TextView so2Label = (TextView) views[24];
        this.dayLabel.setTag(null);
        this.highLabel.setTag(null);
        this.lowLabel.setTag(null);
        this.conditionLabel.setTag(null);
        this.precipProgress.setTag(null);
        this.flowTop.setTag(null);
        this.topLabel.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.flowMid.setTag(null);
        this.midLabel.setTag(null);
        this.flowBottom.setTag(null);
        this.bottomLabel.setTag(null);
        this.flowExtra.setTag(null);
        this.extraLabel.setTag(null);
        this.flowAlert.setTag(null);
        this.alertLabel.setTag(null);
        this.flowWind.setTag(null);
        this.windLabel.setTag(null);
        parent.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because executeBindings tests the mask 3, so a full
            // invalidation or a new model both rewrite every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // This binding registers no observables, so no field change can trigger a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a setVariable that arrives
            // during binding sets fresh bits and is handled on the next pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AirQualityItem model = this.mModel;
        int progress = 0;
        int color = 0;
        String level = null;
        String title = null;
        String description = null;
        Integer coColor = null;
        Integer no2Color = null;
        Integer o3Color = null;
        Integer pm10Color = null;
        Integer pm25Color = null;
        Integer so2Color = null;
        boolean hasData = false;
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                progress = model.progress;
                level = model.level;
                no2Color = model.no2Color;
                coColor = model.coColor;
                o3Color = model.o3Color;
                title = model.title;
                description = model.description;
                so2Color = model.so2Color;
                pm25Color = model.pm25Color;
                color = model.color;
                pm10Color = model.pm10Color;
            }
            // With a model, bits 8 and 32 are added so the index text and maximum are read below.
            // Without one, bits 4 and 16 are added and the null and zero defaults stay in place.
            hasData = model != null;
            if ((dirtyFlags & 3) != 0) {
                if (hasData) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
            }
        }
        int maxProgress = 0;
        if ((dirtyFlags & 32) != 0 && model != null) {
            maxProgress = model.maxProgress;
        }
        String indexText = null;
        // Bit 8 is set only when a model exists. "" + index gives its decimal text, so index 57
        // becomes "57".
        if ((dirtyFlags & 8) != 0) {
            int index = model != null ? model.index : 0;
            indexText = "" + index;
        }
        String valueText = null;
        int maxValue = 0;
        // Example: a model with index 57 and maxProgress 300 gives lowLabel the text "57" and a
        // bar maximum of 300. A null model gives null text, progress 0 and color 0.
        if ((dirtyFlags & 3) != 0) {
            valueText = hasData ? indexText : null;
            // Without data the bar gets a maximum of 1
            maxValue = hasData ? maxProgress : 1;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.dayLabel, title);
            BindingAdapters.setText(this.highLabel, description);
            BindingAdapters.setText(this.lowLabel, valueText);
            this.lowLabel.setTextColor(color);
            BindingAdapters.setText(this.conditionLabel, level);
            // Max is set before progress, so the progress is clamped against the new maximum
            // rather than the previous one.
            this.precipProgress.setMax(maxValue);
            this.precipProgress.setProgress(progress);
            this.precipProgress.setIndicatorColor(color);
            // Every pollutant row follows the same pattern. Its Flow goes to showIfNotNull with
            // that pollutant's color, and its label goes to setTextColor with the color plus
            // colorOnSurface resolved from the label's resources. The pairings are CO to flowTop,
            // NO2 to flowMid, O3 to flowBottom, PM10 to flowExtra, PM2.5 to flowAlert and SO2 to
            // flowWind.
            BindingAdapters.showIfNotNull(this.flowTop, coColor);
            TextView textTop = this.topLabel;
            BindingAdapters.setTextColor(textTop, coColor, ViewDataBinding.getColorFromResource(textTop, R.color.colorOnSurface));
            BindingAdapters.showIfNotNull(this.flowMid, no2Color);
            TextView textMid = this.midLabel;
            BindingAdapters.setTextColor(textMid, no2Color, ViewDataBinding.getColorFromResource(textMid, R.color.colorOnSurface));
            BindingAdapters.showIfNotNull(this.flowBottom, o3Color);
            TextView textBottom = this.bottomLabel;
            BindingAdapters.setTextColor(textBottom, o3Color, ViewDataBinding.getColorFromResource(textBottom, R.color.colorOnSurface));
            BindingAdapters.showIfNotNull(this.flowExtra, pm10Color);
            TextView textExtra = this.extraLabel;
            BindingAdapters.setTextColor(textExtra, pm10Color, ViewDataBinding.getColorFromResource(textExtra, R.color.colorOnSurface));
            BindingAdapters.showIfNotNull(this.flowAlert, pm25Color);
            TextView textAlert = this.alertLabel;
            BindingAdapters.setTextColor(textAlert, pm25Color, ViewDataBinding.getColorFromResource(textAlert, R.color.colorOnSurface));
            BindingAdapters.showIfNotNull(this.flowWind, so2Color);
            TextView textWind = this.windLabel;
            BindingAdapters.setTextColor(textWind, so2Color, ViewDataBinding.getColorFromResource(textWind, R.color.colorOnSurface));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted, and a value that is not an AirQualityItem fails the
        // cast with ClassCastException. Any other id returns false, so the caller knows the
        // variable was not set.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            this.mModel = (AirQualityItem) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            // Notifies listeners of the viewModel property, then schedules a binding pass.
            notifyPropertyChanged(com.torraria.forecast.BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }
}
