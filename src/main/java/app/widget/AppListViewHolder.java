/*
 * Wraps one list row and attaches its data binding. It reuses a binding already stored on the view
 * under R.id.dataBinding; otherwise it maps the view's String tag to a layout id with
 * DataBinderMapperImpl and creates a binding from that. The binding is kept in both binding and
 * appListBinding, and the LocationQueryAdapter passed in is kept as listener.
 */
package app.widget;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.ui.LocationQueryAdapter;
import app.ui.binding.WeatherIconBindingBase;
import com.torraria.forecast.R;
import app.weather.accuweather.WeatherUtils;
import app.text2.Checks;

public final class AppListViewHolder extends RecyclerView.ViewHolder {
    public static final int STABLE;

    public final LocationQueryAdapter listener;
    public final WeatherIconBindingBase binding;
    public final WeatherIconBindingBase appListBinding;

    static {
        STABLE = 0;
    }

    public AppListViewHolder(LocationQueryAdapter locationQueryAdapter, View view) {
        super(view);
        this.listener = locationQueryAdapter;
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int sdk = ViewDataBinding.getBuildSdkInt();
        // Reuses the binding stored on the view, or creates one from the layout tag.
        ViewDataBinding tag = (ViewDataBinding) view.getTag(R.id.dataBinding);
        if (tag == null) {
            Object layoutTag = view.getTag();
            // A view that was not inflated from a binding layout has no String tag, so it is
            // rejected here.
            if (!(layoutTag instanceof String)) {
                throw new IllegalArgumentException("View is not a binding layout");
            }
            String layoutName = (String) layoutTag;
            MergedDataBinderMapper mergedMapper = mapper;
            int layoutId = mergedMapper.getLayoutId(layoutName);
            // A layout id of 0 means the mapper knows no layout by that tag name; the message
            // includes the tag so the view can be identified.
            if (layoutId == 0) {
                throw new IllegalArgumentException(WeatherUtils.concatObject("View is not a binding layout. Tag: ", layoutTag));
            }
            // The mapper creates a new binding for that layout id, passing a null component.
            tag = mergedMapper.getDataBinder(null, view, layoutId);
        }
        Checks.checkNotNull(tag);
        // The cast throws ClassCastException if the layout's binding is of another type.
        this.binding = (WeatherIconBindingBase) tag;
        this.appListBinding = this.binding;
        // Makes the row accept clicks even if its layout did not declare it clickable.
        view.setClickable(true);
    }
}
