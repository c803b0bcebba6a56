/*
 * Packs twenty-three single-argument functions into one Function1 class. The static block creates
 * one shared instance for each kind from 0 to 22, and invoke switches on kind to choose the
 * behaviour. The kinds turn a Class into a Kotlin type, class reference or package object, build
 * JVM descriptors for classes and method return types, render function, property and parameter
 * descriptors as text, format map entries, and do identity, null-test and coroutine-context
 * lookups. Some kinds go through formatParameterType, toJvmDescriptor or toKotlinClassValue, and
 * each of these switches on the same kind field. An instance holds no state besides kind.
 */
package app.widget;

import app.text2.Checks;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.ConcurrentHashMap;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.jvm.internal.Lambda;
import location.ResultUtils;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.jvm.internal.KPackageImpl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.jvm.internal.RuntimeTypeMapper;
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlin.sequences.Sequence;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

// Several small single-argument functions sharing one class; "kind" selects which one runs.
public final class ReflectionMapper extends Lambda implements Function1 {
    /**
     * parameterTypeText (kind 12) and parameterTypeText2 (kind 13) both reach formatParameterType
     * and produce identical text.
     */
    public static final ReflectionMapper parameterTypeText;
    public static final ReflectionMapper parameterTypeText2;
    public static final ReflectionMapper returnTypeDescriptor;
    public static final ReflectionMapper newFunctionReference;
    public static final ReflectionMapper newClassCache;
    public static final ReflectionMapper newSimpleFunction;
    public static final ReflectionMapper classDescriptor;
    public static final ReflectionMapper classDescriptor2;
    /**
     * classToKotlinTypeNonNull (kind 3) and classToKotlinType (kind 5) both call
     * toKotlinClassValue and differ only in the boolean it passes to createType.
     */
    public static final ReflectionMapper classToKotlinTypeNonNull;
    public static final ReflectionMapper classToKotlinType;
    public static final ReflectionMapper lineText;
    public static final ReflectionMapper lineIdentity;
    public static final ReflectionMapper identityObject;
    public static final ReflectionMapper castToClassValue;
    public static final ReflectionMapper mapEntryToString;
    public static final ReflectionMapper mapEntryToString2;
    public static final ReflectionMapper mapIterator;
    public static final ReflectionMapper throwableIgnore;
    public static final ReflectionMapper descriptorToString;
    public static final ReflectionMapper throwableToNull;
    public static final ReflectionMapper stringIdentity;
    public static final ReflectionMapper castToKotlinValue;
    public static final ReflectionMapper identityAny;
    /**
     * Fixed in the constructor. Values 0 to 22 select a branch in invoke, and any other value
     * makes invoke return null.
     */
    public final int kind;

    static {
        // A constant's behaviour comes from the number passed here, not from its field name or its
        // position in the field list. For example, stringIdentity runs kind 0 and mapIterator runs
        // kind 20.
        ReflectionMapper reflectionMapper = new ReflectionMapper(0);
        stringIdentity = reflectionMapper;
        ReflectionMapper reflectionMapper2 = new ReflectionMapper(1);
        throwableIgnore = reflectionMapper2;
        ReflectionMapper reflectionMapper3 = new ReflectionMapper(2);
        throwableToNull = reflectionMapper3;
        ReflectionMapper reflectionMapper4 = new ReflectionMapper(3);
        classToKotlinTypeNonNull = reflectionMapper4;
        ReflectionMapper reflectionMapper5 = new ReflectionMapper(4);
        newClassCache = reflectionMapper5;
        ReflectionMapper reflectionMapper6 = new ReflectionMapper(5);
        classToKotlinType = reflectionMapper6;
        ReflectionMapper reflectionMapper7 = new ReflectionMapper(6);
        newSimpleFunction = reflectionMapper7;
        ReflectionMapper reflectionMapper8 = new ReflectionMapper(7);
        newFunctionReference = reflectionMapper8;
        ReflectionMapper reflectionMapper9 = new ReflectionMapper(8);
        returnTypeDescriptor = reflectionMapper9;
        ReflectionMapper reflectionMapper10 = new ReflectionMapper(9);
        classDescriptor = reflectionMapper10;
        ReflectionMapper reflectionMapper11 = new ReflectionMapper(10);
        mapEntryToString = reflectionMapper11;
        ReflectionMapper reflectionMapper12 = new ReflectionMapper(11);
        descriptorToString = reflectionMapper12;
        ReflectionMapper reflectionMapper13 = new ReflectionMapper(12);
        parameterTypeText = reflectionMapper13;
        ReflectionMapper reflectionMapper14 = new ReflectionMapper(13);
        parameterTypeText2 = reflectionMapper14;
        ReflectionMapper reflectionMapper15 = new ReflectionMapper(14);
        classDescriptor2 = reflectionMapper15;
        ReflectionMapper reflectionMapper16 = new ReflectionMapper(15);
        lineIdentity = reflectionMapper16;
        ReflectionMapper reflectionMapper17 = new ReflectionMapper(16);
        castToClassValue = reflectionMapper17;
        ReflectionMapper reflectionMapper18 = new ReflectionMapper(17);
        castToKotlinValue = reflectionMapper18;
        ReflectionMapper reflectionMapper19 = new ReflectionMapper(18);
        identityAny = reflectionMapper19;
        ReflectionMapper reflectionMapper20 = new ReflectionMapper(19);
        lineText = reflectionMapper20;
        ReflectionMapper reflectionMapper21 = new ReflectionMapper(20);
        mapIterator = reflectionMapper21;
        ReflectionMapper reflectionMapper22 = new ReflectionMapper(21);
        mapEntryToString2 = reflectionMapper22;
        ReflectionMapper reflectionMapper23 = new ReflectionMapper(22);
        identityObject = reflectionMapper23;
    }

