package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.weather.ui.AirQualityItem;

/**
 * Base binding for a forecast summary row bound from AirQualityItem, with no observable local
 * fields.
 */
public abstract class ForecastSummaryBindingBase extends ViewDataBinding {
    public static final int layoutId = 0;
    public final AppCompatTextView dayLabel;
    public final AppCompatTextView highLabel;
    public final AppCompatTextView lowLabel;
    public final AppCompatTextView conditionLabel;
    public final LinearProgressIndicator precipProgress;
    public final Flow flowTop;
    public final TextView topLabel;
    public final Flow flowMid;
    public final TextView midLabel;
    public final Flow flowBottom;
    public final TextView bottomLabel;
    public final Flow flowExtra;
    public final TextView extraLabel;
    public final Flow flowAlert;
    public final TextView alertLabel;
    public final Flow flowWind;
    public final TextView windLabel;
    public AirQualityItem mModel;

    /**
     * Arguments are stored by position: four labels, the progress indicator, then six Flow and
     * TextView pairs in top, mid, bottom, extra, alert and wind order. The four AppCompatTextView
     * labels share a type, so passing them out of order still compiles.
     */
    public ForecastSummaryBindingBase(Object obj, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, LinearProgressIndicator linearProgressIndicator, Flow flow, TextView textView, Flow flow2, TextView textView2, Flow flow3, TextView textView3, Flow flow4, TextView textView4, Flow flow5, TextView textView5, Flow flow6, TextView textView6) {
        super(obj, view, 0);
        this.dayLabel = appCompatTextView;
        this.highLabel = appCompatTextView2;
        this.lowLabel = appCompatTextView3;
        this.conditionLabel = appCompatTextView4;
        this.precipProgress = linearProgressIndicator;
        this.flowTop = flow;
        this.topLabel = textView;
        this.flowMid = flow2;
        this.midLabel = textView2;
        this.flowBottom = flow3;
        this.bottomLabel = textView3;
        this.flowExtra = flow4;
        this.extraLabel = textView4;
        this.flowAlert = flow5;
        this.alertLabel = textView5;
        this.flowWind = flow6;
        this.windLabel = textView6;
    }
}
