/*
 * A Glide target that puts a loaded Bitmap into a widget's background image and pushes the
 * RemoteViews through AppWidgetManager. When the load is cleared, it sets that image to null and
 * pushes again. The only constructor sets fullUpdate to false, so each push is a partial update.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import app.cache.CacheCheck;
import app.text2.Checks;

import com.torraria.forecast.R;

import com.bumptech.glide.request.target.CustomTarget;

public final class WidgetBitmapTarget extends CustomTarget {
	public final Context context;
	public final int widgetId;
	public final RemoteViews views;
	public final int backgroundId;
	public final boolean fullUpdate;

	public WidgetBitmapTarget(Context context, int widgetId, RemoteViews views, int width,
			int height) {
		// width and height are the target size that CustomTarget reports to Glide for the load.
		super(width, height);
		Checks.checkNotNullParameter(context, "context");
		this.context = context;
		this.widgetId = widgetId;
		this.views = views;
		this.backgroundId = R.id.widgetBackground;
		this.fullUpdate = false;
		// Id 0 is rejected with IllegalArgumentException, after the context null check.
		if (this.widgetId == 0)
			throw new IllegalArgumentException("Widget id is invalid");
	}

	@Override
	public final void onResourceReady(Object resourcePath, com.bumptech.glide.request.transition.Transition cacheHit) {
		// A resource that is not a Bitmap throws ClassCastException here.
		Bitmap bitmap = (Bitmap) resourcePath;
		RemoteViews manager = views;
		manager.setImageViewBitmap(backgroundId, bitmap);
		AppWidgetManager manager1 = AppWidgetManager.getInstance(context);
		if (fullUpdate)
			manager1.updateAppWidget(widgetId, manager);
		else
			manager1.partiallyUpdateAppWidget(widgetId, manager);
	}

	@Override
	public final void onLoadCleared(Drawable errorDrawable) {
		RemoteViews manager = views;
		// A null bitmap empties the background image, so the widget no longer shows the released
		// resource.
		manager.setImageViewBitmap(backgroundId, null);
		AppWidgetManager manager1 = AppWidgetManager.getInstance(context);
		if (fullUpdate)
			manager1.updateAppWidget(widgetId, manager);
		else
			manager1.partiallyUpdateAppWidget(widgetId, manager);
	}

}
