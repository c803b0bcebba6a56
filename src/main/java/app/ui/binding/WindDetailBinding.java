/*
 * Binds the Beaufort wind row. The view model's uiModel StateFlow supplies a WeatherUiModel, and
 * its beaufort ConditionStyle fills a text view, a weather icon and a progress bar; a feature
 * preference can hide the whole row. All pending work sits in mDirtyFlags under the instance lock:
 * bit 1 marks a flow change, bit 2 a new view model and bit 4 a full invalidate. setViewModel and
 * invalidateAll set a bit and request a rebind, while onFieldChange only sets bit 1 and returns
 * whether it did. executeBindings takes and clears the bits and writes to the views only when one
 * of the low three was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import bindings.BindingUtils;
import com.torraria.common.controls.IconControl;
import com.torraria.forecast.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import util.AddressMapper;
import kotlinx.coroutines.flow.StateFlow;
import app.weather.ui.ConditionStyle;
import app.weather.ui.DetailRow;
import app.weather.ui.WeatherUiModel;
import app.settings.ui.FeatureFlags;
import app.text2.BindingAdapters;
import app.weather.WeatherViewModel2;

public final class WindDetailBinding extends AqiBindingBase {
    /**
     * Maps R.id.beaufort_label to slot 5 of the array that mapBindings fills, so that view is
     * found by its id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll in the
     * constructor narrows it to 4.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.beaufort_label, 5);
    }

    public WindDetailBinding(View view) {
        // mapBindings fills 6 slots: 0 is the LinearLayout, 1 the ConstraintLayout root, 2 the
        // icon, 3 the text view, 4 the progress bar and 5 the label.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private WindDetailBinding(View view, Object[] objArr) {
        super((Object) null, view, (AppCompatTextView) objArr[3], (IconControl) objArr[2], (LinearProgressIndicator) objArr[4]);
        TextView beaufortLabel = (TextView) objArr[5];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        textView.setTag((Object) null);
        iconView.setTag((Object) null);
        progressBar.setTag((Object) null);
        ((LinearLayout) objArr[0]).setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        // Storing this binding under R.id.dataBinding lets later lookups of that tag on the root
        // view find this binding.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first bind, so the views get filled even before a view model is set. For
        // example, with flags 4, no view model and the feature on, the style is null, z2 becomes
        // true and the row is set to GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any earlier bits; 4 lies inside the 7 mask, so executeBindings
            // recomputes every value.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long j = mDirtyFlags;
            return j != 0L;
        }
    }

    @Override
    public final void setViewModel(WeatherViewModel2 weatherViewModel2) {
        viewModel = weatherViewModel2;
        synchronized (this) {
            // Bit 2 marks that the view model changed, so the next pass reads the uiModel flow
            // again.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        // Only local field id 0 is handled; executeBindings passes that id, together with uiModel,
        // to BindingUtils.G0.
        if (i != 0) {
            return false;
        }
        StateFlow fieldChangeKey = (StateFlow) obj;
        // Property id 0 sets bit 1 and returns true. Any other id leaves the flags alone and
        // returns false, and no rebind is requested here.
        if (i2 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        boolean z;
        int i2;
        int i4;
        CharSequence charSequence;
        int i5;
        String str2;
        ConditionStyle conditionStyle2;
        int i6;
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits that another thread sets
            // during this pass are kept for the next one.
            j = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WeatherViewModel2 weatherViewModel2 = viewModel;
        if ((j & 7L) != 0L) {
            // z is true when the Beaufort feature is switched off. The preference defaults to on,
            // so z is false unless it was turned off.
            z = !FeatureFlags.prefs.getBoolean("key_feature_beaufort", true);
            if ((j & 7L) != 0L) {
                if (z) {
                    j |= 64L;
                } else {
                    j |= 32L;
                }
            }
            kotlinx.coroutines.flow.StateFlow uiModel;
            if (weatherViewModel2 != null) {
                uiModel = weatherViewModel2.uiModel;
            } else {
                uiModel = null;
            }
            // Passes the current flow, or null when there is no view model, to BindingUtils.G0
            // under field id 0, the id that onFieldChange accepts.
            BindingUtils.G0(this, 0, uiModel);
            WeatherUiModel weatherUiModel = uiModel != null ? (WeatherUiModel) uiModel.getValue() : null;
            if (weatherUiModel != null) {
                conditionStyle2 = weatherUiModel.beaufort;
            } else {
                conditionStyle2 = null;
            }
            DetailRow detailRow;
            // Without a ConditionStyle, max, progress and color fall to 0 and the text and icon to
            // null; z2 below then hides the row anyway.
            if (conditionStyle2 != null) {
                i6 = conditionStyle2.color;
                i5 = conditionStyle2.categoryCount;
                detailRow = conditionStyle2.detail;
                i2 = conditionStyle2.index;
            } else {
                i6 = 0;
                detailRow = null;
                i2 = 0;
                i5 = 0;
            }
            if (detailRow != null) {
                charSequence = detailRow.value;
                str2 = detailRow.icon;
            } else {
                str2 = null;
                charSequence = null;
            }
        } else {
            i2 = 0;
            z = false;
            i6 = 0;
            str2 = null;
            conditionStyle2 = null;
            charSequence = null;
            i5 = 0;
        }
        // The Beaufort row is hidden when the feature is off or there is no data for it.
        boolean z2 = (j & 32L) != 0L && conditionStyle2 == null;
        if ((j & 7L) != 0L) {
            if (z) {
                z2 = true;
            }
            if ((j & 7L) != 0L) {
                if (z2) {
                    j |= 16L;
                } else {
                    j |= 8L;
                }
            }
            // Example: with the feature on and a style present, z is false, bit 32 is set and z2
            // is false, so i4 is 0 (VISIBLE). With the feature off, z forces z2 true and i4
            // becomes 8 (GONE).
            if (z2) {
                i4 = 8;
            } else {
                i4 = 0;
            }
        } else {
            i4 = 0;
        }
        // Views are written only when bit 1, 2 or 4 was pending; otherwise they keep what they
        // last showed.
        if ((j & 7L) != 0L) {
            BindingAdapters.setText(textView, charSequence);
            AddressMapper.setWeatherIconImage(iconView, str2);
            // A ProgressBar clamps progress to its current max, so the max is set first to keep an
            // index above the old max from being cut down.
            progressBar.setMax(i5);
            progressBar.setProgress(i2);
            progressBar.setIndicatorColor(i6);
            rootLayout.setVisibility(i4);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false and nothing is
        // set.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            setViewModel((WeatherViewModel2) variable);
            return true;
        }
        return false;
    }
}
