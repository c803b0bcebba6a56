/*
 * Base binding for a weather card that holds a main card, title, subtitle and value texts, three
 * weather-icon text views, an icon control and a secondary card. It observes no fields and holds
 * no view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewWeatherIconDrawableCompat;
import com.google.android.material.card.MaterialCardView;

public abstract class WeatherCardBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public final MaterialCardView cardView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final TextViewWeatherIconDrawableCompat iconFirst;
    public final TextViewWeatherIconDrawableCompat iconSecond;
    public final TextViewWeatherIconDrawableCompat iconThird;
    public final IconControl iconControl;
    public final MaterialCardView secondaryCard;

    public WeatherCardBaseBinding(Object obj, View view, MaterialCardView cardView,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText,
            TextViewWeatherIconDrawableCompat iconFirst, TextViewWeatherIconDrawableCompat iconSecond,
            TextViewWeatherIconDrawableCompat iconThird, IconControl iconControl,
            MaterialCardView secondaryCard) {
        // Local field count 0: nothing is observed, so no field change ever reaches a subclass's
        // onFieldChange.
        super(obj, view, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconControl = iconControl;
        this.secondaryCard = secondaryCard;
    }
}
