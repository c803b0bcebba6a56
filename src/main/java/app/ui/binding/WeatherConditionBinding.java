/*
 * Binds the current-conditions views to two inputs, observed as slots 1 and 0: a
 * WeatherViewModel2's uiState flow and an AlertsViewModel's alerts flow. Flow changes, setSummary,
 * setViewModel and invalidateAll each set a bit in mDirtyFlags. executeBindings clears those bits
 * under the lock and redraws only the affected side. The weather side covers the texts, icon,
 * divider and feels-like view; the alerts side covers the alerts layout's visibility. With either
 * variable null, its side falls back to null texts or a hidden alerts layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.d_2;
import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewDrawableCompat;
import com.torraria.forecast.R;

import java.util.Collection;
import java.util.List;

import accessibility.AccessibilityHelper;
import androidx.databinding.ViewDataBindingKtx;
import app.weather.ui.AlertsViewModel;
import app.weather.ui.WeatherUiModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import format.CacheTimeout;
import app.settings.ui.FeatureFlags;
import util.AddressMapper;
import app.text2.BindingAdapters;
import app.weather.WeatherViewModel2;

public final class WeatherConditionBinding extends WeatherSummaryBinding {
    /**
     * Gives the two views without expressions slots 10 and 11 in the array of 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 alerts changed, 0x2 uiState changed, 0x4 summary replaced, 0x8 view model
     * replaced, 0x10 full invalidation. The value starts at -1 and becomes 16 once the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.weather_conditionl, 11);
    }

    public WeatherConditionBinding(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private WeatherConditionBinding(View view, Object[] bindings) {
        // The count 2 matches slot 0 (alerts) and slot 1 (uiState); the nulls fill base views this
        // layout lacks.
        super(null, view, 2, (LinearLayout) bindings[9], null, (View) bindings[1], null, null,
                (AppCompatTextView) bindings[8], null, (AppCompatTextView) bindings[6],
                (TextViewDrawableCompat) bindings[3], null, (IconControl) bindings[4],
                (TextViewDrawableCompat) bindings[5], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[2]);
        this.alertsLayout.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.conditionText.setTag(null);
        this.temperatureView.setTag(null);
        this.weatherIcon.setTag(null);
        this.windView.setTag(null);
        this.feelsLikeText.setTag(null);
        this.humidityText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Handles slot 1, the uiState flow. Bit 0x2 matches only the 0x1a mask, so the weather texts
     * refresh and the alerts layout is left untouched.
     */
    public final boolean onChangeSummaryState(int i10) {
        if (i10 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Two independent groups: 0x1a (uiState, view model, invalidation) and 0x15 (alerts, summary,
     * invalidation). Example: a new AlertsViewModel sets 0x4, which matches 0x15 but not 0x1a, so
     * only the alerts visibility is recomputed.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AlertsViewModel alertsViewModel = this.summary;
        WeatherViewModel2 weatherViewModel2 = this.mViewModel;
        long uiFlags = 0x1aL & dirtyFlags;
        boolean summaryEnabled;
        String temperature;
        String wind;
        String humidity;
        String summaryText;
        String icon;
        String feelsLikeString;
        String locationKey;
        String condition;
        uiBindings: {
            if (uiFlags != 0L) {
                // The preference defaults to true and is read only when the weather group runs;
                // otherwise summaryEnabled is false.
                summaryEnabled = FeatureFlags.preferences.getBoolean("key_feature_summary", true);
                kotlinx.coroutines.flow.StateFlow uiState;
                if (weatherViewModel2 != null) {
                    uiState = weatherViewModel2.uiState;
                } else {
                    uiState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState);
                WeatherUiModel uiModel;
                if (uiState != null) {
                    uiModel = (WeatherUiModel) uiState.getValue();
                } else {
                    uiModel = null;
                }
                if (uiModel != null) {
                    temperature = uiModel.temperature;
                    wind = uiModel.wind;
                    humidity = uiModel.humidity;
                    summaryText = uiModel.summary;
                    icon = uiModel.icon;
                    feelsLikeString = uiModel.feelsLike;
                    locationKey = uiModel.locationKey;
                    condition = uiModel.condition;
                    // The break skips the nulling block and is reached only with a non-null model.
                    // A null view model, flow or value therefore clears all eight strings.
                    break uiBindings;
                }
            } else {
                summaryEnabled = false;
            }
            condition = null;
            temperature = null;
            locationKey = null;
            feelsLikeString = null;
            wind = null;
            humidity = null;
            summaryText = null;
            icon = null;
        }
        long alertsFlags = dirtyFlags & 0x15L;
        int visibility;
        List alerts;
        if (alertsFlags != 0L) {
            MutableStateFlow alertsData;
            if (alertsViewModel != null) {
                alertsData = alertsViewModel.alerts;
            } else {
                alertsData = null;
            }
            // The base visibility is always VISIBLE; only the null-or-empty check chooses GONE.
            visibility = View.VISIBLE;
            // Registers slot 0 so later alerts emissions arrive at onFieldChange with id 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, alertsData);
            if (alertsData != null) {
                alerts = (List) alertsData.getValue();
            } else {
                alerts = null;
            }
        } else {
            visibility = View.VISIBLE;
            alerts = null;
        }
        // The alerts layout is GONE for a null or empty list and VISIBLE otherwise.
        if (alertsFlags != 0L) {
            View layout = this.alertsLayout;
            Collection collection = alerts;
            layout.setVisibility(collection == null || collection.isEmpty() ? View.GONE : visibility);
        }
        if (uiFlags != 0L) {
            BindingAdapters.showIfNotBlank((RelativeLayout) this.divider, locationKey);
            BindingAdapters.setText(this.subtitleText, summaryText);
            BindingAdapters.setText(this.conditionText, condition);
            BindingAdapters.setText(this.temperatureView, temperature);
            AddressMapper.setWeatherIconImage(this.weatherIcon, icon);
            BindingAdapters.setText(this.windView, wind);
            BindingAdapters.setText(this.feelsLikeText, feelsLikeString);
            AppCompatTextView feelsLike = this.feelsLikeText;
            AccessibilityHelper.setAccessibilityAction(feelsLike, new AccessibilityHelper.TextAction(feelsLike, feelsLike));
            // summaryEnabled, taken from the preference, gates the feels-like view together with
            // its text.
            BindingAdapters.showIfEnabledAndNotBlank(feelsLikeString, this.feelsLikeText, summaryEnabled);
            BindingAdapters.setText(this.humidityText, humidity);
            CacheTimeout.setCachedText(this.humidityText, humidity);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 alone matches both 0x1a and 0x15, so one pass redraws everything.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        boolean changed = false;
        if (i10 != 0) {
            if (i10 != 1) {
                return false;
            }
            StateFlow source = (StateFlow) obj;
            return onChangeSummaryState(i11);
        }
        StateFlow source = (StateFlow) obj;
        if (i11 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setSummary(@Nullable AlertsViewModel alertsViewModel) {
        this.summary = alertsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable WeatherViewModel2 weatherViewModel2) {
        this.mViewModel = weatherViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.summary == variableId) {
            setSummary((AlertsViewModel) variable);
            return true;
        }
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
