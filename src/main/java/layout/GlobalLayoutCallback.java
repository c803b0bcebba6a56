package layout;

import android.view.ViewTreeObserver;

import com.torraria.forecast.main.WeatherListFragment;

/**
 * One-shot layout listener. Kind 4: once the weather list has laid out its first page, it scrolls
 * to the position the list was opened at and removes itself.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeatherListFragment fragment;
    public final int kind;

    public GlobalLayoutCallback(WeatherListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.getView() == null) {
            return;
        }
        fragment.binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.layoutManager.scrollToPositionWithOffset(fragment.getLayoutConfig().getPosition(), 0);
    }
}
