/*
 * Shows one header row that credits the weather provider picked in the geocoder settings. The row
 * reads "prefix name": the prefix comes from a string resource and the name from the first
 * CreditProvider whose id matches the setting. If no provider matches or its name is null, a dash
 * is shown instead.
 */
package app.forecast.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import geocoding.GeocoderHolder;
import app.credits.CreditProvider;
import app.providers.WeatherProviders;

import com.torraria.forecast.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.text2.Checks;

public final class CreditsHeaderAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
        // Always exactly one row, so position is never used when binding.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderTextViewHolder headerTextViewHolder = (HeaderTextViewHolder) holder;
        Checks.checkNotNullParameter(headerTextViewHolder, "holder");
        TextView textView = headerTextViewHolder.header;
        Context context = textView.getContext();

        // Despite its name, countryCode holds the id returned by getWeatherProvider. It is
        // compared with each CreditProvider.id below.
        String countryCode = GeocoderHolder.getInstance()
                .getSettings()
                .getWeatherProvider();
        // The provider list comes from a lazily held value and is copied with toList before the
        // search.
        List countries = (List) WeatherProviders.providers.getValue();

        // First provider whose id matches the selected source.
        Iterator iterator = CollectionsKt.toList((Iterable) countries).iterator();
        Object next = null;
        while (iterator.hasNext()) {
            Object countryCredit = iterator.next();
            if (Checks.areEqual(countryCode, ((CreditProvider) countryCredit).id)) {
                next = countryCredit;
                break;
            }
        }

        CreditProvider creditProvider = (CreditProvider) next;
        Object[] args = new Object[2];
        args[0] = context.getString(R.string.credit_prefix);
        String name;
        // Covers both a missing match and a matched provider with no name. Either way the
        // placeholder dash is used.
        if (creditProvider == null || (name = creditProvider.name) == null) {
            name = "\u2014";
        }
        args[1] = name;
        // Joins prefix and name with one space. For example, prefix P and provider name N give "P
        // N".
        String format = String.format("%s %s", Arrays.copyOf(args, 2));
        Checks.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // Inflated against the parent for correct layout params, but not attached; RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.locations_header, parent, false);
        Checks.checkNotNullExpressionValue(view, "inflate(...)");

        return new HeaderTextViewHolder(view);
    }
}
