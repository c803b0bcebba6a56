package listener;

import android.view.View;

/**
 * Told which entry of a graph panel was tapped.
 */
public interface OnClickPositionListener {

    /** position is the index of the tapped entry. */
    void onClick(View view, int position);
}
