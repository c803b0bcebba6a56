/*
 * Bundles many unrelated helpers in one class: the integer kind picks a role, and the two untyped
 * slots, first and second, hold that role's state. Roles include a stepwise SQLite schema upgrade
 * to version 16, conversion of Firestore value protos to plain Java objects, a keyed pool of
 * reusable objects kept in a circular bucket list, a digest-based cache-key generator,
 * lock-guarded work-token bookkeeping, and location-permission launchers for a fragment. Thin
 * adapters for sockets, remote work calls and token providers round it out. Each method casts
 * first and second to the types its own role stores, so the instance must be built by the
 * constructor for that role.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;

import com.google.firebase.database.tubesock.WebSocketException;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.ByteString;
import com.google.protobuf.e2_2;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import auth.TokenListener;
import auth.TokenProvider;
import bridge.ListenerBridge;
import checking.Guard;
import collections.CollectionUtils;
import app.text2.Checks;
import connection.Connection;
import contracts.PermissionContract;
import contracts.RequestPermissionsContract;
import db.DeferredValue;
import decode.BufferedStream;
import decode.DecodeCallbacks;
import deferred.DeferredHandle;
import digest.DigestHolder;
import factories.DigestFactory;
import files.FileStore;
import functions.ResultHandler;
import keys.CacheKey;
import layout.Measure;
import logging.Logger;
import app.storage2.CursorMapper;
import maps.SmallMap;
import model.DatabaseName;
import model.DocKey;
import model.PathValue;
import model.Paths;
import model.ValueTypes;
import naming.KindNames;
import parcel.ParcelableContinuation;
import parcelutil.ArrayUtils;
import permissions.ResultCallback;
import pool.BitmapStore;
import pool.Bucket;
import pool.PoolKey;
import pools.ObjectPool;
import proto.ArrayProto;
import proto.CacheTimeout;
import proto.ValueProto;
import queries.QueryFactory;
import query.SqlQuery;
import realtime.CallbackExecutor;
import realtime.ChildName;
import realtime.SupportDatabase;
import realtime.TokenCallback;
import remote.RemoteCall;
import remote.RemoteCallback;
import remote.WorkManagerBinder;
import room.Database;
import room.InsertAdapter;
import room.QueryStatement;
import roomutil.BindingUtils;
import socket.SocketClient;
import sqlite.BuildRemoteViewsContinuation4x2;
import sqlite.PathForwarder;
import sqlite.RenderAndBindContinuation;
import sqlite.RenderWidgetContinuation;
import sqlite.StatementConsumer;
import support.Helpers;
import tasks.CallbackTask;
import text.Strings;
import time.TimeValue;
import util.BoundedCache;
import util.ClassTriple;
import util.ErrorCapturingStream;
import util.HexDigits;
import values.BlobValue;
import values.DocumentRef;
import values.GeoLocation;
import values.ServerTimeBehavior;
import workimpl.ContinuationImpl;
import workimpl.WorkToken;

public final class SchemaHelper implements RemoteCall, DecodeCallbacks, SupportDatabase, TokenProvider {
    /**
     * Role selector set by every constructor; toString and the int-and-object constructor branch
     * on it.
     */
    public int kind;
    /**
     * Role-specific state, such as the SQLiteDatabase for migrations, the sentinel Bucket for the
     * pool, or the lock object for work tokens.
     */
    public Object first;
    public Object second;

    /**
     * Unlike the (Object, Object, int) constructor, this one stores its second argument in first
     * and its first argument in second.
     */
    public SchemaHelper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Because T is erased, the cast is unchecked, so the original Throwable propagates unchanged
     * even when it is a checked exception that the caller does not declare.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Upgrades the schema from version i to 16. Each gate below runs for every older version, so a
     * database at version 0 passes through all of them in order. For example, i = 7 skips the
     * first six gates and runs the steps for 8 through 16. Later steps rely on tables and columns
     * added by earlier ones.
     */
    public final void migrate(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh database (version 0) creates the base table groups; runMigration skips any group
        // that already exists.
        if (i < 1) {
            runMigration(new String[]{"mutation_queues", "mutations", "document_mutations"}, new BuildRemoteViewsContinuation4x2(this, 6));
            runMigration(new String[]{"targets", "target_globals", "target_documents"}, new BuildRemoteViewsContinuation4x2(this, 0));
            runMigration(new String[]{"remote_documents"}, new BuildRemoteViewsContinuation4x2(this, 4));
        }
        // Versions 1 and 2 rebuild the target tables from scratch, and version 0 already created
        // them above. Dropping first is needed because runMigration refuses to run when the tables
        // exist.
        if (i < 3 && i != 0) {
            if (tableExists("targets")) {
                ((SQLiteDatabase) this.first).execSQL("DROP TABLE targets");
            }
            if (tableExists("target_globals")) {
                ((SQLiteDatabase) this.first).execSQL("DROP TABLE target_globals");
            }
            if (tableExists("target_documents")) {
                ((SQLiteDatabase) this.first).execSQL("DROP TABLE target_documents");
            }
            runMigration(new String[]{"targets", "target_globals", "target_documents"}, new BuildRemoteViewsContinuation4x2(this, 0));
        }
        // Ensures target_globals holds its row, adds target_count, and sets it to the current
        // number of rows in targets.
        if (i < 4) {
            boolean hasGlobals = false;
            // Only a count of exactly one row counts as present; for any other count a row of
            // zeros is inserted.
            if (DatabaseUtils.queryNumEntries((SQLiteDatabase) this.first, "target_globals") == 1) {
                hasGlobals = true;
            }
            if (!hasGlobals) {
                ((SQLiteDatabase) this.first).execSQL("INSERT INTO target_globals (highest_target_id, highest_listen_sequence_number, last_remote_snapshot_version_seconds, last_remote_snapshot_version_nanos) VALUES (?, ?, ?, ?)", new String[]{"0", "0", "0", "0"});
            }
            if (!hasColumn("target_globals", "target_count")) {
                ((SQLiteDatabase) this.first).execSQL("ALTER TABLE target_globals ADD COLUMN target_count INTEGER");
            }
            long queryNumEntries = DatabaseUtils.queryNumEntries((SQLiteDatabase) this.first, "targets");
            ContentValues contentValues = new ContentValues();
            contentValues.put("target_count", Long.valueOf(queryNumEntries));
            ((SQLiteDatabase) this.first).update("target_globals", contentValues, null, null);
        }
        if (i < 5 && !hasColumn("target_documents", "sequence_number")) {
            ((SQLiteDatabase) this.first).execSQL("ALTER TABLE target_documents ADD COLUMN sequence_number INTEGER");
        }
        // Visits each mutation queue's uid and last acknowledged batch id.
        if (i < 6) {
            new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT uid, last_acknowledged_batch_id FROM mutation_queues").forEach(new RenderAndBindContinuation(this, 1));
        }
        if (i < 7) {
            // Reads the single stored highest listen sequence number, which every inserted
            // sentinel row reuses; a missing row fails the hard assertion.
            SqlQuery sequenceQuery = new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT highest_listen_sequence_number FROM target_globals LIMIT 1");
            Long l = (Long) sequenceQuery.firstValue(new CursorMapper(26));
            Checks.hardAssert(l != null, "Missing highest sequence number");
            long longValue = l.longValue();
            SQLiteStatement insertStatement = ((SQLiteDatabase) this.first).compileStatement("INSERT INTO target_documents (target_id, path, sequence_number) VALUES (0, ?, ?)");
            // Selects remote documents that have no target_documents row with target_id 0, capped
            // by the bound limit.
            SqlQuery orphanQuery = new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT RD.path FROM remote_documents AS RD WHERE NOT EXISTS (SELECT TD.path FROM target_documents AS TD WHERE RD.path = TD.path AND TD.target_id = 0) LIMIT ?");
            orphanQuery.bind(100);
            // Works in batches of 100 rows until a batch finds nothing left to copy.
            boolean[] moreRows = new boolean[1];
            do {
                moreRows[0] = false;
                // The flag is cleared before each pass, so the loop stops after the first pass
                // that leaves it false.
                orphanQuery.forEach(new RenderWidgetContinuation(moreRows, insertStatement, longValue));
            } while (moreRows[0]);
        }
        if (i < 8) {
            // Creates collection_parents and then fills it from the paths of both remote documents
            // and document mutations. INSERT OR REPLACE keeps duplicate (collection_id, parent)
            // pairs from failing.
            runMigration(new String[]{"collection_parents"}, new BuildRemoteViewsContinuation4x2(this, 7));
            com.bumptech.glide.load.data.i_2 cache = new com.bumptech.glide.load.data.i_2(0);
            SQLiteStatement parentStatement = ((SQLiteDatabase) this.first).compileStatement("INSERT OR REPLACE INTO collection_parents (collection_id, parent) VALUES (?, ?)");
            // One shared writer serves both path scans, together with the cache it is given.
            StatementConsumer parentWriter = new StatementConsumer(2, cache, parentStatement);
            new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT path FROM remote_documents").forEach(new PathForwarder(parentWriter, 1));
            new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT path FROM document_mutations").forEach(new PathForwarder(parentWriter, 2));
        }
        if (i < 9) {
            // The two read-time columns must be added together; finding only one of them fails the
            // assertion.
            boolean hasSeconds = hasColumn("remote_documents", "read_time_seconds");
            boolean hasNanos = hasColumn("remote_documents", "read_time_nanos");
            Checks.hardAssert(hasSeconds == hasNanos, "Table contained just one of read_time_seconds or read_time_nanos");
            // If both columns are missing they are added. Otherwise the targets are rewritten in
            // mode 2, the same pass a version-9 database gets below.
            if (!(hasSeconds && hasNanos)) {
                ((SQLiteDatabase) this.first).execSQL("ALTER TABLE remote_documents ADD COLUMN read_time_seconds INTEGER");
                ((SQLiteDatabase) this.first).execSQL("ALTER TABLE remote_documents ADD COLUMN read_time_nanos INTEGER");
            } else {
                new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT target_id, target_proto FROM targets").forEach(new RenderAndBindContinuation(this, 2));
            }
        }
        if (i == 9) {
            new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT target_id, target_proto FROM targets").forEach(new RenderAndBindContinuation(this, 2));
        }
        // Every database older than 11 also rewrites each stored target in mode 0.
        if (i < 11) {
            new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT target_id, target_proto FROM targets").forEach(new RenderAndBindContinuation(this, 0));
        }
        if (i < 12) {
            runMigration(new String[]{"bundles", "named_queries"}, new BuildRemoteViewsContinuation4x2(this, 5));
        }
        if (i < 13) {
            // Adds path_length if needed, then backfills it in passes of 100 rows whose length is
            // still null, until a pass leaves the flag false.
            if (!hasColumn("remote_documents", "path_length")) {
                ((SQLiteDatabase) this.first).execSQL("ALTER TABLE remote_documents ADD COLUMN path_length INTEGER");
            }
            SqlQuery missingLengthQuery = new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT path FROM remote_documents WHERE path_length IS NULL LIMIT ?");
            missingLengthQuery.bind(100);
            SQLiteStatement updateStatement = ((SQLiteDatabase) this.first).compileStatement("UPDATE remote_documents SET path_length = ? WHERE path = ?");
            boolean[] moreLengths = new boolean[1];
            do {
                moreLengths[0] = false;
                missingLengthQuery.forEach(new StatementConsumer(3, moreLengths, updateStatement));
            } while (moreLengths[0]);
        }
        // Adds the overlay and data-migration tables, then records the BUILD_OVERLAYS entry.
        // INSERT OR IGNORE prevents a second row on repeat runs.
        if (i < 14) {
            runMigration(new String[]{"document_overlays"}, new BuildRemoteViewsContinuation4x2(this, 2));
            runMigration(new String[]{"data_migrations"}, new BuildRemoteViewsContinuation4x2(this, 1));
            int flags = BindingUtils.flags;
            ((SQLiteDatabase) this.first).execSQL("INSERT OR IGNORE INTO data_migrations (migration_name) VALUES (?)", new String[]{"BUILD_OVERLAYS"});
        }
        // Rows with no read time get zero seconds and nanos, so later reads never see null there.
        if (i < 15) {
            ((SQLiteDatabase) this.first).execSQL("UPDATE remote_documents SET read_time_seconds = 0, read_time_nanos = 0 WHERE read_time_seconds IS NULL");
        }
        if (i < 16) {
            runMigration(new String[]{"index_configuration", "index_state", "index_entries"}, new BuildRemoteViewsContinuation4x2(this, 3));
        }
        // Logs the elapsed wall time; the target version is always reported as 16.
        Logger.log(1, "SQLiteSchema", "Migration from version %s to %s took %s milliseconds", Integer.valueOf(i), 16, Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * Sends str as a frame of type 1, encoded with the client's charset. Holding the client's
     * monitor keeps concurrent frames from interleaving.
     */
    public final void sendText(String str) {
        SocketClient client = (SocketClient) this.first;
        synchronized (client) {
            client.send((byte) 1, str.getBytes(SocketClient.charset));
        }
    }

    /**
     * Runs migration only when none of the named tables exist. If all exist it logs and skips; a
     * mix throws. For example, with ["a", "b"] where only a exists, the message reads "... but a
     * exists and b does not".
     */
    public final void runMigration(String[] strArr, BuildRemoteViewsContinuation4x2 migration) {
        String tableList = Strings.appendAndBuild(new StringBuilder("["), TextUtils.join(", ", strArr), "]");
        boolean firstExists = false;
        for (int i = 0; i < strArr.length; i++) {
            String str = strArr[i];
            boolean exists = tableExists(str);
            // The first table's state becomes the reference that every later table must match.
            if (i == 0) {
                firstExists = exists;
            } else if (exists != firstExists) {
                String prefix = Strings.concat("Expected all of ", tableList, " to either exist or not, but ");
                String message = firstExists
                        ? Strings.appendAllAndBuild(Helpers.builderOf(prefix), strArr[0], " exists and ", str, " does not")
                        : Strings.appendAllAndBuild(Helpers.builderOf(prefix), strArr[0], " does not exist and ", str, " does");
                throw new IllegalStateException(message);
            }
        }
        if (!firstExists) {
            migration.run();
            return;
        }
        Logger.log(1, "SQLiteSchema", Strings.concat("Skipping migration because all of ", tableList, " already exist"));
    }

    /**
     * Under the lock in first, collects every entry whose key has the given workSpecId, removes
     * those keys from the map, and returns their values in the map's iteration order. If nothing
     * matches, it returns an empty list.
     */
    public final List removeAll(String workSpecId) {
        Checks.checkParameter(workSpecId, "workSpecId");
        List list;
        synchronized (this.first) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.second).entrySet()) {
                if (Checks.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            // Removal happens in a second loop so the map is not modified while its entry set is
            // being iterated.
            for (WorkGenerationalId workGenerationalId : (Set<WorkGenerationalId>) linkedHashMap.keySet()) {
                ((Map) this.second).remove(workGenerationalId);
            }
            list = CollectionUtils.toList(linkedHashMap.values());
        }
        return list;
    }

    /**
     * Converts each element in order through convertValue, so nested arrays and maps are converted
     * recursively.
     */
    public final ArrayList convertArray(ArrayProto arrayProto) {
        ArrayList arrayList = new ArrayList(arrayProto.count());
        for (ValueProto value : (List<ValueProto>) arrayProto.values()) {
            arrayList.add(convertValue(value));
        }
        return arrayList;
    }

    /**
     * Keys are kept as strings and every value is converted recursively; an empty map yields an
     * empty HashMap.
     */
    public final HashMap convertObject(Map map) {
        HashMap result = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            result.put((String) entry.getKey(), convertValue((ValueProto) entry.getValue()));
        }
        return result;
    }

    /**
     * Picks the Java form by the value's type order. Integers become Long and other numbers
     * Double; arrays and maps recurse; server timestamps follow the ServerTimeBehavior held in
     * second.
     */
    public final Object convertValue(ValueProto value) {
        switch (ValueTypes.order(value)) {
            case 0:
                return null;
            case 1:
                return value.booleanValue();
            case 2:
                // Number values share one order, so the value kind tells whether this is an
                // integer or a double.
                if (Helpers.same(value.valueKind(), 3)) {
                    return Long.valueOf(value.integerValue());
                }
                return Double.valueOf(value.doubleValue());
            case 3:
                e2_2 timestamp = value.timestampValue();
                return new TimeValue(timestamp.G(), timestamp.F());
            case 4:
                // Ordinal 1 returns the local write time as a TimeValue. Ordinal 2 converts the
                // value obtained for this entry recursively, or returns null when there is none.
                // Any other ordinal returns null.
                int ordinal = ((ServerTimeBehavior) this.second).ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return null;
                    }
                    ValueProto previousValue = com.bumptech.glide.c_2.G(value);
                    if (previousValue != null) {
                        return convertValue(previousValue);
                    }
                    return null;
                }
                e2_2 localWriteTime = com.bumptech.glide.c_2.C(value);
                return new TimeValue(localWriteTime.G(), localWriteTime.F());
            case 5:
                return value.stringValue();
            case 6:
                ByteString bytes = value.bytesValue();
                Guard.notNull(bytes, "Provided ByteString must not be null.");
                return new BlobValue(bytes);
            case 7:
                PathValue path = Paths.parse(value.referenceValue());
                // The reference must look like projects/{project}/databases/{database}/... For
                // example, "projects/p/databases/d/documents/c/x" gives project p and database d.
                Checks.hardAssert(path.length() > 3 && path.segment(0).equals("projects") && path.segment(2).equals("databases"), "Tried to parse an invalid resource name: %s", path);
                String projectId = path.segment(1);
                String databaseId = path.segment(3);
                DatabaseName databaseName = new DatabaseName(projectId, databaseId);
                DocKey key = DocKey.fromName(value.referenceValue());
                FirebaseFirestore firebaseFirestore = (FirebaseFirestore) this.first;
                DatabaseName currentDatabase = firebaseFirestore.b;
                // A reference into another database is only logged. The returned DocumentRef is
                // still bound to the current instance.
                if (!databaseName.equals(currentDatabase)) {
                    Logger.log(2, "DocumentSnapshot", "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.", key.path, projectId, databaseId, currentDatabase.projectId, currentDatabase.databaseId);
                }
                return new DocumentRef(key, (FirebaseFirestore) this.first);
            case 8:
                return new GeoLocation(value.geoPointValue().latitude(), value.geoPointValue().longitude());
            case 9:
                return convertArray(value.arrayValue());
            case 10:
                return convertObject(value.mapValue().fields());
            default:
                Checks.fail("Unknown value type: ".concat(KindNames.describe(value.valueKind())));
                throw null;
        }
    }

    /**
     * Returns true when sqlite_master has any row whose tbl_name equals str, using a bound
     * parameter.
     */
    public final boolean tableExists(String str) {
        SqlQuery tableQuery = new SqlQuery(21, (SQLiteDatabase) this.first, "SELECT 1=1 FROM sqlite_master WHERE tbl_name = ?");
        tableQuery.bind(str);
        return !tableQuery.isEmpty();
    }

    public final boolean hasColumn(String str, String str2) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) this.first).rawQuery("PRAGMA table_info(" + str + ")", null);
            int columnIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(columnIndex));
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return arrayList.indexOf(str2) != -1;
    }

    /**
     * Uses the single-permission launcher stored in second by the fragment constructor.
     */
    public final void requestBackgroundLocation() {
        ((ActivityResultLauncher) this.second).launch("android.permission.ACCESS_BACKGROUND_LOCATION", null);
    }

    /**
     * Uses the multi-permission launcher stored in first.
     */
    public final void requestLocationPermissions() {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.first;
        int i = Build.VERSION.SDK_INT;
        // Only API 29 asks for background location together with the foreground permissions.
        launcher.launch(i == 29 ? new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, null);
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapStore bitmapStore) {
        try {
            IOException iOException = ((ErrorCapturingStream) this.second).error;
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapStore.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Both launchers are registered at construction, since fragment result registration has to
     * happen before the fragment is created. Each result is routed to its own handler through a
     * ResultCallback.
     */
    public SchemaHelper(Fragment fragment, ResultHandler onPermissionsResult, ResultHandler onBackgroundPermissionResult) {
        this.kind = 13;
        Checks.checkParameter(fragment, "fragment");
        ActivityResultLauncher permissionsLauncher = fragment.registerForActivityResult(new RequestPermissionsContract(), new ResultCallback(0, onPermissionsResult));
        Checks.checkValue(permissionsLauncher, "registerForActivityResult(...)");
        this.first = permissionsLauncher;
        ActivityResultLauncher backgroundLauncher = fragment.registerForActivityResult(new PermissionContract(0), new ResultCallback(1, onBackgroundPermissionResult));
        Checks.checkValue(backgroundLauncher, "registerForActivityResult(...)");
        this.second = backgroundLauncher;
    }

    /**
     * When bit 2 of i is set, the permissions handler is replaced by null. The
     * background-permission handler is always null here.
     */
    public SchemaHelper(Fragment fragment, ResultHandler onPermissionsResult, int i) {
        this(fragment, (i & 2) != 0 ? null : onPermissionsResult, null);
    }

    @Override
    public final Object visit(ChildName childName, Object obj, Object obj2) {
        ((List) this.first).add(new AbstractMap.SimpleImmutableEntry(childName, obj));
        return null;
    }

    /**
     * Returns null when no row matches or when long_value is null. The cursor is closed and the
     * pooled statement released in finally, so both are returned even if reading throws.
     */
    public final Long getLongValue(String str) {
        TreeMap treeMap = QueryStatement.pool;
        QueryStatement statement = QueryFactory.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        // Binding indices start at 1, matching the single placeholder.
        statement.bindString(1, str);
        ((Database) this.first).assertNotMainThread();
        Cursor cursor = BindingUtils.query((Database) this.first, statement, false);
        try {
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * The insert runs inside a transaction that is marked successful only after insert returns.
     * endTransaction in finally therefore always ends it, and a failed insert is not committed.
     */
    public final void insertPreference(WeatherDetail weatherDetail) {
        ((Database) this.first).assertNotMainThread();
        ((Database) this.first).beginTransaction();
        try {
            ((InsertAdapter) this.second).insert(weatherDetail);
            ((Database) this.first).setTransactionSuccessful();
        } finally {
            ((Database) this.first).endTransaction();
        }
    }

    @Override
    public final void addTokenChangeListener(TokenListener tokenListener, CallbackExecutor callbackExecutor) {
        // The listener is attached through a bridge only once the deferred handle's value becomes
        // available.
        DeferredHandle handle = (DeferredHandle) this.first;
        ListenerBridge bridge = new ListenerBridge(tokenListener, callbackExecutor, 0);
        ((DeferredValue) handle).whenAvailable(bridge);
    }

    @Override
    public final void onObtainBounds() {
        // Raises the mark limit to the whole current buffer, under the stream's monitor.
        BufferedStream stream = (BufferedStream) this.first;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final void execute(IInterface iInterface, RemoteCallback remoteCallback) {
        // Wraps the continuation in a parcelable, marshals it to bytes and passes it across the
        // binder with the callback.
        WorkManagerBinder binder = (WorkManagerBinder) iInterface;
        ContinuationImpl continuation = (ContinuationImpl) this.first;
        binder.enqueueContinuation(remoteCallback, ArrayUtils.marshall(new ParcelableContinuation(continuation)));
    }

    /**
     * Creates an empty marker file, named by first, inside the store's directory. An IOException
     * is logged and swallowed; a file that already exists is left as is.
     */
    public final void createMarker() {
        try {
            FileStore fileStore = (FileStore) this.second;
            String str = (String) this.first;
            // getClass() here serves only as a null check on the store.
            fileStore.getClass();
            new File((File) fileStore.directory, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.first), e);
        }
    }

    /**
     * Hands the error to the connection's executor instead of handling it on the socket's calling
     * thread.
     */
    public final void onError(WebSocketException webSocketException) {
        Connection connection = (Connection) this.second;
        connection.executor.execute(new androidx.appcompat.widget.j_2(26, this, webSocketException));
    }

    /**
     * Only kind 9, the grouped pool, gets a custom form. For example, buckets A with 3 values and
     * B with none print "GroupedLinkedMap( {A:3}, {B:0} )".
     */
    @Override
    public final String toString() {
        if (this.kind != 9) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        Bucket head = (Bucket) this.first;
        boolean hasEntries = false;
        // Walks the circular list from the sentinel's successor until it comes back to the
        // sentinel.
        for (Bucket bucket = head.next; !bucket.equals(head); bucket = bucket.next) {
            sb.append('{');
            sb.append(bucket.key);
            sb.append(':');
            ArrayList arrayList = bucket.values;
            sb.append(arrayList != null ? arrayList.size() : 0);
            sb.append("}, ");
            hasEntries = true;
        }
        if (hasEntries) {
            // Drops the trailing ", " left by the last entry.
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }

    /**
     * Scans from the tail, the least recently used end, toward the front and pops the last value
     * of the first non-empty bucket. It returns null when every bucket is empty.
     */
    public final Object removeLast() {
        for (Bucket last = ((Bucket) this.first).prev; !last.equals((Bucket) this.first); last = last.prev) {
            ArrayList values = last.values;
            int size = values != null ? values.size() : 0;
            Object removed = null;
            if (size > 0) {
                removed = last.values.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            // Empty bucket: unlink it and drop its key.
            last.prev.next = last.next;
            last.next.prev = last.prev;
            // The emptied bucket's key leaves the map and is passed to offer().
            Object key = last.key;
            ((Map) this.second).remove(key);
            ((PoolKey) key).offer();
        }
        return null;
    }

    /**
     * Finds or creates the bucket for poolKey, moves it to the front as most recently used, and
     * pops its last value, or returns null when it has none.
     */
    public final Object get(PoolKey poolKey) {
        Bucket bucket = (Bucket) ((Map) this.second).get(poolKey);
        if (bucket == null) {
            bucket = new Bucket(poolKey);
            ((Map) this.second).put(poolKey, bucket);
        } else {
            // The map already holds an equal key in the bucket, so the incoming duplicate is
            // passed to offer() and the stored key is kept.
            poolKey.offer();
        }
        // Move the bucket to the front of the list.
        Bucket previous = bucket.prev;
        previous.next = bucket.next;
        bucket.next.prev = previous;
        Bucket head = (Bucket) this.first;
        bucket.prev = head;
        bucket.next = head.next;
        bucket.next.prev = bucket;
        bucket.prev.next = bucket;
        ArrayList values = bucket.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        Object removed;
        if (size > 0) {
            removed = bucket.values.remove(size - 1);
        } else {
            removed = null;
        }
        return removed;
    }

    /**
     * A new key's bucket is linked in just before the sentinel, at the tail. An existing bucket
     * keeps its position, and the value is appended to its list.
     */
    public final void put(PoolKey poolKey, Object obj) {
        Bucket bucket = (Bucket) ((Map) this.second).get(poolKey);
        if (bucket == null) {
            bucket = new Bucket(poolKey);
            // Move the new bucket to the end of the list.
            Bucket previous = bucket.prev;
            previous.next = bucket.next;
            bucket.next.prev = previous;
            Bucket head = (Bucket) this.first;
            bucket.prev = head.prev;
            bucket.next = head;
            head.prev = bucket;
            bucket.prev.next = bucket;
            ((Map) this.second).put(poolKey, bucket);
        } else {
            poolKey.offer();
        }
        // The value list is created lazily, so a bucket can exist with a null list; readers treat
        // that as size 0.
        if (bucket.values == null) {
            bucket.values = new ArrayList();
        }
        bucket.values.add(obj);
    }

    /**
     * Lazily creates the subdirectory of the context's cache directory on first call and returns
     * the same File afterwards.
     */
    public final File cacheDir() {
        if (((File) this.first) == null) {
            this.first = new File(((Context) this.second).getCacheDir(), "volley");
        }
        return (File) this.first;
    }

    /**
     * Hashes the key with a pooled digest and renders the bytes as hex, high nibble first. For
     * example, byte 0xAB gives value 171, so digits[10] is followed by digits[11]. The holder is
     * released in finally even when hashing fails.
     */
    public final String calculateDigest(CacheKey cacheKey) {
        Object acquired = ((ObjectPool) this.second).acquire();
        com.bumptech.glide.util.Preconditions.checkNotNull(acquired);
        DigestHolder holder = (DigestHolder) acquired;
        String hex;
        try {
            cacheKey.updateDigest(holder.digest);
            byte[] bytes = holder.digest.digest();
            char[] buffer = HexDigits.buffer;
            // The hex buffer is shared by all callers, so filling it and copying it into a String
            // happen under its monitor.
            synchronized (buffer) {
                for (int i = 0; i < bytes.length; i++) {
                    int value = bytes[i] & 0xff;
                    int index = i * 2;
                    char[] digits = HexDigits.digits;
                    buffer[index] = digits[value >>> 4];
                    buffer[index + 1] = digits[value & 0xf];
                }
                hex = new String(buffer);
            }
        } finally {
            ((ObjectPool) this.second).release(holder);
        }
        return hex;
    }

    /**
     * Cache reads and writes are each locked, but the digest is computed outside the lock. Two
     * concurrent misses for one key may both compute it, and each put stores the same string.
     */
    public final String getSafeKey(CacheKey cacheKey) {
        String safeKey;
        synchronized ((BoundedCache) this.first) {
            safeKey = (String) ((BoundedCache) this.first).get(cacheKey);
        }
        if (safeKey == null) {
            safeKey = calculateDigest(cacheKey);
        }
        synchronized ((BoundedCache) this.first) {
            ((BoundedCache) this.first).put(cacheKey, safeKey);
            return safeKey;
        }
    }

    public final void putClassList(Class firstClass, Class secondClass, Class thirdClass, List list) {
        // Stores the list under the three classes as a combined key, under the map's monitor.
        synchronized ((SmallMap) this.second) {
            ((SmallMap) this.second).put(new ClassTriple(firstClass, secondClass, thirdClass), list);
        }
    }

    @Override
    public final void getToken(boolean forceRefresh, TokenCallback tokenCallback) {
        // Reads the shared reference, then reports success with a null token without waiting on
        // it.
        Strings.consume(((AtomicReference) this.second).get());
        tokenCallback.onSuccess(null);
    }

    /**
     * Returns the existing token for the id, or creates and stores one, so repeated calls under
     * the lock return the same token.
     */
    public final WorkToken tokenFor(WorkGenerationalId workGenerationalId) {
        WorkToken token;
        synchronized (this.first) {
            Map map = (Map) this.second;
            Object obj = map.get(workGenerationalId);
            if (obj == null) {
                obj = new WorkToken(workGenerationalId);
                map.put(workGenerationalId, obj);
            }
            token = (WorkToken) obj;
        }
        return token;
    }

    /**
     * Returns null when the id has no token.
     */
    public final WorkToken remove(WorkGenerationalId workGenerationalId) {
        WorkToken token;
        Checks.checkParameter(workGenerationalId, "id");
        synchronized (this.first) {
            token = (WorkToken) ((Map) this.second).remove(workGenerationalId);
        }
        return token;
    }

    public final boolean contains(WorkGenerationalId workGenerationalId) {
        boolean containsKey;
        synchronized (this.first) {
            containsKey = ((Map) this.second).containsKey(workGenerationalId);
        }
        return containsKey;
    }

    /**
     * Stores the arguments in order, first then second, for roles that need no setup.
     */
    public SchemaHelper(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first holds the work database and second an insertion adapter built over it.
     */
    public SchemaHelper(WorkDatabase workDatabase) {
        this.kind = 0;
        this.first = workDatabase;
        this.second = new InsertionAdapter(this, workDatabase, 1);
    }

    public SchemaHelper(TextView textView) {
        this.kind = 1;
        // getClass() throws on a null view before it is stored.
        textView.getClass();
        this.first = textView;
    }

    /**
     * Builds parallel color and position arrays. arrayList2 must be at least as long as arrayList,
     * or the loop throws.
     */
    public SchemaHelper(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 2;
        int size = arrayList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Two colors are placed at positions 0 and 1, the ends of the range.
     */
    public SchemaHelper(int i, int i2) {
        this.kind = 2;
        this.first = new int[]{i, i2};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colors are placed at 0, 0.5 and 1, so the middle color sits exactly halfway.
     */
    public SchemaHelper(int i, int i2, int i3) {
        this.kind = 2;
        this.first = new int[]{i, i2, i3};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public SchemaHelper(Measure firstMeasure, Measure secondMeasure) {
        this.kind = 17;
        // Both getClass() calls serve as null checks.
        firstMeasure.getClass();
        secondMeasure.getClass();
        if (0.0f <= 0.0f) {
            this.first = firstMeasure;
            this.second = secondMeasure;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Chooses the slot types from the kind alone, and obj is unused. Kind 12 gets an
     * AtomicReference and a SmallMap, kinds 15 and 22 leave both slots null, and kind 16 gets an
     * empty string and a list. Kind 8 gets two HashMaps, kind 9 the pool's sentinel bucket and key
     * map, and kind 10 a 1000-entry cache plus a pool of 10 digest holders. Any other kind gets a
     * lock object and an ordered map for work tokens.
     */
    public SchemaHelper(int i, Object obj) {
        this.kind = i;
        if (i != 12) {
            if (i != 22) {
                if (i != 15) {
                    if (i != 16) {
                        switch (i) {
                            case 8:
                                this.first = new HashMap();
                                this.second = new HashMap();
                                return;
                            case 9:
                                this.first = new Bucket(null);
                                this.second = new HashMap();
                                return;
                            case 10:
                                this.first = new BoundedCache(1000L);
                                this.second = CacheTimeout.threadSafePool(10, new DigestFactory(this, 19));
                                return;
                            default:
                                this.first = new Object();
                                this.second = new LinkedHashMap();
                                return;
                        }
                    }
                    this.first = "";
                    this.second = new ArrayList();
                    return;
                }
                return;
            }
            return;
        }
        this.first = new AtomicReference();
        this.second = new SmallMap();
    }

    /**
     * The int argument is ignored.
     */
    public SchemaHelper(Connection connection, SocketClient client, int i) {
        this(connection, client);
    }

    public SchemaHelper(Connection connection, SocketClient client) {
        this.kind = 24;
        this.second = connection;
        this.first = client;
        // Registers this object as the client's handler, so the client's events reach this
        // instance.
        client.handler = this;
    }

    /**
     * Kind 20 keeps the context in first. Every other kind keeps it in second and leaves first
     * null, so cacheDir creates its File lazily.
     */
    public SchemaHelper(Context context, int i) {
        this.kind = i;
        if (i != 20) {
            this.second = context;
            this.first = null;
            return;
        }
        this.first = context;
        this.second = null;
    }

    /**
     * second starts as an empty AtomicReference that getToken reads. A callback task is registered
     * for when the handle's value becomes available.
     */
    public SchemaHelper(DeferredHandle handle) {
        this.kind = 23;
        this.first = handle;
        this.second = new AtomicReference();
        ((DeferredValue) handle).whenAvailable(new CallbackTask(this, 24));
    }
}
