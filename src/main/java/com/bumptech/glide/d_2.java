package com.bumptech.glide;

/**
 * R8-merged static holder of the app (not Glide): the binding adapter of the weather-icon text
 * views. The rest of what R8 merged here is GlideHolder.
 */
public final class d_2 {
    private d_2() {
    }

    /** Binding adapter: shows the weather-icon glyph icon as the text view's icon (null removes it). */
    public static void O(com.torraria.common.controls.TextViewWeatherIconDrawableCompat view, String icon) {
        view.setWeatherIcon(icon);
    }
}
