package app.chips;

import android.graphics.Typeface;

import androidx.work.d0_2;

import com.google.android.material.chip.Chip;

import ui.state.TextMeasureState;
import ui.state.TextSizeListener;

/**
 * Reacts to font callbacks for either a Chip or a TextMeasureState, chosen by type.
 */
public final class ChipFontCallback extends d0_2 {

    // 0: target is a Chip, otherwise a TextMeasureState
    public final int type;
    public final Object target;

    public ChipFontCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Chips ignore this call. For a TextMeasureState, the cached text width is marked stale and a
     * listener, if present, is told to remeasure.
     */
    @Override // androidx.work.d0_2
    public final void n(int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                TextMeasureState textMeasureState = (TextMeasureState) this.target;
                textMeasureState.textWidthDirty = true;
                // The listener reference can come back empty, in which case the notice is simply
                // skipped.
                TextSizeListener listener = (TextSizeListener) textMeasureState.listenerRef.get();
                if (listener != null) {
                    listener.onTextSizeChange();
                }
                return;
        }
    }

    @Override // androidx.work.d0_2
    public final void o(Typeface typeface, boolean z) {
        switch (this.type) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContentDrawable chipDrawable = chip.chipDrawable;
                boolean z2 = chipDrawable.shouldDrawText;
                CharSequence text = chip.getText();
                // When the drawable draws the text itself, its text is set again on the chip; the
                // relayout and redraw then pick up the new typeface.
                if (z2) {
                    text = chipDrawable.text;
                }
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A call with z true leaves the cached width as it is.
                if (!z) {
                    TextMeasureState textMeasureState = (TextMeasureState) this.target;
                    textMeasureState.textWidthDirty = true;
                    TextSizeListener listener = (TextSizeListener) textMeasureState.listenerRef.get();
                    if (listener != null) {
                        listener.onTextSizeChange();
                    }
                }
                break;
        }
    }
}
