/*
 * Bundles many unrelated helpers into one class whose five untyped slots, primary through extra,
 * are filled differently by each constructor, with tag recording which layout was built. Each
 * method casts the slots to the types its matching constructor stored, so it expects an instance
 * made by that constructor. For example, createDeepLink needs the Context constructor's intent and
 * destination list plus a graph, the target-tracking methods need the TargetMetadataProvider
 * constructor, and the split checks need the split constructor. The areas covered are crash-report
 * builders, navigation deep links, per-target document changes, a field-transform visitor, regex
 * name resolution, an app chooser dialog, cached reCAPTCHA token tasks and split APK checks.
 */
package app.nav;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Path;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d1;
import androidx.recyclerview.widget.k1_2;

import com.torraria.forecast.R;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.internal.zzbl;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import app.dispatch.IntentStackBuilder;

import app.weatherapi.TemperatureFormatter;
import app.forecast.ui.LocationQueryAdapter;
import app.weather.lambdas.WeatherLambda;
import app.widget.OnShowLoadListener;
import app.widget.OnDismissRefreshListener;
import app.widget.CalendarPickerListener;
import app.storage.Constraints;
import app.storage.LazyTypeResolver;
import app.storage.ManifestParser;
import app.forecast.listeners.WeatherAlertObserver;
import app.text2.Checks;
import app.paging.DownstreamCollector;
import app.paging.FlowHistory;
import app.paging.HintState;
import app.paging.HistoryBlock;
import app.paging.UpstreamCollector;
import app.paging.ViewportHint;
import app.apk.verify.ApkSignatureVerifier;
import app.location2.LocationFetchContinuation;
import app.util.ContextHolder;
import appui.AlertParams;
import appui.ChooserDialog;
import appui.StateOwner;
import batch.MutationBatch;
import builders.Coroutines;
import callbacks.TaggedCallback;
import channels.OverflowPolicy;
import clicks.ClickAction;
import collections.CollectionUtils;
import collections.EmptyCollections;
import collections.ListDeque;
import core.ViewChangeType;
import util.AddressMapper;
import coroutines.CoroutineJob;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import crashreport.CrashEvent;
import crashreport.EventApplication;
import crashreport.EventDevice;
import crashreport.EventLog;
import crashreport.ExceptionCause;
import crashreport.ExceptionDetails;
import crashreport.FrameList;
import crashreport.StackFrame;
import dialogs.ChooserDialogBuilder;
import flow.BlockFlow;
import flow.DataFlow;
import flow.EventFlows;
import flow.MutableEventFlow;
import flow.SubscribedFlow;
import functions.Continuation2;
import handler.HandlerDispatcher;
import immutable.VersionMap;
import lazy.QualifiersDelegate;
import local.TargetData;
import mainloader.MainDispatcherHolder;
import model.DocumentKey;
import model.MutableDocument;
import model.SnapshotVersion;
import mutation.FieldTransform;
import mutation.FieldTransformVisitor;
import mutation.TransformLookup;
import naming.PatternResolver;
import navutil.ResourceNames;
import parsing.ParseSource;
import paths.FieldPath;
import remote.DefaultTargetMetadataProvider;
import remote.TargetMetadataProvider;
import remote.TargetState;
import resolver.ResolverComponents;
import resolver.TypeParameterResolver;
import scheduling.DefaultDispatcher;
import scopes.CoroutineUtils;
import shapes.PathDefaults;
import splitfiles.SplitFileLocator;
import splitload.SplitAssetLoader;
import splitload.SplitLoadHandler;
import styles.OwnerStyle;
import themes.OwnerTheme;
import ui.adapter.ItemDiffCallback;
import values.ValueParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SplitCompatHelper implements FieldTransformVisitor, PatternResolver {

    /**
     * Layout selector; among the shown code it is read only by the constructor switches and by
     * toString, where 18 picks the RemoteEvent format.
     */
    public int tag;
    /**
     * The slots below change type from constructor to constructor, and nothing checks the layout
     * before a cast, so a method called on the wrong layout fails with ClassCastException or
     * NullPointerException.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    public Object extra;

    /**
     * Tag 7 gets three fresh Path objects plus PathDefaults.DEFAULT in quaternary; tag 9 and every
     * other tag leave all slots null.
     */
    public SplitCompatHelper(int i) {
        tag = i;
        switch (tag) {
            case 7 -> {
                this.primary = new Path();
                this.secondary = new Path();
                this.tertiary = new Path();
                this.quaternary = PathDefaults.DEFAULT;
            }
            case 9 -> {
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                this.quaternary = null;
                this.extra = null;
            }
        }
    }

    /**
     * Tag 4 stores the context and a coroutine scope built from a new job combined with the main
     * handler's immediate dispatcher; any other tag builds the deep-link base intent used by
     * createDeepLink.
     */
    public SplitCompatHelper(Context context1, int type) {
        tag = type;
        switch (tag) {
            case 4 -> {
                Checks.checkParameter(context1, "context");
                this.primary = context1;
                CoroutineJob job = CoroutineUtils.newJob();
                DefaultDispatcher defaultDispatcher = Dispatchers.DEFAULT;
                this.extra = CoroutineUtils.createScope(
                        job.plus(((HandlerDispatcher) MainDispatcherHolder.dispatcher).immediate));
            }
            default -> {
                Checks.checkParameter(context1, "context");
                this.primary = context1;
                Intent intent;
                // An Activity context relaunches its own class; any other context uses the
                // package's launch intent, or a bare Intent when the package has none.
                if (context1 instanceof Activity) {
                    Context context2 = (Context) this.primary;
                    intent = new Intent(context2, context2.getClass());
                } else {
                    intent = context1.getPackageManager().getLaunchIntentForPackage(((Context) this.primary).getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(268468224);
                this.secondary = intent;
                // Receives DeepLinkDestination entries; createDeepLink rejects the instance while
                // this list is empty.
                this.quaternary = new ArrayList<>();
            }
        }
    }

    /**
     * Tag 10: primary maps action keys to cached token tasks for getRecaptchaToken, and quaternary
     * supplies the FirebaseAuth used to fetch new ones.
     */
    public SplitCompatHelper(ContextHolder contextHolder, FirebaseAuth firebaseAuth) {
        tag = 10;
        this.primary = new HashMap();
        this.tertiary = contextHolder;
        this.quaternary = firebaseAuth;
        this.extra = new TaggedCallback(9);
    }

    /**
     * Tag 2: the two HintState objects are read and changed only through runLocked, which guards
     * them with the lock kept in quaternary.
     */
    public SplitCompatHelper(StateOwner owner) {
        tag = 2;
        this.extra = owner;
        this.primary = new HintState();
        this.secondary = new HintState();
        this.quaternary = new ReentrantLock();
    }

    /**
     * Copies every field of an existing event, so it can be changed slot by slot and rebuilt with
     * buildEvent; tag is 11 whatever int is passed.
     */
    public SplitCompatHelper(CrashEvent event, int i) {
        tag = 11;
        this.primary = event.timestamp;
        this.secondary = event.type;
        this.tertiary = event.app;
        this.quaternary = event.device;
        this.extra = event.log;
    }

    public SplitCompatHelper(CrashEvent event) {
        this(event, 0);
    }

    /**
     * Passes tag 0 to the Context constructor, which therefore takes its default branch and builds
     * the launch intent and empty destination list; the host's graph then goes into tertiary for
     * findDestinationById.
     */
    public SplitCompatHelper(NavigationHost host) {
        this(host.context, 0);
        tag = 0;
        this.tertiary = host.getGraph();
    }

    /**
     * Raw layout used where no typed constructor exists, such as the crash builders' slots, the
     * Pattern plus four result strings for resolve and resolveAlternate, or the RemoteEvent slots
     * that toString prints under tag 18.
     */
    public SplitCompatHelper(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        tag = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
        this.extra = obj5;
    }

    public SplitCompatHelper(ResolverComponents components, TypeParameterResolver typeParameterResolver,
            QualifiersDelegate qualifiersDelegate) {
        tag = 24;
        Checks.checkParameter(components, "components");
        Checks.checkParameter(typeParameterResolver, "typeParameterResolver");
        Checks.checkParameter(qualifiersDelegate, "delegateForDefaultTypeQualifiers");
        this.primary = components;
        this.secondary = typeParameterResolver;
        this.tertiary = qualifiersDelegate;
        // The qualifiers delegate fills both tertiary and quaternary.
        this.quaternary = qualifiersDelegate;
        // The lazy resolver receives this instance, so it can reach the components and resolver
        // stored above.
        this.extra = new LazyTypeResolver(this, typeParameterResolver);
    }

    /**
     * Tag 8: slots for the split checks; extra starts null and is filled lazily by
     * getPackageInfo2.
     */
    public SplitCompatHelper(Context context, SplitFileLocator fileLocator, SplitLoadHandler loadHandler) {
        tag = 8;
        // The manifest parser shares the file locator through its asset loader;
        // checkVersionCodeMatch sets its parser for each file.
        ManifestParser manifestParser = new ManifestParser(new SplitAssetLoader(fileLocator));
        this.secondary = fileLocator;
        this.tertiary = loadHandler;
        this.primary = context;
        this.quaternary = manifestParser;
    }

    public SplitCompatHelper(DataFlow source, CoroutineScope coroutineScope) {
        tag = 1;
        Checks.checkParameter(source, "src");
        Checks.checkParameter(coroutineScope, "scope");
        this.primary = new FlowHistory();
        // Events go through this flow to the downstream subscriber kept in tertiary.
        MutableEventFlow eventFlow = EventFlows.create(1, Integer.MAX_VALUE, OverflowPolicy.SUSPEND);
        this.secondary = eventFlow;
        DownstreamCollector collector = new DownstreamCollector(this, null);
        this.tertiary = new SubscribedFlow(eventFlow, collector);
        // Starts collecting the source in the caller's scope straight away, so the upstream
        // collector runs as soon as the object exists and feeds this instance.
        CoroutineJob job = Coroutines.launch(coroutineScope, null, 2, new UpstreamCollector(source, this, null), 1);
        // When the upstream job finishes, for any reason, a callback holding this instance runs.
        job.invokeOnCompletion(new WeatherLambda(this, 5));
        this.quaternary = job;
        // Extra exposes the history as a block flow built over this instance.
        HistoryBlock historyBlock = new HistoryBlock(this, null);
        this.extra = new BlockFlow(historyBlock);
    }

    /**
     * Tag 17: the slots do not follow parameter order, because the stream token goes to tertiary
     * and the list to quaternary.
     */
    public SplitCompatHelper(MutationBatch batch, SnapshotVersion commitVersion, ArrayList list,
            com.google.protobuf.n_2 streamToken, VersionMap versions) {
        tag = 17;
        this.primary = batch;
        this.secondary = commitVersion;
        this.quaternary = list;
        this.tertiary = streamToken;
        this.extra = versions;
    }

    /**
     * Tag 19: secondary maps target id to TargetState, tertiary maps key to document, quaternary
     * maps key to the set of target ids that touched it, and primary must be a
     * DefaultTargetMetadataProvider for getTarget and the update methods.
     */
    public SplitCompatHelper(TargetMetadataProvider metadataProvider) {
        tag = 19;
        this.secondary = new HashMap<>();
        this.tertiary = new HashMap<>();
        this.quaternary = new HashMap<>();
        this.extra = new HashMap<>();
        this.primary = metadataProvider;
    }

    /**
     * Tag 16: the layout visit reads, with the field transforms collected into the list in
     * quaternary.
     */
    public SplitCompatHelper(ParseSource source, TransformLookup lookup, ArrayList list, FieldPath fieldPath,
            ValueParser valueParser) {
        tag = 16;
        this.extra = source;
        this.primary = lookup;
        this.quaternary = list;
        this.secondary = fieldPath;
        this.tertiary = valueParser;
    }

    /**
     * The same match as resolve, but it picks between quaternary and extra.
     */
    @Override
    public final String resolveAlternate(String str) {
        return ((Pattern) this.primary).matcher(str).matches() ? (String) this.quaternary : (String) this.extra;
    }

    @Override
    public final String resolve(String str) {
        // matches() needs the whole string to fit the pattern, so for a pattern "ab" the input
        // "abc" returns tertiary, not secondary.
        return ((Pattern) this.primary).matcher(str).matches() ? (String) this.secondary : (String) this.tertiary;
    }

    /**
     * Collects the name of each null required field and throws if any are missing. The log in
     * extra is optional. With only the type missing the message is "Missing required properties:
     * type".
     */
    public final CrashEvent buildEvent() {
        String str = "";
        if (((Long) this.primary) == null) {
            str = " timestamp";
        }
        if (((String) this.secondary) == null) {
            str = str.concat(" type");
        }
        if (((EventApplication) this.tertiary) == null) {
            str = TemperatureFormatter.join(str, " app");
        }
        if (((EventDevice) this.quaternary) == null) {
            str = TemperatureFormatter.join(str, " device");
        }
        // An empty string means none of the four required checks added a name.
        if (str.isEmpty()) {
            return new CrashEvent((Long) this.primary, (String) this.secondary, (EventApplication) this.tertiary, (EventDevice) this.quaternary, (EventLog) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * The type, frames and overflow count are required; secondary and quaternary (the cause) may
     * stay null.
     */
    public final ExceptionDetails buildStack() {
        String str = "";
        if (((String) this.primary) == null) {
            str = " type";
        }
        if (((FrameList) this.tertiary) == null) {
            str = str.concat(" frames");
        }
        if (((Integer) this.extra) == null) {
            str = TemperatureFormatter.join(str, " overflowCount");
        }
        if (str.isEmpty()) {
            return new ExceptionDetails((String) this.primary, (String) this.secondary, (FrameList) this.tertiary, (ExceptionCause) this.quaternary, (Integer) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * The pc, symbol, offset and importance are required; tertiary may stay null.
     */
    public final StackFrame buildFrame() {
        String str = "";
        if (((Long) this.primary) == null) {
            str = " pc";
        }
        if (((String) this.secondary) == null) {
            str = str.concat(" symbol");
        }
        if (((Long) this.quaternary) == null) {
            str = TemperatureFormatter.join(str, " offset");
        }
        if (((Integer) this.extra) == null) {
            str = TemperatureFormatter.join(str, " importance");
        }
        if (str.isEmpty()) {
            return new StackFrame((Long) this.primary, (String) this.secondary, (String) this.tertiary, (Long) this.quaternary, (Integer) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Builds a task stack whose last intent is a copy of the base intent carrying parallel arrays
     * of destination ids and arguments, and every intent in the stack also carries the base intent
     * itself. It needs a graph and at least one destination.
     */
    public final IntentStackBuilder createDeepLink() {
        NavigationGraph navigationGraph = (NavigationGraph) this.tertiary;
        if (navigationGraph == null) {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link".toString());
        }
        Object obj = this.quaternary;
        if (((Collection) (List) obj).isEmpty()) {
            throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link".toString());
        }
        // The two lists stay index-aligned: each id added gets the arguments of the destination
        // that produced it.
        ArrayList<Integer> destinations = new ArrayList();
        ArrayList arguments = new ArrayList();
        Iterator it = ((List) obj).iterator();
        NavigationDestination previousDestination = null;
        while (it.hasNext()) {
            DeepLinkDestination deepLinkDestination = (DeepLinkDestination) it.next();
            int destinationId = deepLinkDestination.destinationId;
            NavigationDestination node;
            node = findDestinationById(destinationId);
            if (node == null) {
                int i = NavigationDestination.DEFAULT_ID;
                String displayName = ResourceNames.getDisplayName((Context) this.primary, destinationId);
                throw new IllegalArgumentException(TemperatureFormatter.startBuilder("Navigation destination ", displayName, " cannot be found in the navigation graph ").append(navigationGraph).toString());
            }
            // Ids are computed relative to the previous destination, so each entry extends the
            // path from the one before it instead of restarting from the graph root.
            int[] ids = node.buildDeepLinkIds(previousDestination);
            // If a destination expands to two ids, both receive that destination's arguments, so
            // the arrays grow by two entries each.
            for (int id : ids) {
                destinations.add(Integer.valueOf(id));
                arguments.add(deepLinkDestination.arguments);
            }
            previousDestination = node;
        }
        // Converts the id list to an int array for the intent extra.
        int[] iArr = CollectionUtils.toIntArray(destinations);
        ((Intent) this.secondary).putExtra("android-support-nav:controller:deepLinkIds", iArr);
        ((Intent) this.secondary).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", arguments);
        // The stack starts from the stored context; parent activities, when found, are placed
        // before the deep-link intent.
        IntentStackBuilder taskStack = new IntentStackBuilder((Context) this.primary);
        // Copies the base intent, so the extra added below is a separate object from the stack
        // entry.
        Intent mIntent = new Intent((Intent) this.secondary);
        ComponentName component = mIntent.getComponent();
        // An intent with no explicit component is resolved through the package manager; if nothing
        // resolves, no parent stack is added.
        if (component == null) {
            component = mIntent.resolveActivity(taskStack.context.getPackageManager());
        }
        if (component != null) {
            taskStack.addParentStack(component);
        }
        ArrayList arrayList = taskStack.intents;
        arrayList.add(mIntent);
        int size = arrayList.size();
        // Tags every intent, parents included, with the base intent.
        for (int i2 = 0; i2 < size; i2++) {
            Intent intent = (Intent) arrayList.get(i2);
            if (intent != null) {
                intent.putExtra("android-support-nav:controller:deepLinkIntent", (Intent) this.secondary);
            }
        }
        return taskStack;
    }

    /**
     * Creates and stores a fresh TargetState on first use, so later calls for the same id share
     * that object.
     */
    public final TargetState getOrCreateTargetState(int targetId) {
        TargetState targetState = (TargetState) ((Map) this.secondary).get(targetId);
        if (targetState == null) {
            targetState = new TargetState();
            ((Map) this.secondary).put(targetId, targetState);
        }
        return targetState;
    }

    /**
     * Breadth-first search from the graph root, which can match too; it returns the first node
     * with the id in level order, or null when none has it. Tertiary must already hold a graph.
     */
    public final NavigationDestination findDestinationById(int destinationId) {
        ListDeque deque = new ListDeque();
        Checks.checkNotNull((NavigationGraph) this.tertiary);
        deque.addLast((NavigationGraph) this.tertiary);
        while (!deque.isEmpty()) {
            NavigationDestination node = (NavigationDestination) deque.removeFirst();
            if (node.id == destinationId) {
                return node;
            }
            // Only graphs are expanded; their children are queued after all nodes already waiting.
            if (node instanceof NavigationGraph) {
                NavigationGraph group = (NavigationGraph) node;
                GraphIterator iterator = new GraphIterator(group);
                while (iterator.hasNext()) {
                    deque.addLast((NavigationDestination) iterator.next());
                }
            }
        }
        return null;
    }

    public final OwnerStyle getOwnerStyle() {
        return ((ResolverComponents) this.primary).ownerStyle;
    }

    public final OwnerTheme getOwnerTheme() {
        return ((ResolverComponents) this.primary).ownerTheme;
    }

    /**
     * False both when the provider has no data for the id and while that target still awaits
     * responses.
     */
    public final boolean hasTarget(int targetId) {
        return getTarget(targetId) != null;
    }

    /**
     * Runs block on both hint states while holding the lock, so no other runLocked caller sees
     * them half-updated; a null item keeps the previously stored hint.
     */
    public final void runLocked(ViewportHint item, Continuation2 block) {
        Lock lock = ((ReentrantLock) this.quaternary);
        lock.lock();
        try {
            if (item != null) {
                this.tertiary = item;
            }
            block.invoke((HintState) this.primary, (HintState) this.secondary);
        } finally {
            lock.unlock();
        }
    }

    /**
     * A target whose state has pending responses counts as absent; otherwise its data comes from
     * the provider's targetData map, which returns null for unknown ids.
     */
    public final TargetData getTarget(int targetId) {
        TargetState targetState = (TargetState) ((Map) this.secondary).get(targetId);
        if (targetState != null && targetState.pendingResponses != 0) {
            return null;
        }
        return (TargetData) ((DefaultTargetMetadataProvider) this.primary).targetData.get(Integer.valueOf(targetId));
    }

    /**
     * Records a document change for a known target. A key the target already matches is marked
     * REMOVED; otherwise any pending change for that key is dropped. In both cases the target is
     * marked changed and listed under the key.
     */
    public final void updateTargetState(int targetId, DocumentKey documentKey, MutableDocument document) {
        // Ignores targets that are unknown or still awaiting responses, so nothing is recorded for
        // them.
        if (!hasTarget(targetId)) {
            return;
        }
        TargetState targetState = getOrCreateTargetState(targetId);
        if (((DefaultTargetMetadataProvider) this.primary).queryCache.getMatchingKeys(targetId).contains(documentKey)) {
            ViewChangeType expectedValue = ViewChangeType.REMOVED;
            targetState.hasChanges = true;
            targetState.documentChanges.put(documentKey, expectedValue);
        } else {
            targetState.hasChanges = true;
            targetState.documentChanges.remove(documentKey);
        }
        // Builds the reverse index from key to the ids of every target that touched it.
        Set<Integer> targetIds = (Set) ((Map) this.quaternary).get(documentKey);
        if (targetIds == null) {
            targetIds = new HashSet();
            ((Map) this.quaternary).put(documentKey, targetIds);
        }
        targetIds.add(targetId);
        // Stores the document only when one is given; resetTarget passes null and changes only the
        // bookkeeping.
        if (document != null) {
            ((Map) this.tertiary).put(documentKey, document);
        }
    }

    /**
     * Replaces the target's state with a fresh one, then sends each key the target currently
     * matches through updateTargetState with no document. Because those keys match, each is marked
     * REMOVED. The target must exist and have zero pending responses.
     */
    public final void resetTarget(int targetId) {
        boolean active = false;
        if (((Map) this.secondary).get(targetId) != null && ((TargetState) ((Map) this.secondary).get(targetId)).pendingResponses == 0) {
            active = true;
        }
        Checks.checkState(active, "Should only reset active targets");
        ((Map) this.secondary).put(targetId, new TargetState());
        Iterator iterator = ((DefaultTargetMetadataProvider) this.primary).queryCache.getMatchingKeys(targetId).iterator();
        while (true) {
            androidx.datastore.preferences.protobuf.f0_2 keys = (androidx.datastore.preferences.protobuf.f0_2) iterator;
            if (!keys.hasNext()) {
                return;
            }
            // Each matching key goes through the same path as a normal update, so the reverse
            // index also records this target for it.
            updateTargetState(targetId, (DocumentKey) keys.next(), (MutableDocument) null);
        }
    }

    /**
     * Adds a transform only for paths that have none yet, placing the path under the base field
     * path and parsing its value through the stored parser; it always returns null.
     */
    @Override
    public final Object visit(FieldPath path, Object obj, Object obj2) {
        Void first = (Void) obj;
        Void second = (Void) obj2;
        Object existingTransform = ((TransformLookup) this.primary).findTransform(path);
        if (existingTransform == null) {
            List<FieldTransform> fieldPaths = (List) this.quaternary;
            FieldPath valuePath = (FieldPath) this.secondary;
            ValueParser value = (ValueParser) this.tertiary;
            fieldPaths.add(new FieldTransform(valuePath.append(path), value.parseValue(path)));
        }
        return null;
    }

    /**
     * Builds and shows a chooser dialog listing items through an adapter, and keeps the view
     * binding in quaternary and the adapter in secondary, replacing whatever those slots held
     * before.
     */
    public final void showAppChooser() {
        ChooserDialogBuilder dialog = new ChooserDialogBuilder((Context) this.primary);
        AlertParams alert = (AlertParams) dialog.params;
        alert.title = alert.context.getText(R.string.abc_activitychooserview_choose_application);
        ((AlertParams) dialog.params).cancelable = true;
        View view = LayoutInflater.from((Context) this.primary).inflate(R.layout.dialog_appchooser, null, false);
        // i tracks which view is being looked up, so the exception below names the first one
        // missing.
        int i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) AddressMapper.findDescendantById(view, R.id.progressBar);
        if (progressBar != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView1 = (RecyclerView) AddressMapper.findDescendantById(view, R.id.recycler_view);
            if (recyclerView1 != null) {
                // The recycler's minimum height is set to the full screen height taken from the
                // display metrics.
                this.quaternary = new Constraints((FrameLayout) view, progressBar, recyclerView1, 25);
                ((RecyclerView) ((Constraints) this.quaternary).recyclerView).setMinimumHeight(((Context) this.primary).getResources().getDisplayMetrics().heightPixels);
                this.secondary = new LocationQueryAdapter(new ItemDiffCallback(7));
                Constraints constraints = (Constraints) this.quaternary;
                if (constraints == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) constraints.recyclerView).setLayoutManager(new LinearLayoutManager(1));
                Constraints constraints2 = (Constraints) this.quaternary;
                if (constraints2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) constraints2.recyclerView;
                Object adapterRef = this.secondary;
                LocationQueryAdapter mAdapter = (LocationQueryAdapter) adapterRef;
                if (mAdapter == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                recyclerView.setAdapter(mAdapter);
                Constraints constraints3 = (Constraints) this.quaternary;
                if (constraints3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) constraints3.recyclerView).setHasFixedSize(true);
                Constraints constraints4 = (Constraints) this.quaternary;
                if (constraints4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) constraints4.recyclerView).i(new androidx.recyclerview.widget.c0_2((Context) this.primary));
                Object listAdapterRef = this.secondary;
                LocationQueryAdapter mAdapter2 = (LocationQueryAdapter) listAdapterRef;
                if (mAdapter2 == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                // The list starts empty; the show and dismiss listeners receive this instance
                // together with its stored adapter.
                mAdapter2.submitList(EmptyCollections.EMPTY_LIST);
                Constraints constraints5 = (Constraints) this.quaternary;
                if (constraints5 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                FrameLayout frameLayout2 = constraints5.getRoot();
                Checks.checkExpression(frameLayout2, "getRoot(...)");
                dialog.setView(frameLayout2);
                // The dialog is built only after its view and buttons are set.
                dialog.setButtonListener(new ClickAction(2));
                ChooserDialog alertDialog = dialog.create();
                alertDialog.setOnShowListener(new OnShowLoadListener(this));
                alertDialog.setOnDismissListener(new OnDismissRefreshListener(this));
                Object currentAdapter = this.secondary;
                LocationQueryAdapter mAdapter1 = (LocationQueryAdapter) currentAdapter;
                if (mAdapter1 == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                // The item listener receives the dialog as well as this instance.
                CalendarPickerListener listener = new CalendarPickerListener(this, alertDialog);
                switch (mAdapter1.viewType) {
                    case 0: {
                        mAdapter1.listener = listener;
                    }
                    default: {
                        mAdapter1.listener = listener;
                    }
                }
                k1_2 observedAdapter = (LocationQueryAdapter) currentAdapter;
                if (observedAdapter == null) {
                    Checks.throwUninitialized("mAdapter");
                    throw null;
                }
                // The observer is registered before show, so data that arrives while the dialog is
                // open is observed.
                observedAdapter.registerAdapterDataObserver(new WeatherAlertObserver(this, 1));
                alertDialog.show();
                return;
            }
        }
        // Reached when either view is missing; i holds the id of the one that was not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs the same lookup as createDeepLink without building anything, and throws on the first
     * destination the graph lacks.
     */
    public final void validateDestinations() {
        for (DeepLinkDestination deepLinkDestination : (List<DeepLinkDestination>) this.quaternary) {
            int destinationId = deepLinkDestination.destinationId;
            if (findDestinationById(destinationId) == null) {
                int i = NavigationDestination.DEFAULT_ID;
                String displayName = ResourceNames.getDisplayName((Context) this.primary, destinationId);
                throw new IllegalArgumentException(TemperatureFormatter.startBuilder("Navigation destination ", displayName, " cannot be found in the navigation graph ").append((NavigationGraph) this.tertiary).toString());
            }
        }
    }

    /**
     * Returns a cached or new token task, continued with the given action. Bool is unboxed, so it
     * must not be null; when true it skips both cache reads and always starts a new fetch.
     */
    public final Task getRecaptchaToken(String str, Boolean bool, RecaptchaAction recaptchaAction) {
        boolean zzd = zzac.zzd(str);
        String key = "*";
        // When zzac.zzd holds for str, the shared key "*" is used instead of str.
        String defaultActionTypeConstant = zzd ? "*" : str;
        Task task = (Task) ((Map) this.primary).get(defaultActionTypeConstant);
        if (bool || task == null) {
            if (!zzac.zzd(str)) {
                key = str;
            }
            // Recomputes the same key and reads the cache again unless forced; a miss or a forced
            // call starts a new fetch.
            if (bool || (task = (Task) ((Map) this.primary).get(key)) == null) {
                FirebaseAuth auth = (FirebaseAuth) this.quaternary;
                String tenantId = auth.i;
                // The fetch result is continued with an object that is given this instance and the
                // key.
                task = auth.e.zzm(tenantId, "RECAPTCHA_ENTERPRISE").continueWithTask(new LocationFetchContinuation(1, this, key));
            }
        }
        return task.continueWithTask(new d1(recaptchaAction));
    }

    /**
     * Checks that every split file's manifest version equals the installed app's version, reading
     * the files from last to first, and returns false on the first mismatch. The parser and the
     * asset manager are closed on every path.
     */
    public final boolean checkVersionCodeMatch(File[] files) throws IOException, XmlPullParserException {
        long packageVersionCode;
        PackageInfo installedPackageInfo = getPackageInfo2();
        // getLongVersionCode exists from API 28; older devices only offer the int versionCode.
        if (Build.VERSION.SDK_INT >= 28) {
            packageVersionCode = installedPackageInfo.getLongVersionCode();
        } else {
            packageVersionCode = installedPackageInfo.versionCode;
        }
        AssetManager assetManager;
        try {
            // The no-argument AssetManager constructor is not public, so it is reached through
            // reflection; any failure is wrapped in zbl with the class name.
            Constructor<AssetManager> constructor = AssetManager.class
                    .getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            assetManager = constructor.newInstance();
        } catch (Exception e) {
            throw new zzbl(String.format("Failed to invoke default constructor on class %s",
                    AssetManager.class.getName()), e);
        }
        XmlResourceParser openedParser = null;
        int parseCode = files.length - 1;
        try {
        while (parseCode >= 0) {
            ManifestParser manifestParser = (ManifestParser) this.quaternary;
            File file = files[parseCode];
            // The shared ManifestParser's parser is replaced for each file, so after the loop it
            // points at the first file's manifest, which is closed by then.
            if (openedParser != null) {
                openedParser.close();
            }
            openedParser = assetManager.openXmlResourceParser(
                    SplitAssetLoader.addAssetPath(assetManager, file), "AndroidManifest.xml");
            manifestParser.parser = openedParser;
            ManifestParser loadedParser = (ManifestParser) this.quaternary;
            // The field was just set, so this check fails only when openXmlResourceParser returned
            // null.
            if ((XmlPullParser) loadedParser.parser == null) {
                throw new XmlPullParserException("Manifest file needs to be loaded before parsing.");
            }
            // Anything before the first start tag is skipped; reaching the end of the document, or
            // a first start tag other than manifest, ends in the "Couldn't find manifest entry"
            // exception.
            while (true) {
                int next = ((XmlPullParser) loadedParser.parser).next();
                // 2 = START_TAG, 1 = END_DOCUMENT; the first start tag must be <manifest>
                if (next != 2) {
                    if (next != 1) {
                        continue;
                    }
                } else if (((XmlPullParser) loadedParser.parser).getName().equals("manifest")) {
                    String versionCode = ((XmlPullParser) loadedParser.parser).getAttributeValue("http://schemas.android.com/apk/res/android", "versionCode");

                    String versionCodeMajor = ((XmlPullParser) loadedParser.parser).getAttributeValue("http://schemas.android.com/apk/res/android", "versionCodeMajor");
                    if (versionCode == null) {
                        throw new XmlPullParserException("Manifest entry doesn't contain 'versionCode' attribute.");
                    }
                    long parseVersionCode;
                    try {
                        int parsed = Integer.parseInt(versionCode);
                        long major;
                        try {
                            // versionCodeMajor fills the high 32 bits and versionCode the low 32;
                            // for example major 1 and code 5 give 4294967301. Without a major, the
                            // int is sign-extended as is.
                            major = versionCodeMajor == null ? parsed : (0xFFFF_FFFFL & (long) parsed) | (((long) Integer.parseInt(versionCodeMajor)) << 32);
                        } catch (NumberFormatException e) {
                            throw new XmlPullParserException(String.format("Couldn't parse versionCodeMajor to int: %s",
                                    e.getMessage()));
                        }
                        parseVersionCode = major;
                    } catch (NumberFormatException e) {
                        throw new XmlPullParserException(String.format("Couldn't parse versionCode to int: %s",
                                e.getMessage()));
                    }
                    // Stops at the first file whose version differs; the finally block still
                    // closes the parser and the asset manager.
                    if (packageVersionCode != parseVersionCode) {
                        return false;
                    }
                    break;
                }
                throw new XmlPullParserException("Couldn't find manifest entry at top-level.");
            }
            // Moves to the previous file only after its manifest matched.
            parseCode--;
        }
        } finally {
            if (openedParser != null) {
                openedParser.close();
            }
            assetManager.close();
        }
        return true;
    }

    /**
     * Loads the package info with signatures once and caches it in extra. A missing package
     * returns null without caching, so the next call tries again.
     */
    public final PackageInfo getPackageInfo2() {
        if (this.extra == null) {
            PackageManager manager = ((Context) this.primary).getPackageManager();
            try {
                // 64 = GET_SIGNATURES
                this.extra = manager.getPackageInfo(((Context) this.primary).getPackageName(), 64);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return (PackageInfo) this.extra;
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            // Tag 18 prints the slots as a remote event; every other tag uses Object's default
            // text.
            case 18 -> {
                return "RemoteEvent{snapshotVersion="
                        + ((SnapshotVersion) this.primary)
                        + ", targetChanges="
                        + ((Map) this.secondary)
                        + ", targetMismatches="
                        + ((Map) this.tertiary)
                        + ", documentUpdates="
                        + ((Map) this.quaternary)
                        + ", resolvedLimboDocuments="
                        + ((Set) this.extra)
                        + "}";
            }
            default -> {
                return super.toString();
            }
        }
    }

    /**
     * Accepts the splits only if the app has at least one decodable signing certificate and each
     * split, checked last to first, has signers covering every app certificate. Any error, or any
     * unsigned or unmatched split, returns false.
     */
    public final boolean verifySplitSignatures(File[] files) {
        X509Certificate certificate;
        PackageInfo packageInfo = getPackageInfo2();
        ArrayList arrayList = null;
        if (!(packageInfo == null || packageInfo.signatures == null)) {
            ArrayList appCerts = new ArrayList();
            // A signature that cannot be decoded is logged and skipped, so only the certificates
            // that decode take part in the comparison.
            for (Signature signature : packageInfo.signatures) {
                try {
                    CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                    certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                } catch (CertificateException e) {
                    Log.e("SplitCompat", "Cannot decode certificate.", e);
                    certificate = null;
                }
                if (certificate != null) {
                    appCerts.add(certificate);
                }
            }
            arrayList = appCerts;
        }
        // With no package info, no signatures or no decodable certificate, every split is
        // rejected.
        if (arrayList != null && !arrayList.isEmpty()) {
            int eachSplit = files.length - 1;
            while (eachSplit >= 0) {
                File file = files[eachSplit];
                try {
                    X509Certificate[][] certs;

                    String splitPath = file.getAbsolutePath();
                    try {
                        // A file that fails signer extraction counts as unsigned and ends the
                        // check with false.
                        certs = ApkSignatureVerifier.findSignerCertificates(splitPath);
                    } catch (Exception e) {
                        Log.e("SplitCompat", "Downloaded split " + splitPath + " is not signed.", e);
                        Log.e("SplitCompat", "Split verification failure.");
                        return false;
                    }
                    // A split counts as signed only if its first signer chain has at least one
                    // certificate.
                    boolean hasSplitCert = certs != null && certs.length != 0 && certs[0].length != 0;
                    if (!hasSplitCert) {
                        Log.e("SplitCompat", "Downloaded split " + splitPath + " is not signed.");
                    } else if (arrayList.isEmpty()) {
                        Log.e("SplitCompat", "No certificates found for app.");
                    } else {
                        // every app certificate must be the first certificate of one of the split's signers
                        appCertificates:
                        for (Object appCert : arrayList) {
                            for (X509Certificate[] splitCerts : certs) {
                                // Only the first certificate of each signer chain is compared with
                                // the app certificates.
                                if (splitCerts[0].equals(appCert)) {
                                    continue appCertificates;
                                }
                            }
                            Log.i("SplitCompat", "There's an app certificate that doesn't sign the split.");
                            Log.e("SplitCompat", "Split verification failure.");
                            return false;
                        }
                        // The split passed, so the check moves to the previous file; true is
                        // returned only after all files pass.
                        eachSplit--;
                        continue;
                    }
                    Log.e("SplitCompat", "Split verification failure.");
                    return false;
                } catch (Exception e) {
                    Log.e("SplitCompat", "Split verification error.", e);
                    return false;
                }
            }
            return true;
        }
        Log.e("SplitCompat", "No app certificates found.");
        return false;
    }
}
