/*
 * Supplies view outlines in a shape chosen by variant: 0 gives a rounded rectangle with a 28 dp
 * radius, and any other value gives a plain rectangle inside the horizontal padding.
 */
package app.forecast.listeners;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {

	public final int variant;

	public RoundedOutlineProvider(int variant) {
		super();
		this.variant = variant;
	}

	@Override
	public final void getOutline(View view, Outline outline) {
		switch (variant){
			case 0: {
				// rounded corners on top; the bottom corners lie below the view
				Context context = view.getContext();
				float height = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 28.0F, context.getResources().getDisplayMetrics());
				// For example, at a density of 2, 28 dp is 56 px, so a view 100 px tall gets an
				// outline 156 px tall with a 56 px radius.
				outline.setRoundRect(
					0, 0,
					view.getWidth(),
					view.getHeight() + (int) height,
					height
				);
				break;
			}
			default: {
				outline.setRect(
					view.getPaddingLeft(), 0,
					view.getWidth() - view.getPaddingRight(),
					view.getHeight()
				);
				break;
			}
		}
	}
}
