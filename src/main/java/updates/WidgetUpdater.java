package updates;

/** The WidgetInfo companion holder under the name the WidgetUpdater users give it; see widgetparts.WidgetSize. */
public final class WidgetUpdater extends widgetparts.WidgetSize {
    public WidgetUpdater(int kind, int marker) {
        super(kind, marker);
    }
}
