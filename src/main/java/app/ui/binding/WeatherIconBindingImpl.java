/*
 * Shows an AppEntry's icon drawable and label in a row. setVariable stores the model and sets bit
 * 1, invalidateAll sets bit 2, and executeBindings copies both values to the views when either bit
 * is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.c_2;
import com.torraria.forecast.R;

import app.text2.BindingAdapters;
import app.widget.AppEntry;

public final class WeatherIconBindingImpl extends WeatherIconBindingBase {

    public long mDirtyFlags;

    public WeatherIconBindingImpl(View view) {
        // With no id map, all three views are found by their binding tags: slot 0 is the
        // container, slot 1 the icon and slot 2 the label.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private WeatherIconBindingImpl(View view, Object[] arrobj) {
        super(null, view, (AppCompatImageView) arrobj[1], (ConstraintLayout) arrobj[0], (TextView) arrobj[2]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        Drawable drawable = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AppEntry appEntry = this.mModel;
        String str = null;
        // j & 3 catches both a new model and a full rebind. With a null model both locals stay
        // null, so null is passed to the image and the label instead of keeping the previous row's
        // values.
        long j2 = j & 3;
        if (j2 != 0 && appEntry != null) {
            drawable = appEntry.icon;
            str = appEntry.label;
        }
        if (j2 != 0) {
            AppCompatImageView appCompatImageView = this.icon;
            if (appCompatImageView instanceof AppCompatImageView) {
                appCompatImageView.setImageDrawable(drawable);
            } else {
                appCompatImageView.setImageDrawable(androidx.core.graphics.drawable.DrawableCompat.wrap(drawable));
            }
            BindingAdapters.setText(this.label, str);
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
        // Any id other than BR.model returns false and leaves the model and the flags unchanged.
        if (com.torraria.forecast.BR.model == variableId) {
            this.mModel = (AppEntry) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(com.torraria.forecast.BR.model);
            requestRebind();
            return true;
        }
        return false;
    }

    /** Public so the adapter binding an app row can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
