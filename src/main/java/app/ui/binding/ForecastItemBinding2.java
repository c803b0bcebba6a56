/*
 * Binds a forecast card layout that has no variables and observes nothing. The constructor maps
 * twelve views from one or more root views, hands the tagged ones and the icon view to
 * WeatherCardBaseBinding, clears mapping tags and schedules a bind. executeBindings writes a fixed
 * string to each of the three icon views only when bit 1 is pending. Only invalidateAll sets that
 * bit, so the icons are written on the first bind and after each explicit invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.torraria.common.controls.IconControl;
import com.torraria.common.controls.TextViewWeatherIconDrawableCompat;
import com.torraria.forecast.R;
import com.google.android.material.card.MaterialCardView;

public final class ForecastItemBinding2 extends WeatherCardBaseBinding {

    /**
     * Slots 5 to 11 hold views found by id; slots 0 to 4 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to bit 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.forecast_icon, 5);
        sViewsWithIds.put(R.id.forecast_date, 6);
        sViewsWithIds.put(R.id.forecast_condition, 7);
        sViewsWithIds.put(R.id.forecast_extra_barrier, 8);
        sViewsWithIds.put(R.id.expand_spacer, 9);
        sViewsWithIds.put(R.id.expand_icon, 10);
        sViewsWithIds.put(R.id.body_textview, 11);
    }

    public ForecastItemBinding2(View[] views) {
        // The array form scans every root view of the layout into twelve slots.
        this(views, mapBindings(null, views, 12, null, sViewsWithIds));
    }

    private ForecastItemBinding2(View[] views, Object[] bindings) {
        // Slots 0 and 4 are both card views, and slots 1 to 3 are the three icon views.
        super(null, views[0], (MaterialCardView) bindings[4], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (TextViewWeatherIconDrawableCompat) bindings[2], (TextViewWeatherIconDrawableCompat) bindings[1], (TextViewWeatherIconDrawableCompat) bindings[3], (IconControl) bindings[5], (MaterialCardView) bindings[0]);
        View view = views[0];
        MaterialCardView materialCardView2 = (MaterialCardView) bindings[4];
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[11];
        CheckBox checkBox = (CheckBox) bindings[10];
        Space space = (Space) bindings[9];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[7];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[6];
        Barrier barrier = (Barrier) bindings[8];
        cardView.setTag(null);
        iconFirst.setTag(null);
        iconSecond.setTag(null);
        iconThird.setTag(null);
        secondaryCard.setTag(null);
        // Tags each root view with this binding, so the binding can be found from any of them.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing observed can set this bit, so a data change never rewrites the icons.
        if ((dirtyFlags & 1) != 0L) {
            com.bumptech.glide.d_2.O(iconFirst, "\uf013");
            com.bumptech.glide.d_2.O(iconSecond, "\uf078");
            com.bumptech.glide.d_2.O(iconThird, "\uf050");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        // No field is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
