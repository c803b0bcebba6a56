/*
 * Pairs a WidgetSettingsFragment with its host FragmentActivity and a kind number so they can be
 * passed as one WidgetCallback; all three values are fixed in the constructor.
 */
package app.locationsearch2;

import widgets.WidgetCallback;

public final class FragmentHolder implements WidgetCallback {
    public final int kind;
    public final WidgetSettingsFragment fragment;
    public final androidx.fragment.app.FragmentActivity host;

    public FragmentHolder(WidgetSettingsFragment widgetSettingsFragment, androidx.fragment.app.FragmentActivity host, int kind) {
        this.kind = kind;
        this.fragment = widgetSettingsFragment;
        this.host = host;
    }
}
