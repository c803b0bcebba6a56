/*
 * A one-argument function object that dispatches on a case number chosen at construction and reads
 * two captured objects whose types depend on that case. invoke is the entry point: cases 3, 6, 7,
 * 8, 16 and 17 hand the argument to handleError as a Throwable, cases 10 and 15 hand it to
 * findDescriptor as a Name, and every other case runs inline. findDescriptor resolves a class
 * descriptor by name from a lazy class context or a settings binding map. handleError settles
 * futures, cancels signals, launches refresh work, removes listeners or callbacks, or emits
 * events. The inline cases cover navigation options, paging load queuing, class lookup by request,
 * reference slots, nullability checks and per-argument type attributes.
 */
package app.nav;

import android.os.CancellationSignal;

import analysis.NullabilityAnalyzer;
import annotated.Annotated;
import app.background.ContinuationListener;
import bindingentries.BindingEntry;
import bindings.SettingsBinding;
import builders.ClassCollector;
import collections.CollectionUtils;
import collections.Deque;
import collections.IterableUtils;
import collections.ResultList;
import components.ComponentContainer;
import core.Unit;
import coroutines.CancellableContinuation;
import coroutines.Dispatchers;
import coroutines.Outcome;
import deserialization.DeserializationComponents;
import deserialization.DeserializedInfo;
import deserialized.ModuleContext;
import deserialized.ProviderLambda;
import descriptorimpl.ClassDescriptorFactory;
import descriptorimpl.NamedDescriptor;
import descriptorimpl.PropertyDescriptor;
import descriptors.ClassDescriptor;
import descriptors.SourceElements;
import descriptorutils.DescriptorUtils;
import diskcache.DiskCache;
import dispatch.CoroutineDispatcher;
import events.EventSink;
import functions.UnaryFunction;
import futures.Slot;
import futures.Waiter;
import handlers.HandlerScope;
import header.ClassKind;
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
import javaelements.JavaMember;
import javaelements.JavaTypeConstants;
import javamodel.ClassProto;
import javareflect.BinaryClass;
import javareflect.TypeAliasEntry;
import javatypes.ClassRequest;
import javatypes.TypeBinder;
import javatypes.TypeMapper;
import javatypes.TypeQualifiers;
import javatypes.TypeUsage;
import kotlin.NoWhenBranchMatchedException;
import kotlinclass.ClassMetadata;
import kotlinclass.KotlinClassFinder;
import kotlinclass.ModuleResolver;
import kotlinclass.TypeInfo;
import launching.Coroutines;
import lazyjava.ClassLookupContext;
import lazyjava.ClassLookupRequest;
import lazyjava.Found;
import lazyjava.LazyClassContext;
import lazyjava.LazyClassDescriptor;
import lazyjava.LazyClassProvider;
import lazyjava.LazyMember;
import lazyjava.NotFound;
import lazyjava.Pending;
import listeners.ListenerRegistry;
import mainloader.RuntimeHolder;
import metadata.MetadataVersion;
import naming.ClassId;
import naming.FqName;
import naming.Name;
import navfactory.NavOptionsFactory;
import navstate.NavOptionsState;
import paging.LoadStateController;
import paging.LoadStateSlot;
import paging.LoadType;
import app.paging.PagingState;
import paging.PendingLoad;
import prefs.Preferences;
import reflection.JavaClassFinder;
import reflection.KotlinClassBinding;
import reflection.ResolverHolder;
import refresh.RefreshCallback;
import refresh.RefreshRequest;
import results.LookupResult;
import runtime.ArrayUtils;
import runtime.LambdaBase;
import app.compat.PrefsBase;
import sequences.Sequence;
import sequences.SequenceBuilder;
import storage.LazyValue;
import storage.LazyValueHandle;
import storage.LockBasedStorage;
import storage.StorageManager;
import app.text2.Checks;
import support.ReflectClassFactory;
import support.ResolverUtils;
import typeenhance.ClassRefTable;
import typeenhance.ReferenceSlot;
import typeenhance.TypeAttribute;
import types.ClassReference;
import types.ResolvedClass;
import types.SimpleType;
import types.TypeConstructor;
import types.TypeProjection;
import typesystem.TypeArgument;
import typesystem.TypeMarker;
import typesystem.TypeResolver;
import typeutils.TypeMapping;
import typeutils.TypeUtils;

