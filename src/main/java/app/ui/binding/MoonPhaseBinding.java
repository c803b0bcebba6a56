/*
 * Binds the moon section of a forecast item to WeatherViewModel2: sunrise and sunset texts, a
 * capitalized detail line, and eight phase images of which only the current phase is fully opaque.
 * setViewModel stores the model and sets bit 2. The view model's uiState StateFlow is registered
 * in observable slot 0, so each emission sets bit 1 through onChangeViewModelUi, and invalidateAll
 * sets bit 4, which also applies fixed glyphs. executeBindings snapshots and clears the flags
 * under the lock, reads the feature preference and the current WeatherUiModel, and derives
 * visibility, texts and alphas. It writes them when any of the three bits is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.d_2;
import com.torraria.common.controls.TextViewWeatherIconDrawableCompat;
import com.torraria.forecast.R;
import com.torraria.shared_resources.weatherdata.model.MoonPhase;

import app.text2.BindingAdapters;
import androidx.databinding.ViewDataBindingKtx;
import app.weather.ui.DetailRow;
import app.weather.ui.SunTimes;
import app.weather.ui.WeatherUiModel;
import kotlinx.coroutines.flow.StateFlow;
import app.settings.ui.FeatureFlags;
import util.AddressMapper;
import app.weather.WeatherViewModel2;

public final class MoonPhaseBinding extends ForecastItemBindingBase {
    /**
     * Id map for views without binding tags, placing them in slots 13 to 15 after the tagged slots
     * 0 to 12.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    /**
     * The slot 1 container whose visibility shows or hides the whole moon section.
     */
    public final ConstraintLayout moonLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moonphase_label, 13);
        sViewsWithIds.put(R.id.moon_flow, 14);
        sViewsWithIds.put(R.id.moonriseset_barrier, 15);
    }

    public MoonPhaseBinding(View root) {
        // 16 slots hold the tagged views 0 to 12 plus the id-mapped label, flow and barrier.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    private MoonPhaseBinding(View parent, Object[] views) {
        super(null, parent, (AppCompatTextView) views[10], (TextViewWeatherIconDrawableCompat) views[11], (TextViewWeatherIconDrawableCompat) views[12], (AppCompatImageView) views[4], (AppCompatImageView) views[6], (AppCompatImageView) views[8], (AppCompatImageView) views[2], (AppCompatImageView) views[9], (AppCompatImageView) views[7], (AppCompatImageView) views[3], (AppCompatImageView) views[5]);
        // This value is overwritten to 4 by the invalidateAll call at the end, which also requests
        // the first binding pass.
        this.dirtyFlags = -1;
        Flow moonFlow = (Flow) views[14];
        TextView moonphaseLabel = (TextView) views[13];
        Barrier moonriseSetBarrier = (Barrier) views[15];
        LinearLayout rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        this.moonLayout = (ConstraintLayout) views[1];
        this.moonLayout.setTag(null);
        this.hourLabel.setTag(null);
        this.precipIcon.setTag(null);
        this.windIcon.setTag(null);
        this.arrowUp.setTag(null);
        this.arrowDown.setTag(null);
        this.sunrise.setTag(null);
        this.sunset.setTag(null);
        this.humidityIcon.setTag(null);
        this.pressureIcon.setTag(null);
        this.uvIcon.setTag(null);
        this.visibilityIcon.setTag(null);
        // Lets this binding be looked up from its root view under R.id.dataBinding.
        parent.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(WeatherViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new view model; through the mask 7 it triggers the same full re-read
            // as bits 1 and 4.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WeatherViewModel2 viewModel = this.mViewModel;
        // Mask 7 combines a uiState emission (1), a new view model (2) and a full invalidation
        // (4), and any one of them re-reads everything below.
        long modelDirty = dirtyFlags & 7L;
        boolean moonPhaseDisabled;
        SunTimes uiSun;
        String sunriseText;
        String sunsetText;
        boolean hasMoonData;
        float newMoonAlpha;
        float waningCrescentAlpha;
        float lastQuarterAlpha;
        float waningGibbousAlpha;
        float fullMoonAlpha;
        float waxingCrescentAlpha;
        float waxingGibbousAlpha;
        float firstQuarterAlpha;
        if (modelDirty != 0L) {
            // The preference defaults to true, so the moon phase stays enabled unless the key is
            // stored as false.
            moonPhaseDisabled = !FeatureFlags.preferences.getBoolean("key_feature_moonphase", true);
            if (modelDirty != 0L) {
                if (moonPhaseDisabled) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            kotlinx.coroutines.flow.StateFlow model = viewModel != null ? viewModel.uiState : null;
            // Registers uiState in observable slot 0, replacing any flow watched earlier, so
            // swapping view models stops updates from the old one; with a null view model no flow
            // is watched.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, model);
            // With no view model, no state value or no moonPhase, uiSun ends up null and the
            // sunrise, sunset and phase values are all treated as absent.
            WeatherUiModel uiModel = model != null ? (WeatherUiModel) model.getValue() : null;
            uiSun = uiModel != null ? uiModel.moonPhase : null;
            MoonPhase astronomy;
            if (uiSun != null) {
                sunriseText = uiSun.sunrise;
                astronomy = uiSun.astronomy;
                sunsetText = uiSun.sunset;
            } else {
                sunriseText = null;
                astronomy = null;
                sunsetText = null;
            }
            // hasMoonData selects bit 1024 below, and that bit gates reading the detail line.
            hasMoonData = uiSun != null;
            if ((dirtyFlags & 7L) != 0) {
                if (hasMoonData) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            // At most one of these enum comparisons can be true, and a null astronomy makes all
            // eight false.
            boolean waningCrescent = astronomy == MoonPhase.WANING_CRESCENT;
            boolean lastQuarter = astronomy == MoonPhase.LAST_QTR;
            boolean waningGibbous = astronomy == MoonPhase.WANING_GIBBOUS;
            boolean fullMoon = astronomy == MoonPhase.FULL_MOON;
            boolean waxingCrescent = astronomy == MoonPhase.WAXING_CRESCENT;
            boolean waxingGibbous = astronomy == MoonPhase.WAXING_GIBBOUS;
            boolean firstQuarter = astronomy == MoonPhase.FIRST_QTR;
            boolean newMoon = astronomy == MoonPhase.NEWMOON;
            if ((dirtyFlags & 7L) != 0) {
                if (waningCrescent) {
                    dirtyFlags |= 16777216;
                } else {
                    dirtyFlags |= 8388608;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (lastQuarter) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (waningGibbous) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (fullMoon) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (waxingCrescent) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (waxingGibbous) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (firstQuarter) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (newMoon) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Only the icon of the current phase is fully opaque
            waningCrescentAlpha = waningCrescent ? 1.0f : 0.35f;
            // Example: FULL_MOON gives fullMoonAlpha 1.0 and 0.35 for the other seven, while a
            // null astronomy leaves all eight at 0.35.
            lastQuarterAlpha = lastQuarter ? 1.0f : 0.35f;
            waningGibbousAlpha = waningGibbous ? 1.0f : 0.35f;
            fullMoonAlpha = fullMoon ? 1.0f : 0.35f;
            waxingCrescentAlpha = waxingCrescent ? 1.0f : 0.35f;
            waxingGibbousAlpha = waxingGibbous ? 1.0f : 0.35f;
            firstQuarterAlpha = firstQuarter ? 1.0f : 0.35f;
            newMoonAlpha = newMoon ? 1.0f : 0.35f;
        } else {
            // These defaults apply only when no bit in mask 7 is set, and in that case the write
            // block below does not run.
            waningCrescentAlpha = 0.0f;
            uiSun = null;
            waxingCrescentAlpha = 0.0f;
            waxingGibbousAlpha = 0.0f;
            firstQuarterAlpha = 0.0f;
            moonPhaseDisabled = false;
            sunriseText = null;
            waningGibbousAlpha = 0.0f;
            fullMoonAlpha = 0.0f;
            lastQuarterAlpha = 0.0f;
            newMoonAlpha = 0.0f;
            sunsetText = null;
            hasMoonData = false;
        }
        String detailText;
        // Bit 1024 is set only when uiSun was non-null. The detail value goes through
        // AddressMapper.capitalizeWords, and a null detail or value leaves the text null.
        if ((dirtyFlags & 1024) != 0) {
            DetailRow detail = uiSun != null ? uiSun.detail : null;
            CharSequence charSequence = detail != null ? detail.value : null;
            detailText = charSequence != null ? AddressMapper.capitalizeWords(charSequence.toString()) : null;
        } else {
            detailText = null;
        }
        // The moon section is hidden when the feature is off or there is no moon data
        boolean hideMoon = (dirtyFlags & 32) != 0 && uiSun == null;
        // Example: with the preference true and uiSun present, hideMoon stays false and the
        // section is VISIBLE. With the preference false, it is GONE even when data exists.
        long layoutDirty = dirtyFlags & 7L;
        int moonriseSetVisibility;
        if (layoutDirty != 0) {
            if (moonPhaseDisabled) {
                hideMoon = true;
            }
            if (!hasMoonData) {
                detailText = null;
            }
            if (layoutDirty != 0) {
                if (hideMoon) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            moonriseSetVisibility = hideMoon ? View.GONE : View.VISIBLE;
        } else {
            moonriseSetVisibility = View.VISIBLE;
            detailText = null;
        }
        if ((dirtyFlags & 7L) != 0) {
            this.moonLayout.setVisibility(moonriseSetVisibility);
            // hourLabel gets the detail line. precipIcon and windIcon get the sunrise and sunset
            // texts, and showIfNotBlank is called with the same text right after setText.
            BindingAdapters.setText(this.hourLabel, detailText);
            BindingAdapters.setText(this.precipIcon, sunriseText);
            BindingAdapters.showIfNotBlank(this.precipIcon, sunriseText);
            BindingAdapters.setText(this.windIcon, sunsetText);
            BindingAdapters.showIfNotBlank(this.windIcon, sunsetText);
            // setAlpha needs API 11. The mapping is arrowUp first quarter, arrowDown full moon,
            // sunrise last quarter, sunset new moon, humidityIcon waning crescent, pressureIcon
            // waning gibbous, uvIcon waxing crescent and visibilityIcon waxing gibbous.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.arrowUp.setAlpha(firstQuarterAlpha);
                this.arrowDown.setAlpha(fullMoonAlpha);
                this.sunrise.setAlpha(lastQuarterAlpha);
                this.sunset.setAlpha(newMoonAlpha);
                this.humidityIcon.setAlpha(waningCrescentAlpha);
                this.pressureIcon.setAlpha(waningGibbousAlpha);
                this.uvIcon.setAlpha(waxingCrescentAlpha);
                this.visibilityIcon.setAlpha(waxingGibbousAlpha);
            }
        }
        // Only invalidateAll sets bit 4, so these constant glyphs are applied on the first pass
        // and after a full invalidation, not on every state change.
        if ((dirtyFlags & 4) != 0) {
            d_2.O(this.precipIcon, "\uf0c9");
            d_2.O(this.windIcon, "\uf0ca");
            AddressMapper.setIcon(this.arrowUp, "\uf09c");
            AddressMapper.setIcon(this.arrowDown, "\uf0a3");
            AddressMapper.setIcon(this.sunrise, "\uf0aa");
            AddressMapper.setIcon(this.sunset, "\uf095");
            AddressMapper.setIcon(this.humidityIcon, "\uf0ad");
            AddressMapper.setIcon(this.pressureIcon, "\uf0a6");
            AddressMapper.setIcon(this.uvIcon, "\uf098");
            AddressMapper.setIcon(this.visibilityIcon, "\uf09f");
        }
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
            // Bit 4 alone also passes the mask 7, so a full invalidation rewrites the model-driven
            // views as well as the fixed glyphs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the uiState flow registered in executeBindings; other slots report no
                // change.
                return onChangeViewModelUi((StateFlow) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelUi(StateFlow observable, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes ViewDataBinding schedule a
        // rebind, and bit 1 then passes the mask 7.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.viewModel == variableId) {
            // Delegates to setViewModel, so the dirty bit and rebind request are the same either
            // way; a value that is not a WeatherViewModel2 throws ClassCastException.
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
