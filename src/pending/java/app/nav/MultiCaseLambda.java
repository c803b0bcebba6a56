package app.nav;

import android.os.CancellationSignal;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureParts;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import app.background.ContinuationListener;
import bindingentries.BindingEntry;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor.EnumEntryClassDescriptors;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArrayDeque;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Deferred;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Named;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import okhttp3.internal.cache.DiskLruCache;
import kotlinx.coroutines.CoroutineDispatcher;
import events.EventSink;
import kotlin.jvm.functions.Function1;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture;
import kotlinx.coroutines.android.HandlerContext;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind;
import app.extras.AppHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder.Request;
import kotlin.reflect.jvm.internal.impl.load.java.AbstractAnnotationTypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder.Result.KotlinClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlinx.coroutines.BuildersKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.FindClassRequest;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult.Found;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult.NotFound;
import com.google.firebase.database.Query;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import navfactory.NavOptionsFactory;
import androidx.navigation.NavOptions.Builder;
import androidx.paging.AccessorState;
import androidx.paging.LoadState.Error;
import androidx.paging.LoadType;
import app.paging.PagingState;
import androidx.paging.AccessorState.PendingRequest;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder;
import androidx.lifecycle.Observer;
import refresh.RefreshRequest;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult;
import runtime.ArrayUtils;
import kotlin.jvm.internal.Lambda;
import app.compat.PrefsBase;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager.LockBasedNotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import app.text2.Checks;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass.Factory;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts.TypeAndDefaultQualifiers;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RawTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

/**
 * One function object whose behaviour is chosen by $case; first and second hold captured values
 * whose types depend on the case, so building it with a case id that does not match the captured
 * types fails with ClassCastException when it runs.
 */
public final class MultiCaseLambda extends Lambda implements Function1 {
    public final int $case;
    public final Object first;
    public final Object second;

