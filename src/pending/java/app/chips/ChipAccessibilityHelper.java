/*
 * Gives a chip's accessibility tree two virtual children through ExploreByTouchHelper: the chip
 * body and its close icon. Hit testing, the visible list, node details, click handling and
 * keyboard focus all key off those two ids. A click on the body goes to performClick; a click on
 * the icon plays the click sound, calls the icon's listener and, when touchHelperEnabled is set,
 * reports a click event for that virtual view. Keyboard focus on the icon is stored on the chip
 * and its drawable state is refreshed.
 */
package app.chips;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torraria.forecast.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // Virtual view 1 is the close icon, 0 the chip body.
    @Override // ExploreByTouchHelper
    public final int getVirtualViewAt(float f, float f2) {
        Rect rect = Chip.EMPTY_BOUNDS;
        Chip chip = this.chip;
        // Returns 1 only when the chip has a close icon and the rect from Chip.a contains the
        // point; every other point, even one outside the chip, maps to 0.
        return chip.hasCloseIcon() && Chip.a(chip).contains(f, f2) ? 1 : 0;
    }

    @Override // ExploreByTouchHelper
    public final void getVisibleVirtualViews(List<Integer> arrayList) {
        // The body is always listed; the icon is added only when hasCloseIcon is true, the
        // drawable marks it visible and a close listener exists, so an icon without a listener is
        // hidden from accessibility services.
        arrayList.add(0);
        Rect rect = Chip.EMPTY_BOUNDS;
        Chip chip = this.chip;
        if (chip.hasCloseIcon()) {
            ChipContentDrawable chipDrawable = chip.chipDrawable;
            if ((chipDrawable != null && chipDrawable.closeIconVisible) && chip.onCloseIconClickListener != null) {
                arrayList.add(1);
            }
        }
    }

    @Override // ExploreByTouchHelper
    public final boolean onPerformActionForVirtualView(int i, int i2, Bundle bundle) {
        boolean z = false;
        // 16 is the standard click action id; any other action, and any id other than 0 or 1,
        // returns false.
        if (i2 == 16) {
            Chip chip = this.chip;
            if (i == 0) {
                return chip.performClick();
            }
            if (i == 1) {
                chip.playSoundEffect(0);
                View.OnClickListener onClickListener = chip.onCloseIconClickListener;
                // Returns true only if a close listener ran; the sound plays even without one.
                if (onClickListener != null) {
                    z = true;
                    onClickListener.onClick(chip);
                }
                if (chip.touchHelperEnabled) {
                    chip.touchHelper.sendEventForVirtualView(1, 1);
                }
            }
        }
        return z;
    }

    @Override // ExploreByTouchHelper
    public final void onPopulateNodeForHost(AccessibilityNodeInfoCompat nodeInfo) {
        Chip chip = this.chip;
        ChipContentDrawable chipDrawable = chip.chipDrawable;
        nodeInfo.setCheckable(chipDrawable != null && chipDrawable.checkable);
        nodeInfo.setClickable(chip.isClickable());
        nodeInfo.setClassName(chip.getAccessibilityClassName());
        CharSequence text = chip.getText();
        // From API 23 the chip text goes into the node's text; older versions get it as the
        // content description instead.
        if (Build.VERSION.SDK_INT >= 23) {
            nodeInfo.setText(text);
        } else {
            nodeInfo.setContentDescription(text);
        }
    }

    @Override // ExploreByTouchHelper
    public final void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat nodeInfo) {
        if (i == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                // A null or empty chip text becomes an empty string so the formatted description
                // is still built, and trim removes spacing left around the empty slot.
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                nodeInfo.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, text).trim());
            }
            nodeInfo.setBoundsInParent(Chip.b(chip));
            nodeInfo.addAction(AccessibilityActionCompat.ACTION_CLICK);
            nodeInfo.setEnabled(chip.isEnabled());
        } else {
            // Ids other than 1 get an empty description and EMPTY_BOUNDS, leaving
            // onPopulateNodeForHost to describe the chip body.
            nodeInfo.setContentDescription("");
            nodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
        }
    }

    @Override // ExploreByTouchHelper
    public final void onVirtualViewKeyboardFocusChanged(int i, boolean z) {
        if (i == 1) {
            Chip chip = this.chip;
            chip.closeIconFocused = z;
            chip.refreshDrawableState();
        }
    }
}
