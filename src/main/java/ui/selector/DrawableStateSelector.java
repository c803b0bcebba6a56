/*
 * Immutable pair of drawables, one for the normal state and one for the selected state, with value
 * equality, hashing and a readable description. Two selectors are equal when both drawables match
 * under Checks.areEqual.
 */
package ui.selector;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.text2.Checks;

public final class DrawableStateSelector {
    public final Drawable normalDrawable;
    public final Drawable selectedDrawable;

    /**
     * Takes BitmapDrawable arguments but stores them as plain Drawable.
     */
    public DrawableStateSelector(BitmapDrawable normalDrawable, BitmapDrawable selectedDrawable) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DrawableStateSelector) && Checks.areEqual(this.normalDrawable, ((DrawableStateSelector) obj).normalDrawable) && Checks.areEqual(this.selectedDrawable, ((DrawableStateSelector) obj).selectedDrawable);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Drawable drawable = this.normalDrawable;
        int i = 0;
        // A null drawable counts as 0. The normal hash is multiplied by 31 before the selected
        // hash is added, e.g. hashes 2 and 5 give 2*31+5 = 67.
        int hashCode = (drawable != null ? drawable.hashCode() : 0) * 31;
        Drawable drawable2 = this.selectedDrawable;
        if (drawable2 != null) {
            i = drawable2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StateSelector(normal=");
        builder.append(this.normalDrawable);
        builder.append(", selected=");
        builder.append(this.selectedDrawable);
        builder.append(")");
        return builder.toString();
    }
}
