/*
 * Binds a DetailRow model to an icon and two text views. The row's icon string and order go to the
 * IconControl, and its label and value go to title and subtitle. The views come from a multi-root
 * layout passed as a View array, mapped into three slots with no id map. setVariable sets bit 1,
 * invalidateAll sets bit 2, and executeBindings writes the views whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.text2.BindingAdapters;
import app.weather.ui.DetailRow;
import com.torraria.common.controls.IconControl;
import util.AddressMapper;

public final class IconTextBinding extends DetailHeaderBindingBase {
    public long dirtyFlags;

    public IconTextBinding(View[] array) {
        this(array, ViewDataBinding.mapBindings(null, array, 3, null, null));
    }

    private IconTextBinding(View[] views, Object[] array) {
        super((Object) null, views[0], (IconControl) array[1], (AppCompatTextView) array[0], (AppCompatTextView) array[2]);
        this.dirtyFlags = -1L;
        this.icon.setTag((Object) null);
        this.title.setTag((Object) null);
        this.subtitle.setTag((Object) null);
        // setRootTag attaches this binding to the root views so it can be found from them.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailRow model = this.mModel;
        long n = dirtyFlags & 0x3L;
        String icon = null;
        String label = null;
        CharSequence value = null;
        int order = 0;
        // The model is read only when a bit is dirty and a model exists. Every other path falls
        // through to the null and zero defaults, so a null model clears the texts and icon.
        readModel:
        {
            if (n != 0L) {
                if (model != null) {
                    icon = model.icon;
                    label = model.label;
                    value = model.value;
                    order = model.order;
                    break readModel;
                }
            }
            icon = null;
            order = 0;
            label = null;
            value = null;
        }
        if (n != 0L) {
            // order is used as a rotation in degrees, so 180 turns the icon upside down;
            // setRotation needs API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setRotation((float) order);
            }
            AddressMapper.setIcon(this.icon, icon);
            BindingAdapters.setText(this.title, label);
            BindingAdapters.setText(this.subtitle, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.torraria.forecast.BR.viewModel == variableId) {
            this.mModel = (DetailRow) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(com.torraria.forecast.BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }
}
