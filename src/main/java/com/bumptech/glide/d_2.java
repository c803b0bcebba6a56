package com.bumptech.glide;

/**
 * R8-merged static holder of the app (not Glide). q() is the app-wide holder GlideHolder: its a()
 * is the app context, b() the shared OkHttp client and c() the weather-icon provider. Other
 * members are written back as the callers that use them are brought back.
 */
public final class d_2 {
    private d_2() {
    }

    public static GlideHolder q() {
        return GlideHolder.q();
    }

    /** Binding adapter: shows the weather-icon glyph icon as the text view's icon (null removes it). */
    public static void O(com.torraria.common.controls.TextViewWeatherIconDrawableCompat view, String icon) {
        view.setWeatherIcon(icon);
    }
}
