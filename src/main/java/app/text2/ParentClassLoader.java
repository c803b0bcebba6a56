/*
 * Class loader whose parent is Object's loader, the bootstrap loader.
 */
package app.text2;

public final class ParentClassLoader extends ClassLoader {
    public ParentClassLoader() {
        super(Object.class.getClassLoader());
    }
}
