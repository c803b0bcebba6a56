package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Built from several root views. Only views[0] becomes the root, and the first slot supplies the
 * container.
 */
public final class FrameBinding extends FrameBaseBinding {
    /**
     * Holds -1 only until i() sets it to 1 in the constructor.
     */
    public long dirtyFlags = -1;

    public FrameBinding(View[] views) {
        super(null, views[0], (FrameLayout) androidx.databinding.n_2.l(views, 1, null)[0]);
        container.setTag(null);
        q(views);
        i();
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        o();
    }

    @Override
    public final boolean m(int localFieldId, int bindingId, Object childBinding) {
        // Nothing is observed here, so no change is ever reported.
        return false;
    }
}
