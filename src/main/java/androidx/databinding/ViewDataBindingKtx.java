/*
 * Feeds Flow emissions into data-binding change tracking. Registration gives the binding a
 * StateFlowListener's WeakListener. Once both a lifecycle owner and a flow are known, a coroutine
 * in the owner's lifecycle scope collects the flow under repeatOnLifecycle, and each emission
 * calls handleFieldChange for the field's slot. Starting a collection, removing the listener or
 * changing owners cancels the previous job, so at most one collection runs per listener.
 */
package androidx.databinding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.RepeatOnLifecycleKt;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Lets generated bindings observe a Flow (the view models' StateFlows) like an observable field
 * (the databinding-ktx part of the data-binding runtime). While the binding's lifecycle owner is
 * at least STARTED, every value the flow emits marks the registered local field as changed.
 */
public final class ViewDataBindingKtx {
    /**
     * One shared factory; each registration gets its own StateFlowListener, and the binding keeps
     * only the returned WeakListener.
     */
    private static final CreateWeakListener CREATE_STATE_FLOW_LISTENER =
            (binding, localFieldId, referenceQueue) ->
                    new StateFlowListener(binding, localFieldId, referenceQueue).getListener();

    private ViewDataBindingKtx() {
    }

    /** Observes observable in slot localFieldId of the binding; null stops observing. */
    public static boolean updateStateFlowRegistration(ViewDataBinding viewDataBinding, int localFieldId, Flow<?> observable) {
        // The flag covers only this registration call; finally clears it even when
        // updateRegistration throws.
        viewDataBinding.mInStateFlowRegisterObserver = true;
        try {
            return viewDataBinding.updateRegistration(localFieldId, observable, CREATE_STATE_FLOW_LISTENER);
        } finally {
            viewDataBinding.mInStateFlowRegisterObserver = false;
        }
    }

    static final class StateFlowListener implements ObservableReference<Flow<Object>> {
        private final WeakListener<Flow<Object>> listener;
        /**
         * Weak, so this listener does not keep its owner reachable.
         */
        private WeakReference<LifecycleOwner> lifecycleOwnerRef;
        private Job observerJob;

        StateFlowListener(ViewDataBinding binding, int localFieldId, ReferenceQueue<ViewDataBinding> referenceQueue) {
            listener = new WeakListener<>(binding, localFieldId, this, referenceQueue);
        }

        @Override
        public WeakListener<Flow<Object>> getListener() {
            return listener;
        }

        @Override
        public void addListener(Flow<Object> target) {
            // Without a live owner nothing is collected yet; setLifecycleOwner starts the
            // collection once an owner arrives.
            LifecycleOwner owner = lifecycleOwnerRef != null ? lifecycleOwnerRef.get() : null;
            if (owner != null && target != null) {
                startCollection(owner, target);
            }
        }

        @Override
        public void removeListener(Flow<Object> target) {
            // The target argument is ignored, which lets the methods here call this with null just
            // to cancel the running job.
            if (observerJob != null) {
                observerJob.cancel(null);
                observerJob = null;
            }
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            // The same owner again keeps the running collection instead of restarting it.
            if (lifecycleOwnerRef != null && lifecycleOwnerRef.get() == lifecycleOwner) {
                return;
            }
            // The old collection stops before switching owners; a null owner leaves nothing
            // running.
            removeListener(null);
            if (lifecycleOwner == null) {
                lifecycleOwnerRef = null;
                return;
            }
            lifecycleOwnerRef = new WeakReference<>(lifecycleOwner);
            // Picks up a flow that was registered before the owner was set.
            Flow<Object> flow = listener.getTarget();
            if (flow != null) {
                startCollection(lifecycleOwner, flow);
            }
        }

        /** Collects the flow while the owner is STARTED; each value rebinds the field's slot. */
        private void startCollection(LifecycleOwner owner, Flow<Object> flow) {
            // Cancels any earlier job so two collections never feed the same slot.
            removeListener(null);
            FlowCollector<Object> onValue = (value, continuation) -> {
                // The binding is held weakly; once it is gone, emissions are dropped.
                ViewDataBinding binding = listener.getBinder();
                if (binding != null) {
                    // The emitted value is not passed on: the binding is given the flow held as
                    // target and told its slot changed.
                    binding.handleFieldChange(listener.mLocalFieldId, listener.getTarget(), 0);
                }
                return Unit.INSTANCE;
            };
            // repeatOnLifecycle starts collecting each time the owner reaches STARTED and cancels
            // it when the owner falls below that state.
            observerJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> RepeatOnLifecycleKt.repeatOnLifecycle(owner, Lifecycle.State.STARTED,
                            (innerScope, innerContinuation) -> flow.collect(onValue, innerContinuation), continuation));
        }
    }
}
