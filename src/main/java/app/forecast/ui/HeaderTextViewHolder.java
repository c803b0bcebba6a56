/*
 * Holds the header TextView looked up once from the row layout. CreditsHeaderAdapter writes the
 * credit line into it.
 */
package app.forecast.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torraria.forecast.R;

import app.text2.Checks;

public final class HeaderTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView header;

    public HeaderTextViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view.findViewById(R.id.header);
        // Fails when the holder is made, not at bind time, if the layout has no header view.
        Checks.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.header = textView;
    }
}
