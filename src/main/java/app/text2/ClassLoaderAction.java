/*
 * Supplies a privileged action that creates a ParentClassLoader on each run.
 */
package app.text2;

import java.security.PrivilegedAction;

public final class ClassLoaderAction implements PrivilegedAction {
    @Override
    public final Object run() {
        return new ParentClassLoader();
    }
}
