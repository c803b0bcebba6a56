/*
 * Coroutine body run for each emitted list of location results. It submits the list to the
 * activity's results adapter, then attaches the loadingAdapter to the activity's ConcatAdapter
 * when the list is non-empty or detaches it when the list is empty. create stores the list in L$0,
 * and invoke runs create and then invokeSuspend synchronously with Unit. The activity's
 * resultsAdapter, adapter and loadingAdapter must be assigned before the first emission, or the
 * checks throw.
 */
package app.locationsearch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.forecast.ui.CreditsHeaderAdapter;
import kotlin.jvm.functions.Function2;
import app.text2.Checks;

import com.torraria.forecast.activities.LocationSearchActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import location.ResultUtils;

public final class SearchResultsSubmitter extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * The result list handed to create.
     */
    public Object L$0;
    public final LocationSearchActivity activity;

    public SearchResultsSubmitter(LocationSearchActivity locationSearchActivity, Continuation continuation)
    {
        super(2, continuation);
        this.activity = locationSearchActivity;
    }

    @Override
    public final Continuation create(Object L$0, Continuation continuation)
    {
        SearchResultsSubmitter searchResultsSubmitter = new SearchResultsSubmitter(activity, continuation);
        searchResultsSubmitter.L$0 = L$0;
        return searchResultsSubmitter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        SearchResultsSubmitter searchResultsSubmitter = (SearchResultsSubmitter) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchResultsSubmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        List items = (List) this.L$0;
        // Decides whether the loadingAdapter is attached after the results.
        boolean hasItems = !((Collection) items).isEmpty();
        LocationSearchActivity activity = this.activity;
        if (hasItems) {
            ListAdapter locationAdapter = activity.resultsAdapter;
            // Throws when the activity has not yet assigned resultsAdapter. The name reported is
            // the string passed here.
            if (locationAdapter == null) {
                Checks.throwUninitializedProperty("mLocationAdapter");
                throw null;
            }
            // ListAdapter diffs the new list against its current one asynchronously, so rows may
            // update after this method returns.
            locationAdapter.submitList(items);
            ConcatAdapter adapter = activity.adapter;
            if (adapter == null) {
                Checks.throwUninitializedProperty("mAdapter");
                throw null;
            }
            CreditsHeaderAdapter footerAdapter = activity.loadingAdapter;
            if (footerAdapter == null) {
                Checks.throwUninitializedProperty("mFooterAdapter");
                throw null;
            }
            // ConcatAdapter.addAdapter appends at the end and returns false without adding when
            // the adapter is already present. So repeated non-empty lists keep a single
            // loadingAdapter after the results: for example, lists of 3 and then 5 items add it
            // once, and a following empty list removes it.
            adapter.addAdapter(footerAdapter);
        } else {
            // For an empty list, the results are cleared before the loadingAdapter is detached.
            ListAdapter locationAdapter = activity.resultsAdapter;
            if (locationAdapter == null) {
                Checks.throwUninitializedProperty("mLocationAdapter");
                throw null;
            }
            locationAdapter.submitList(items);
            ConcatAdapter adapter = activity.adapter;
            if (adapter == null) {
                Checks.throwUninitializedProperty("mAdapter");
                throw null;
            }
            Adapter footerAdapter = activity.loadingAdapter;
            if (footerAdapter == null) {
                Checks.throwUninitializedProperty("mFooterAdapter");
                throw null;
            }
            // Remove the footer adapter from the concatenated adapter
            // -1 means the footer is not attached, so an empty list while it is already removed
            // does nothing.
            adapter.removeAdapter(footerAdapter);
        }
        return Unit.INSTANCE;
    }
}