    /**
     * The 1 passed to the Lambda base declares arity one, matching the single-argument invoke
     * below.
     */
    public ReflectionMapper(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * Both branches render the parameter's type the same way. The argument must be a
     * ValueParameterDescriptor, or the cast throws ClassCastException.
     */
    public final CharSequence formatParameterType(kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor it) {
        switch (this.kind) {
            case 12:
                // Reached from invoke for kinds 12 and 13. The text comes from
                // ReflectionObjectRenderer.renderType on the parameter's KotlinType.
                KotlinType type = ((ValueParameterDescriptor) it).getType();
                Checks.checkNotNullExpressionValue(type, "it.type");
                return ReflectionObjectRenderer.INSTANCE.renderType(type);
            default:
                KotlinType type2 = ((ValueParameterDescriptor) it).getType();
                Checks.checkNotNullExpressionValue(type2, "it.type");
                return ReflectionObjectRenderer.INSTANCE.renderType(type2);
        }
    }

    /**
     * Returns ReflectClassUtilKt.getDesc for the class, the same helper kind 8 applies to a
     * method's return type. invoke reaches it for kinds 9 and 14, and both branches give the same
     * result.
     */
    public final String toJvmDescriptor(Class it) {
        switch (this.kind) {
            case 9:
                Checks.checkNotNullExpressionValue(it, "it");
                return ReflectClassUtilKt.getDesc(it);
            default:
                Checks.checkNotNullExpressionValue(it, "it");
                return ReflectClassUtilKt.getDesc(it);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 1 and 2 return this shared Unit value.
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        // Never reassigned. Kinds 20 and 21 return it when the element has the wrong type, so
        // those kinds yield null on a mismatch.
        CoroutineDispatcher coroutineDispatcher = null;
        switch (i) {
            // Returns the string unchanged after a null check. A non-String argument fails the
            // cast with ClassCastException.
            case 0: {
                String str = (String) obj;
                Checks.checkNotNullParameter(str, "it");
                return str;
            }
            // Kinds 1 and 2 ignore the throwable and return Unit, so they serve as do-nothing
            // error handlers. The cast still runs, so a non-Throwable argument throws, while null
            // passes.
            case 1: {
                Throwable it3 = (Throwable) obj;
                return unit;
            }
            case 2: {
                Throwable it4 = (Throwable) obj;
                return unit;
            }
            // Kind 3 makes toKotlinClassValue pass false to createType, and kind 5 below makes it
            // pass true.
            case 3:
                return toKotlinClassValue((Class) obj);
            // The class argument is only null-checked. Each call returns a new, empty
            // ConcurrentHashMap, so no two callers share a map.
            case 4:
                Checks.checkNotNullParameter((Class) obj, "it");
                return new ConcurrentHashMap();
            case 5:
                return toKotlinClassValue((Class) obj);
            // Wraps the Java class in a new ClassReference on every call. No instance is cached
            // here.
            case 6: {
                Class it = (Class) obj;
                Checks.checkNotNullParameter(it, "it");
                return new ClassReference(it);
            }
            // Wraps the class in a new KPackageImpl on each call.
            case 7: {
                Class it5 = (Class) obj;
                Checks.checkNotNullParameter(it5, "it");
                return new KPackageImpl(it5);
            }
            // Takes the method's return type and describes it with getDesc. For example, a method
            // returning String is described the same way toJvmDescriptor describes String.class.
            case 8: {
                Class returnType = ((Method) obj).getReturnType();
                Checks.checkNotNullExpressionValue(returnType, "it.returnType");
                return ReflectClassUtilKt.getDesc(returnType);
            }
            case 9:
                return toJvmDescriptor((Class) obj);
            // Joins the debug rendering of the function with its runtime JVM signature, giving
            // text shaped like "<rendered function> | <signature>".
            case 10: {
                FunctionDescriptor descriptor = (FunctionDescriptor) obj;
                Checks.checkNotNullParameter(descriptor, "descriptor");
                StringBuilder sb = new StringBuilder();
                sb.append(DescriptorRenderer.DEBUG_TEXT.render(descriptor));
                sb.append(" | ");
                sb.append(RuntimeTypeMapper.INSTANCE.mapSignature(descriptor).asString());
                return sb.toString();
            }
            // Same layout as kind 10, but the right-hand part comes from mapPropertySignature for
            // the property.
            case 11: {
                PropertyDescriptor descriptor2 = (PropertyDescriptor) obj;
                Checks.checkNotNullParameter(descriptor2, "descriptor");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(DescriptorRenderer.DEBUG_TEXT.render(descriptor2));
                sb2.append(" | ");
                sb2.append(RuntimeTypeMapper.INSTANCE.mapPropertySignature(descriptor2).asString());
                return sb2.toString();
            }
            // Kinds 12 and 13 share formatParameterType. The argument must be a parameter
            // descriptor, or the cast throws.
            case 12:
                return formatParameterType((kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor) obj);
            case 13:
                return formatParameterType((kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor) obj);
            case 14:
                return toJvmDescriptor((Class) obj);
            // Formats one map entry as "key=value". Arrays are expanded with Arrays.toString so
            // that their contents show up; for example, key "ids" with int[]{1, 2} gives "ids=[1,
            // 2]".
            case 15: {
                Map.Entry entry = (Map.Entry) obj;
                Checks.checkNotNullParameter(entry, "entry");
                Object key = entry.getKey();
                Object value = entry.getValue();
                String valueText;
                // The primitive array types are tested one by one because none of them is an
                // Object[]. Arrays.toString(Object[]) is not deep, so a nested array inside an
                // Object[] prints in its default form.
                if (value instanceof boolean[]) {
                    valueText = Arrays.toString((boolean[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof char[]) {
                    valueText = Arrays.toString((char[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof byte[]) {
                    valueText = Arrays.toString((byte[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof short[]) {
                    valueText = Arrays.toString((short[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof int[]) {
                    valueText = Arrays.toString((int[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof float[]) {
                    valueText = Arrays.toString((float[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof long[]) {
                    valueText = Arrays.toString((long[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof double[]) {
                    valueText = Arrays.toString((double[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else if (value instanceof Object[]) {
                    valueText = Arrays.toString((Object[]) value);
                    Checks.checkNotNullExpressionValue(valueText, "toString(this)");
                } else {
                    valueText = value.toString();
                }
                StringBuilder sb3 = new StringBuilder();
                // StringBuilder.append(Object) writes "null" for a null key.
                sb3.append(key);
                sb3.append('=');
                sb3.append(valueText);
                return sb3.toString();
            }
            // Turns a Sequence into its iterator, which lets a caller walk it lazily.
            case 16: {
                Sequence it2 = (Sequence) obj;
                Checks.checkNotNullParameter(it2, "it");
                return it2.iterator();
            }
            // Returns the argument itself, whatever its type, including null.
            case 17:
                return obj;
            // An is-null test: it returns TRUE only for a null argument and FALSE for anything
            // else.
            case 18:
                return Boolean.valueOf(obj == null);
            // Same behaviour as kind 0: a null check, then the string is returned unchanged.
            case 19: {
                String line = (String) obj;
                Checks.checkNotNullParameter(line, "line");
                return line;
            }
            // Keeps the element only if it is a CoroutineDispatcher. A Job or any other element
            // gives null.
            case 20: {
                Element coroutineContext = (Element) obj;
                return coroutineContext instanceof CoroutineDispatcher ? (CoroutineDispatcher) coroutineContext : coroutineDispatcher;
            }
            // Keeps the element only if it is a Job. Other elements, including dispatchers, give
            // null.
            case 21: {
                Element coroutineContext2 = (Element) obj;
                return coroutineContext2 instanceof Job ? (Job) coroutineContext2 : coroutineDispatcher;
            }
            // Another identity function, matching kind 17.
            case 22:
                return obj;
            // Only reachable with a kind outside 0 to 22. The static block never creates one, but
            // the public constructor allows it.
            default:
                return null;
        }
    }

    /**
     * Maps the Java class to its KClass with Reflection.getOrCreateKotlinClass and passes it to
     * ResultUtils.createType. The boolean is false only for kind 3 and true for every other kind,
     * which from invoke means kind 5.
     */
    public final KType toKotlinClassValue(Class cls) {
        switch (this.kind) {
            case 3:
                Checks.checkNotNullParameter(cls, "it");
                return ResultUtils.createType(Reflection.getOrCreateKotlinClass(cls), false);
            default:
                Checks.checkNotNullParameter(cls, "it");
                return ResultUtils.createType(Reflection.getOrCreateKotlinClass(cls), true);
        }
    }
}
