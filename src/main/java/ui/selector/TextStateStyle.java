/*
 * Immutable bundle of optional text styling for three states. The normal state has a text colour,
 * size and typeface. The selected and disabled states each add a background colour to those three.
 * hashCode treats a null field as 0 and folds all eleven fields in declaration order. equals
 * compares the same fields pairwise with Checks.areEqual, so the two stay consistent.
 */
package ui.selector;

import android.graphics.Typeface;

import app.text2.Checks;

public final class TextStateStyle {
    /**
     * Boxed Integer, so each colour and size may be null. hashCode maps a null here to 0.
     */
    public final Integer textColor;
    public final Integer textSize;
    /**
     * Typefaces are compared and hashed through Typeface's own equals and hashCode.
     */
    public final Typeface textTypeface;
    /**
     * The normal state has no background colour field. Only the selected and disabled states carry
     * one.
     */
    public final Integer selectedBackgroundColor;
    public final Integer selectedTextColor;
    public final Integer selectedTextSize;
    public final Typeface selectedTextTypeface;
    public final Integer disabledBackgroundColor;
    public final Integer disabledTextColor;
    public final Integer disabledTextSize;
    public final Typeface disabledTextTypeface;

    /**
     * Arguments are stored in the order given, with no checks. Swapping two same-typed arguments,
     * such as textColor and textSize, compiles but silently mixes up the fields.
     */
    public TextStateStyle(Integer textColor, Integer textSize, Typeface textTypeface, Integer selectedBackgroundColor, Integer selectedTextColor, Integer selectedTextSize, Typeface selectedTextTypeface, Integer disabledBackgroundColor, Integer disabledTextColor, Integer disabledTextSize, Typeface disabledTextTypeface) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.textTypeface = textTypeface;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.selectedTextColor = selectedTextColor;
        this.selectedTextSize = selectedTextSize;
        this.selectedTextTypeface = selectedTextTypeface;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledTextSize = disabledTextSize;
        this.disabledTextTypeface = disabledTextTypeface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Stops at the first field that differs, checking in declaration order from textColor
            // to disabledTextTypeface.
            return (obj instanceof TextStateStyle) && Checks.areEqual(this.textColor, ((TextStateStyle) obj).textColor) && Checks.areEqual(this.textSize, ((TextStateStyle) obj).textSize) && Checks.areEqual(this.textTypeface, ((TextStateStyle) obj).textTypeface) && Checks.areEqual(this.selectedBackgroundColor, ((TextStateStyle) obj).selectedBackgroundColor) && Checks.areEqual(this.selectedTextColor, ((TextStateStyle) obj).selectedTextColor) && Checks.areEqual(this.selectedTextSize, ((TextStateStyle) obj).selectedTextSize) && Checks.areEqual(this.selectedTextTypeface, ((TextStateStyle) obj).selectedTextTypeface) && Checks.areEqual(this.disabledBackgroundColor, ((TextStateStyle) obj).disabledBackgroundColor) && Checks.areEqual(this.disabledTextColor, ((TextStateStyle) obj).disabledTextColor) && Checks.areEqual(this.disabledTextSize, ((TextStateStyle) obj).disabledTextSize) && Checks.areEqual(this.disabledTextTypeface, ((TextStateStyle) obj).disabledTextTypeface);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.textColor;
        int i = 0;
        // Each step computes (previous + fieldHash) * 31, starting from textColor. With textColor
        // 1 and every other field null, the steps run 31, 961 and so on, so textColor ends up
        // weighted by 31 to the tenth power, which wraps around in int arithmetic.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        Integer num2 = this.textSize;
        int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
        Typeface typeface = this.textTypeface;
        int hashCode3 = (hashCode2 + (typeface != null ? typeface.hashCode() : 0)) * 31;
        Integer num3 = this.selectedBackgroundColor;
        int hashCode4 = (hashCode3 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Integer num4 = this.selectedTextColor;
        int hashCode5 = (hashCode4 + (num4 != null ? num4.hashCode() : 0)) * 31;
        Integer num5 = this.selectedTextSize;
        int hashCode6 = (hashCode5 + (num5 != null ? num5.hashCode() : 0)) * 31;
        Typeface typeface2 = this.selectedTextTypeface;
        int hashCode7 = (hashCode6 + (typeface2 != null ? typeface2.hashCode() : 0)) * 31;
        Integer num6 = this.disabledBackgroundColor;
        int hashCode8 = (hashCode7 + (num6 != null ? num6.hashCode() : 0)) * 31;
        Integer num7 = this.disabledTextColor;
        int hashCode9 = (hashCode8 + (num7 != null ? num7.hashCode() : 0)) * 31;
        Integer num8 = this.disabledTextSize;
        int hashCode10 = (hashCode9 + (num8 != null ? num8.hashCode() : 0)) * 31;
        Typeface typeface3 = this.disabledTextTypeface;
        // The last field is added without a final multiply, so disabledTextTypeface carries weight
        // 1.
        if (typeface3 != null) {
            i = typeface3.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order. A null field appears as "null"
        // because StringBuilder.append(Object) writes that text.
        StringBuilder builder = new StringBuilder("StateStyle(textColor=");
        builder.append(this.textColor);
        builder.append(", textSize=");
        builder.append(this.textSize);
        builder.append(", textTypeface=");
        builder.append(this.textTypeface);
        builder.append(", selectedBackgroundColor=");
        builder.append(this.selectedBackgroundColor);
        builder.append(", selectedTextColor=");
        builder.append(this.selectedTextColor);
        builder.append(", selectedTextSize=");
        builder.append(this.selectedTextSize);
        builder.append(", selectedTextTypeface=");
        builder.append(this.selectedTextTypeface);
        builder.append(", disabledBackgroundColor=");
        builder.append(this.disabledBackgroundColor);
        builder.append(", disabledTextColor=");
        builder.append(this.disabledTextColor);
        builder.append(", disabledTextSize=");
        builder.append(this.disabledTextSize);
        builder.append(", disabledTextTypeface=");
        builder.append(this.disabledTextTypeface);
        builder.append(")");
        return builder.toString();
    }
}
