package app.storage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.k4_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Two small view holders that the first commit names alike (they share this class and its
 * progressBar field):
 * <ul>
 * <li>{@link #Constraints(GridLayout)}: the Now screen's prompt in its forecast grid. progressBar
 * holds the prompt to show (a {@link k4_2}: icon, text, action) or null for none; {@link #refresh()}
 * puts it at the top of the grid or takes it away.</li>
 * <li>{@link #Constraints(FrameLayout, View, View, int)}: the binding of a list dialog (a frame
 * with a progress bar and a list).</li>
 * </ul>
 */
public final class Constraints implements ViewBinding {
    /** The grid of the prompt; null for a list dialog. */
    public final GridLayout grid;

    /** The root of a list dialog; null for the grid prompt. */
    public final FrameLayout root;

    /** The grid prompt's source (a k4_2) or the list dialog's progress bar. */
    public Object progressBar;

    /** The list dialog's list. */
    public Object recyclerView;

    /** The prompt view now in the grid, if any. */
    private View promptView;

    public Constraints(GridLayout grid) {
        this.grid = grid;
        this.root = null;
    }

    public Constraints(FrameLayout root, View progressBar, View recyclerView, int kind) {
        this.grid = null;
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Shows the prompt of progressBar at the top of the grid, replacing the one shown before; with
     * no prompt the grid is left as it is.
     */
    public final void refresh() {
        if (grid == null) {
            return;
        }
        if (promptView != null) {
            grid.removeView(promptView);
            promptView = null;
        }
        if (progressBar instanceof k4_2) {
            promptView = createPromptView((k4_2) progressBar);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(promptView, 0, params);
        }
    }

    private View createPromptView(k4_2 prompt) {
        Context context = grid.getContext();
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        Drawable icon = prompt.b;
        if (icon != null) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(icon);
            layout.addView(image);
        }
        if (prompt.c != null) {
            TextView text = new TextView(context);
            text.setText(prompt.c);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        if (prompt.d != null) {
            Button action = new Button(context);
            action.setText(prompt.d);
            action.setOnClickListener(prompt.C);
            layout.addView(action, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }
}
