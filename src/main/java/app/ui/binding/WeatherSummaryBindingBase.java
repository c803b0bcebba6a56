/*
 * Groups the views of a current-conditions summary with an HourlyForecastNowViewModel that
 * WeatherSummaryBindingImpl reads on each binding pass. The views are a title, day and night
 * weather-icon text views, a summary text view and an alert IconControl.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewWeatherIconDrawableCompat;

import app.forecast.HourlyForecastNowViewModel;

public abstract class WeatherSummaryBindingBase extends ViewDataBinding {
    public static final int layoutId = 0;
    public final TextView title;
    public final TextViewWeatherIconDrawableCompat iconDay;
    public final TextViewWeatherIconDrawableCompat iconNight;
    public final TextView summary;
    public final IconControl alertIcon;
    public HourlyForecastNowViewModel mViewModel;

    /**
     * Arguments fill the fields in declaration order, so the two icon text views must be passed
     * day first, then night.
     */
    public WeatherSummaryBindingBase(Object obj, View view, TextView textView, TextViewWeatherIconDrawableCompat textViewWeatherIconDrawableCompat, TextViewWeatherIconDrawableCompat textViewWeatherIconDrawableCompat2, TextView textView2, IconControl iconControl) {
        super(obj, view, 0);
        this.title = textView;
        this.iconDay = textViewWeatherIconDrawableCompat;
        this.iconNight = textViewWeatherIconDrawableCompat2;
        this.summary = textView2;
        this.alertIcon = iconControl;
    }
}
