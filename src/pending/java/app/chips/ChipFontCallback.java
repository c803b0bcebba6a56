/*
 * Refreshes text layout after a font lookup for either a chip or a TextDrawableHelper. For a chip,
 * a retrieved font makes the text be set again, followed by requests for layout and redraw. For a
 * helper, a retrieved font with the flag false is handled like a failure: the text width is marked
 * stale and the delegate, if one is returned, is told to remeasure.
 */
package app.chips;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import com.google.android.material.chip.Chip;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;

/**
 * Reacts to font callbacks for either a Chip or a TextDrawableHelper, chosen by type.
 */
public final class ChipFontCallback extends TextAppearanceFontCallback {

    // 0: target is a Chip, otherwise a TextDrawableHelper
    public final int type;
    public final Object target;

    public ChipFontCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Chips ignore this call. For a TextDrawableHelper, the cached text width is marked stale and a
     * listener, if present, is told to remeasure.
     */
    @Override // com.google.android.material.resources.TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                TextDrawableHelper textMeasureState = (TextDrawableHelper) this.target;
                textMeasureState.setTextWidthDirty(true);
                // A null from listenerRef.get() skips the notification; the width stays marked
                // dirty either way.
                TextDrawableDelegate listener = (TextDrawableDelegate) textMeasureState.listenerRef.get();
                if (listener != null) {
                    listener.onTextSizeChange();
                }
                return;
        }
    }

    @Override // com.google.android.material.resources.TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        switch (this.type) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContentDrawable chipDrawable = chip.chipDrawable;
                // When the drawable draws the text itself, its stored text is set back on the
                // chip; otherwise the chip's current text is reapplied, and setText, requestLayout
                // and invalidate then force a remeasure and redraw.
                boolean z2 = chipDrawable.shouldDrawText;
                CharSequence text = chip.getText();
                if (z2) {
                    text = chipDrawable.text;
                }
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A true flag skips the update entirely; only false marks the width dirty and
                // notifies the delegate, the same steps taken on failure.
                if (!z) {
                    TextDrawableHelper textMeasureState = (TextDrawableHelper) this.target;
                    textMeasureState.setTextWidthDirty(true);
                    TextDrawableDelegate listener = (TextDrawableDelegate) textMeasureState.listenerRef.get();
                    if (listener != null) {
                        listener.onTextSizeChange();
                    }
                }
                break;
        }
    }
}
