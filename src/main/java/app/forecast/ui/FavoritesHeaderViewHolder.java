/*
 * Holds the header row of the favourites list and implements HeaderBindable. bindLabel sets the
 * favourite-locations label, and applyTextColor sets the text to the theme's primary text colour.
 */
package app.forecast.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torraria.forecast.R;

import app.text2.Checks;

public final class FavoritesHeaderViewHolder extends RecyclerView.ViewHolder implements HeaderBindable {
    public final TextView header;

    public FavoritesHeaderViewHolder(View view) {
        super(view);
        // The lookup result is not null-checked. The layout must contain a TextView with id
        // header.
        this.header = (TextView) view.findViewById(R.id.header);
    }

    @Override
    public void bindLabel() {
        // Sets the label from a string resource, so it follows the current locale each time it is
        // called.
        this.header.setText(R.string.label_favoritelocations);
    }


    @Override
    public void applyTextColor() {
        TextView textView = this.header;
        Context context = textView.getContext();
        Checks.checkNotNullExpressionValue(context, "getContext(...)");
        int i = android.R.attr.textColorPrimary;

        // Resolves textColorPrimary from the view's own context, so the colour follows whatever
        // theme that context carries.
        textView.setTextColor(Checks.resolveColorAttr(context, i));
    }
}