    public MultiCaseLambda(int caseId, Object first, Object second) {
        // Arity 1: invoke takes exactly one argument.
        super(1);
        this.$case = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Shared by cases 10 and 15; case 15 takes the default branch. Returns null when the name
     * resolves to nothing.
     */
    public final ClassDescriptor findDescriptor(Name name) {
        ClassDescriptor descriptor = null;
        switch (this.$case) {
            // Checks function names, then property names, then type aliases; the first table that
            // holds the name decides, so a name present in two tables never reaches the later
            // lookup.
            case 10: {
                Checks.checkNotNullParameter(name, "name");
                LazyJavaClassMemberScope lazyClassContext = (LazyJavaClassMemberScope) first;
                boolean contains = ((Set) lazyClassContext.functionNames.get()).contains(name);
                ClassDescriptor ownerDescriptor = lazyClassContext.ownerDescriptor;
                if (contains) {
                    SplitCompatHelper splitCompatHelper = (SplitCompatHelper) second;
                    JavaClassFinder classFinder = ((JavaResolverComponents) splitCompatHelper.components).classFinder;
                    ClassId ownerClassId = DescriptorUtilsKt.classIdOf(ownerDescriptor);
                    // A nested lookup needs the owner's class id; an owner without one throws here
                    // instead of building a wrong nested id.
                    Checks.checkNotNull(ownerClassId);
                    ClassId createNestedClassId = ownerClassId.createNestedClassId(name);
                    JavaClass classProto = lazyClassContext.proto;
                    ReflectJavaClass findClass = classFinder.find(new Request(createNestedClassId, classProto, 2));
                    // A null result from the class finder leaves the descriptor null.
                    if (findClass != null) {
                        LazyJavaClassDescriptor lazyClassDescriptor = new LazyJavaClassDescriptor(splitCompatHelper, ownerDescriptor, findClass, null);
                        ((AppHelper) ((JavaResolverComponents) splitCompatHelper.components).appHelper).getClass();
                        descriptor = lazyClassDescriptor;
                    }
                } else if (((Set) lazyClassContext.propertyNames.get()).contains(name)) {
                    SplitCompatHelper splitCompatHelper2 = (SplitCompatHelper) second;
                    ListBuilder classCollector = new ListBuilder();
                    ((LookupCollector) ((JavaResolverComponents) splitCompatHelper2.components).lookupTracker).collect(splitCompatHelper2, ownerDescriptor, name, classCollector);
                    kotlin.collections.builders.ListBuilder results = ArrayUtils.collectResults(classCollector);
                    int size = results.getSize();
                    // Zero generated classes yields null, exactly one is returned, and two or more
                    // is an error because the name would be ambiguous.
                    if (size != 0) {
                        if (size != 1) {
                            String message = ("Multiple classes with same name are generated: " + results).toString();
                            throw new IllegalStateException(message);
                        }
                        descriptor = (ClassDescriptor) CollectionsKt.single(results);
                    }
                } else {
                    JavaField typeAliasEntry = (JavaField) ((Map) lazyClassContext.typeAliasNames.get()).get(name);
                    if (typeAliasEntry != null) {
                        SplitCompatHelper splitCompatHelper3 = (SplitCompatHelper) second;
                        StorageManager storageManager = splitCompatHelper3.getOwnerTheme();
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope lazyClassProvider = new kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope(lazyClassContext, 2);
                        // The storage manager must be a LockBasedStorageManager; any other implementation
                        // throws ClassCastException on this cast.
                        LockBasedStorageManager lockBasedStorage = (LockBasedStorageManager) storageManager;
                        lockBasedStorage.getClass();
                        // The provider is wrapped so it runs only when the value is first read,
                        // through the lock-based storage.
                        LockBasedNotNullLazyValue lazyValue = new LockBasedNotNullLazyValue(lockBasedStorage, lazyClassProvider);
                        descriptor = EnumEntrySyntheticClassDescriptor.createClassDescriptor(splitCompatHelper3.getOwnerTheme(), lazyClassContext.ownerDescriptor, name, lazyValue, LazyJavaAnnotationsKt.createAnnotations(splitCompatHelper3, typeAliasEntry),
                                ((AppHelper) ((JavaResolverComponents) splitCompatHelper3.components).javaElements).wrapJavaElement(typeAliasEntry));
                    }
                }
                return descriptor;
            }
            // Reached for case 15 and any other id except 10; the name must be a key of the
            // captured bindings map, otherwise null is returned.
            default: {
                Checks.checkNotNullParameter(name, "name");
                EnumEntryClassDescriptors settingsBinding = (EnumEntryClassDescriptors) first;
                BindingEntry bindingEntry = (BindingEntry) ((Map) settingsBinding.bindings).get(name);
                if (bindingEntry != null) {
                    DeserializedClassDescriptor moduleContext = (DeserializedClassDescriptor) second;
                    descriptor = EnumEntrySyntheticClassDescriptor.createClassDescriptor(moduleContext.module.getTheme(), moduleContext, name, (NotNullLazyValue) settingsBinding.storage, new DeserializedAnnotations(moduleContext.module.getTheme(), new kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor.EnumEntryClassDescriptors(17, moduleContext, bindingEntry)),
                            SourceElement.NO_SOURCE_FILE);
                }
                return descriptor;
            }
        }
    }

    /**
     * Completion handler for cases 3, 6, 7, 8, 16 and 17; any other id, 17 included, emits second
     * to an EventSink.
     */
    public final void handleError(Throwable th) {
        boolean z = false;
        switch (this.$case) {
            case 3:
                // A null throwable means normal completion: the outcome's value completes the
                // future, cancellation cancels it, and any other throwable fails it.
                if (th == null) {
                    Completer slot = (Completer) first;
                    Object value = ((Deferred) second).getValue();
                    // done is set even when no waiter is attached or the future was already
                    // completed.
                    slot.done = true;
                    SafeFuture waiter = slot.waiter;
                    if (waiter != null && waiter.future.set(value)) {
                        z = true;
                    }
                    // References are cleared only when this call actually completed the future; if
                    // the future was already set or cancelled, the slot keeps them.
                    if (z) {
                        slot.value = null;
                        slot.waiter = null;
                        slot.continuation = null;
                    }
                } else if (th instanceof CancellationException) {
                    Completer slot2 = (Completer) first;
                    slot2.done = true;
                    SafeFuture waiter2 = slot2.waiter;
                    if (waiter2 != null && waiter2.future.cancel(true)) {
                        z = true;
                    }
                    if (z) {
                        slot2.value = null;
                        slot2.waiter = null;
                        slot2.continuation = null;
                    }
                } else {
                    Completer slot3 = (Completer) first;
                    slot3.done = true;
                    SafeFuture waiter3 = slot3.waiter;
                    if (waiter3 != null && waiter3.future.setException(th)) {
                        z = true;
                    }
                    if (z) {
                        slot3.value = null;
                        slot3.waiter = null;
                        slot3.continuation = null;
                    }
                }
                return;
            case 6: {
                CancellationSignal cancellationSignal = (CancellationSignal) first;
                Checks.checkNotNullParameter(cancellationSignal, "cancellationSignal");
                // The signal is cancelled before the continuation resumes, so code that resumes
                // never sees an uncancelled signal.
                cancellationSignal.cancel();
                ((CancellableContinuation) second).resume(null);
                return;
            }
            case 7: {
                PrefsBase base = com.bumptech.glide.c_2.v();
                CoroutineDispatcher coroutineDispatcher = Dispatchers.DEFAULT;
                HandlerContext handlerScope = ((HandlerContext) MainDispatcherLoader.INSTANCE).scope;
                RefreshRequest refreshRequest = new RefreshRequest((androidx.lifecycle.LiveData) first, (Observer) second, null);
                // The refresh runs as a coroutine on the scheduler; this method returns without
                // waiting for it.
                BuildersKt.launch(base.scheduler, handlerScope, 0, refreshRequest, 2);
                return;
            }
            case 8:
                ((Query) first).unregister((ContinuationListener) second);
                return;
            case 16:
                ((HandlerContext) first).handler.removeCallbacks((Runnable) second);
                return;
            default:
                ((EventSink) first).emit(second);
                return;
        }
    }

    @Override
    public final Object invoke(Object argument) {
        boolean matched = false;
        Object result = null;
        switch (this.$case) {
            case 0: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) argument;
                Checks.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
                NavOptionsFactory navOptionsFactory = NavOptionsFactory.DEFAULT;
                Beaufort beaufort = new Beaufort();
                navOptionsFactory.invoke(beaufort);
                // Pop-up target and inclusiveness come from the default factory's values; both
                // animations are then set to -1.
                int popUpToId = beaufort.id;
                Builder navOptionsState = navOptionsBuilder.state;
                navOptionsState.popUpToId = popUpToId;
                navOptionsState.popUpToInclusive = beaufort.inclusive;
                navOptionsState.enterAnim = -1;
                navOptionsState.exitAnim = -1;
                NavDestination navDestination = (NavDestination) first;
                // Only a graph destination can trigger the extra pop-up; for any other destination
                // matched stays false.
                boolean isGraph = navDestination instanceof NavGraph;
                if (isGraph) {
                    int routeHash = NavDestination.ROUTE_HASH;
                    Checks.checkNotNullParameter(navDestination, "<this>");
                    Sequence hierarchyOf = SequencesKt.hierarchyOf(navDestination, NavOptionsFactory.HIERARCHY);
                    StateHolder stateHolder = (StateHolder) second;
                    Iterator it = hierarchyOf.iterator();
                    boolean parentInHierarchy = false;
                    while (it.hasNext()) {
                        NavDestination navDestination2 = (NavDestination) it.next();
                        NavDestination current = stateHolder.current();
                        // With no current destination the comparison is against null, so no
                        // hierarchy element matches and the pop-up is applied.
                        if (Checks.areEqual(navDestination2, current != null ? current.parent : null)) {
                            parentInHierarchy = true;
                            break;
                        }
                    }
                    if (!parentInHierarchy) {
                        matched = true;
                    }
                }
                // The pop-up is applied only when no destination in the hierarchy is the current
                // destination's parent; it pops to the first entry id in the state bundle.
                if (matched) {
                    int startIdHash = NavGraph.START_ID_HASH;
                    int id = AppHelper.getFirstElement(((StateHolder) second).getStateBundle()).id;
                    NavOptionsFactory navOptionsFactory2 = NavOptionsFactory.POP_UP_TO;
                    navOptionsBuilder.popUpToDestinationId = id;
                    PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
                    navOptionsFactory2.invoke(popUpToBuilder);
                    navOptionsBuilder.popUpToOptions = popUpToBuilder.inclusive;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AccessorState controller = (AccessorState) argument;
                Checks.checkNotNullParameter(controller, "it");
                LoadType loadType = (LoadType) first;
                PagingState pagingState = (PagingState) second;
                Checks.checkNotNullParameter(loadType, "loadType");
                Checks.checkNotNullParameter(pagingState, "pagingState");
                ArrayDeque pendingLoads = controller.pendingLoads;
                Iterator iterator = pendingLoads.iterator();
                Object candidate;
                // Finds the first pending load with the same load type; candidate ends as null
                // when the queue has none.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (((PendingRequest) candidate).loadType != loadType);
                PendingRequest pendingLoad = (PendingRequest) candidate;
                // An already queued load of this type only gets the newer paging state, so a type
                // is never queued twice, and the call returns false.
                if (pendingLoad != null) {
                    pendingLoad.pagingState = pagingState;
                } else {
                    int blockState = controller.blockStates[loadType.ordinal()];
                    LoadType refresh = LoadType.REFRESH;
                    // Block state 3 queues a non-refresh load but still returns false; state 1, or
                    // any REFRESH, queues it and returns true. Other states queue nothing.
                    if (blockState == 3 && loadType != refresh) {
                        pendingLoads.addLast(new PendingRequest(loadType, pagingState));
                    } else if (blockState == 1 || loadType == refresh) {
                        // A refresh clears slot 0 before queuing.
                        if (loadType == refresh) {
                            controller.slots[0] = null;
                        }
                        Error slot = controller.slots[loadType.ordinal()];
                        pendingLoads.addLast(new PendingRequest(loadType, pagingState));
                        matched = true;
                    }
                }
                return matched;
            }
            case 3:
                handleError((Throwable) argument);
                return Unit.INSTANCE;
            case 6:
                handleError((Throwable) argument);
                return Unit.INSTANCE;
            case 7:
                handleError((Throwable) argument);
                return Unit.INSTANCE;
            case 8:
                handleError((Throwable) argument);
                return Unit.INSTANCE;
            case 9: {
                Name accessorName = (Name) argument;
                Checks.checkNotNullParameter(accessorName, "accessorName");
                Named property = (PropertyDescriptor) first;
                Collection collection;
                // When the accessor name is the property's own name, only that property is
                // returned; otherwise all properties of that name come first, followed by the
                // functions.
                if (Checks.areEqual(property.getName(), accessorName)) {
                    collection = (Collection) ArrayUtils.asCollection(property);
                } else {
                    LazyJavaClassMemberScope lazyClassContext = (LazyJavaClassMemberScope) second;
                    ArrayList functions = LazyJavaClassMemberScope.collectFunctions(lazyClassContext, accessorName);
                    collection = CollectionsKt.plus(LazyJavaClassMemberScope.collectProperties(lazyClassContext, accessorName), functions);
                }
                return collection;
            }
            case 10:
                return findDescriptor((Name) argument);
            case 11: {
                FindClassRequest classLookupRequest = (FindClassRequest) argument;
                Checks.checkNotNullParameter(classLookupRequest, "request");
                LazyJavaPackageScope lookupContext = (LazyJavaPackageScope) first;
                // The lookup id is always the package of the lazy context plus the requested
                // simple name.
                FqName fqName = lookupContext.lazyContext.packageFqName;
                Name name = classLookupRequest.name;
                ClassId classId = new ClassId(fqName, name);
                Object context = second;
                JavaClass classProto = classLookupRequest.proto;
                KotlinClass classMetadata;
                // With a given proto, the class is loaded by the proto's own name through the
                // resolver's class loader; without one, it is found by the built class id.
                if (classProto != null) {
                    KotlinClassFinder kotlinClassFinder = ((JavaResolverComponents) ((SplitCompatHelper) context).components).resolverHolder;
                    Checks.checkNotNullParameter(((JavaResolverComponents) lookupContext.resolverContext.components).moduleResolver.getComponents().module, "<this>");
                    JvmMetadataVersion version = JvmMetadataVersion.INSTANCE;
                    ReflectKotlinClassFinder resolverHolder = (ReflectKotlinClassFinder) kotlinClassFinder;
                    resolverHolder.getClass();
                    Checks.checkNotNullParameter(version, "jvmMetadataVersion");
                    String className = ((ReflectJavaClass) classProto).getFqName().asString();
                    Class loadedClass = ArrayUtils.loadClass(resolverHolder.classLoader, className);
                    if (loadedClass != null) {
                        ReflectKotlinClass binding = Factory.create(loadedClass);
                        if (binding != null) {
                            classMetadata = new KotlinClass(binding);
                        } else {
                            classMetadata = null;
                        }
                    } else {
                        classMetadata = null;
                    }
                } else {
                    KotlinClassFinder kotlinClassFinder = ((JavaResolverComponents) ((SplitCompatHelper) context).components).resolverHolder;
                    Checks.checkNotNullParameter(((JavaResolverComponents) lookupContext.resolverContext.components).moduleResolver.getComponents().module, "<this>");
                    JvmMetadataVersion version = JvmMetadataVersion.INSTANCE;
                    classMetadata = ((ReflectKotlinClassFinder) kotlinClassFinder).findClass(classId, version);
                }
                KotlinJvmBinaryClass typeInfo;
                if (classMetadata != null) {
                    typeInfo = classMetadata.typeInfo;
                } else {
                    typeInfo = null;
                }
                ClassId classId2;
                if (typeInfo != null) {
                    classId2 = ((ReflectKotlinClass) typeInfo).getClassId();
                } else {
                    classId2 = null;
                }
                // Only a missing class id or a top-level, non-local class is resolved further;
                // nested or local ids return null.
                if (classId2 == null || !classId2.isNestedClass() && !classId2.isLocal) {
                    KotlinClassLookupResult pending = NotFound.INSTANCE;
                    if (typeInfo != null) {
                        ReflectKotlinClass binding = (ReflectKotlinClass) typeInfo;
                        // Only the CLASS header kind is deserialized; any other kind gives
                        // SyntheticClass and therefore null. If reading or deserializing fails, the
                        // result stays NotFound.
                        if ((Kind) binding.header.kind == Kind.CLASS) {
                            DeserializedDescriptorResolver moduleResolver = ((JavaResolverComponents) lookupContext.resolverContext.components).moduleResolver;
                            moduleResolver.getClass();
                            ClassData deserializedInfo = moduleResolver.readClassData(typeInfo);
                            ClassDescriptor classDescriptor;
                            if (deserializedInfo == null) {
                                classDescriptor = null;
                            } else {
                                DeserializationComponents components = moduleResolver.getComponents();
                                ClassId bindingClassId = binding.getClassId();
                                classDescriptor = components.classDeserializer.deserializeClass(bindingClassId, deserializedInfo);
                            }
                            if (classDescriptor != null) {
                                pending = new Found(classDescriptor);
                            }
                        } else {
                            pending = SyntheticClass.INSTANCE;
                        }
                    }
                    // Found returns the descriptor, SyntheticClass returns null, and NotFound falls back
                    // to the Java class finder.
                    if (pending instanceof Found) {
                        result = ((Found) pending).value;
                    } else if (!(pending instanceof SyntheticClass)) {
                        if (!(pending instanceof NotFound)) {
                            // The three lookup results are exhaustive; any other subtype is
                            // rejected.
                            throw new NoWhenBranchMatchedException();
                        }
                        if (classProto == null) {
                            classProto = ((JavaResolverComponents) ((SplitCompatHelper) context).components).classFinder.find(new Request(classId, null, 4));
                        }
                        FqName fqName2;
                        if (classProto != null) {
                            fqName2 = ((ReflectJavaClass) classProto).getFqName();
                        } else {
                            fqName2 = null;
                        }
                        // The root name has no parent, so it is excluded before parent() is
                        // called; a class is accepted only when its parent package is this
                        // context's package.
                        if (fqName2 != null && !fqName2.isRoot() && Checks.areEqual(fqName2.parent(), lookupContext.lazyContext.packageFqName)) {
                            SplitCompatHelper splitCompatHelper = (SplitCompatHelper) context;
                            LazyJavaClassDescriptor lazyClassDescriptor = new LazyJavaClassDescriptor(splitCompatHelper, lookupContext.lazyContext, classProto, null);
                            ((AppHelper) ((JavaResolverComponents) splitCompatHelper.components).appHelper).getClass();
                            result = lazyClassDescriptor;
                        }
                    }
                }
                return result;
            }
            case 12: {
                int intValue = ((Number) argument).intValue();
                TypeEnhancementInfo classRefTable = (TypeEnhancementInfo) first;
                JavaTypeQualifiers referenceSlot;
                // An entry in the table overrides the array at the same index; a null table or a
                // null map falls through to the array.
                if (classRefTable != null) {
                    Map entries = classRefTable.entries;
                    if (entries != null) {
                        referenceSlot = (JavaTypeQualifiers) entries.get(intValue);
                        if (referenceSlot != null) {
                            return referenceSlot;
                        }
                    }
                }
                JavaTypeQualifiers[] referenceSlotArr = (JavaTypeQualifiers[]) second;
                // Indexes outside the array give EMPTY instead of throwing; for example, with a
                // length of 3, index 3 or -1 returns EMPTY.
                if (intValue >= 0) {
                    Checks.checkNotNullParameter(referenceSlotArr, "<this>");
                    if (intValue <= referenceSlotArr.length - 1) {
                        return referenceSlotArr[intValue];
                    }
                }
                referenceSlot = JavaTypeQualifiers.EMPTY;
                return referenceSlot;
            }
            case 13: {
                Checks.checkNotNullParameter(argument, "$this$extractNullability");
                SignatureParts analyzer = (SignatureParts) first;
                KotlinTypeMarker type = ((TypeAndDefaultQualifiers) second).type;
                analyzer.getClass();
                AnnotationDescriptor javaMember = (AnnotationDescriptor) argument;
                if (javaMember instanceof Annotated) {
                    ((Annotated) javaMember).getAnnotation();
                }
                if (javaMember instanceof LazyJavaAnnotationDescriptor) {
                    ((JavaResolverComponents) ((SplitCompatHelper) analyzer.context).components).settings.getClass();
                    // A nullable lazy member, or any member when applicability is
                    // TYPE_PARAMETER_BOUNDS, counts as nullable without looking at the type.
                    if (((LazyJavaAnnotationDescriptor) javaMember).nullable || (AnnotationQualifierApplicabilityType) analyzer.applicability == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                        matched = true;
                        return matched;
                    }
                }
                // Otherwise nullable only when the type itself is nullable and the mapped names
                // include "TYPE"; a null type gives false.
                if (type != null && TypeUtils.isNullableType((SimpleType) type)) {
                    kotlin.reflect.jvm.internal.impl.load.java.AbstractAnnotationTypeQualifierResolver typeMapper = analyzer.createMapper();
                    typeMapper.getClass();
                    Object mapped = typeMapper.mapType(javaMember, JvmAnnotationNames.DEFAULT);
                    boolean hasTypeTarget = false;
                    if (mapped != null) {
                        ArrayList collectNames = typeMapper.collectNames(mapped, false);
                        if (!collectNames.isEmpty()) {
                            Iterator it2 = collectNames.iterator();
                            while (it2.hasNext()) {
                                String targetName = (String) it2.next();
                                HashMap primitiveTypes = JavaAnnotationTargetMapper.PRIMITIVE_TYPES;
                                if (Checks.areEqual(targetName, "TYPE")) {
                                    hasTypeTarget = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasTypeTarget) {
                        ((JavaResolverComponents) ((SplitCompatHelper) analyzer.context).components).settings.getClass();
                        matched = true;
                    }
                }
                return matched;
            }
            case 14: {
                TypeAndDefaultQualifiers attribute = (TypeAndDefaultQualifiers) argument;
                Checks.checkNotNullParameter(attribute, "it");
                SignatureParts analyzer = (SignatureParts) first;
                boolean checkNullability = analyzer.checkNullability;
                Object resolver = second;
                KotlinTypeMarker type = attribute.type;
                // With nullability checking on, a type that resolves to a class gets no argument
                // attributes and returns null.
                if (checkNullability) {
                    RawTypeMarker resolvedClass;
                    if (type != null) {
                        TypeSystemContext typeResolver = (TypeSystemContext) resolver;
                        FlexibleTypeMarker classReference = typeResolver.findClassReference(type);
                        if (classReference != null) {
                            resolvedClass = typeResolver.resolveClass(classReference);
                        } else {
                            resolvedClass = null;
                        }
                    } else {
                        resolvedClass = null;
                    }
                    if (resolvedClass != null) {
                        return result;
                    }
                }
                // A null type, or one without a constructor or parameter list, returns null rather
                // than an empty list.
                if (type != null) {
                    TypeSystemContext typeResolver = (TypeSystemContext) resolver;
                    TypeConstructorMarker constructor = typeResolver.getConstructorOf(type);
                    if (constructor != null) {
                        List parameters = typeResolver.getParameters(constructor);
                        if (parameters != null) {
                            Iterable parameterIterable = (Iterable) parameters;
                            Iterable arguments = (Iterable) typeResolver.getArguments(type);
                            Iterator parameterIterator = parameterIterable.iterator();
                            Iterator argumentIterator = arguments.iterator();
                            // Parameters and arguments are paired in order and stop at the shorter
                            // list; for example, two parameters and one argument give one
                            // attribute.
                            int min = Math.min(kotlin.collections.CollectionsKt.count(parameterIterable), kotlin.collections.CollectionsKt.count(arguments));
                            ArrayList attributes = new ArrayList<>(min);
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                Object parameter = parameterIterator.next();
                                TypeArgumentMarker projection = (TypeArgumentMarker) argumentIterator.next();
                                TypeParameterMarker typeArgument = (TypeParameterMarker) parameter;
                                boolean starProjection = typeResolver.isStarProjection(projection);
                                JavaTypeQualifiersByElementType qualifiers = attribute.qualifiers;
                                TypeAndDefaultQualifiers typeAttribute;
                                // A star projection carries no type, so its attribute has a null
                                // type and keeps the outer qualifiers unchanged.
                                if (starProjection) {
                                    typeAttribute = new TypeAndDefaultQualifiers(null, qualifiers, typeArgument);
                                } else {
                                    SimpleType typeOf = typeResolver.getTypeOf(projection);
                                    AbstractAnnotationTypeQualifierResolver typeBinder = analyzer.createMapper();
                                    Checks.checkNotNullParameter(typeOf, "<this>");
                                    // For a concrete argument, the outer qualifiers are combined
                                    // with the argument type's own attributes.
                                    JavaTypeQualifiersByElementType boundQualifiers = typeBinder.bind(qualifiers, typeOf.getAttributes());
                                    typeAttribute = new TypeAndDefaultQualifiers(typeOf, boundQualifiers, typeArgument);
                                }
                                attributes.add(typeAttribute);
                            }
                            result = attributes;
                        }
                    }
                }
                return result;
            }
            case 15:
                return findDescriptor((Name) argument);
            case 16:
                handleError((Throwable) argument);
                return Unit.INSTANCE;
            case 17:
                handleError((Throwable) argument);
                return Unit.INSTANCE;
            default: {
                Checks.checkNotNullParameter((IOException) argument, "it");
                DiskLruCache diskCache = (DiskLruCache) first;
                okhttp3.internal.cache.DiskLruCache.Editor pendingEdit = (okhttp3.internal.cache.DiskLruCache.Editor) second;
                // The call runs while holding the disk cache's monitor, so it is serialized with
                // other code synchronized on that cache.
                synchronized (diskCache) {
                    pendingEdit.f();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
