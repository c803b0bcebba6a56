/*
 * Concrete binding for the FrameBaseBinding layout, built from an array of root views; nothing in
 * it is bound to data, so a pass only clears the dirty bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameBinding extends FrameBaseBinding {
    public long dirtyFlags = -1;

    public FrameBinding(View[] views) {
        // views[0] becomes the root; mapBindings fills a single slot, and slot 0 is the container.
        super(null, views[0], (FrameLayout) androidx.databinding.ViewDataBinding.mapBindings(null, views, 1, null, null)[0]);
        container.setTag(null);
        // Tags every view in the array with this binding, so it can be found from any of them.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object childBinding, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
