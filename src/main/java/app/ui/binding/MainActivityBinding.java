/*
 * Holds the view references of the main weather screen so callers can reach the app bar, forecast
 * grid, toolbars, refresh layout and progress indicator without looking them up. The constructor
 * stores each view it receives in a public final field, and the ViewDataBinding base gets obj, the
 * root view and the int. A subclass implements setViewModel to hand over the WeatherViewModel2
 * that drives the screen. getScrollView returns the view kept in shadowView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torraria.forecast.controls.ClockToolbar;
import com.google.android.material.appbar.AppBarLayout;
import app.weather.WeatherViewModel2;

public abstract class MainActivityBinding extends ViewDataBinding {
    public static final int STABLE;

    public final AppBarLayout appBar;

    public final View contentContainer;

    public final View emptyView;

    public final GridLayout forecastGrid;

    public final ClockToolbar clockToolbar;

    public final View placeholder;

    public final ContentLoadingProgressBar loadingIndicator;

    public final SwipeRefreshLayout refreshLayout;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it, such
     * as a setViewModel implementation.
     */
    public WeatherViewModel2 mViewModel;
    public final CoordinatorLayout coordinatorLayout;
    public final View shadowView;
    public final ClockToolbar clockToolbarSecondary;
    public final ImageView backgroundImage;

    public final AppCompatImageView logoView;

    public final AppCompatTextView titleView;

    static {
        STABLE = 0;
    }

    /**
     * Argument order differs from field order: the AppCompatImageView comes right after the two
     * plain views and goes to logoView, while the AppCompatTextView comes last and goes to
     * titleView. Mixing up positions would put views in the wrong fields without any compile error
     * wherever the types match, such as the plain View slots.
     */
    public MainActivityBinding(Object obj, View view, int i, AppBarLayout appBarLayout, View view2, View view3, AppCompatImageView appCompatImageView, GridLayout gridLayout, ClockToolbar clockToolbar, View view4, ContentLoadingProgressBar contentLoadingProgressBar, SwipeRefreshLayout swipeRefreshLayout, CoordinatorLayout coordinatorLayout3, View view5, ClockToolbar clockToolbar2, ImageView imageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.contentContainer = view2;
        this.emptyView = view3;
        this.logoView = appCompatImageView;
        this.forecastGrid = gridLayout;
        this.clockToolbar = clockToolbar;
        this.placeholder = view4;
        this.loadingIndicator = contentLoadingProgressBar;
        this.refreshLayout = swipeRefreshLayout;
        this.coordinatorLayout = coordinatorLayout3;
        this.shadowView = view5;
        this.clockToolbarSecondary = clockToolbar2;
        this.backgroundImage = imageView;
        this.titleView = appCompatTextView;
    }

    /**
     * Implementations receive the view model whose data this screen's bindings display.
     */
    public abstract void setViewModel(WeatherViewModel2 weatherViewModel2);

    /** The scroll view: both layouts pass R.id.scrollView in the shadowView slot. */
    public final View getScrollView() {
        return shadowView;
    }
}
