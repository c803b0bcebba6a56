/*
 * Describes a navigation argument type: subclasses read, write and parse values of one kind in an
 * Android Bundle under a string key. The static constants supply shared instances for common
 * kinds, each a DefaultNavType built from its own case number. The nullable flag is fixed when an
 * instance is constructed.
 */
package app.nav;

public abstract class NavType {
    public static final DefaultNavType IntType = new DefaultNavType(5, 0);
    public static final DefaultNavType LongType = new DefaultNavType(8, 0);
    public static final DefaultNavType FloatType = new DefaultNavType(4);
    public static final DefaultNavType BoolType = new DefaultNavType(7, 0);
    public static final DefaultNavType StringType = new DefaultNavType(6);
    public static final DefaultNavType IntArrayType = new DefaultNavType(3, 0);
    public static final DefaultNavType LongArrayType = new DefaultNavType(2);
    public static final DefaultNavType FloatArrayType = new DefaultNavType(1, 0);
    public static final DefaultNavType BoolArrayType = new DefaultNavType(0);
    public static final DefaultNavType StringArrayType = new DefaultNavType(10);
    public static final DefaultNavType SerializableArrayType = new DefaultNavType(9);
    public final boolean nullable;

    public NavType(boolean z) {
        this.nullable = z;
    }

    /**
     * The default ignores the previous value and parses the string alone; subclasses that can
     * merge with an existing value override this.
     */
    public java.lang.Object parseValueWithDefault(java.lang.String str, java.lang.Object obj) {
        return parseValue(str);
    }

    @Override
    public final java.lang.String toString() {
        // Printing a type shows the name that typeName returns.
        return typeName();
    }

    public abstract java.lang.Object getValue(android.os.Bundle bundle, java.lang.String str);

    public abstract java.lang.String typeName();

    public abstract java.lang.Object parseValue(java.lang.String str);

    public abstract void putValue(android.os.Bundle bundle, java.lang.String str, java.lang.Object obj);
}
