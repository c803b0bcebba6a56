package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row with an action (e.g. a button at its end): clicks on the action go to
 * actionClickListener (through ClickDispatcher kind 1); with no listener they do nothing.
 */
public class ActionItemView extends FrameLayout {

    public View.OnClickListener actionClickListener;

    public ActionItemView(Context context) {
        super(context);
    }

    public ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
    }
}
