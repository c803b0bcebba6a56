/*
 * Glide target that draws a loaded bitmap into the card's image view and keeps the card's
 * background overlay and loading state in step with each stage of the request. The overlay sits on
 * the background view only while a bitmap is shown. Starting, failing or clearing a load removes
 * it.
 */
package app.weather.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import app.cache.CacheCheck;

public final class CardImageTarget extends BitmapImageViewTarget {
    public final LocationPanelCard card;

    public CardImageTarget(LocationPanelCard locationPanelCard, AppCompatImageView appCompatImageView) {
        super(appCompatImageView);
        this.card = locationPanelCard;
    }

    @Override
    public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition transition) {
        super.onResourceReady((Bitmap) obj, transition);
        // The overlay goes on only after super has put the bitmap into the view.
        this.card.binding.backgroundView.setBackground(this.card.overlayDrawable);
        this.card.setLoading(Boolean.valueOf(false));
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Clearing leaves the loading state as it was.
        this.card.binding.backgroundView.setBackground(null);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        // Shows the spinner and blocks clicks until the load succeeds or fails.
        this.card.setLoading(Boolean.valueOf(true));
        // Drops the overlay left from an earlier image while the new one loads.
        this.card.binding.backgroundView.setBackground(null);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        this.card.binding.backgroundView.setBackground(null);
        // Ending the loading state also makes the card clickable again.
        this.card.setLoading(Boolean.valueOf(false));
    }
}
