/*
 * Holds the four views shared by the main-screen layouts, with no observable local fields. Which
 * ones exist depends on the layout: MainLayoutBinding passes null for navigationRail, and
 * RailLayoutBinding passes null for bannerAds and bottomNavBar, so any of them can be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigationrail.NavigationRailView;

public abstract class MainNavBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public final LinearLayout bannerAds;
    public final BottomNavigationView bottomNavBar;
    public final FragmentContainerView fragmentContainer;
    public final NavigationRailView navigationRail;

    public MainNavBaseBinding(Object obj, View view, LinearLayout linearLayout, BottomNavigationView bottomNavigationView, FragmentContainerView fragmentContainerView, NavigationRailView navigationRailView) {
        super(obj, view, 0);
        this.bannerAds = linearLayout;
        this.bottomNavBar = bottomNavigationView;
        this.fragmentContainer = fragmentContainerView;
        this.navigationRail = navigationRailView;
    }
}
