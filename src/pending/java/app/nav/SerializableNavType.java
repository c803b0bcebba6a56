/*
 * NavType for Serializable values stored in a Bundle, identified by the value class: two instances
 * are equal when their classes are equal, and hashCode follows the class. Parsing from a string
 * always throws, so such arguments cannot take default values from text.
 */
package app.nav;

import app.text2.Checks;

public class SerializableNavType extends NavType {
    public final java.lang.Class valueClass;

    public SerializableNavType(java.lang.Class cls) {
        // This constructor makes the type nullable and, unlike the two-argument one, also rejects
        // enum classes.
        super(true);
        this.valueClass = cls;
        if (!java.io.Serializable.class.isAssignableFrom(cls)) {
            throw new java.lang.IllegalArgumentException((cls + " does not implement Serializable.").toString());
        }
        if (cls.isEnum()) {
            throw new java.lang.IllegalArgumentException((cls + " is an Enum. You should use EnumType instead.").toString());
        }
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerializableNavType)) {
            return false;
        }
        java.lang.Class cls = ((SerializableNavType) obj).valueClass;
        return Checks.areEqual(this.valueClass, cls);
    }

    @Override // app.nav.NavType
    public final java.lang.Object getValue(android.os.Bundle bundle, java.lang.String str) {
        Checks.checkNotNullParameter(str, "key");
        // Returns null when the key is absent; a non-Serializable value stored under the key fails
        // the cast.
        return (java.io.Serializable) bundle.get(str);
    }

    @Override
    public final int hashCode() {
        return this.valueClass.hashCode();
    }

    @Override // app.nav.NavType
    public java.io.Serializable parseValue(java.lang.String str) {
        Checks.checkNotNullParameter(str, "value");
        throw new java.lang.UnsupportedOperationException("Serializables don't support default values.");
    }

    @Override // app.nav.NavType
    public final void putValue(android.os.Bundle bundle, java.lang.String str, java.lang.Object obj) {
        java.io.Serializable serializable = (java.io.Serializable) obj;
        Checks.checkNotNullParameter(str, "key");
        Checks.checkNotNullParameter(serializable, "value");
        // cast throws ClassCastException when the value is not an instance of valueClass, so a
        // wrong-typed value never reaches the Bundle.
        this.valueClass.cast(serializable);
        bundle.putSerializable(str, serializable);
    }

    @Override // app.nav.NavType
    public java.lang.String typeName() {
        return this.valueClass.getName();
    }

    /**
     * This variant is non-nullable and checks only for Serializable, so enum classes pass the
     * check here.
     */
    public SerializableNavType(java.lang.Class cls, int i) {
        super(false);
        this.valueClass = cls;
        if (!java.io.Serializable.class.isAssignableFrom(cls)) {
            throw new java.lang.IllegalArgumentException((cls + " does not implement Serializable.").toString());
        }
    }
}
