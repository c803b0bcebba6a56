/*
 * Text and drawing origin of one value label, queued while a series is traced and drawn after its
 * line.
 */
package chart;

public final class LabelPosition {

    public final String text;

    public final float x;
    public final float y;

    public LabelPosition(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }
}
