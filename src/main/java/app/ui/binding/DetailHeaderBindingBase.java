/*
 * Holds the icon, title and subtitle views of a detail header along with a DetailRow model field,
 * on top of the data binding base class. A subclass finds the views and passes them to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torraria.common.controls.IconControl;

import app.weather.ui.DetailRow;

public abstract class DetailHeaderBindingBase extends ViewDataBinding {
    public final IconControl icon;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public DetailRow mModel;
    public static final int layoutId = 0;

    /**
     * The trailing 0 given to super is the count of observable local fields, so this binding
     * registers no LiveData or observable listeners of its own.
     */
    public DetailHeaderBindingBase(Object obj, View view, IconControl iconControl, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 0);
        this.icon = iconControl;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }
}
