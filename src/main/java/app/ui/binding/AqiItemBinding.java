/*
 * Binds an air-quality row to the view model's UI state. setViewModel, changes from the registered
 * state flow and invalidateAll each set a low dirty bit and request a rebind. executeBindings then
 * takes and clears those bits under the lock, reads the key_feature_aqindex preference and the
 * current WeatherUiModel's air-quality item, and writes category, index, description, source
 * credit and progress into the inherited views. The whole row is hidden when the preference is off
 * or no air-quality item exists.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BindingUtils;
import app.settings.ui.FeatureFlags;
import kotlinx.coroutines.flow.StateFlow;
import app.text2.BindingAdapters;
import app.weather.WeatherViewModel2;
import app.weather.ui.AirQualityItem;
import app.weather.ui.WeatherUiModel;
import com.torraria.forecast.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Locale;

public final class AqiItemBinding extends AqiItemBindingBase {

    /**
     * Maps the ids of views that carry no binding tag to slots 7 to 9 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bitmask, guarded by this object's lock. Bit 1 marks a state-flow change, bit
     * 2 a new view model and bit 4 a full invalidation. executeBindings reacts to any of the three
     * through the mask 0x7.
     */
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.aqi_label, 7);
        sViewsWithIds.put(R.id.chevron_right, 8);
        sViewsWithIds.put(R.id.aqi_barrier, 9);
    }

    public AqiItemBinding(View view) {
        // Ten slots: 0 to 6 come from tagged views in the layout, 7 to 9 from the ids above.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private AqiItemBinding(View view, Object[] bindings) {
        // Slot order decides which field gets which view: 6 is the label, 4 the value, 2 the
        // description, 3 the detail and 5 the progress bar.
        super(null, view, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (LinearProgressIndicator) bindings[5]);
        this.mDirtyFlags = -1;
        Barrier barrier = (Barrier) bindings[9];
        TextView textView4 = (TextView) bindings[7];
        ImageView chevronRight = (ImageView) bindings[8];
        // Clears the mapping tags once the views have been captured.
        labelView.setTag(null);
        valueView.setTag(null);
        descriptionView.setTag(null);
        detailView.setTag(null);
        progressBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where data binding looks it
        // up later.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full bind, so the views get bound values even before setViewModel
        // runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        WeatherViewModel2 viewModel = this.mViewModel;

        String valueText = null;

        boolean aqiDisabled = false;
        AirQualityItem aqItem = null;
        boolean hasAqItem = false;
        // The preference and the state are re-read only when one of the three input bits is set.
        if ((0x7L & mDirtyFlags) != 0) {
            // The preference defaults to true, so an absent setting leaves the row enabled.
            // aqiDisabled holds its negation.
            aqiDisabled = !FeatureFlags.preferences.getBoolean("key_feature_aqindex", true);
            if ((0x7L & mDirtyFlags) != 0) {
                if (aqiDisabled) {
                    // These high bits, and the ones added below, exist only in this local copy.
                    // They only decide which values the following blocks read.
                    mDirtyFlags = mDirtyFlags | 0x40000L;
                } else {
                    mDirtyFlags = mDirtyFlags | 0x20000L;
                }
            }

            kotlinx.coroutines.flow.StateFlow uiState = null;
            if (viewModel != null) {
                uiState = viewModel.uiState;
            }
            // Slot 0 matches the only index that onFieldChange accepts.
            BindingUtils.updateRegistration(this, 0, uiState);
            WeatherUiModel weatherUiModel = null;
            if (uiState != null) {
                weatherUiModel = (WeatherUiModel) uiState.getValue();
            }
            if (weatherUiModel != null) {
                aqItem = weatherUiModel.getAirQuality();
            }
            if (aqItem != null) {
                hasAqItem = true;
            }
            if ((0x7L & mDirtyFlags) != 0) {
                // With an item present, this group enables all seven field reads below. Without
                // one, the other group is added and those reads are skipped.
                if (hasAqItem) {
                    mDirtyFlags = mDirtyFlags | 0x10L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x100000L;
                } else {
                    mDirtyFlags = mDirtyFlags | 0x8L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x80000L;
                }
            }
        }

        int cr = 0;
        int progress = 0;
        int max = 0;
        boolean aqiHidden = false;
        String category = null;
        String description = null;
        String indexText = null;
        String credit = null;
        if ((mDirtyFlags & 0x100000L) != 0) {
            if (aqItem != null) {
                category = aqItem.category;
            }
        }
        if ((0x4000L & mDirtyFlags) != 0) {
            if (aqItem != null) {
                description = aqItem.description;
            }
        }
        if ((0x400L & mDirtyFlags) != 0) {
            if (aqItem != null) {
                max = aqItem.max;
            }
        }
        if ((mDirtyFlags & 0x10L) != 0) {
            if (aqItem != null) {
                cr = aqItem.color;
            }
        }
        // When the feature is on, a missing item alone marks the row hidden. When it is off, the
        // disabled check further down hides it anyway.
        if ((mDirtyFlags & 0x20000L) != 0) {
            if (aqItem == null) {
                aqiHidden = true;
            }
        }
        if ((0x1000L & mDirtyFlags) != 0) {
            // The index is shown as plain decimal text, so a value of 42 becomes "42".
            indexText = "" + ((aqItem != null) ? aqItem.value : 0);
        }
        if ((0x100L & mDirtyFlags) != 0) {
            if (aqItem != null) {
                progress = aqItem.progress;
            }
        }
        if ((0x10000L & mDirtyFlags) != 0) {
            if (aqItem != null) {
                credit = aqItem.source;
            }
        }

        int rootVisibility = View.VISIBLE;
        if ((mDirtyFlags & 0x7L) != 0) {
            if (!hasAqItem) {
                cr = 0;
            }
            if (!hasAqItem) {
                progress = 0;
            }
            if (!hasAqItem) {
                // With no item, the bar falls back to progress 0 of max 1 with colour 0, and the
                // index, description and credit texts become null.
                max = 1;
            }
            if (!hasAqItem) {
                indexText = null;
            }
            if (!hasAqItem) {
                description = null;
            }
            if (!hasAqItem) {
                credit = null;
            }

            if (aqiDisabled) {
                aqiHidden = true;
            }

            // The value text is the item's category and stays null without an item.
            if (hasAqItem) {
                valueText = category;
            }
            // These bits, like the ones above, only pick the visibility branch within this pass.
            if ((mDirtyFlags & 0x7L) != 0) {
                if (aqiHidden) {
                    mDirtyFlags = mDirtyFlags | 0x40L;
                } else {
                    mDirtyFlags = mDirtyFlags | 0x20L;
                }
            }

            // For example, feature on with an item gives VISIBLE, while feature on without an
            // item, or feature off, gives GONE.
            if (aqiHidden) {
                // Otherwise the row stays VISIBLE.
                rootVisibility = View.GONE;
            }
        } else {
            // This branch runs only when no input bit is set. The view writes below are then
            // skipped, so these resets change nothing on screen.
            indexText = null;
            description = null;
            max = 0;
            cr = 0;
            progress = 0;
            credit = null;
        }

        if ((0x7L & mDirtyFlags) != 0) {
            AppCompatTextView labelView = this.labelView;
            // The credit line appears only for a non-empty source. For source "X" it reads the
            // credit_prefix string, a space and "X", formatted with Locale.ROOT. Otherwise the
            // label is emptied and removed from layout.
            if (!TextUtils.isEmpty(credit)) {
                labelView.setText(String.format(Locale.ROOT, "%s %s", labelView.getContext().getString(R.string.credit_prefix), credit));
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setText("");
                labelView.setVisibility(View.GONE);
            }
            BindingAdapters.setText(this.valueView, valueText);
            BindingAdapters.setText(this.descriptionView, indexText);
            // The item's colour tints both the index text and the indicator. Without an item it is
            // 0, the transparent ARGB value.
            this.descriptionView.setTextColor(cr);
            BindingAdapters.setText(this.detailView, description);
            // Max is set before progress, so the new progress is measured against the new range
            // rather than the old one.
            this.progressBar.setMax(max);
            this.progressBar.setProgress(progress);
            this.progressBar.setIndicatorColor(cr);

            this.rootLayout.setVisibility(rootVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a binding pass is still owed.
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 4 alone. That bit still satisfies the 0x7 mask,
            // so every value is recomputed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        // Only slot 0, the UI state flow, is observed. Any other index is ignored.
        if (i != 0) return false;
        StateFlow e = (StateFlow) obj;
        // Field id 0 sets bit 1, and returning true tells the framework a rebind is needed.
        if (j == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(final WeatherViewModel2 weatherViewModel2) {
        // The model is stored before bit 2 is set, so the next executeBindings reads the new
        // value.
        this.mViewModel = weatherViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies property id 6 to change listeners, then schedules the rebind.
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false so the caller can
        // see it was not handled.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
