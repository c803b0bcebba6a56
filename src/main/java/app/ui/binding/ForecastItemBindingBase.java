/*
 * Groups the views of one forecast row with a WeatherViewModel2 field: an hour label, two
 * weather-icon text views for precipitation and wind, and eight image views for trend arrows, sun
 * events and condition icons. A concrete subclass finds the views, passes them to the constructor
 * and must implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torraria.common.controls.TextViewWeatherIconDrawableCompat;

import app.weather.WeatherViewModel2;

public abstract class ForecastItemBindingBase extends ViewDataBinding {
    public final AppCompatTextView hourLabel;
    public final TextViewWeatherIconDrawableCompat precipIcon;
    public final TextViewWeatherIconDrawableCompat windIcon;
    public final AppCompatImageView arrowUp;
    public final AppCompatImageView arrowDown;
    public final AppCompatImageView sunrise;
    public final AppCompatImageView sunset;
    public final AppCompatImageView humidityIcon;
    public final AppCompatImageView pressureIcon;
    public final AppCompatImageView uvIcon;
    public final AppCompatImageView visibilityIcon;
    public WeatherViewModel2 mViewModel;
    public static final int layoutId = 0;

    /**
     * Declared here so code that holds only this base type can hand a model to any concrete row
     * binding.
     */
    public abstract void setViewModel(WeatherViewModel2 weatherViewModel2);

    /**
     * Views are taken by position. The text view becomes hourLabel, the two icon text views become
     * precipIcon then windIcon, and the eight image views fill arrowUp through visibilityIcon in
     * field order. Swapping two arguments of the same type still compiles but binds the wrong
     * view.
     */
    public ForecastItemBindingBase(Object obj, View view, AppCompatTextView appCompatTextView,
        TextViewWeatherIconDrawableCompat textViewWeatherIconDrawableCompat,
        TextViewWeatherIconDrawableCompat textViewWeatherIconDrawableCompat2,
        AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
        AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
        AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6,
        AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8) {
        // The 1 reserves one observable local field slot in the base class, for a subclass that
        // watches a single LiveData or observable value.
        super(obj, view, 1);
        this.hourLabel = appCompatTextView;
        this.precipIcon = textViewWeatherIconDrawableCompat;
        this.windIcon = textViewWeatherIconDrawableCompat2;
        this.arrowUp = appCompatImageView;
        this.arrowDown = appCompatImageView2;
        this.sunrise = appCompatImageView3;
        this.sunset = appCompatImageView4;
        this.humidityIcon = appCompatImageView5;
        this.pressureIcon = appCompatImageView6;
        this.uvIcon = appCompatImageView7;
        this.visibilityIcon = appCompatImageView8;
    }
}
