/*
 * Binds the forecast screen's views to a WeatherViewModel2 and redraws only the views whose inputs
 * changed. Three of the view model's StateFlows are observed as slots 0, 1 and 2: imageCredit,
 * uiState and state. A change in one of them sets a low bit in mDirtyFlags through onFieldChange,
 * and setViewModel and invalidateAll set bits too. executeBindings takes and clears those bits
 * under the lock, works out the background, location, loading and GPS values, and writes them to
 * the toolbars, overlay, progress bar and refresh layout. Until a view model is set, every value
 * falls back to null or false.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.ClockToolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBindingKtx;
import app.weather.ui.WeatherUiModel;
import kotlinx.coroutines.flow.StateFlow;
import app.weather.view.ImageCredit;
import location.Location2;
import app.settings.ui.FeatureFlags;
import util.AddressMapper;
import app.text2.BindingAdapters;
import app.weather.WeatherNowState;
import app.weather.WeatherViewModel2;

public final class ForecastScreenBinding extends MainActivityBinding {
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 8–12 of the array that
     * mapBindings fills; slots 0–7 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits: 0x1 imageCredit changed, 0x2 uiState changed, 0x4 state changed, 0x10
     * view model replaced, 0x20 full invalidation. Higher bits are set only inside executeBindings
     * to record branch choices. The value starts at -1 and becomes 32 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /** This layout's names for base views: emptyView, logoView and loadingIndicator. */
    public final View backgroundOverlay;
    public final AppCompatImageView backgroundIcon;
    public final ContentLoadingProgressBar progressBar;

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.list_layout, 10);
        sViewsWithIds.put(R.id.details_wrap_layout, 11);
        sViewsWithIds.put(R.id.panel_overlay, 12);
    }

    public ForecastScreenBinding(@NonNull View view) {
        // Asks for 13 slots, which covers indices 0–12 used by the cast list below.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private ForecastScreenBinding(View view, Object[] bindings) {
        // The count 3 reserves three observable slots, matching the ids 0, 1 and 2 used with
        // updateStateFlowRegistration and onFieldChange.
        super(null, view, 3, (AppBarLayout) bindings[8], (View) bindings[11], (View) bindings[2],
                (AppCompatImageView) bindings[1], (GridLayout) bindings[10], (ClockToolbar) bindings[4],
                (View) bindings[12], (ContentLoadingProgressBar) bindings[5], (SwipeRefreshLayout) bindings[6],
                (CoordinatorLayout) bindings[0], (View) bindings[9], (ClockToolbar) bindings[3], null,
                (AppCompatTextView) bindings[7]);
        // The three aliases refer to the same objects as the base fields, so either name reaches
        // the same view.
        this.backgroundOverlay = this.emptyView;
        this.backgroundIcon = this.logoView;
        this.progressBar = this.loadingIndicator;
        this.backgroundOverlay.setTag(null);
        this.backgroundIcon.setTag(null);
        this.clockToolbar.setTag(null);
        this.progressBar.setTag(null);
        this.refreshLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.clockToolbarSecondary.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        // Sets only bit 0x20 and schedules the first pass, so the views get values even before a
        // view model is set.
        invalidateAll();
    }

    /**
     * Handles slot 1, the uiState flow. Bit 0x2 matches the masks 0x32 and 0x36, so the title,
     * credit, progress and visibility update but the time zone and background do not. For any
     * fieldId other than 0 it marks nothing and returns false.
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
     * Handles slot 2, the state flow. Bit 0x4 matches 0x34 and 0x36, so the time zone, navigation
     * icon, refreshing, progress and visibility update while the title and credit do not.
     */
    public final boolean onChangeTitleState(int i10) {
        if (i10 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads inputs, records each boolean decision as a high bit, then writes only the view groups
     * whose mask matches. Example: after invalidateAll the flags are 0x20, which matches 0x31,
     * 0x32, 0x34 and 0x36, so every view is written. After only a uiState change (0x2), only the
     * 0x32 and 0x36 groups run.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear share one lock, so a change reported during this pass sets a fresh
        // bit for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WeatherViewModel2 viewModel = this.mViewModel;
        // 0x31 covers an imageCredit change, a new view model and full invalidation, which are the
        // inputs of background visibility.
        long preferenceFlags = dirtyFlags & 0x31L;
        boolean backgroundEnabled;
        if (preferenceFlags != 0L) {
            // The preference defaults to true when unset. Bit 0x2000 records enabled and 0x1000
            // disabled, and the imageCredit flow is read only in the enabled case.
            backgroundEnabled = FeatureFlags.preferences.getBoolean("key_feature_bgimage", true);
            if (preferenceFlags != 0L) {
                if (backgroundEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            backgroundEnabled = false;
        }
        kotlinx.coroutines.flow.StateFlow uiState;
        WeatherUiModel uiModel;
        String credit;
        String locationKey;
        boolean blank;
        boolean hasLocation;
        WeatherNowState nowState;
        boolean loading;
        Drawable navigationIcon;
        String timeZoneId;
        // 0x36 covers uiState, state, view model and invalidation. A pass marked only 0x1 leaves
        // every location and loading value at its null or false default.
        if ((dirtyFlags & 0x36L) != 0L) {
            long uiFlags = dirtyFlags & 0x32L;
            if (uiFlags != 0L) {
                if (viewModel != null) {
                    uiState = viewModel.uiState;
                } else {
                    uiState = null;
                }
                // Registers the current uiState flow in slot 1 so its later emissions reach
                // onFieldChange with id 1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState);
                if (uiState != null) {
                    uiModel = (WeatherUiModel) uiState.getValue();
                } else {
                    uiModel = null;
                }
                if (uiModel != null) {
                    credit = uiModel.credit;
                    locationKey = uiModel.locationKey;
                } else {
                    credit = null;
                    locationKey = null;
                }
                // A null or blank locationKey means there is no location name. Bit 0x20000 records
                // that a name exists, and the title choice below depends on it.
                blank = AddressMapper.isNullOrBlank(locationKey);
                hasLocation = !blank;
                if (uiFlags != 0L) {
                    if (hasLocation) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                uiModel = null;
                credit = null;
                uiState = null;
                locationKey = null;
                blank = false;
                hasLocation = false;
            }
            kotlinx.coroutines.flow.StateFlow state;
            if (viewModel != null) {
                state = viewModel.state;
            } else {
                state = null;
            }
            // The state flow is registered and read on any 0x36 change, even a uiState-only one,
            // because loading feeds the progress and visibility group.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, state);
            if (state != null) {
                nowState = (WeatherNowState) state.getValue();
            } else {
                nowState = null;
            }
            if (nowState != null) {
                loading = nowState.isLoading();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x36L) != 0L) {
                // 0x200 marks loading; only then is isNoLocationAvailable queried below.
                if (loading) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            long stateFlags = dirtyFlags & 0x34L;
            if (stateFlags != 0L) {
                boolean gpsLocation;
                Location2 location;
                if (nowState != null) {
                    gpsLocation = nowState.isGpsLocation();
                    location = nowState.getLocationData();
                } else {
                    location = null;
                    gpsLocation = false;
                }
                if (stateFlags != 0L) {
                    // 0x80 marks a GPS location and 0x40 a non-GPS one.
                    dirtyFlags |= gpsLocation ? 128L : 64L;
                }
                // Only a GPS location gets the place icon; otherwise the toolbar receives null.
                navigationIcon = gpsLocation ? BindingAdapters.loadDrawable(this.clockToolbar.getContext(),
                        R.drawable.ic_place_white_24dp) : null;
                if (location != null) {
                    timeZoneId = location.timeZoneId;
                } else {
                    timeZoneId = null;
                }
            } else {
                navigationIcon = null;
                timeZoneId = null;
            }
        } else {
            uiModel = null;
            credit = null;
            uiState = null;
            nowState = null;
            loading = false;
            locationKey = null;
            navigationIcon = null;
            timeZoneId = null;
            blank = false;
            hasLocation = false;
        }
        long loadingFlags = dirtyFlags & 0x200L;
        boolean noLocation;
        // While loading, 0x8000 records that no location is available and 0x4000 that one is; in
        // the 0x4000 case the location name is then checked for blankness.
        if (loadingFlags != 0L) {
            if (nowState != null) {
                noLocation = nowState.isNoLocationAvailable();
            } else {
                noLocation = false;
            }
            if (loadingFlags != 0L) {
                if (noLocation) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            noLocation = false;
        }
        boolean showBackground;
        // Runs when either the background-enabled bit or the has-location bit is set.
        if ((dirtyFlags & 0x22000L) != 0L) {
            if ((dirtyFlags & 0x2000L) != 0L) {
                kotlinx.coroutines.flow.StateFlow imageCredit;
                if (viewModel != null) {
                    imageCredit = viewModel.imageCredit;
                } else {
                    imageCredit = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, imageCredit);
                // The background shows only when the current ImageCredit value is non-null.
                if ((imageCredit != null ? (ImageCredit) imageCredit.getValue() : null) != null) {
                    showBackground = true;
                } else {
                    showBackground = false;
                }
            } else {
                showBackground = false;
            }
            // In the has-location case, uiState is registered and read again; locationKey is
            // overwritten only when a model is present.
            if ((dirtyFlags & 0x20000L) != 0L) {
                if (viewModel != null) {
                    uiState = viewModel.uiState;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState);
                if (uiState != null) {
                    uiModel = (WeatherUiModel) uiState.getValue();
                }
                if (uiModel != null) {
                    locationKey = uiModel.locationKey;
                }
            }
        } else {
            showBackground = false;
        }
        // Forces the background off when the preference is disabled or none of its inputs changed;
        // in the second case the 0x31 view writes below are skipped anyway.
        if ((dirtyFlags & 0x31L) == 0L || !backgroundEnabled) {
            showBackground = false;
        }
        // The title is the location name when one exists, otherwise the screen's default title
        // string, and it is applied only when 0x32 matches.
        String title = (dirtyFlags & 0x32L) != 0L ? hasLocation ? locationKey
                : this.clockToolbar.getResources().getString(R.string.title_activity_weather_now) : null;
        // 0x4000 means loading with a location available. blank then holds only for a null or
        // blank locationKey, with uiModel read again in case the 0x32 branch did not run.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState);
            if (uiState != null) {
                uiModel = (WeatherUiModel) uiState.getValue();
            }
            blank = AddressMapper.isNullOrBlank(uiModel != null ? uiModel.locationKey : locationKey);
        }
        // Without 0x200 (not loading) blank resets to false; while loading with no location, blank
        // is forced true.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (noLocation) {
                blank = true;
            }
        } else {
            blank = false;
        }
        // Net rule: blank is true only while loading and either no location is available or the
        // name is blank. Example: loading with locationKey "" gives blank true, so the progress
        // bar shows and the refresh layout goes INVISIBLE. Once loading ends, the layout returns
        // and the bar follows isImageLoading.
        long contentFlags = dirtyFlags & 0x36L;
        if (contentFlags != 0L) {
            if (!loading) {
                blank = false;
            }
            if (contentFlags != 0L) {
                if (blank) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            blank = false;
        }
        // Image loading is checked only when not blank (0x400). showProgress is blank ||
        // imageLoading, so the bar stays up while the image loads.
        boolean imageLoading = (0x400L & dirtyFlags) != 0L && nowState != null ? nowState.isImageLoading() : false;
        long progressFlags = 0x36L & dirtyFlags;
        boolean showProgress = progressFlags != 0L ? blank ? true : imageLoading : false;
        // The overlay and icon always get the same visibility.
        if ((0x31L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.backgroundOverlay, showBackground);
            BindingAdapters.setVisible(this.backgroundIcon, showBackground);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.clockToolbar.setTimeZone(timeZoneId);
            this.clockToolbar.setNavigationIcon(navigationIcon);
            // The refresh spinner mirrors loading, and both toolbars receive the same time zone.
            this.refreshLayout.setRefreshing(loading);
            this.clockToolbarSecondary.setTimeZone(timeZoneId);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.clockToolbar.setTitle(title);
            BindingAdapters.setText(this.titleView, credit);
            BindingAdapters.showIfNotBlank(this.titleView, credit);
        }
        if (progressFlags != 0L) {
            BindingAdapters.setLoading(this.progressBar, showProgress);
            // INVISIBLE rather than GONE keeps the refresh layout's space reserved while it is
            // hidden.
            this.refreshLayout.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit, including one set by a flow change, waits for a pass.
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
            // Assigns rather than ORs, since 0x20 alone already matches every group mask.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i10, Object obj, int bitIndex) {
        boolean changed = false;
        if (i10 != 0) {
            if (i10 != 1) {
                if (i10 != 2) {
                    return false;
                }
                StateFlow source = (StateFlow) obj;
                return onChangeTitleState(bitIndex);
            }
            StateFlow source = (StateFlow) obj;
            return onChangeSummaryState(bitIndex);
        }
        StateFlow source = (StateFlow) obj;
        if (bitIndex == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(@Nullable WeatherViewModel2 weatherViewModel2) {
        this.mViewModel = weatherViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
