/*
 * Base for each widget description: subclasses give the provider class name, layout and type, and
 * getComponentName pairs that class name with the app context from AppPreferences.
 */
package app.widget;

import android.content.ComponentName;

import com.bumptech.glide.c_2;

public abstract class WidgetInfo {
    public abstract String getClassName();

    public abstract int getLayoutId();

    public abstract ForecastSource getWidgetType();

    public final ComponentName getComponentName() {
        return new ComponentName(prefs.AppPreferences.environment().getContext(), getClassName());
    }
}
