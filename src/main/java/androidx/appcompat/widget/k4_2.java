package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A prompt of the app's screens (an empty state): an icon, a text and an action button with its
 * click listener. The first commit names it and its fields this way; the Now screen fills one in
 * when no location is set (WeatherNowLocationCheckLambda) and shows it through
 * app.storage.Constraints.
 */
public final class k4_2 {
    /** The context the texts and the icon come from. */
    public final Object a;

    /** Icon. */
    public Drawable b;

    /** Text. */
    public CharSequence c;

    /** Action button label; no button when null. */
    public CharSequence d;

    /** Action of the button. */
    public View.OnClickListener C;

    /** What the prompt is for (2: the Now screen's location prompt). */
    public final int kind;

    public k4_2(Context context, int kind) {
        this.a = context;
        this.kind = kind;
    }
}
