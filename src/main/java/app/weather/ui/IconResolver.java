package app.weather.ui;

import android.text.TextUtils;

import app.weather2.DelegatingWeatherProvider;
import geocoding.GeocoderHolder;

/**
 * Picks the weather-icon glyph of a forecast item: the item's own glyph while a provider is set
 * up (the providers store their glyph in each item), otherwise one the provider maps from the
 * item's condition text.
 */
public final class IconResolver {
    /** The weather-icon font's "not available" glyph. */
    private static final String UNKNOWN_ICON = "\uf07b";

    private IconResolver() {
    }

    private static DelegatingWeatherProvider provider() {
        return GeocoderHolder.getInstance().getWeatherProvider();
    }

    /** Whether the items' own glyphs are shown. */
    public static boolean useNativeIcon() {
        DelegatingWeatherProvider provider = provider();
        return provider != null && provider.delegate != null;
    }

    /** The glyph the provider gives the condition text, or the "not available" glyph. */
    public static String iconFor(String conditionText) {
        DelegatingWeatherProvider provider = provider();
        if (provider == null || provider.delegate == null || TextUtils.isEmpty(conditionText)) {
            return UNKNOWN_ICON;
        }
        String icon = provider.getIconForCondition(conditionText, false);
        return TextUtils.isEmpty(icon) ? UNKNOWN_ICON : icon;
    }
}
