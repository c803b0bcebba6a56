/*
 * Exposes one shared ColorScheme, built from ScopeProvider.SHARED, as a static constant.
 */
package app.sharedscope;

import base.ColorScheme;
import providers.ScopeProvider;

public abstract class SharedScope {
    public static final ColorScheme defaultScope = new ColorScheme(ScopeProvider.SHARED);
}