public final class MultiCaseLambda extends LambdaBase implements UnaryFunction {
    /**
     * Selects the branch in invoke, handleError and findDescriptor; the runtime types of first and
     * second change with it, so a mismatched pairing fails with ClassCastException at the first
     * cast in that branch.
     */
    public final int $case;
    public final Object first;
    public final Object second;

    public MultiCaseLambda(int caseId, Object first, Object second) {
        // Arity one, matching the single argument of invoke.
        super(1);
        this.$case = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Reached from invoke for cases 10 and 15. Case 10 tries three name sources in a fixed order
     * and returns null when none matches; any other case consults the captured binding map only.
     */
    public final ClassDescriptor findDescriptor(Name name) {
        ClassDescriptor descriptor = null;
        switch (this.$case) {
            case 10: {
                Checks.checkNotNullParameter(name, "name");
                LazyClassContext lazyClassContext = (LazyClassContext) first;
                // functionNames takes priority: a name found there is looked up only as a nested
                // class, even if propertyNames or typeAliasNames also hold it.
                boolean contains = ((Set) lazyClassContext.functionNames.get()).contains(name);
                ClassDescriptor ownerDescriptor = lazyClassContext.ownerDescriptor;
                if (contains) {
                    SplitCompatHelper splitCompatHelper = (SplitCompatHelper) second;
                    JavaClassFinder classFinder = ((ComponentContainer) splitCompatHelper.components).classFinder;
                    ClassId ownerClassId = DescriptorUtils.classIdOf(ownerDescriptor);
                    // The owner must have a class id, because the nested id is built from it;
                    // checkNotNull throws when classIdOf yields null.
                    Checks.checkNotNull(ownerClassId);
                    ClassId createNestedClassId = ownerClassId.createNestedClassId(name);
                    ClassProto classProto = lazyClassContext.proto;
                    // The request carries the nested id, the context's proto and the flag 2; when
                    // the finder returns null, descriptor stays null and the method returns null.
                    BinaryClass findClass = classFinder.find(new ClassRequest(createNestedClassId, classProto, 2));
                    if (findClass != null) {
                        LazyClassDescriptor lazyClassDescriptor = new LazyClassDescriptor(splitCompatHelper, ownerDescriptor, findClass, null);
                        ((AppHelper) ((ComponentContainer) splitCompatHelper.components).appHelper).getClass();
                        descriptor = lazyClassDescriptor;
                    }
                } else if (((Set) lazyClassContext.propertyNames.get()).contains(name)) {
                    SplitCompatHelper splitCompatHelper2 = (SplitCompatHelper) second;
                    ClassCollector classCollector = new ClassCollector();
                    ((LookupCollector) ((ComponentContainer) splitCompatHelper2.components).lookupTracker).collect(splitCompatHelper2, ownerDescriptor, name, classCollector);
                    ResultList results = ArrayUtils.collectResults(classCollector);
                    int size = results.getSize();
                    // Zero candidates return null, exactly one is returned as the descriptor, and
                    // two or more throw IllegalStateException listing them all.
                    if (size != 0) {
                        if (size != 1) {
                            String message = ("Multiple classes with same name are generated: " + results).toString();
                            throw new IllegalStateException(message);
                        }
                        descriptor = (ClassDescriptor) CollectionUtils.single(results);
                    }
                } else {
                    // Last fallback: a type alias entry registered under the name becomes a
                    // descriptor built on the owner theme's storage. That descriptor gets a
                    // LazyValue around a provider created with case 2, the entry's annotations and
                    // its wrapped Java element.
                    TypeAliasEntry typeAliasEntry = (TypeAliasEntry) ((Map) lazyClassContext.typeAliasNames.get()).get(name);
                    if (typeAliasEntry != null) {
                        SplitCompatHelper splitCompatHelper3 = (SplitCompatHelper) second;
                        StorageManager storageManager = splitCompatHelper3.getOwnerTheme();
                        LazyClassProvider lazyClassProvider = new LazyClassProvider(lazyClassContext, 2);
                        LockBasedStorage lockBasedStorage = (LockBasedStorage) storageManager;
                        lockBasedStorage.getClass();
                        LazyValue lazyValue = new LazyValue(lockBasedStorage, lazyClassProvider);
                        // Both getOwnerTheme calls must return the same LockBasedStorage kind of
                        // manager, since the first result is cast to it.
                        descriptor = ClassDescriptorFactory.createClassDescriptor(splitCompatHelper3.getOwnerTheme(), lazyClassContext.ownerDescriptor, name, lazyValue, ResolverUtils.createAnnotations(splitCompatHelper3, typeAliasEntry),
                                ((AppHelper) ((ComponentContainer) splitCompatHelper3.components).javaElements).wrapJavaElement(typeAliasEntry));
                    }
                }
                return descriptor;
            }
            default: {
                Checks.checkNotNullParameter(name, "name");
                SettingsBinding settingsBinding = (SettingsBinding) first;
                // Names with no entry in the binding map return null.
                BindingEntry bindingEntry = (BindingEntry) ((Map) settingsBinding.bindings).get(name);
                if (bindingEntry != null) {
                    ModuleContext moduleContext = (ModuleContext) second;
                    // The descriptor reuses the binding's storage handle as its lazy value and
                    // gets a provider built from the module context and the entry. No source file
                    // is attached.
                    descriptor = ClassDescriptorFactory.createClassDescriptor(moduleContext.module.getTheme(), moduleContext, name, (LazyValueHandle) settingsBinding.storage, new ProviderLambda(moduleContext.module.getTheme(), new Preferences(17, moduleContext, bindingEntry)),
                            SourceElements.NO_SOURCE_FILE);
                }
                return descriptor;
            }
        }
    }

    /**
     * Performs the work for the Throwable-taking cases of invoke. Only case 3 reads th; the other
     * cases act on their captured objects alone.
     */
    public final void handleError(Throwable th) {
        boolean z = false;
        switch (this.$case) {
            case 3:
                // The three branches differ only in how the waiter's future is completed: null
                // sets it to the captured Outcome's value, a CancellationException cancels it, and
                // any other Throwable fails it with th.
                if (th == null) {
                    Slot slot = (Slot) first;
                    Object value = ((Outcome) second).getValue();
                    // done is set before the waiter is touched, so the slot reads as finished even
                    // when no waiter is attached or the future was already complete.
                    slot.done = true;
                    Waiter waiter = slot.waiter;
                    if (waiter != null && waiter.future.set(value)) {
                        z = true;
                    }
                    // The slot drops its value, waiter and continuation only when this call
                    // actually completed the future; if set returned false, those references stay
                    // as they were.
                    if (z) {
                        slot.value = null;
                        slot.waiter = null;
                        slot.continuation = null;
                    }
                } else if (th instanceof CancellationException) {
                    Slot slot2 = (Slot) first;
                    slot2.done = true;
                    Waiter waiter2 = slot2.waiter;
                    if (waiter2 != null && waiter2.future.cancel(true)) {
                        z = true;
                    }
                    if (z) {
                        slot2.value = null;
                        slot2.waiter = null;
                        slot2.continuation = null;
                    }
                } else {
                    Slot slot3 = (Slot) first;
                    slot3.done = true;
                    Waiter waiter3 = slot3.waiter;
                    // setException hands th itself to the future, so callers waiting on it see the
                    // original failure.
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
                // The signal is cancelled before the continuation resumes, so the suspended caller
                // continues only after cancellation has been requested.
                cancellationSignal.cancel();
                ((CancellableContinuation) second).resume(null);
                return;
            }
            case 7: {
                // Launches a RefreshRequest built from the two captured objects on the
                // environment's scheduler, inside the scope held by RuntimeHolder. The launch
                // returns without waiting for the request to finish.
                PrefsBase base = prefs.AppPreferences.environment();
                CoroutineDispatcher coroutineDispatcher = Dispatchers.DEFAULT;
                HandlerScope handlerScope = ((HandlerScope) RuntimeHolder.INSTANCE).scope;
                RefreshRequest refreshRequest = new RefreshRequest((androidx.lifecycle.l0_2) first, (RefreshCallback) second, null);
                Coroutines.launch(base.scheduler, handlerScope, 0, refreshRequest, 2);
                return;
            }
            case 8:
                ((ListenerRegistry) first).unregister((ContinuationListener) second);
                return;
            case 16:
                ((HandlerScope) first).handler.removeCallbacks((Runnable) second);
                return;
            // Every other case, 17 among them, emits the second captured object through the first,
            // an EventSink.
            default:
                ((EventSink) first).emit(second);
                return;
        }
    }

    @Override
    public final Object invoke(Object argument) {
        // matched is the Boolean result of cases 1 and 13 and, in case 0, the flag that adds
        // popUpTo to the stack's first entry; result is the nullable return of cases 11 and 14.
        boolean matched = false;
        Object result = null;
        switch (this.$case) {
            case 0: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) argument;
                Checks.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
                // Applies the defaults first: a Beaufort filled by the DEFAULT factory supplies
                // the popUpTo id and inclusive flag, and both animations are set to -1.
                NavOptionsFactory navOptionsFactory = NavOptionsFactory.DEFAULT;
                Beaufort beaufort = new Beaufort();
                navOptionsFactory.invoke(beaufort);
                int popUpToId = beaufort.id;
                NavOptionsState navOptionsState = navOptionsBuilder.state;
                navOptionsState.popUpToId = popUpToId;
                navOptionsState.popUpToInclusive = beaufort.inclusive;
                navOptionsState.enterAnim = -1;
                navOptionsState.exitAnim = -1;
                NavDestination navDestination = (NavDestination) first;
                // Only a graph target can get the extra popUpTo, and only when no destination in
                // its hierarchy equals the parent of the current destination. When there is no
                // current destination, each hierarchy entry is compared with null.
                boolean isGraph = navDestination instanceof NavGraph;
                if (isGraph) {
                    int routeHash = NavDestination.ROUTE_HASH;
                    Checks.checkNotNullParameter(navDestination, "<this>");
                    Sequence hierarchyOf = SequenceBuilder.hierarchyOf(navDestination, NavOptionsFactory.HIERARCHY);
                    StateHolder stateHolder = (StateHolder) second;
                    Iterator it = hierarchyOf.iterator();
                    boolean parentInHierarchy = false;
                    while (it.hasNext()) {
                        NavDestination navDestination2 = (NavDestination) it.next();
                        NavDestination current = stateHolder.current();
                        if (Checks.areEqual(navDestination2, current != null ? current.parent : null)) {
                            parentInHierarchy = true;
                            // One match settles the answer, so the scan stops at the first equal
                            // ancestor.
                            break;
                        }
                    }
                    if (!parentInHierarchy) {
                        matched = true;
                    }
                }
                if (matched) {
                    int startIdHash = NavGraph.START_ID_HASH;
                    // The popUpTo target is the id of the first entry in the state bundle, and its
                    // inclusive flag comes from a PopUpToBuilder filled by the POP_UP_TO factory.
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
                // Queues or updates a pending paging load for the captured load type and returns
                // true only when a new entry was added through the state-1 or REFRESH path.
                LoadStateController controller = (LoadStateController) argument;
                Checks.checkNotNullParameter(controller, "it");
                LoadType loadType = (LoadType) first;
                PagingState pagingState = (PagingState) second;
                Checks.checkNotNullParameter(loadType, "loadType");
                Checks.checkNotNullParameter(pagingState, "pagingState");
                Deque pendingLoads = controller.pendingLoads;
                Iterator iterator = pendingLoads.iterator();
                Object candidate;
                // Finds the first queued load of the same type. If one exists, only its paging
                // state is replaced and false is returned, so this path never adds a second entry
                // for that type.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (((PendingLoad) candidate).loadType != loadType);
                PendingLoad pendingLoad = (PendingLoad) candidate;
                if (pendingLoad != null) {
                    pendingLoad.pagingState = pagingState;
                } else {
                    // blockStates and slots are both indexed by the load type's ordinal, so each
                    // array needs an entry for every LoadType.
                    int blockState = controller.blockStates[loadType.ordinal()];
                    LoadType refresh = LoadType.REFRESH;
                    // Block state 3 queues a non-refresh load but still returns false; state 1, or
                    // any REFRESH, queues it and returns true unless its slot holds an error.
                    // Other states queue nothing.
                    if (blockState == 3 && loadType != refresh) {
                        pendingLoads.addLast(new PendingLoad(loadType, pagingState));
                    } else if (blockState == 1 || loadType == refresh) {
                        if (loadType == refresh) {
                            // A REFRESH clears slot 0 first, and the slot at its own ordinal then
                            // decides whether it is queued. Example: a non-refresh type with block
                            // state 1 and an empty slot is queued and returns true; with a filled
                            // slot nothing is queued and false is returned.
                            controller.slots[0] = null;
                        }
                        LoadStateSlot slot = controller.slots[loadType.ordinal()];
                        if (slot == null) {
                            pendingLoads.addLast(new PendingLoad(loadType, pagingState));
                            matched = true;
                        }
                    }
                }
                return matched;
            }
            // These cases cast the argument to Throwable, so callers must pass a Throwable or
            // null; handleError's own switch picks the action, and Unit is returned.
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
                NamedDescriptor property = (PropertyDescriptor) first;
                Collection collection;
                // When the captured property's own name is the accessor name, a collection holding
                // just that property is returned.
                if (Checks.areEqual(property.getName(), accessorName)) {
                    collection = (Collection) ArrayUtils.asCollection(property);
                } else {
                    LazyClassContext lazyClassContext = (LazyClassContext) second;
                    ArrayList functions = LazyClassContext.collectFunctions(lazyClassContext, accessorName);
                    // Otherwise the properties and functions collected from the lazy context under
                    // that name are combined, properties ahead of functions.
                    collection = CollectionUtils.plus(LazyClassContext.collectProperties(lazyClassContext, accessorName), functions);
                }
                return collection;
            }
            // findDescriptor's switch treats 10 as the lazy class context path and 15 as the
            // settings binding path.
            case 10:
                return findDescriptor((Name) argument);
            case 11: {
                // Resolves a class in the captured package by name. A request with a proto loads
                // that class by its fully qualified name through the resolver's class loader;
                // without a proto, the resolver is asked for metadata by the package-plus-name
                // class id.
                ClassLookupRequest classLookupRequest = (ClassLookupRequest) argument;
                Checks.checkNotNullParameter(classLookupRequest, "request");
                ClassLookupContext lookupContext = (ClassLookupContext) first;
                FqName fqName = lookupContext.lazyContext.packageFqName;
                Name name = classLookupRequest.name;
                ClassId classId = new ClassId(fqName, name);
                Object context = second;
                ClassProto classProto = classLookupRequest.proto;
                ClassMetadata classMetadata;
                if (classProto != null) {
                    KotlinClassFinder kotlinClassFinder = ((ComponentContainer) ((SplitCompatHelper) context).components).resolverHolder;
                    // Both branches require the resolver context's module to be non-null;
                    // checkNotNullParameter throws before any lookup otherwise.
                    Checks.checkNotNullParameter(((ComponentContainer) lookupContext.resolverContext.components).moduleResolver.getComponents().module, "<this>");
                    MetadataVersion version = MetadataVersion.INSTANCE;
                    ResolverHolder resolverHolder = (ResolverHolder) kotlinClassFinder;
                    resolverHolder.getClass();
                    Checks.checkNotNullParameter(version, "jvmMetadataVersion");
                    String className = ((BinaryClass) classProto).getFqName().asString();
                    Class loadedClass = ArrayUtils.loadClass(resolverHolder.classLoader, className);
                    // A class the loader cannot find, or one the factory cannot bind, gives null
                    // metadata rather than an error.
                    if (loadedClass != null) {
                        KotlinClassBinding binding = ReflectClassFactory.create(loadedClass);
                        if (binding != null) {
                            classMetadata = new ClassMetadata(binding);
                        } else {
                            classMetadata = null;
                        }
                    } else {
                        classMetadata = null;
                    }
                } else {
                    KotlinClassFinder kotlinClassFinder = ((ComponentContainer) ((SplitCompatHelper) context).components).resolverHolder;
                    Checks.checkNotNullParameter(((ComponentContainer) lookupContext.resolverContext.components).moduleResolver.getComponents().module, "<this>");
                    MetadataVersion version = MetadataVersion.INSTANCE;
                    classMetadata = ((ResolverHolder) kotlinClassFinder).findClass(classId, version);
                }
                TypeInfo typeInfo;
                if (classMetadata != null) {
                    typeInfo = classMetadata.typeInfo;
                } else {
                    typeInfo = null;
                }
                ClassId classId2;
                if (typeInfo != null) {
                    classId2 = ((KotlinClassBinding) typeInfo).getClassId();
                } else {
                    classId2 = null;
                }
                // A nested or local class id ends the lookup with null. A top-level id, or no id
                // at all, continues to the steps below.
                if (classId2 == null || !classId2.isNestedClass() && !classId2.isLocal) {
                    // The outcome starts as Pending. Metadata of kind CLASS becomes Found when it
                    // deserializes to a descriptor, and stays Pending if it does not. Any other
                    // kind becomes NotFound. Without metadata the outcome stays Pending.
                    LookupResult pending = Pending.INSTANCE;
                    if (typeInfo != null) {
                        KotlinClassBinding binding = (KotlinClassBinding) typeInfo;
                        if ((ClassKind) binding.header.kind == ClassKind.CLASS) {
                            ModuleResolver moduleResolver = ((ComponentContainer) lookupContext.resolverContext.components).moduleResolver;
                            moduleResolver.getClass();
                            DeserializedInfo deserializedInfo = moduleResolver.readClassData(typeInfo);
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
                            pending = NotFound.INSTANCE;
                        }
                    }
                    // Found returns its descriptor, NotFound returns null, and Pending falls back
                    // to a Java class search.
                    if (pending instanceof Found) {
                        result = ((Found) pending).value;
                    } else if (!(pending instanceof NotFound)) {
                        if (!(pending instanceof Pending)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        if (classProto == null) {
                            // Without a proto in the request, the class finder is queried by the
                            // class id with flag 4 and no proto.
                            classProto = ((ComponentContainer) ((SplitCompatHelper) context).components).classFinder.find(new ClassRequest(classId, null, 4));
                        }
                        FqName fqName2;
                        if (classProto != null) {
                            fqName2 = ((BinaryClass) classProto).getFqName();
                        } else {
                            fqName2 = null;
                        }
                        // Only a class whose fully qualified name has this package as its direct
                        // parent gets a lazy Java descriptor. Example: for package a.b, a.b.C
                        // qualifies while a.b.c.D and a root name do not, and both of those return
                        // null.
                        if (fqName2 != null && !fqName2.isRoot() && Checks.areEqual(fqName2.parent(), lookupContext.lazyContext.packageFqName)) {
                            SplitCompatHelper splitCompatHelper = (SplitCompatHelper) context;
                            LazyClassDescriptor lazyClassDescriptor = new LazyClassDescriptor(splitCompatHelper, lookupContext.lazyContext, classProto, null);
                            ((AppHelper) ((ComponentContainer) splitCompatHelper.components).appHelper).getClass();
                            result = lazyClassDescriptor;
                        }
                    }
                }
                return result;
            }
            case 12: {
                // Maps an index to a reference slot: an entry in the captured table wins, then the
                // captured array when the index is in bounds, and ReferenceSlot.EMPTY otherwise.
                int intValue = ((Number) argument).intValue();
                ClassRefTable classRefTable = (ClassRefTable) first;
                ReferenceSlot referenceSlot;
                // A null table or null entry map is skipped rather than treated as an error.
                if (classRefTable != null) {
                    Map entries = classRefTable.entries;
                    if (entries != null) {
                        referenceSlot = (ReferenceSlot) entries.get(intValue);
                        if (referenceSlot != null) {
                            return referenceSlot;
                        }
                    }
                }
                ReferenceSlot[] referenceSlotArr = (ReferenceSlot[]) second;
                // Example: with no table entry and a three-element array, index 2 returns the last
                // element, while 3 or -1 falls through to EMPTY. A null array throws only for a
                // non-negative index.
                if (intValue >= 0) {
                    Checks.checkNotNullParameter(referenceSlotArr, "<this>");
                    if (intValue <= referenceSlotArr.length - 1) {
                        return referenceSlotArr[intValue];
                    }
                }
                referenceSlot = ReferenceSlot.EMPTY;
                return referenceSlot;
            }
            case 13: {
                // Returns true when the member is treated as nullable: a LazyMember flagged
                // nullable, or any LazyMember while the analyzer applies to type parameter bounds.
                // Otherwise the result is true only when the attribute's type is nullable and the
                // names collected from the mapped member include TYPE.
                Checks.checkNotNullParameter(argument, "$this$extractNullability");
                NullabilityAnalyzer analyzer = (NullabilityAnalyzer) first;
                TypeMarker type = ((TypeAttribute) second).type;
                analyzer.getClass();
                JavaMember javaMember = (JavaMember) argument;
                if (javaMember instanceof Annotated) {
                    ((Annotated) javaMember).getAnnotation();
                }
                if (javaMember instanceof LazyMember) {
                    ((ComponentContainer) ((SplitCompatHelper) analyzer.context).components).settings.getClass();
                    if (((LazyMember) javaMember).nullable || (TypeUsage) analyzer.applicability == TypeUsage.TYPE_PARAMETER_BOUNDS) {
                        matched = true;
                        return matched;
                    }
                }
                // A null or non-nullable type skips the mapping entirely and leaves matched false.
                if (type != null && TypeUtils.isNullableType((SimpleType) type)) {
                    TypeMapper typeMapper = analyzer.createMapper();
                    typeMapper.getClass();
                    Object mapped = typeMapper.mapType(javaMember, TypeMapping.DEFAULT);
                    boolean hasTypeTarget = false;
                    if (mapped != null) {
                        ArrayList collectNames = typeMapper.collectNames(mapped, false);
                        if (!collectNames.isEmpty()) {
                            Iterator it2 = collectNames.iterator();
                            while (it2.hasNext()) {
                                String targetName = (String) it2.next();
                                HashMap primitiveTypes = JavaTypeConstants.PRIMITIVE_TYPES;
                                // Only the exact string TYPE counts, and the first match ends the
                                // scan.
                                if (Checks.areEqual(targetName, "TYPE")) {
                                    hasTypeTarget = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasTypeTarget) {
                        ((ComponentContainer) ((SplitCompatHelper) analyzer.context).components).settings.getClass();
                        matched = true;
                    }
                }
                return matched;
            }
            case 14: {
                // Builds one child TypeAttribute for each paired type parameter and argument of
                // the attribute's type, or returns null.
                TypeAttribute attribute = (TypeAttribute) argument;
                Checks.checkNotNullParameter(attribute, "it");
                NullabilityAnalyzer analyzer = (NullabilityAnalyzer) first;
                boolean checkNullability = analyzer.checkNullability;
                Object resolver = second;
                TypeMarker type = attribute.type;
                // With nullability checking on, a type that resolves to a class returns null at
                // once and gets no child attributes.
                if (checkNullability) {
                    ResolvedClass resolvedClass;
                    if (type != null) {
                        TypeResolver typeResolver = (TypeResolver) resolver;
                        ClassReference classReference = typeResolver.findClassReference(type);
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
                // A null type, a missing constructor or null parameters also return null instead
                // of an empty list.
                if (type != null) {
                    TypeResolver typeResolver = (TypeResolver) resolver;
                    TypeConstructor constructor = typeResolver.getConstructorOf(type);
                    if (constructor != null) {
                        List parameters = typeResolver.getParameters(constructor);
                        if (parameters != null) {
                            Iterable parameterIterable = (Iterable) parameters;
                            Iterable arguments = (Iterable) typeResolver.getArguments(type);
                            Iterator parameterIterator = parameterIterable.iterator();
                            Iterator argumentIterator = arguments.iterator();
                            // Pairing stops at the shorter sequence, so the list is sized to the
                            // smaller count. Example: two parameters but one argument give a
                            // single attribute.
                            int min = Math.min(IterableUtils.count(parameterIterable), IterableUtils.count(arguments));
                            ArrayList attributes = new ArrayList<>(min);
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                Object parameter = parameterIterator.next();
                                TypeProjection projection = (TypeProjection) argumentIterator.next();
                                TypeArgument typeArgument = (TypeArgument) parameter;
                                boolean starProjection = typeResolver.isStarProjection(projection);
                                TypeQualifiers qualifiers = attribute.qualifiers;
                                TypeAttribute typeAttribute;
                                // A star projection has no concrete type, so its child keeps the
                                // parent's qualifiers unchanged with a null type. Other arguments
                                // get qualifiers bound against their own type's attributes.
                                if (starProjection) {
                                    typeAttribute = new TypeAttribute(null, qualifiers, typeArgument);
                                } else {
                                    SimpleType typeOf = typeResolver.getTypeOf(projection);
                                    TypeBinder typeBinder = analyzer.createMapper();
                                    Checks.checkNotNullParameter(typeOf, "<this>");
                                    TypeQualifiers boundQualifiers = typeBinder.bind(qualifiers, typeOf.getAttributes());
                                    typeAttribute = new TypeAttribute(typeOf, boundQualifiers, typeArgument);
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
            // Any case number not listed above, such as 2, 4 or 5, lands here. The IOException is
            // only null-checked, and f() runs on the second captured object while holding the disk
            // cache's monitor, so it cannot overlap other code synchronized on that cache.
            default: {
                Checks.checkNotNullParameter((IOException) argument, "it");
                DiskCache diskCache = (DiskCache) first;
                com.bumptech.glide.j_2 pendingEdit = (com.bumptech.glide.j_2) second;
                synchronized (diskCache) {
                    pendingEdit.f();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
