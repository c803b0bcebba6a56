/*
 * Card view for one saved location. It inflates the panel layout through data binding and styles
 * the stroke, ripple, foreground and check icon by whether images are enabled. It also picks a
 * Glide request manager tied to the nearest lifecycle owner and builds a CardImageTarget over the
 * image view, which reports loads back through setLoading and the overlay. bind pushes a
 * LocationPanelUiModel into the binding and updates the checked, checkable, GPS icon, tag and
 * loading state. A main-dispatcher coroutine scope lives from attach to detach. Checked or dragged
 * changes recompute the stroke width.
 */
package app.weather.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.settings.ui.FeatureFlags;

import app.text2.Checks;

import app.ui.binding.ConditionsBinding;
import app.ui.binding.ForecastItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.torraria.forecast.R;
import com.torraria.shared_resources.weatherdata.model.LocationType;
import com.google.android.material.card.MaterialCardView;

import androidx.collection.ArrayMap;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.CoroutineContext.DefaultImpls;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.android.HandlerDispatcher;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import scopes.Scopes;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class LocationPanelCard extends MaterialCardView {
    public ConditionsBinding binding;
    public Drawable overlayDrawable;
    public RequestManager glideManager;
    public ContextScope coroutineScope;
    public CardImageTarget target;
    /** The card's request manager and image target, under the names the background loader uses. */
    public RequestManager mGlide;
    public CardImageTarget bitmapImageViewTarget;

    public LocationPanelCard(Context context) {
        super(context, null);
        DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
        HandlerDispatcher mainDispatcher = ((HandlerDispatcher) MainDispatcherLoader.dispatcher).getImmediate();
        Job job = Scopes.newSupervisorJob();
        mainDispatcher.getClass();
        // Combines the immediate main-thread dispatcher with a fresh job from
        // Scopes.newSupervisorJob; onAttachedToWindow rebuilds the same combination after a
        // detach.
        this.coroutineScope = Scopes.createScope(DefaultImpls.plus(mainDispatcher, job));
        Context context2 = getContext();
        Checks.checkValue(context2, "getContext(...)");
        LayoutInflater from = LayoutInflater.from(context2);
        int i = ConditionsBinding.defaultTag;
        // attachToParent is true, so the layout's views become children of this card.
        ConditionsBinding inflate = (ConditionsBinding) DataBindingUtil.inflate(from, R.layout.location_panel, this, true, null);
        Checks.checkValue(inflate, "inflate(...)");
        this.binding = inflate;
        // -1 is MATCH_PARENT; the height comes from the location_panel_height dimension.
        setLayoutParams(new ViewGroup.LayoutParams(-1, context2.getResources().getDimensionPixelSize(R.dimen.location_panel_height)));
        setCardBackgroundColor(Checks.resolveColor(context2, R.attr.colorSurface));
        this.overlayDrawable = ContextCompat.getDrawable(context2, R.drawable.background_overlay);
        setCardElevation(Checks.dpToPx(context2, 2.0f));
        // 1dp is what updateStrokeWidth gives an unchecked card that is not being dragged, in
        // either image mode.
        setStrokeWidth((int) Checks.dpToPx(context2, 1.0f));
        int strokeRes = FeatureFlags.imagesEnabled() ? R.color.location_panel_card_stroke_imageon : R.color.location_panel_card_stroke_imageoff;
        setStrokeColor(ContextCompat.getColorStateList(context2, strokeRes));
        // -1 is opaque white (0xFFFFFFFF).
        ColorStateList checkedIconTint = FeatureFlags.imagesEnabled()
                ? ColorStateList.valueOf(-1)
                : ColorStateList.valueOf(Checks.resolveColor(context2, R.attr.colorPrimary));
        setCheckedIconTint(checkedIconTint);
        int rippleRes = FeatureFlags.imagesEnabled() ? R.color.location_panel_ripple_imageon : R.color.location_panel_ripple_imageoff;
        setRippleColorResource(rippleRes);
        int foregroundRes = FeatureFlags.imagesEnabled() ? R.color.location_panel_foreground_imageon : R.color.location_panel_foreground_imageoff;
        setCardForegroundColor(ContextCompat.getColorStateList(context2, foregroundRes));
        RequestManagerRetriever retriever = Glide.get(getContext()).getRequestManagerRetriever();
        retriever.getClass();
        boolean cArr = Util.isOnMainThread();
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        boolean z = !isMainThread;
        RequestManager mGlide;
        // Off the main thread, requests are tied to the application context, not to any screen's
        // lifecycle.
        if (z) {
            Context applicationContext = getContext().getApplicationContext();
            mGlide = retriever.get(applicationContext);
        } else {
            if (getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            // Unwraps ContextWrappers to find an Activity. No Activity, or one that is not a
            // FragmentActivity, falls back to the application context.
            Activity activity = findActivity(getContext());
            if (activity == null) {
                Context applicationContext2 = getContext().getApplicationContext();
                mGlide = retriever.get(applicationContext2);
            } else if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                ArrayMap forView = new ArrayMap();
                forView.clear();
                // Maps each fragment's root view to its fragment, child fragments included, so the
                // walk below can look each ancestor up.
                findAllSupportFragmentsWithViews((List) fragmentActivity.getSupportFragmentManager().getFragments(), forView);
                View findViewById = fragmentActivity.findViewById(android.R.id.content);
                View currentView = this;
                Fragment navController = null;
                // Walk up from this card until a view owned by a fragment is found.
                do {
                    // Reaching the activity's content view means no fragment encloses the card.
                    if (currentView.equals(findViewById)) break;
                    Fragment fragment;
                    fragment = (Fragment) forView.getOrDefault(currentView, null);
                    // If the parent is not a View (for example null on a detached card), the walk
                    // ends with no fragment and the activity's manager is used.
                    if (fragment == null && (currentView.getParent() instanceof View)) {
                        View parent = (View) currentView.getParent();
                        currentView = parent;
                        continue;
                    }
                    navController = fragment;
                    break;

                } while (true);
                // Emptied so the map holds no views or fragments after the lookup.
                forView.clear();
                if (navController != null) {
                    // A fragment's manager ties the card's image loads to that fragment's
                    // lifecycle.
                    mGlide = retriever.get(navController);
                } else {
                    mGlide = retriever.get(fragmentActivity);
                }

            } else {
                Context applicationContext3 = getContext().getApplicationContext();
                mGlide = retriever.get(applicationContext3);
            }
        }

        Checks.checkValue(mGlide, "with(...)");
        this.glideManager = mGlide;
        // Cards start in the loading state, with the spinner shown and clicks blocked, until bind
        // or an image callback ends it.
        setLoading(Boolean.valueOf(true));
        this.target = new CardImageTarget(this, this.binding.imageView);
        // Same objects under the second pair of names; reassigning one pair later does not update
        // the other.
        this.mGlide = this.glideManager;
        this.bitmapImageViewTarget = this.target;
    }

    public final void bind(LocationPanelUiModel uiModel) {
        ForecastItemBinding conditionsBinding = (ForecastItemBinding) this.binding;
        conditionsBinding.conditionsData = uiModel;
        synchronized (conditionsBinding) {
            // Setting bit 1 of dirtyFlags marks the model variable as changed for the rebind.
            conditionsBinding.dirtyFlags |= 1L;
        }
        conditionsBinding.notifyPropertyChanged(6);
        conditionsBinding.requestRebind();
        // Applies the binding now rather than on a later frame, so the views show the new model
        // before the state below is set.
        this.binding.executePendingBindings();
        setChecked(uiModel.isCurrent);
        setCheckable(uiModel.isPinned);
        // Repeated after setCheckable because MaterialCardView ignores setChecked on a card that
        // is not checkable, so the first call may have had no effect.
        setChecked(uiModel.isCurrent);
        View gpsView = this.binding.gpsIcon;
        Checks.checkValue(gpsView, "gpsIcon");
        int sourceCode = uiModel.getSourceCode();
        LocationType gps = LocationType.GPS;
        // Only source code -1 shows the GPS icon; any other value hides it and frees its space.
        gpsView.setVisibility(
                sourceCode == -1 ? View.VISIBLE : View.GONE);
        setTag(uiModel.getLocationData());
        // && binds tighter than ||. With images on, loading ends once alerts are present. With
        // images off, it needs a location name and the tag just set. Otherwise the spinner stays
        // and clicks stay blocked.
        if (FeatureFlags.imagesEnabled() && uiModel.getAlerts() != null || !FeatureFlags.imagesEnabled() && uiModel.locationName != null && getTag() != null) {
            setLoading(Boolean.valueOf(false));
        }

    }

    public final void updateStrokeWidth() {
        // Images on: checked 3dp, dragged but unchecked 2dp, otherwise 1dp. Images off: checked
        // 2dp, unchecked 1dp, with dragging ignored.
        float f = 2.0f;
        if (FeatureFlags.imagesEnabled()) {
            if (isChecked()) {
                f = 3.0f;
            } else if (!isDragged()) {
                f = 1.0f;
            }
        } else if (!isChecked()) {
            f = 1.0f;
        }
        Context context = getContext();
        Checks.checkValue(context, "getContext(...)");
        setStrokeWidth((int) Checks.dpToPx(context, f));
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            this.binding.loading.show();
            // Clicks are blocked while the spinner shows and restored when it hides.
            setClickable(Boolean.valueOf(false));
        } else {
            this.binding.loading.hide();
            setClickable(Boolean.valueOf(true));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scope cancelled by an earlier detach is replaced, so coroutines can be launched again
        // after reattaching.
        if (!Scopes.isActive(this.coroutineScope)) {
            Scopes.cancel(this.coroutineScope);
            DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
            HandlerDispatcher mainDispatcher = ((HandlerDispatcher) MainDispatcherLoader.dispatcher).getImmediate();
            Job job = Scopes.newSupervisorJob();
            mainDispatcher.getClass();
            this.coroutineScope = Scopes.createScope(DefaultImpls.plus(mainDispatcher, job));
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the coroutines launched in the scope once the card leaves the window.
        Scopes.cancel(this.coroutineScope);

    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Stroke width depends on the checked state, so it is recomputed on every change.
        this.updateStrokeWidth();

    }

    @Override
    public void setDragged(boolean dragged) {
        super.setDragged(dragged);
        // The dragged state feeds the stroke width too.
        this.updateStrokeWidth();

    }

    /**
     * Follows getBaseContext through nested wrappers and returns null when the chain ends in a
     * non-Activity Context.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    private static void findAllSupportFragmentsWithViews(Collection<Fragment> topLevelFragments, Map<View, Fragment> result) {
        if (topLevelFragments == null) {
            return;
        }
        for (Fragment fragment : topLevelFragments) {
            // Fragments without a view are skipped, and so are their child fragments.
            if (fragment == null || fragment.getView() == null) {
                continue;
            }
            result.put(fragment.getView(), fragment);
            findAllSupportFragmentsWithViews(fragment.getChildFragmentManager().getFragments(), result);
        }
    }
}
