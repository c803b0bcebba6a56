/*
 * Holds the RecyclerView and circular progress indicator of the fragment_weather_list layout, with
 * zero observable slots. inflate builds the layout and always attaches it to the given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torraria.forecast.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class WeatherListBinding extends ViewDataBinding {

    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    public WeatherListBinding(Object obj, View view, CircularProgressIndicator circularProgressIndicator, RecyclerView recyclerView2) {
        super(obj, view, 0);
        this.progressIndicator = circularProgressIndicator;
        this.recyclerView = recyclerView2;
    }

    public static WeatherListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Attachment is fixed to true, so this helper cannot inflate the layout detached. The
        // result is cast to this abstract type.
        return (WeatherListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_weather_list, viewGroup, true, null);
    }
}
