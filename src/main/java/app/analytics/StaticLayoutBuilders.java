/*
 * Two helpers each apply one fixed setting to a StaticLayout.Builder, extra padding or a one-line
 * limit, and return the builder for chaining.
 */
package app.analytics;

import android.text.StaticLayout;

public abstract class StaticLayoutBuilders {

	public static StaticLayout.Builder includePad(StaticLayout.Builder builder) {
        return builder.setIncludePad(true);
    }
    
	public static StaticLayout.Builder singleLine(StaticLayout.Builder builder) {
        return builder.setMaxLines(1);
    }

}
