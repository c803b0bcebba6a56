/*
 * Supplies the rows of a single-choice list for the API key dialog. Each row is inflated from the
 * material single-choice layout and shows one of the given items, and rows that are
 * CheckedTextViews have their end compound drawable stripped.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.torraria.forecast.R;

import app.text2.Checks;
import session.Session;

public final class ChoiceAdapter extends ArrayAdapter {
	public final ApiKeyDialog dialog;

	/**
	 * The dialog is kept so getView can read its entries array, which is indexed by the same
	 * position as the items passed here.
	 */
	public ChoiceAdapter(ApiKeyDialog apiKeyDialog, Context context, CharSequence[] items) {
		super(context, R.layout.alertdialog_singlechoice_material, items);
		this.dialog = apiKeyDialog;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		Checks.checkParameterNotNull(parent, "parent");
		View itemView = super.getView(i, view, parent);
		Checks.checkExpressionNotNull(itemView, "getView(...)");
		if (itemView instanceof CheckedTextView) {
			CheckedTextView checkedTextView = (CheckedTextView) itemView;
			Drawable[] compoundDrawablesRelative = checkedTextView.getCompoundDrawablesRelative();
			Checks.checkExpressionNotNull(compoundDrawablesRelative, "getCompoundDrawablesRelative(...)");
			// getCompoundDrawablesRelative returns start, top, end, bottom in that order, so index
			// 2 is the one dropped.
			Drawable startDrawable = compoundDrawablesRelative[0];
			Drawable topDrawable = compoundDrawablesRelative[1];
			CharSequence[] items = dialog.entries;
			Checks.checkNotNull(items);
			items[i].toString();
			Session.getInstance().getClass();
			// Keeps the start, top and bottom drawables and clears the end one
			checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, null, compoundDrawablesRelative[3]);
		}
		return itemView;
	}
}
