/*
 * Abstract base that holds a summary layout's view references and its two bindable variables, a
 * WeatherViewModel2 and an AlertsViewModel. Subclasses pass the views through the constructor and
 * implement both setters, which store the variable, mark it dirty and schedule a rebind, as
 * WeatherConditionBinding does.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewDrawableCompat;

import app.weather.ui.AlertsViewModel;
import app.weather.WeatherViewModel2;

public abstract class WeatherSummaryBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    /**
     * Subclasses read this in executeBindings. Assigning it through setViewModel sets a dirty bit
     * and requests a rebind; a direct assignment does neither.
     */
    @Bindable
    public WeatherViewModel2 mViewModel;

    /**
     * Read by subclasses in executeBindings; setSummary marks it dirty and requests a rebind,
     * which a direct assignment skips.
     */
    @Bindable
    public AlertsViewModel summary;

    public final LinearLayout alertsLayout;

    public final AppCompatTextView headerText;

    public final View divider;

    @NonNull
    public final AppCompatImageView iconImage;

    public final Space spacer;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView extraText;

    public final AppCompatTextView conditionText;

    @NonNull
    public final TextViewDrawableCompat temperatureView;

    public final LinearLayout conditionLayout;

    @NonNull
    public final IconControl weatherIcon;

    @NonNull
    public final TextViewDrawableCompat windView;

    public final AppCompatTextView feelsLikeText;

    public final AppCompatTextView humidityText;

    /**
     * i10 goes to ViewDataBinding as the number of observable slots; WeatherConditionBinding
     * passes 2.
     */
    public WeatherSummaryBinding(Object obj, View view, int i10, LinearLayout alertsLayout,
                                 AppCompatTextView headerText, View divider, AppCompatImageView appCompatImageView,
                                 Space spacer, AppCompatTextView subtitleText, AppCompatTextView extraText,
                                 AppCompatTextView conditionText, TextViewDrawableCompat textViewDrawableCompat,
                                 LinearLayout conditionLayout, IconControl iconControl,
                                 TextViewDrawableCompat textViewDrawableCompat2, AppCompatTextView feelsLikeText,
                                 AppCompatTextView humidityText) {
        super(obj, view, i10);
        this.alertsLayout = alertsLayout;
        this.headerText = headerText;
        this.divider = divider;
        this.iconImage = appCompatImageView;
        this.spacer = spacer;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
        this.conditionText = conditionText;
        this.temperatureView = textViewDrawableCompat;
        this.conditionLayout = conditionLayout;
        this.weatherIcon = iconControl;
        this.windView = textViewDrawableCompat2;
        this.feelsLikeText = feelsLikeText;
        this.humidityText = humidityText;
    }

    /**
     * Implementations store the value, set that variable's dirty bit and request a rebind.
     */
    public abstract void setSummary(@Nullable AlertsViewModel alertsViewModel);

    public abstract void setViewModel(@Nullable WeatherViewModel2 weatherViewModel2);
}
