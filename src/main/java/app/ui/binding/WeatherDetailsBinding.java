/*
 * Binds a details screen's secondary toolbar, credit text, progress bar and refresh layout to a
 * WeatherViewModel2's state and uiState flows, observed as slots 0 and 1. Flow changes,
 * setViewModel and invalidateAll set bits in mDirtyFlags. executeBindings takes and clears them
 * under the lock, works out GPS, time zone, loading, location-name and blank values, and writes
 * each view group only when its mask matches. The refresh layout's visibility change runs inside a
 * Slide transition on its parent. With no view model, the refresh layout stays visible and the
 * progress bar off.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.torraria.forecast.R;
import com.torraria.forecast.controls.ClockToolbar;

import androidx.databinding.ViewDataBindingKtx;
import app.weather.ui.WeatherUiModel;
import kotlinx.coroutines.flow.StateFlow;
import location.Location2;
import util.AddressMapper;
import android.transition.Slide;
import android.transition.Transition;
import app.text2.BindingAdapters;
import app.weather.WeatherNowState;
import app.weather.WeatherViewModel2;

public final class WeatherDetailsBinding extends MainActivityBinding {
    /**
     * Gives the views without expressions slots 5–8 in the array of 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 state changed, 0x2 uiState changed, 0x8 view model, 0x10 invalidation. Decisions
     * made inside executeBindings are recorded as 0x80/0x100 for GPS, 0x800/0x1000 for loading,
     * 0x20/0x40 for the location name and 0x200/0x400 for location availability.
     */
    public long mDirtyFlags = -1L;
    /** This layout's name for the base view loadingIndicator. */
    public final ContentLoadingProgressBar progressBar;

    static {
        sViewsWithIds.put(R.id.we, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.list_layout, 7);
        sViewsWithIds.put(R.id.details_wrap_layout, 8);
    }

    public WeatherDetailsBinding(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private WeatherDetailsBinding(View view, Object[] bindings) {
        // The count 2 matches slot 0 (state) and slot 1 (uiState); the nulls stand for base views
        // this layout lacks, including the primary toolbar.
        super(null, view, 2, null, (View) bindings[8], null, null, (GridLayout) bindings[7], null, null,
                (ContentLoadingProgressBar) bindings[4], (SwipeRefreshLayout) bindings[1], null, (View) bindings[6],
                (ClockToolbar) bindings[2], (ImageView) bindings[5], (AppCompatTextView) bindings[3]);
        this.progressBar = this.loadingIndicator;
        ((RelativeLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        refreshLayout.setTag(null);
        clockToolbarSecondary.setTag(null);
        titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Handles slot 1, the uiState flow. Bit 0x2 matches 0x1b and 0x1a, so the title, credit,
     * progress and visibility update while refreshing and the time zone do not.
     */
    public final boolean onChangeTitleState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Example: a state-only change (0x1) matches 0x1b and 0x19 but not 0x1a. Refreshing, the time
     * zone and the navigation icon update, the title and credit are left alone, and uiState is not
     * read in the first block.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WeatherViewModel2 viewModel = this.mViewModel;
        WeatherNowState nowState;
        String timeZoneId;
        Drawable navigationIcon;
        boolean loading;
        kotlinx.coroutines.flow.StateFlow uiState;
        WeatherUiModel uiModel;
        String credit;
        String locationKey;
        boolean blank;
        boolean hasLocation;
        uiBindings: {
            // The state flow is read on any change because loading feeds the visibility group.
            if ((dirtyFlags & 0x1bL) != 0L) {
                kotlinx.coroutines.flow.StateFlow state;
                if (viewModel != null) {
                    state = viewModel.state;
                } else {
                    state = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
                if (state != null) {
                    nowState = (WeatherNowState) state.getValue();
                } else {
                    nowState = null;
                }
                long stateFlags = dirtyFlags & 0x19L;
                if (stateFlags != 0L) {
                    boolean gpsLocation;
                    Location2 location;
                    if (nowState != null) {
                        location = nowState.getLocationData();
                        gpsLocation = nowState.isGpsLocation();
                    } else {
                        location = null;
                        gpsLocation = false;
                    }
                    if (stateFlags != 0L) {
                        dirtyFlags |= gpsLocation ? 256L : 128L;
                    }
                    timeZoneId = location != null ? location.timeZoneId : null;
                    if (gpsLocation) {
                        // Uses the secondary toolbar's context because this layout passes null for
                        // the primary toolbar.
                        navigationIcon = BindingAdapters.loadDrawable(this.clockToolbarSecondary.getContext(),
                                R.drawable.ic_place_white_24dp);
                    } else {
                        navigationIcon = null;
                    }
                } else {
                    timeZoneId = null;
                    navigationIcon = null;
                }
                if (nowState != null) {
                    loading = nowState.isLoading();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 0x1a covers uiState, view model and invalidation.
                long uiFlags = dirtyFlags & 0x1aL;
                if (uiFlags != 0L) {
                    if (viewModel != null) {
                        uiState = viewModel.uiState;
                    } else {
                        uiState = null;
                    }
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
                    blank = AddressMapper.isNullOrBlank(locationKey);
                    hasLocation = !blank;
                    if (uiFlags != 0L) {
                        if (hasLocation) {
                            dirtyFlags |= 0x40L;
                        } else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                    // The break skips the nulling below. A state-only pass falls through with null
                    // credit and locationKey, which are not applied because titleFlags is then
                    // zero.
                    break uiBindings;
                }
            } else {
                nowState = null;
                timeZoneId = null;
                navigationIcon = null;
                loading = false;
            }
            uiModel = null;
            credit = null;
            uiState = null;
            locationKey = null;
            blank = false;
            hasLocation = false;
        }
        // isNoLocationAvailable is queried only while loading (0x1000).
        long noLocationFlags = dirtyFlags & 0x1000L;
        boolean noLocation;
        if (noLocationFlags != 0L) {
            if (nowState != null) {
                noLocation = nowState.isNoLocationAvailable();
            } else {
                noLocation = false;
            }
            if (noLocationFlags != 0L) {
                if (noLocation) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            noLocation = false;
        }
        // 0x40 means a location name exists; uiState is registered and read again to fetch it.
        if ((0x40L & dirtyFlags) != 0L) {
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
        long titleFlags = 0x1aL & dirtyFlags;
        String title = titleFlags != 0L ? hasLocation ? locationKey
                : this.clockToolbarSecondary.getResources().getString(R.string.title_activity_weather_now) : null;
        // 0x200 means loading with a location available. blank comes from the location name, with
        // uiModel read again because a state-only pass left it null.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState);
            if (uiState != null) {
                uiModel = (WeatherUiModel) uiState.getValue();
            }
            blank = AddressMapper.isNullOrBlank(uiModel != null ? uiModel.locationKey : locationKey);
        }
        // Not loading resets blank to false; loading with no location forces it true.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (noLocation) {
                blank = true;
            }
        } else {
            blank = false;
        }
        long visibilityFlags = 0x1bL & dirtyFlags;
        // Net rule: blank is true only while loading, and only when no location is available or
        // locationKey is blank. Example: while loading with a blank locationKey, the refresh
        // layout goes INVISIBLE. Once loading ends it returns to VISIBLE.
        if (visibilityFlags == 0L || !loading) {
            blank = false;
        }
        if (visibilityFlags != 0L) {
            // Unlike the forecast screen, the progress bar here depends on blank alone.
            BindingAdapters.setLoading(this.progressBar, blank);
            View refreshView = this.refreshLayout;
            // Animate the visibility change of the refresh layout within its parent
            if (refreshView.getParent() instanceof ViewGroup) {
                // beginDelayedTransition captures the current state and animates changes made
                // after it, so it must run before setVisibility. A transition starts on every pass
                // of this group, even when the visibility stays the same.
                Transition transition = new Slide();
                TransitionManager.beginDelayedTransition((ViewGroup) refreshView.getParent(), transition);
            }
            // INVISIBLE keeps the refresh layout's space reserved while it is hidden.
            refreshView.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        }
        // 0x19 covers state, view model and invalidation, so a uiState-only change skips these
        // writes.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.refreshLayout.setRefreshing(loading);
            this.clockToolbarSecondary.setTimeZone(timeZoneId);
            this.clockToolbarSecondary.setNavigationIcon(navigationIcon);
        }
        if (titleFlags != 0L) {
            this.clockToolbarSecondary.setTitle(title);
            BindingAdapters.setText(this.titleView, credit);
            BindingAdapters.showIfNotBlank(this.titleView, credit);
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
            // 16 alone matches every group mask, so the next pass redraws all views.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            StateFlow source = (StateFlow) obj;
            return onChangeTitleState(fieldId);
        }
        StateFlow source = (StateFlow) obj;
        if (fieldId == 0) {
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
            this.mDirtyFlags |= 8L;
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
