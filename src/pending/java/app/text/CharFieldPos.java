/*
 * Holds a field constraint and the last span recorded for it. matches tests a format field against
 * attrClass, attr or attrValue depending on mode, and set stores the field, value and begin/end
 * offsets without changing mode.
 */
package app.text;

import j$.util.Objects;

import java.text.Format;

public final class CharFieldPos {
    public Class attrClass;
    public Format.Field attr;
    public Object attrValue;
    public int mode;
    public int begin;
    public int end;

    public CharFieldPos() {
        this.mode = 1;
        this.attrClass = Object.class;
        this.attr = null;
        this.attrValue = null;
        this.begin = 0;
        this.end = 0;
    }

    /**
     * A null field throws. The branch comes from u.h_2.d(mode): 3 needs the same attr instance and
     * an equal value (two nulls count as equal), 2 needs the same instance, 1 needs a subtype of
     * attrClass, and 0 accepts anything.
     */
    public final boolean matches(Format.Field field, Integer value) {
        if (field == null) {
            throw new IllegalArgumentException("field must not be null");
        }
        switch (u.h_2.d(this.mode)) {
            default: {
                throw new AssertionError();
            }
            case 3: {
                if (this.attr != field || !Objects.equals(this.attrValue, value)) return false;
                return true;
            }
            case 2: {
                if (this.attr == field) return true;
                return false;
            }
            case 1: {
                return this.attrClass.isAssignableFrom(field.getClass());
            }
            case 0: 
        }
        return true;
    }

    public final void set(Format.Field field, Object value, int begin, int end) {
        this.attr = field;
        this.attrValue = value;
        this.begin = begin;
        this.end = end;
    }

    @Override
    public final String toString() {
        return "CFPos[" + this.begin + "-" + this.end + " " + this.attr + "]";
    }
}
