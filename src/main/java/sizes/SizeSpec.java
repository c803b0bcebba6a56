package sizes;

/** The WidgetInfo companion holder under the name the SizeSpec users give it; see widgetparts.WidgetSize. */
public final class SizeSpec extends widgetparts.WidgetSize {
    public SizeSpec(int kind, int marker) {
        super(kind, marker);
    }
}
