package updates;

/** The WidgetInfo companion holder under the name the UpdateSpec users give it; see widgetparts.WidgetSize. */
public final class UpdateSpec extends widgetparts.WidgetSize {
    public UpdateSpec(int kind, int marker) {
        super(kind, marker);
    }
}
