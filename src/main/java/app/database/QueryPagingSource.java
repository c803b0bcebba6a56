package app.database;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

import app.db.transactions.TransactionCoroutine;
import androidx.paging.PagingSource.LoadParams;
import app.paging.PagingSource;
import app.paging.PagingState;
import app.text2.Checks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.Coroutines;


import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.paging.util.ThreadSafeInvalidationObserver;

/**
 * A {@link PagingSource} that loads pages for a {@link RoomSQLiteQuery} from a database.
 */
public final class QueryPagingSource extends PagingSource {
    public final AtomicInteger lastIndex;
    public final RoomDatabase database;
    public final ThreadSafeInvalidationObserver observer;
    public final RoomSQLiteQuery query;

    /**
     * @param query        The query.
     * @param db           The database.
     * @param tables       Table names passed to the table observer.
     */
    public QueryPagingSource(RoomSQLiteQuery query, RoomDatabase db, String... tables) {
        super();
        Checks.checkNotNull(db, "db");
        this.query = query;
        this.database = db;
        this.lastIndex = new AtomicInteger(-1);
        this.observer = new ThreadSafeInvalidationObserver(tables, () -> { invalidate(); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public boolean isInvalid() {
        return callbacks.getInvalid$paging_common();
    }

    @Override
    public Integer getRefreshKey(PagingState state) {
        Integer anchor = state.anchorPosition;
        // The refresh starts half a page before the anchor and is clamped at 0. Anchor 50 with
        // pageSize 20 gives key 40, and anchor 5 gives max(0, −5) = 0. No anchor gives no key.
        return anchor != null ? Integer.valueOf(Math.max(0, anchor.intValue() - state.config.pageSize / 2)) : null;
    }

    @Override
    public Object load(LoadParams params, ContinuationImpl continuation) {
        // The load runs TransactionCoroutine on the dispatcher CoroutinesRoomKt provides for this database,
        // not in the caller's context.
        return Coroutines.withContext(continuation, database.getQueryContext(), new TransactionCoroutine(this, params, null));
    }

    /**
     * Collects column 0 from the cursor's current position onward, one entry per row, passing null
     * for NULL columns. The cursor is not closed here.
     */
    public static final ArrayList readStringList(Cursor $this$readStringList) {
        ArrayList arrayList = new ArrayList($this$readStringList.getCount());
        while ($this$readStringList.moveToNext()) {
            arrayList.add(AstroTimes.parseKey($this$readStringList.isNull(0) ? null : $this$readStringList.getString(0)));
        }
        return arrayList;
    }

}
