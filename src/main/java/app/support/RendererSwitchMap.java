/*
 * The static initializer builds one array, indexed by MapsInitializer.Renderer ordinal, with as
 * many slots as there are constants. LATEST's slot holds 1, LEGACY's holds 2, and any other
 * constant reads as 0.
 */
package app.support;

import com.google.android.gms.maps.MapsInitializer;

// Lookup table from map renderer constants to switch case indices.
public abstract class RendererSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer;

    static {
        int[] ordinals = new int[MapsInitializer.Renderer.values().length];
        try {
            // Each assignment is wrapped in a NoSuchFieldError guard, so a library build without
            // that constant still loads the class and leaves its slot at 0.
            ordinals[MapsInitializer.Renderer.LATEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MapsInitializer.Renderer.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer = ordinals;
    }
}
