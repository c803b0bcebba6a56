/*
 * Binds the current-conditions panel to a WeatherViewModel2 and an AlertsViewModel through a bit
 * set of pending changes. The two setters and the change callbacks for four StateFlows OR a bit
 * into dirtyFlags and request a rebind. Those flows are image credit, weather, now-state and
 * alerts list, registered as local fields 0 to 3. executeBindings takes and clears the bits under
 * the lock, reads and re-registers only the flows whose bits are set, and updates only the view
 * groups those bits cover. Text colours come from the theme and are chosen in the same pass that
 * reads a feature preference.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import accessibility.AccessibilityHelper;
import bindings.BindingUtils;
import cache.CacheTimeout;
import app.weather.view.ImageCredit;
import listeners.ClickListener;
import util.AddressMapper;
import kotlinx.coroutines.flow.StateFlow;
import app.settings.ui.FeatureFlags;
import kotlin.text.StringsKt;
import app.text2.BindingAdapters;
import app.weather.ui.AlertsViewModel;
import app.weather.ui.WeatherUiModel;
import app.weather.WeatherNowState;
import app.weather.WeatherViewModel2;

import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewDrawableCompat;
import com.torraria.forecast.R;

import java.util.Arrays;
import java.util.List;

public final class CurrentConditionsBinding extends WeatherSummaryBinding {
    /**
     * Views with no binding tag are found by id instead: mapBindings puts location_layout in slot
     * 15 and spacer in slot 16.
     */
    public static final SparseIntArray idMap;

    /**
     * Pending-change bits: 1 image-credit flow, 2 weather flow, 4 now-state flow, 8 alerts-list
     * flow, 16 summary set, 32 viewModel set, 64 full rebind. Each method that reads or writes it
     * does so under this object's lock.
     */
    public long dirtyFlags;

    /**
     * This layout's names for views the base class holds under other names (the same objects):
     * alertsLayout, headerText, divider, iconImage, extraText, subtitleText, temperatureView,
     * conditionLayout and windView.
     */
    public final LinearLayout linearLayout;
    public final AppCompatTextView locationText;
    public final View locationSeperator;
    public final AppCompatImageView conditionIcon;
    public final AppCompatTextView detailText;
    public final AppCompatTextView summaryText;
    public final TextViewDrawableCompat temperatureText;
    public final LinearLayout temperatureLayout;
    public final TextViewDrawableCompat windText;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.location_layout, 15);
        idMap.put(R.id.spacer, 16);
    }

    public CurrentConditionsBinding(View view) {
        // Collects the tagged and id-mapped views into 17 slots; the null includes argument means
        // there are no included layouts.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 17, null, idMap));
    }

    private CurrentConditionsBinding(View view, Object[] bindings) {
        // Slots are handed over out of numeric order, and each cast must match the view type at
        // that slot or construction fails with ClassCastException. The 4 is the number of
        // observable local fields, ids 0 to 3 as handled in onFieldChange.
        super(null, view, 4, (LinearLayout) bindings[4],
                (AppCompatTextView) bindings[14], (View) bindings[6],
                (AppCompatImageView) bindings[1], (Space) bindings[5],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[12],
                (TextViewDrawableCompat) bindings[9], (LinearLayout) bindings[8],
                (IconControl) bindings[11],
                (TextViewDrawableCompat) bindings[10],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[7]);
        // These reads must follow super(...), which is what assigns the base-class fields.
        this.linearLayout = this.alertsLayout;
        this.locationText = this.headerText;
        this.locationSeperator = this.divider;
        this.conditionIcon = this.iconImage;
        this.detailText = this.extraText;
        this.summaryText = this.subtitleText;
        this.temperatureText = this.temperatureView;
        this.temperatureLayout = this.conditionLayout;
        this.windText = this.windView;
        dirtyFlags = -1;
        // Removes the tags mapBindings read to place each view, so the views carry none once
        // bound.
        linearLayout.setTag(null);
        locationText.setTag(null);
        locationSeperator.setTag(null);
        conditionIcon.setTag(null);
        spacer.setTag(null);
        conditionText.setTag(null);
        detailText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        summaryText.setTag(null);
        temperatureText.setTag(null);
        temperatureLayout.setTag(null);
        weatherIcon.setTag(null);
        windText.setTag(null);
        feelsLikeText.setTag(null);
        humidityText.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the data binding
        // runtime can find it from the view.
        view.setTag(R.id.dataBinding, this);
        // Bit 64 lies inside every mask executeBindings tests, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock: a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost. Example: if only the weather flow emits,
        // flags is 2, so only the 98 and 103 blocks run, and credit, colours, alerts and the
        // location icon are left alone.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean flag, flag2;
        List list = null;
        StateFlow listState = null;
        AlertsViewModel alertsViewModel = summary;
        WeatherViewModel2 viewModel = this.mViewModel;
        // 97 is 64|32|1: a full rebind, a new viewModel or an image-credit change re-reads the
        // preference and redoes the credit and colours.
        if ((flags & 97) != 0) {
            flag = FeatureFlags.preferences.getBoolean("key_feature_bgimage", true);
            if ((flags & 97) != 0) {
                // Records whether the background image feature is enabled.
                flags = flag ? flags | 4096 : flags | 2048;
            }
        }
        else flag = false;
        // 98 is 64|32|2; flag2 is read in the same cases as the weather block that uses it, so it
        // is current whenever it is used.
        if ((flags & 98) != 0) flag2 = FeatureFlags.preferences.getBoolean("key_feature_summary", true);
        else flag2 = false;
        // 88 is 64|16|8: a full rebind, a new summary or an alerts-list change.
        if ((flags & 88) != 0) {
            // With a null alertsViewModel, a null flow is registered under field 3, list stays
            // null and the alerts layout is hidden.
            if (alertsViewModel != null) {
                listState = alertsViewModel.scope;
            }
            BindingUtils.updateRegistration(this, 3, listState);
            if (listState != null) {
                list = (List<?>) listState.getValue();
            }
        }
        ImageCredit imageCredit = null;
        String detailValue = null;
        String conditionValue = null;
        String humidityValue = null;
        String summaryValue = null;
        String iconValue = null;
        String temperatureValue = null;
        String windValue = null;
        boolean temperatureVisible = false;
        String feelsLikeValue = null;
        boolean gpsLocation = false;
        // 103 is the union of 97, 98 and 100. A null viewModel still registers null flows, leaving
        // every value below at null or false.
        if ((flags & 103) != 0) {
            if ((flags & 97) != 0) {
                kotlinx.coroutines.flow.StateFlow creditState = null;
                if (viewModel != null) {
                    creditState = viewModel.imageCredit;
                }
                // Field 0, whose changes onFieldChange turns into bit 1.
                BindingUtils.updateRegistration(this, 0, creditState);
                if (creditState != null) {
                    imageCredit = (ImageCredit) creditState.getValue();
                }
            }
            if ((flags & 98) != 0) {
                kotlinx.coroutines.flow.StateFlow weatherState = null;
                if (viewModel != null) {
                    weatherState = viewModel.weather;
                }
                BindingUtils.updateRegistration(this, 1, weatherState);
                WeatherUiModel weatherUiModel = null;
                if (weatherState != null) {
                    weatherUiModel = (WeatherUiModel) weatherState.getValue();
                }
                // A null model leaves every string null and temperatureVisible false for the
                // weather block below.
                if (weatherUiModel != null) {
                    windValue = weatherUiModel.wind;
                    temperatureValue = weatherUiModel.temperature;
                    iconValue = weatherUiModel.icon;
                    feelsLikeValue = weatherUiModel.feelsLike;
                    summaryValue = weatherUiModel.summary;
                    humidityValue = weatherUiModel.humidity;
                    temperatureVisible = weatherUiModel.temperatureVisible;
                    conditionValue = weatherUiModel.condition;
                    detailValue = weatherUiModel.detail;
                }
            }
            if ((flags & 100) != 0) {
                kotlinx.coroutines.flow.StateFlow nowState = null;
                if (viewModel != null) {
                    nowState = viewModel.nowState;
                }
                BindingUtils.updateRegistration(this, 2, nowState);
                WeatherNowState weatherNowState = null;
                if (nowState != null) {
                    weatherNowState = (WeatherNowState) nowState.getValue();
                }
                // gpsLocation stays false when there is no state, which hides conditionIcon.
                if (weatherNowState != null) {
                    gpsLocation = weatherNowState.isGpsLocation();
                }
            }
        }
        // The large layout has no photo behind this panel: its text keeps the theme's colours.
        boolean showBgImage = false;
        int iconTint = 0;
        int conditionColor = 0;
        int detailColor = 0;
        int summaryColor = 0;
        int temperatureColor = 0;
        int windColor = 0;
        int feelsLikeColor = 0;
        if ((flags & 97) != 0) {
            if (!flag) {
                showBgImage = false;
            }
            if ((flags & 97) != 0) {
                // These bits go into the local copy only; dirtyFlags was already cleared, so they
                // do not schedule another pass.
                flags = showBgImage ? flags | 256 | 1024 | 16384 | 65536 | 262144 | 1048576 | 4194304 : flags | 128 | 512 | 8192 | 32768 | 131072 | 524288 | 2097152;
            }
            // Text over the background image is drawn in white.
            int colorRes = showBgImage ? android.R.color.white : R.color.colorOnSurface;
            // Each colour is resolved through its own view's context, one per view, from the same
            // resource.
            conditionColor = getColorFromResource(conditionText, colorRes);
            feelsLikeColor = getColorFromResource(feelsLikeText, colorRes);
            detailColor = getColorFromResource(detailText, colorRes);
            summaryColor = getColorFromResource(summaryText, colorRes);
            iconTint = getColorFromResource(conditionIcon, colorRes);
            temperatureColor = getColorFromResource(temperatureText, colorRes);
            windColor = getColorFromResource(windText, colorRes);
        } else {
            showBgImage = false;
        }
        if ((flags & 88) != 0) {
            // Shown only for a non-empty list; a null or empty list hides it with GONE, which also
            // removes it from layout.
            linearLayout.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if ((flags & 97) != 0) {
            AppCompatTextView title = locationText;
            // A credit is shown only when its link is non-null and not blank; a null or
            // whitespace-only link falls to the else branch.
            boolean hasLink = imageCredit != null && imageCredit.link != null && !StringsKt.isBlank(imageCredit.link);
            if (hasLink) {
                Object[] objArr = new Object[3];
                objArr[0] = title.getContext().getString(R.string.attrib_prefix);
                objArr[1] = imageCredit.author;
                objArr[2] = imageCredit.source;
                // Example: author "A" and source "B" give the attrib_prefix string followed by " A
                // (B)"; %s prints a null author or source as null.
                String str = String.format("%s %s (%s)", Arrays.copyOf(objArr, 3));
                SpannableString spannable = new SpannableString(str);
                // Underlines the whole text; 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 17);
                title.setText(spannable);
                title.setOnClickListener(new ClickListener(3, imageCredit, title));
            } else {
                // Clearing both the text and the listener keeps an earlier credit from staying
                // visible and clickable once the image has no link.
                title.setText("");
                title.setOnClickListener(null);
            }
            AddressMapper.setImageTintList(conditionIcon, ColorStateList.valueOf(iconTint));
            // The spacer's visibility and weatherIcon's forced dark mode follow showBgImage, which
            // this layout keeps false.
            BindingAdapters.setVisible(spacer, showBgImage);
            conditionText.setTextColor(conditionColor);
            detailText.setTextColor(detailColor);
            summaryText.setTextColor(summaryColor);
            temperatureText.setTextColor(temperatureColor);
            weatherIcon.setForceDarkMode(showBgImage);
            windText.setTextColor(windColor);
            feelsLikeText.setTextColor(feelsLikeColor);
        }
        if ((flags & 98) != 0) {
            // The separator's visibility is driven by detailValue, the same value that is set on
            // detailText below.
            BindingAdapters.showIfNotBlank((LinearLayout) locationSeperator, detailValue);
            BindingAdapters.setText(conditionText, conditionValue);
            BindingAdapters.setText(detailText, detailValue);
            BindingAdapters.setText(summaryText, summaryValue);
            BindingAdapters.setText(temperatureText, temperatureValue);
            BindingAdapters.setVisible(temperatureLayout, temperatureVisible);
            AddressMapper.setWeatherIconImage(weatherIcon, iconValue);
            BindingAdapters.setText(windText, windValue);
            BindingAdapters.setText(feelsLikeText, feelsLikeValue);
            AppCompatTextView view = feelsLikeText;
            AccessibilityHelper.attach(view, new AccessibilityHelper.TextAction(view, view));
            // flag2 carries the key_feature_summary preference into this call together with the
            // feels-like value.
            BindingAdapters.showIfEnabledAndNotBlank(feelsLikeValue, feelsLikeText, flag2);
            BindingAdapters.setText(humidityText, humidityValue);
            CacheTimeout.bind(humidityText, humidityValue);
        }
        if ((flags & 100) != 0) {
            // Only the now-state bit (100 is 64|32|4) drives this; conditionIcon's tint is set in
            // the 97 block.
            BindingAdapters.setVisible(conditionIcon, gpsLocation);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a change that has not been bound yet, means a pass
            // is pending.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 64 covers every mask, so earlier pending bits need not be
            // kept.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object childBinding, int bindingId) {
        // Only bindingId 0, a whole-value change, marks anything; other ids and unknown fields
        // return false, which tells the caller that nothing needs rebinding.
        switch(localFieldId) {
            case 0:
                boolean changed = false;
                if (bindingId == 0) {
                    synchronized (this) {
                        dirtyFlags = dirtyFlags | 1;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangeViewModelWeather(bindingId);
            case 2:
                return onChangeViewModelLocationPermission(bindingId);
            case 3:
                return onChangeViewModelSummaryVisible(bindingId);
            default:
                return false;
        }
    }

    @Override
    public final void setSummary(AlertsViewModel summary) {
        this.summary = summary;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 16;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(WeatherViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 32;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    public final boolean onChangeViewModelSummaryVisible(int bindingId) {
        // Bit 8 falls in mask 88, the alerts block.
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLocationPermission(int bindingId) {
        // Bit 4 falls in mask 100, the conditionIcon visibility block.
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelWeather(int bindingId) {
        // Bit 2 falls in mask 98, the weather text block.
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two variables this layout declares; any other id returns false
        // and is ignored.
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
