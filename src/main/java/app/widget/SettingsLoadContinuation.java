/*
 * Holds the suspended state of WidgetRenderer.loadSettings, with fields for a widget, a ui model,
 * an arguments bundle, saved state and a stage counter. invokeSuspend stores the resumed value and
 * calls loadSettings again with this object as its continuation.
 */
package app.widget;

import android.os.Bundle;

import app.widget2.BaseWidget;
import kotlin.coroutines.Continuation;
import app.weather.ui.WeatherUiModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsLoadContinuation extends ContinuationImpl {
    public Object resultValue;
    public BaseWidget widget;
    public WeatherUiModel uiModel;
    public final WidgetRenderer renderer;
    public Bundle args;
    public Object savedState;
    public int stage;
    public int resumeFlags;

    public SettingsLoadContinuation(WidgetRenderer widgetRenderer, Continuation continuation) {
        super(continuation);
        this.renderer = widgetRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Only the sign bit is set, which marks a resumption for loadSettings; the other bits keep
        // their values.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.renderer.loadSettings(null, 0, null, null, null, this);
    }
}
