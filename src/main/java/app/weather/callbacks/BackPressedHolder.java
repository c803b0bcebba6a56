package app.weather.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.torraria.forecast.R;

/**
 * A list-detail screen: a SlidingPaneLayout with the subclass's own view as the list pane and a
 * NavHost over R.navigation.two_pane_graph as the detail pane. On large screens the panes sit side
 * by side; on phones the detail pane slides over the list, and back closes it while it is open.
 */
public abstract class BackPressedHolder extends Fragment {

    /** Closes the detail pane on back; enabled only while the pane can slide and is open. */
    public OnBackPressedCallback backPressedCallback;

    public SlidingPaneLayout slidingPaneLayout;

    /** The list pane, built into the SlidingPaneLayout given as container (not attached). */
    public abstract View onCreateListPaneView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onListPaneViewCreated(View view, Bundle savedInstanceState) {
    }

    public final NavHostFragment getDetailPaneNavHost() {
        return (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.sliding_pane_detail_container);
    }

    public final NavController getDetailNavController() {
        return getDetailPaneNavHost().getNavController();
    }

    public final PanelController getPanelController() {
        return new PanelController(slidingPaneLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SlidingPaneLayout layout = new SlidingPaneLayout(inflater.getContext());
        layout.setId(R.id.sliding_pane_layout);
        slidingPaneLayout = layout;
        // Side by side from 600dp: the list takes 45% and the detail pane the rest. Narrower, both
        // fill the width and the detail pane slides over the list.
        android.content.res.Configuration config = getResources().getConfiguration();
        boolean wide = config.screenWidthDp >= 600;
        int listWidth = wide
                ? Math.round(config.screenWidthDp * 0.45f * getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        View listPane = onCreateListPaneView(inflater, layout, savedInstanceState);
        layout.addView(listPane, new SlidingPaneLayout.LayoutParams(listWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        FragmentContainerView detailPane = new FragmentContainerView(inflater.getContext());
        detailPane.setId(R.id.sliding_pane_detail_container);
        SlidingPaneLayout.LayoutParams detailParams = new SlidingPaneLayout.LayoutParams(
                wide ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailParams.weight = 1f;
        layout.addView(detailPane, detailParams);

        if (getChildFragmentManager().findFragmentById(R.id.sliding_pane_detail_container) == null) {
            NavHostFragment host = NavHostFragment.create(R.navigation.two_pane_graph);
            getChildFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.sliding_pane_detail_container, host)
                    .setPrimaryNavigationFragment(host)
                    .commit();
        }
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WeatherBackCallback callback = new WeatherBackCallback(slidingPaneLayout);
        backPressedCallback = callback;
        // After the first layout the callback is enabled only if the pane can slide and is open.
        slidingPaneLayout.addOnLayoutChangeListener(new WeatherLayoutListener(this, slidingPaneLayout, 0));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        onListPaneViewCreated(slidingPaneLayout.getChildAt(0), savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        backPressedCallback = null;
        slidingPaneLayout = null;
    }

    /** Opens or closes the detail pane. */
    public static final class PanelController {
        public final SlidingPaneLayout layout;

        public PanelController(SlidingPaneLayout layout) {
            this.layout = layout;
        }

        public void setOpen(boolean open) {
            if (open) {
                layout.openPane();
            } else {
                layout.closePane();
            }
        }
    }
}
