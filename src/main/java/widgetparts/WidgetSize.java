/*
 * Maps a holder object to the widget-info singleton it stands for. widgetInfo() joins the runtime
 * simple class name of the holder with the kind given at construction and switches on that string,
 * so a subclass such as WidgetUpdater is looked up under its own name. Each matching case returns
 * the static instance field of one info class, creating and storing it on first use. A name and
 * kind pair with no case throws IllegalStateException.
 */
package widgetparts;

import app.widget.*;

/**
 * Companion holder of a WidgetInfo kind: widgetInfo() lazily creates and returns the owner's
 * singleton. The owner follows from the holder's name and kind, as the specs declare them.
 */
public class WidgetSize {
    /**
     * This is the second half of the lookup key and is fixed at construction, so one holder always
     * resolves to the same info class.
     */
    public final int kind;

    /**
     * Only kind is kept, and marker takes no part in the lookup.
     */
    public WidgetSize(int kind, int marker) {
        this.kind = kind;
    }

    public final WidgetInfo widgetInfo() {
        // getSimpleName() gives the runtime class's own name without its package, so the same kind
        // resolves per subclass. For example, kind 7 gives Widget2x2PillMaterialYouInfo under
        // SizeSpec, Widget2x2Info under UpdateSpec and Widget2x2MaterialYouInfo under
        // WidgetUpdater.
        switch (getClass().getSimpleName() + kind) {
            // Each case returns the stored instance when it is set. Otherwise it assigns a new
            // object to that class's static field and returns it, so later calls get the first
            // object.
            case "SizeSpec6": return Widget1x1Info.instance != null ? Widget1x1Info.instance : (Widget1x1Info.instance = new Widget1x1Info());
            case "SizeSpec7": return Widget2x2PillMaterialYouInfo.instance != null ? Widget2x2PillMaterialYouInfo.instance : (Widget2x2PillMaterialYouInfo.instance = new Widget2x2PillMaterialYouInfo());
            case "UpdateSpec7": return Widget2x2Info.instance != null ? Widget2x2Info.instance : (Widget2x2Info.instance = new Widget2x2Info());
            case "WidgetUpdater7": return Widget2x2MaterialYouInfo.instance != null ? Widget2x2MaterialYouInfo.instance : (Widget2x2MaterialYouInfo.instance = new Widget2x2MaterialYouInfo());
            case "WidgetSize8": return Widget3x1MaterialYouSpec.instance != null ? Widget3x1MaterialYouSpec.instance : (Widget3x1MaterialYouSpec.instance = new Widget3x1MaterialYouSpec());
            case "Companion8": return Widget4x1Spec.instance != null ? Widget4x1Spec.instance : (Widget4x1Spec.instance = new Widget4x1Spec());
            case "WidgetSize9": return Widget4x1GoogleSpec.instance != null ? Widget4x1GoogleSpec.instance : (Widget4x1GoogleSpec.instance = new Widget4x1GoogleSpec());
            case "WidgetUpdater9": return Widget4x1NotificationSpec.instance != null ? Widget4x1NotificationSpec.instance : (Widget4x1NotificationSpec.instance = new Widget4x1NotificationSpec());
            case "WidgetSize10": return Widget4x2Spec.instance != null ? Widget4x2Spec.instance : (Widget4x2Spec.instance = new Widget4x2Spec());
            case "WidgetUpdater10": return Widget4x2ClockSpec.instance != null ? Widget4x2ClockSpec.instance : (Widget4x2ClockSpec.instance = new Widget4x2ClockSpec());
            case "Companion10": return Widget4x2GraphSpec.instance != null ? Widget4x2GraphSpec.instance : (Widget4x2GraphSpec.instance = new Widget4x2GraphSpec());
            case "WidgetSize11": return Widget4x2HuaweiSpec.instance != null ? Widget4x2HuaweiSpec.instance : (Widget4x2HuaweiSpec.instance = new Widget4x2HuaweiSpec());
            case "WidgetUpdater11": return Widget4x2MaterialYouSpec.instance != null ? Widget4x2MaterialYouSpec.instance : (Widget4x2MaterialYouSpec.instance = new Widget4x2MaterialYouSpec());
            case "Companion11": return Widget4x2TomorrowSpec.instance != null ? Widget4x2TomorrowSpec.instance : (Widget4x2TomorrowSpec.instance = new Widget4x2TomorrowSpec());
            case "WidgetSize12": return Widget4x3LocationsSpec.instance != null ? Widget4x3LocationsSpec.instance : (Widget4x3LocationsSpec.instance = new Widget4x3LocationsSpec());
            case "WidgetUpdater12": return Widget4x4MaterialYouSpec.instance != null ? Widget4x4MaterialYouSpec.instance : (Widget4x4MaterialYouSpec.instance = new Widget4x4MaterialYouSpec());
            // For example, a plain WidgetSize with kind 7 builds the key "WidgetSize7", which has
            // no case and ends here. getName() puts the package-qualified class into the message.
            default: throw new IllegalStateException("unknown widget kind " + getClass().getName() + " " + kind);
        }
    }
}
