package style;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.text2.Checks;

/**
 * Binding adapters that style a location item for its background: over a photo (imagesOn) text
 * is white with a soft shadow; without one it takes the theme's text colours.
 */
public final class CacheTimeout {
    private static final int SHADOW_COLOR = 0x99000000;

    private CacheTimeout() {
    }

    /**
     * Icons (and the card's photo) are drawn at full strength over a photo and slightly muted
     * otherwise, like secondary text; their colours are left to the drawables.
     */
    public static void styleIcon(ImageView view, boolean imagesOn) {
        view.setImageAlpha(imagesOn ? 0xFF : 0xDE);
    }

    /** Primary text: white with a shadow over a photo, the theme's primary text colour otherwise. */
    public static void styleText(TextView view, boolean imagesOn) {
        if (imagesOn) {
            view.setTextColor(Color.WHITE);
            view.setShadowLayer(2.0F, 1.0F, 1.0F, SHADOW_COLOR);
        } else {
            view.setTextColor(Checks.resolveThemeColor(view.getContext(), android.R.attr.textColorPrimary));
            view.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
        }
    }

    /** Secondary text: slightly dimmed white with a shadow over a photo, the theme's secondary text colour otherwise. */
    public static void styleSecondaryText(TextView view, boolean imagesOn) {
        if (imagesOn) {
            view.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, 0xDE));
            view.setShadowLayer(2.0F, 1.0F, 1.0F, SHADOW_COLOR);
        } else {
            view.setTextColor(Checks.resolveThemeColor(view.getContext(), android.R.attr.textColorSecondary));
            view.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
        }
    }
}
