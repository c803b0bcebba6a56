/*
 * Gathers unrelated helpers in one class: static index and range checks, capacity growth, name
 * parsing and value wrapping, plus interface methods whose behaviour depends on the kind field.
 * The constructors set kind, and a, g and toString read it. d creates a cached thread pool and c
 * shuts down the executor it is given.
 */
package app.text;

import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nf.d4;
import nf.g5_2;

public final class MultiKind implements bf.o0_2, nf.k0_2, g5_2, hh.i_2, xh.r_2 {
    public int kind;

    /**
     * Among the constructors only this one filters kind, so kinds 27 and 28, which g treats
     * specially, can come only from MultiKind(int, Object).
     */
    public MultiKind(int kind, int ignored) {
        // Only the listed kinds are kept; every other value falls back to kind 8.
        switch (kind) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
                this.kind = kind;
                return;
            default:
                this.kind = 8;
                return;
        }
    }

    /**
     * Valid indices run from 0 to size - 1; with size 0 every index fails.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) return;
        throw new IndexOutOfBoundsException(a8.a_2.m("index: ", index, ", size: ", size));
    }

    /**
     * Unlike checkIndex, size itself passes, so with size 0 only index 0 is accepted.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) return;
        throw new IndexOutOfBoundsException(a8.a_2.m("index: ", index, ", size: ", size));
    }

    /**
     * A negative fromIndex or a toIndex past size throws IndexOutOfBoundsException naming all
     * three values. Only when both are in range is fromIndex > toIndex reported, as
     * IllegalArgumentException. For size 5, (3, 2) gives the latter and (-1, 2) the former.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0) {
            if (toIndex <= size) {
                if (fromIndex <= toIndex) return;
                throw new IllegalArgumentException(a8.a_2.m("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
            }
        }
        StringBuilder stringBuilder = a8.a_2.u("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ");
        stringBuilder.append(size);
        throw new IndexOutOfBoundsException(stringBuilder.toString());
    }

    /**
     * Flags are tested by precedence: sealed wins over abstract, and only when neither is set does
     * isOpen choose between open and final.
     */
    public static yg.z_2 classModality(boolean isSealed, boolean isAbstract, boolean isOpen) {
        if (isSealed) {
            return yg.z_2.SEALED;
        }
        if (isAbstract) {
            return yg.z_2.ABSTRACT;
        }
        if (!isOpen) return yg.z_2.FINAL;
        return yg.z_2.OPEN;
    }

    /**
     * The wrapper is chosen by runtime type in a fixed order: enum, annotation, object array,
     * Class, and anything else as a plain value. A null value throws NullPointerException at
     * getClass.
     */
    public static eh.e_2 createValue(Object value, wh.f_2 name) {
        Class valueClass = value.getClass();
        List list = eh.c_2.a;
        if (Enum.class.isAssignableFrom(valueClass)) {
            return new eh.u_2(name, (Enum) value);
        }
        if (value instanceof Annotation) {
            return new eh.f_2(name, (Annotation) value);
        }
        if (value instanceof Object[]) {
            return new eh.g_2(name, (Object[]) value);
        }
        if (!(value instanceof Class)) return new eh.w_2(value, name);
        return new eh.q_2(name, (Class) value);
    }

    /**
     * Grows by half (10 becomes 15), takes minCapacity when that is larger, and caps at 2147483639
     * (Integer.MAX_VALUE minus 8) unless minCapacity itself exceeds the cap. The comparisons use
     * subtraction so that overflow is caught. Old 1500000000 with min 1500000001 gives a negative
     * grown, but grown - 2147483639 wraps positive, so the cap is returned.
     */
    public static int growCapacity(int oldCapacity, int minCapacity) {
        int grown = oldCapacity + (oldCapacity >> 1);
        int newCapacity = grown - minCapacity >= 0 ? grown : minCapacity;
        if (newCapacity - 2147483639 <= 0) return newCapacity;
        if (minCapacity <= 2147483639) return 2147483639;
        return Integer.MAX_VALUE;
    }

    /**
     * Takes the first wg.e_2 constant whose a matches packageFqName and whose b wi.k_2.m1 accepts
     * for className. The text after b is read as the arity: a suffix of "12" gives 12, while "",
     * "1x" or no matching constant gives null.
     */
    public static wg.d_2 parseClassName(String className, wh.c_2 packageFqName) {
        wg.e_2 kind = null;
        for (wg.e_2 candidate : wg.e_2.values()) {
            if (pe.t2_2.e(candidate.a, packageFqName) && wi.k_2.m1(className, candidate.b, false)) {
                kind = candidate;
                break;
            }
        }
        if (kind == null) {
            return null;
        }
        String suffix = className.substring(kind.b.length());
        // The rest of the name must be a non-empty run of decimal digits.
        Integer arity = null;
        if (suffix.length() != 0) {
            int value = 0;
            int index = 0;
            for (; index < suffix.length(); index++) {
                int digit = suffix.charAt(index) - 48;
                if (digit < 0 || digit >= 10) {
                    break;
                }
                value = value * 10 + digit;
            }
            if (index == suffix.length()) {
                arity = value;
            }
        }
        if (arity != null) {
            return new wg.d_2(kind, arity);
        }
        return null;
    }

    /**
     * Kind 4 returns one unsigned byte from source. Every other kind narrows the ByteBuffer's
     * limit to position + length for the C0 call, restores it and returns 0. With position 10,
     * limit 100 and length 5, the call sees limit 15.
     */
    @Override
    public final int a(d4 source, int length, Object target, int offset) {
        switch (kind) {
            case 4: {
                return source.readUnsignedByte();
            }
            default: {
                ByteBuffer buffer = (ByteBuffer) target;
                int limit = buffer.limit();
                buffer.limit(buffer.position() + length);
                source.C0(buffer);
                buffer.limit(limit);
                return 0;
            }
        }
    }

    @Override
    public final void c(Object executor) {
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public final Object d() {
        return Executors.newCachedThreadPool(nf.o1_2.d("grpc-default-executor-%d"));
    }

    @Override
    public final bf.p0_2 f(String first, String second) {
        return new bf.i1_2(first, second);
    }

    /**
     * Kind 27 maps 0 to 6 onto rh.i_2 constants, kind 28 maps 0 to 2 onto rh.v, and every other
     * kind maps 0 to 2 onto rh.i0_2; any value outside those ranges yields null.
     */
    @Override
    public final xh.q_2 g(int value) {
        int kind = this.kind;
        if (kind == 27) {
            if (value == 0) {
                return rh.i_2.CLASS;
            }
            if (value == 1) {
                return rh.i_2.INTERFACE;
            }
            if (value == 2) {
                return rh.i_2.ENUM_CLASS;
            }
            if (value == 3) {
                return rh.i_2.ENUM_ENTRY;
            }
            if (value == 4) {
                return rh.i_2.ANNOTATION_CLASS;
            }
            if (value == 5) {
                return rh.i_2.OBJECT;
            }
            if (value != 6) {
                return null;
            }
            return rh.i_2.COMPANION_OBJECT;
        }
        if (kind == 28) {
            if (value == 0) {
                return rh.v.TRUE;
            }
            if (value == 1) {
                return rh.v.FALSE;
            }
            if (value == 2) {
                return rh.v.NULL;
            }
            return null;
        }
        if (value == 0) {
            return rh.i0_2.CLASS;
        }
        if (value == 1) {
            return rh.i0_2.PACKAGE;
        }
        if (value == 2) {
            return rh.i0_2.LOCAL;
        }
        return null;
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        if (kind == 6) {
            return "grpc-default-executor";
        }
        if (kind != 2) return super.toString();
        return "service config is unused";
    }

    public MultiKind(int kind, Object ignored) {
        this.kind = kind;
    }

    // The argument is ignored; every instance made here has kind 0.
    public MultiKind(int kind) {
        this();
    }

    public MultiKind() {
        this.kind = 0;
    }
}
