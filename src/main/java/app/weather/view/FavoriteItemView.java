package app.weather.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.IconTextBinding;

import com.torraria.forecast.R;

/**
 * One weather detail of the details grid (FavoritesListAdapter): its title, icon and value
 * (card_weather_detail, bound to a DetailRow through binding) stacked and centred.
 */
public final class FavoriteItemView extends LinearLayout {
    public final IconTextBinding binding;

    public FavoriteItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_weather_detail, this, true);
    }
}
