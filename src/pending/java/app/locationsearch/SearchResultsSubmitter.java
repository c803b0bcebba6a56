package app.locationsearch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.k1_2;
import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.z0_2;

import app.core.UnitValue;
import app.coroutines.Continuation2;
import app.coroutines.CoroutineBase;
import app.coroutines.SuspendState;
import app.forecast.ui.CreditsHeaderAdapter;
import app.functions.TwoArgFunction;
import app.text2.Checks;

import com.torraria.forecast.activities.LocationSearchActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import location.ResultUtils;

/**
 * Sends each new list of locations to the adapter. The credits footer is added while there are
 * results and removed when the list is empty.
 */
public final class SearchResultsSubmitter extends CoroutineBase implements TwoArgFunction
{
    public Object L$0;
    public final LocationSearchActivity activity;

    public SearchResultsSubmitter(LocationSearchActivity locationSearchActivity, Continuation2 continuation)
    {
        super(2, continuation);
        this.activity = locationSearchActivity;
    }

    @Override
    public final Continuation2 create(Object L$0, Continuation2 continuation)
    {
        SearchResultsSubmitter searchResultsSubmitter = new SearchResultsSubmitter(activity, continuation);
        searchResultsSubmitter.L$0 = L$0;
        return searchResultsSubmitter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        SearchResultsSubmitter searchResultsSubmitter = (SearchResultsSubmitter) create((List) obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        // Runs the body at once on the caller's thread and always returns unit.
        searchResultsSubmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        List items = (List) this.L$0;
        boolean hasItems = !((Collection) items).isEmpty();
        LocationSearchActivity activity = this.activity;
        if (hasItems) {
            z0_2 locationAdapter = activity.mLocationAdapter;
            if (locationAdapter == null) {
                Checks.throwUninitializedProperty("mLocationAdapter");
                throw null;
            }
            // The list is submitted before the footer is touched, in both branches.
            locationAdapter.submitList(items);
            n_2 adapter = activity.mAdapter;
            if (adapter == null) {
                Checks.throwUninitializedProperty("mAdapter");
                throw null;
            }
            CreditsHeaderAdapter footerAdapter = activity.mFooterAdapter;
            if (footerAdapter == null) {
                Checks.throwUninitializedProperty("mFooterAdapter");
                throw null;
            }
            adapter.b(footerAdapter);
        } else {
            z0_2 locationAdapter = activity.mLocationAdapter;
            if (locationAdapter == null) {
                Checks.throwUninitializedProperty("mLocationAdapter");
                throw null;
            }
            locationAdapter.submitList(items);
            n_2 adapter = activity.mAdapter;
            if (adapter == null) {
                Checks.throwUninitializedProperty("mAdapter");
                throw null;
            }
            k1_2 footerAdapter = activity.mFooterAdapter;
            if (footerAdapter == null) {
                Checks.throwUninitializedProperty("mFooterAdapter");
                throw null;
            }
            // Remove the footer adapter from the concatenated adapter
            android.support.v4.media.b_2 wrapper = (android.support.v4.media.b_2) adapter.b;
            // -1 means the footer is not attached, so an empty list while it is already removed
            // does nothing.
            int n = wrapper.l(footerAdapter);
            if (n != -1) {
                c1_2 stableIdLookup2 = (c1_2) ((List) wrapper.e).get(n);
                // The start position depends on the adapters ahead of the footer, so it is read
                // before removal. With 5 location rows ahead, the footer starts at 5.
                int startPosition = wrapper.b(stableIdLookup2);
                ((List) wrapper.e).remove(n);
                ((n_2) wrapper.a).notifyItemRangeRemoved(startPosition, stableIdLookup2.e);
                // Only RecyclerViews still reachable through their weak references get the detach
                // call.
                for (WeakReference weakReference : (List<WeakReference>) wrapper.c) {
                    RecyclerView recyclerView = (RecyclerView) weakReference.get();
                    if (recyclerView != null) {
                        footerAdapter.onDetachedFromRecyclerView(recyclerView);
                    }
                }
                b1_2 observer = stableIdLookup2.f;
                // Unregistering stops the detached footer from sending change events to the
                // concatenated adapter.
                stableIdLookup2.c.unregisterAdapterDataObserver(observer);
                stableIdLookup2.a.c();
                wrapper.a();
            }
        }
        return UnitValue.INSTANCE;
    }
}
