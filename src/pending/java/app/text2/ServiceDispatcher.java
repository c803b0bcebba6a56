/*
 * Groups unrelated helpers in one class. Static routines read class metadata headers through
 * reflection, wrap reflection types, build invoke descriptors for function classes and compare the
 * primitiveness of parameters between an override and its super function. The instance methods
 * implement several small interfaces, and each one switches on the integer kind fixed at
 * construction. An instance therefore only behaves sensibly for the interface its kind was chosen
 * for. Passing an object of the wrong type to a default branch fails with a ClassCastException.
 */
package app.text2;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import transport.ObjectPool;

public final class ServiceDispatcher
        implements Dispatchable, icu.NamedValueFactory, inspect.FlagReader, transport.ReadOperation,
        transport.NoThrowReadOperation, ObjectPool, bytes.BytePredicate, protobuf.EnumLiteMap {
    /**
     * Chooses the branch taken by every switching method. Only the literal cases 3, 5, 7 and 28
     * differ from the default branches. It is public and mutable, so changing it later changes
     * what each method does.
     */
    public int kind;

    public ServiceDispatcher(int i) {
        this.kind = i;
    }

    public static void reportNullArgument(int i) {
        String str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] args = new Object[3];
        switch (i) {
            case 1:
                args[0] = "owner";
                break;
            case 2:
                args[0] = "returnType";
                break;
            case 3:
                args[0] = "valueParameters";
                break;
            case 4:
                args[0] = "typeParameters";
                break;
            case 5:
                args[0] = "descriptor";
                break;
            case 6:
                args[0] = "signatureErrors";
                break;
            default:
                args[0] = "method";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$1";
        // Only codes 5 and 6 are reported against reportSignatureErrors; every other code,
        // including the default, names resolvePropagatedSignature.
        if (i == 5 || i == 6) {
            args[2] = "reportSignatureErrors";
        } else {
            args[2] = "resolvePropagatedSignature";
        }
        throw new IllegalArgumentException(String.format(str, args));
    }

    /**
     * Loads the class annotations into a fresh header reader and builds a header only when both a
     * kind and a version array were found. A null return means the metadata annotation was absent,
     * or the header was skipped by the condition below.
     */
    public static runtime.KotlinClassInfo readKotlinClass(Class cls) {
        Checks.checkNotNullParameter(cls, "klass");
        reader.ClassHeaderReader headerReader = new reader.ClassHeaderReader();
        BindingAdapters.loadClassAnnotations(cls, headerReader);
        metadata.MetadataVersion currentVersion = metadata.MetadataVersion.CURRENT;
        runtime.KotlinClassInfo classInfo = null;
        header.ClassHeader classHeader = null;
        if (headerReader.kind != null && headerReader.versionArray != null) {
            int[] versionArray = headerReader.versionArray;
            // The version's boolean flag comes from bit value 8 of extraInt. For example, extraInt
            // 8 sets it and extraInt 0 leaves it false.
            metadata.MetadataVersion version = new metadata.MetadataVersion(versionArray, (headerReader.extraInt & 8) != 0);
            boolean compatible = version.isCompatibleWith(currentVersion);
            if (!compatible) {
                // incompatible metadata is kept aside instead of being read
                headerReader.incompatibleData = headerReader.data;
                headerReader.data = null;
            }
            // A header is built if the version is incompatible, if the kind is none of CLASS,
            // FILE_FACADE and MULTIFILE_CLASS_PART, or if data is still present. A compatible
            // CLASS whose data is null is therefore skipped, and the method returns null.
            if ((!compatible || !(headerReader.kind == reader.HeaderKind.CLASS || headerReader.kind == reader.HeaderKind.FILE_FACADE || headerReader.kind == reader.HeaderKind.MULTIFILE_CLASS_PART) || headerReader.data != null)) {
                String[] encodedStrings = headerReader.serializedIr;
                // serializedIr is optional, so null is passed to the header when it is absent.
                byte[] decoded = encodedStrings != null ? metadata.BitEncoding.decodeBytes(encodedStrings) : null;
                reader.HeaderKind headerKind = headerReader.kind;
                String[] data = headerReader.data;
                String[] incompatibleData = headerReader.incompatibleData;
                String[] strings = headerReader.strings;
                String extraString = headerReader.extraString;
                int extraInt = headerReader.extraInt;
                String packageName = headerReader.packageName;
                classHeader = new header.ClassHeader(headerKind, version, data, incompatibleData, strings, extraString, extraInt, packageName, decoded);
            }
        }
        if (classHeader != null) {
            classInfo = new runtime.KotlinClassInfo(cls, classHeader);
        }
        return classInfo;
    }

    /**
     * Classes are tested for isPrimitive first, so int.class becomes a primitive type. Array
     * classes report false for isPrimitive, so int[].class and any GenericArrayType become array
     * types. Wildcards get their own wrapper. All other types, such as plain classes,
     * parameterized types and type variables, fall through to the classifier wrapper.
     */
    public static structure.ReflectJavaType createJavaType(Type type) {
        Checks.checkNotNullParameter(type, "type");
        if (!(type instanceof Class) || !((Class) type).isPrimitive()) {
            return ((type instanceof GenericArrayType) || ((type instanceof Class) && ((Class) type).isArray())) ? new structure.ReflectJavaArrayType(type) : type instanceof WildcardType ? new structure.ReflectJavaWildcardType((WildcardType) type) : new structure.ReflectJavaClassifierType(type);
        }
        return new structure.ReflectJavaPrimitiveType((Class) type);
    }

    /**
     * Builds the invoke function of a function class. Its value parameters come from the leading
     * IN-variance type parameters, and its return type comes from the last type parameter. For
     * example, type parameters (in P1, in P2, out R) yield parameters p1 and p2 with return type
     * R.
     */
    public static functions.FunctionInvokeDescriptor createInvokeDescriptor(functions.FunctionClassDescriptor functionClass, boolean isSuspend) {
        Checks.checkNotNullParameter(functionClass, "functionClass");
        functions.FunctionInvokeDescriptor descriptor = new functions.FunctionInvokeDescriptor(functionClass, null, descriptors.CallableKind.DECLARATION, isSuspend);
        impl.ReceiverParameterDescriptor thisReceiver = functionClass.getThisAsReceiverParameter();
        collections.EmptyCollections emptyList = collections.EmptyCollections.INSTANCE;
        List list = functionClass.typeParameters;
        ArrayList leading = new ArrayList();
        for (Object item : (Iterable) list) {
            // only the leading contravariant type parameters become value parameters
            if (((descriptors.TypeParameterDescriptor) item).getVariance() != types.Variance.IN_VARIANCE) {
                // The loop breaks rather than skipping, so an IN parameter that follows the first
                // non-IN parameter is never collected.
                break;
            }
            leading.add(item);
        }
        collections.IndexingIterable indexed = collections.CollectionUtils.withIndex(leading);
        // The list is pre-sized from the indexed view, and each entry's index becomes the
        // parameter's position.
        ArrayList parameters = new ArrayList(collections.CollectionSizes.sizeOf(indexed));
        for (collections.IndexedValue indexedValue : (Iterable<collections.IndexedValue>) indexed) {
            int index = indexedValue.index;
            descriptors.TypeParameterDescriptor typeParameter = (descriptors.TypeParameterDescriptor) indexedValue.value;
            String lowerCase = typeParameter.getName().asString();
            Checks.checkNotNullExpressionValue(lowerCase, "typeParameter.name.asString()");
            // Two names get fixed replacements: T becomes instance and E becomes receiver. Any
            // other name is lowercased, so P1 becomes p1.
            if (Checks.areEqual(lowerCase, "T")) {
                lowerCase = "instance";
            } else if (Checks.areEqual(lowerCase, "E")) {
                lowerCase = "receiver";
            } else {
                // Locale.ROOT keeps the result independent of the default locale's case rules,
                // such as the Turkish dotted i.
                lowerCase = lowerCase.toLowerCase(Locale.ROOT);
                Checks.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }
            annotations.Annotations noAnnotations = types.TypeConstants.NO_ANNOTATIONS;
            names.Name parameterName = names.Name.identifier(lowerCase);
            types.SimpleType defaultType = typeParameter.getDefaultType();
            Checks.checkNotNullExpressionValue(defaultType, "typeParameter.defaultType");
            // Each parameter belongs to the new descriptor, has no annotations and points at no
            // source element.
            parameters.add(new impl.ValueParameterDescriptorImpl(descriptor, null, index, noAnnotations, parameterName, defaultType, false, false, false, null, descriptors.SourceElements.NO_SOURCE));
        }
        // Initializes the descriptor with the class's this-receiver, the built parameters and the
        // default type of the last type parameter as the return type. It is marked abstract and
        // public.
        descriptor.initialize(null, thisReceiver, emptyList, emptyList, parameters, ((descriptors.TypeParameterDescriptor) collections.CollectionUtils.last(list)).getDefaultType(), descriptors.Modality.ABSTRACT, descriptors.Visibilities.PUBLIC);
        // The parameter names were derived from type parameter names rather than declared, and
        // this flag records that.
        descriptor.hasSynthesizedParameterNames = true;
        return descriptor;
    }

    /**
     * Only three arguments are null-checked; scopeFactory is passed through unchecked. The
     * holder's constructor takes the factory third, after storageManager.
     */
    public static descriptors.ScopesHolder createScopesHolder(scopes.ScopeFactory scopeFactory, descriptors.ClassDescriptor classDescriptor, storage.StorageManager storageManager, checker.KotlinTypeRefiner kotlinTypeRefinerForOwnerModule) {
        Checks.checkNotNullParameter(classDescriptor, "classDescriptor");
        Checks.checkNotNullParameter(storageManager, "storageManager");
        Checks.checkNotNullParameter(kotlinTypeRefinerForOwnerModule, "kotlinTypeRefinerForOwnerModule");
        return new descriptors.ScopesHolder(classDescriptor, storageManager, scopeFactory, kotlinTypeRefinerForOwnerModule);
    }

    /**
     * Only applies when a Java method is compared with a function descriptor; any other pairing
     * returns false. Original value parameters are paired by position. The method returns true at
     * the first pair where exactly one side maps to a JVM primitive type. For example, a sub
     * parameter mapped to int against a super parameter mapped to an object type returns true.
     */
    public static boolean hasParameterTypeMismatch(descriptors.CallableDescriptor superDescriptor, descriptors.CallableDescriptor subDescriptor) {
        Checks.checkNotNullParameter(superDescriptor, "superDescriptor");
        Checks.checkNotNullParameter(subDescriptor, "subDescriptor");
        if (!(subDescriptor instanceof javadescriptors.JavaMethodDescriptor) || !(superDescriptor instanceof descriptors.FunctionDescriptor)) {
            return false;
        }
        javadescriptors.JavaMethodDescriptor subMethod = (javadescriptors.JavaMethodDescriptor) subDescriptor;
        subMethod.getValueParameters().size();
        descriptors.FunctionDescriptor superFunction = (descriptors.FunctionDescriptor) superDescriptor;
        superFunction.getValueParameters().size();
        List list = subMethod.getOriginalMethod().getValueParameters();
        Checks.checkNotNullExpressionValue(list, "subDescriptor.original.valueParameters");
        List superList = superFunction.getOriginal().getValueParameters();
        Checks.checkNotNullExpressionValue(superList, "superDescriptor.original.valueParameters");
        for (tuples.Pair pair : (ArrayList<tuples.Pair>) collections.CollectionUtils.zip((Iterable) list, (Iterable) superList)) {
            descriptors.ValueParameterDescriptor subParameter = (descriptors.ValueParameterDescriptor) pair.first;
            descriptors.ValueParameterDescriptor superParameter = (descriptors.ValueParameterDescriptor) pair.second;
            descriptors.FunctionDescriptor subFunction = (descriptors.FunctionDescriptor) subDescriptor;
            Checks.checkNotNullExpressionValue(subParameter, "subParameter");
            boolean subIsPrimitive = getEffectiveParameterType(subFunction, subParameter) instanceof jvmtypes.JvmPrimitiveType;
            Checks.checkNotNullExpressionValue(superParameter, "superParameter");
            if (subIsPrimitive != (getEffectiveParameterType(superFunction, superParameter) instanceof jvmtypes.JvmPrimitiveType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the JVM type of a parameter. In two special cases it maps the nullable form of the
     * declared type instead of the declared type. nullable first holds the tentative result of the
     * remove case, and is then reused for the primitive-class case.
     */
    public static jvmtypes.JvmType getEffectiveParameterType(descriptors.FunctionDescriptor function, descriptors.ValueParameterDescriptor valueParameter) {
        Checks.checkNotNullParameter(function, "f");
        boolean isRemove = Checks.areEqual(((impl.FunctionDescriptorImpl) function).getName().asString(), "remove");
        // First case: a function named remove with exactly one parameter, which is not a direct
        // member of a Java class and is not a built-in.
        boolean nullable = isRemove && function.getValueParameters().size() == 1
                && !(resolve.DescriptorUtils.getDirectMember(function).getContainingDeclaration() instanceof javadescriptors.JavaClassDescriptor)
                && !builtins.KotlinBuiltIns.isBuiltIn(function);
        if (nullable) {
            List list = function.getOriginal().getValueParameters();
            Checks.checkNotNullExpressionValue(list, "f.original.valueParameters");
            types.KotlinType type = ((impl.VariableDescriptorImpl) (descriptors.ValueParameterDescriptor) collections.CollectionUtils.single(list)).getType();
            Checks.checkNotNullExpressionValue(type, "f.original.valueParameters.single().type");
            jvmtypes.JvmType mapped = signatures.Locales.mapToJvmType(type);
            jvmtypes.JvmPrimitiveType primitive = mapped instanceof jvmtypes.JvmPrimitiveType ? (jvmtypes.JvmPrimitiveType) mapped : null;
            // The remove case continues only when the function's own original parameter maps to
            // the int primitive; any other mapping clears the flag.
            if ((primitive == null ? null : primitive.primitiveType) == primitives.JvmPrimitiveKind.INT) {
                descriptors.FunctionDescriptor overridden = overrides.BuiltinOverrides.getOverriddenBuiltin(function);
                if (overridden != null) {
                    List list2 = overridden.getOriginal().getValueParameters();
                    Checks.checkNotNullExpressionValue(list2, "overridden.original.valueParameters");
                    types.KotlinType type2 = ((impl.VariableDescriptorImpl) (descriptors.ValueParameterDescriptor) collections.CollectionUtils.single(list2)).getType();
                    Checks.checkNotNullExpressionValue(type2, "overridden.original.valueParameters.single().type");
                    jvmtypes.JvmType overriddenMapped = signatures.Locales.mapToJvmType(type2);
                    descriptors.DeclarationDescriptor owner = overridden.getContainingDeclaration();
                    Checks.checkNotNullExpressionValue(owner, "overridden.containingDeclaration");
                    // The case stands only if the overridden built-in belongs to
                    // MUTABLE_COLLECTION and its parameter maps to java/lang/Object. A remove
                    // taking int that overrides such a member is the example that keeps nullable
                    // true.
                    nullable = Checks.areEqual(resolve.DescriptorUtils.getFqNameUnsafe(owner), builtins.BuiltInNames.MUTABLE_COLLECTION.toUnsafe())
                            && overriddenMapped instanceof jvmtypes.JvmObjectType
                            && Checks.areEqual(((jvmtypes.JvmObjectType) overriddenMapped).internalName, "java/lang/Object");
                } else {
                    nullable = false;
                }
            } else {
                nullable = false;
            }
        }
        // Second case: a one-parameter member of a class that is a primitive built-in, whose
        // parameter class has the same fully qualified name as that owner class.
        if (!nullable) {
            descriptors.ClassDescriptor parameterClass = null;
            if (function.getValueParameters().size() == 1) {
                descriptors.DeclarationDescriptor container = function.getContainingDeclaration();
                descriptors.ClassDescriptor ownerClass = container instanceof descriptors.ClassDescriptor ? (descriptors.ClassDescriptor) container : null;
                if (ownerClass != null) {
                    List list3 = function.getValueParameters();
                    Checks.checkNotNullExpressionValue(list3, "f.valueParameters");
                    descriptors.ClassifierDescriptor classifier = ((impl.VariableDescriptorImpl) (descriptors.ValueParameterDescriptor) collections.CollectionUtils.single(list3)).getType().getConstructor().getDeclarationDescriptor();
                    if (classifier instanceof descriptors.ClassDescriptor) {
                        parameterClass = (descriptors.ClassDescriptor) classifier;
                    }
                    if (parameterClass != null && builtins.KotlinBuiltIns.getPrimitiveType(ownerClass) != null && Checks.areEqual(resolve.DescriptorUtils.getFqNameSafe(ownerClass), resolve.DescriptorUtils.getFqNameSafe(parameterClass))) {
                        nullable = true;
                    }
                }
            }
            // If neither case applied, the declared parameter type is mapped unchanged.
            if (!nullable) {
                types.KotlinType type3 = ((impl.VariableDescriptorImpl) valueParameter).getType();
                Checks.checkNotNullExpressionValue(type3, "valueParameterDescriptor.type");
                return signatures.Locales.mapToJvmType(type3);
            }
        }
        // Reached only when one of the cases above set nullable.
        types.KotlinType type4 = ((impl.VariableDescriptorImpl) valueParameter).getType();
        Checks.checkNotNullExpressionValue(type4, "valueParameterDescriptor.type");
        return signatures.Locales.mapToJvmType(typeutils.CoroutineUtils.makeNullable(type4));
    }

    @Override
    public final int read(transport.ReadableBuffer buffer, int length, Object destination, int ignored) throws IOException {
        switch (this.kind) {
            case 5:
                buffer.skipBytes(length);
                return 0;
            default:
                buffer.readBytes((OutputStream) destination, length);
                return 0;
        }
    }

    @Override
    public final boolean isFlagged(Object obj) {
        switch (this.kind) {
            case 3:
                return ((inspect.FlaggedItem) obj).isFlagged();
            default:
                return ((inspect.FlaggedEntry) obj).isFlagged();
        }
    }

    @Override
    public final void returnObject(Object obj) {
        switch (this.kind) {
            case 7:
                ((ScheduledExecutorService) obj).shutdown();
                return;
            default:
                ((ExecutorService) obj).shutdown();
                return;
        }
    }

    @Override
    public final Object getObject() {
        switch (this.kind) {
            case 7: {
                ScheduledExecutorService timerService = Executors.newScheduledThreadPool(1, transport.ThreadFactories.newThreadFactory("grpc-timer-%d"));
                try {
                    // The remove-on-cancel policy is set reflectively so that cancelled timers
                    // leave the queue. A missing method is ignored. Runtime exceptions are
                    // rethrown unchanged, and checked exceptions, including
                    // InvocationTargetException, are wrapped in RuntimeException.
                    timerService.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(timerService, Boolean.TRUE);
                } catch (NoSuchMethodException unused) {
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The unconfigurable wrapper hides the pool's configuration methods from callers.
                return Executors.unconfigurableScheduledExecutorService(timerService);
            }
            default:
                return Executors.newCachedThreadPool(transport.ThreadFactories.newThreadFactory("grpc-okhttp-%d"));
        }
    }

    @Override
    public final int countOf(Object obj) {
        switch (this.kind) {
            case 3:
                return ((inspect.FlaggedItem) obj).getCount();
            default:
                return ((inspect.FlaggedEntry) obj).getCount();
        }
    }

    @Override
    public final icu.NamedValue create(String str, String str2) {
        return new icu.NamedValue(str, str2);
    }

    @Override
    public final protobuf.EnumLite findValueByNumber(int i) {
        protobuf.EnumLite value;
        switch (this.kind) {
            case 28:
                value = (i == 0 ? proto.EffectType.RETURNS_CONSTANT : i == 1 ? proto.EffectType.CALLS : i == 2 ? proto.EffectType.RETURNS_NOT_NULL : null);
                return value;
            default:
                value = (i == 0 ? proto.MemberKind.DECLARATION : i == 1 ? proto.MemberKind.FAKE_OVERRIDE : i == 2 ? proto.MemberKind.DELEGATION : i == 3 ? proto.MemberKind.SYNTHESIZED : null);
                return value;
        }
    }

    @Override
    public final boolean test(byte[] data) {
        return data[0] == 2;
    }

    /**
     * The second argument only selects this overload. For example, (15, 0) keeps 15, while (24, 0)
     * or (3, 0) gives 9.
     */
    public ServiceDispatcher(int kind, int unused) {
        // kinds 10 to 27 other than 24 are kept, every other kind becomes 9
        this(kind >= 10 && kind <= 27 && kind != 24 ? kind : 9);
    }

    /**
     * Kind 0 matches no literal case, so every method takes its default branch.
     */
    public ServiceDispatcher() {
        this(0);
    }

    /**
     * The config is not read; it only fixes the kind at 4.
     */
    public ServiceDispatcher(options.Config config) {
        this(4);
    }

    /**
     * The argument is not read; it only fixes the kind at 2.
     */
    public ServiceDispatcher(Object obj) {
        this(2);
    }
}
