package companions;

/** The WidgetInfo companion holder under the name the Companion users give it; see widgetparts.WidgetSize. */
public final class Companion extends widgetparts.WidgetSize {
    public Companion(int kind, int marker) {
        super(kind, marker);
    }
}
