/*
 * Copies text, icons and a rotation from an HourlyForecastNowViewModel onto a summary row.
 * setVariable stores the model and sets bit 1, invalidateAll sets bit 2, and executeBindings reads
 * both bits. Either bit refreshes every view that depends on the model, while only bit 2 applies
 * the fixed text and tint colors. No observable fields are registered, so changes inside the model
 * appear only after the model is set again or everything is invalidated.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.d_2;
import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewWeatherIconDrawableCompat;
import com.torraria.forecast.R;

import androidx.core.widget.TextViewCompat;
import app.forecast.HourlyForecastNowViewModel;
import util.AddressMapper;
import app.text2.BindingAdapters;

public final class WeatherSummaryBindingImpl extends WeatherSummaryBindingBase {

    public long mDirtyFlags;

    public WeatherSummaryBindingImpl(View view) {
        // Six slots, all found by binding tags: 0 is the root ConstraintLayout, 1 iconDay, 2
        // alertIcon, 3 summary, 4 title and 5 iconNight, matching the casts in the constructor
        // below.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    private WeatherSummaryBindingImpl(View view, Object[] arrobj) {
        super(null, view, (TextView) arrobj[4], (TextViewWeatherIconDrawableCompat) arrobj[1], (TextViewWeatherIconDrawableCompat) arrobj[5], (TextView) arrobj[3], (IconControl) arrobj[2]);
        this.mDirtyFlags = -1L;
        this.title.setTag(null);
        this.iconDay.setTag(null);
        this.iconNight.setTag(null);
        this.summary.setTag(null);
        this.alertIcon.setTag(null);
        ((ConstraintLayout) arrobj[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String weatherSummary2;
        int intValue;
        String precipitationProbability;
        String uvString2;
        String windSpeed2;
        String windBearing2;
        String weatherIcon2;
        String summaryString2;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HourlyForecastNowViewModel hourlyForecastNowViewModel = this.mViewModel;
        long j2 = j & 3L;
        // The local names differ from their sources. temperature feeds summary, dateTimeString
        // feeds title, weatherIcon is iconDay's text and summaryString is iconNight's text.
        // precipitationProbability and windString go to d_2.O for iconDay and iconNight,
        // windBearing rotates iconNight, and alertIcon sets the alert image.
        if (j2 != 0 && hourlyForecastNowViewModel != null) {
            weatherSummary2 = hourlyForecastNowViewModel.temperature;
            intValue = hourlyForecastNowViewModel.windBearing;
            precipitationProbability = hourlyForecastNowViewModel.precipitationProbability;
            uvString2 = hourlyForecastNowViewModel.weatherIcon;
            windSpeed2 = hourlyForecastNowViewModel.summaryString;
            windBearing2 = hourlyForecastNowViewModel.windString;
            weatherIcon2 = hourlyForecastNowViewModel.alertIcon;
            summaryString2 = hourlyForecastNowViewModel.dateTimeString;
        } else {
            // A null model leaves every string null and the bearing at 0, so the night icon's
            // rotation resets to 0.
            weatherSummary2 = null;
            intValue = 0;
            precipitationProbability = null;
            uvString2 = null;
            windSpeed2 = null;
            windBearing2 = null;
            weatherIcon2 = null;
            summaryString2 = null;
        }
        if (j2 != 0) {
            BindingAdapters.setText(this.title, summaryString2);
            BindingAdapters.setText(this.iconDay, uvString2);
            // Each icon gets its text before showIfNotBlank runs, and the same string drives both
            // its content and its visibility.
            BindingAdapters.showIfNotBlank(this.iconDay, uvString2);
            d_2.O(this.iconDay, precipitationProbability);
            BindingAdapters.setText(this.iconNight, windSpeed2);
            BindingAdapters.showIfNotBlank(this.iconNight, windSpeed2);
            this.iconNight.setIconRotation(intValue);
            d_2.O(this.iconNight, windBearing2);
            BindingAdapters.setText(this.summary, weatherSummary2);
            AddressMapper.setWeatherIconImage(this.alertIcon, weatherIcon2);
        }
        // Bit 2 comes only from invalidateAll, which the constructor calls once, so the colors are
        // applied on the first pass and again only after another invalidateAll; setting a new
        // model does not repeat them. Each icon's text color and compound drawable tint share one
        // constant.
        if ((j & 2) != 0) {
            this.iconDay.setTextColor(-10903821);
            TextViewCompat.setCompoundDrawableTintList(this.iconDay, ColorStateList.valueOf(-10903821));
            this.iconNight.setTextColor(-14634326);
            TextViewCompat.setCompoundDrawableTintList(this.iconNight, ColorStateList.valueOf(-14634326));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.viewModel == variableId) {
            this.mViewModel = (HourlyForecastNowViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(com.torraria.forecast.BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }
}
