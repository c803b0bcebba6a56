/*
 * Builds and updates a MaterialButton's background from the shape, tint, stroke, ripple and inset
 * values held in its fields. rebuildBackground makes a fill shape, a surface-stroke shape and a
 * ripple mask, nests them in inset and ripple or layer drawables, keeps the outer layered drawable
 * in layerDrawable and sets the result on the button. getShapeDrawable and getStrokeShape reach
 * back into that nesting, so updateShapeAppearance and updateStrokeColors can change the existing
 * drawables in place. Fields must be set before rebuildBackground runs, because it reads them only
 * at that moment.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.torraria.forecast.R;
import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import androidx.core.view.ViewCompat;

public final class MaterialButtonHelper {

    /**
     * Set to true whatever the platform level, so the ripple-based layout is the one that
     * rebuildBackground builds and that getShapeDrawable unpacks.
     */
    public static final boolean supportsRippleLayers;

    /**
     * True on API 22 and below, where updateShapeAppearance rebuilds the whole background instead
     * of changing the existing shapes.
     */
    public static final boolean isLegacyApi;

    public final MaterialButton button;

    public ShapeAppearanceModel shapeAppearance;
    /**
     * Insets are baked into the InsetDrawable when it is built, so changing them requires a
     * rebuild, which setInsets performs.
     */
    public int insetTop;

    public int insetBottom;

    public int insetStart;

    public int insetEnd;

    public int cornerRadius;

    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public Drawable rippleMask;

    public boolean toggleable;

    /**
     * Holds the RippleDrawable (itself a LayerDrawable) or the plain layer list, whichever
     * rebuildBackground made last, and stays null until the first rebuild.
     */
    public LayerDrawable layerDrawable;

    public int elevation;

    public boolean hasSurfaceColor = false;

    /**
     * When true, setInsets and the legacy path of updateShapeAppearance skip rebuildBackground, so
     * stored values take effect only at the next rebuild.
     */
    public boolean updatingDisabled = false;

    public boolean isRaised = false;
    public boolean shouldDrawInner = true;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        supportsRippleLayers = true;

        isLegacyApi = sdkInt <= 22;
    }

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Null before a background exists or with one layer. A layer that is not a Shapeable
     * makes the cast throw ClassCastException.
     */
    public final Shapeable getStrokeShape() {

        LayerDrawable layerDrawable = this.layerDrawable;

        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {

            return this.layerDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.layerDrawable.getDrawable(2) : (Shapeable) this.layerDrawable.getDrawable(1);
        }

        return null;
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean hasSurfaceColor) {

        LayerDrawable layerDrawable = this.layerDrawable;

        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {

            return null;
        }

        // Layer 0 of the ripple is the InsetDrawable around the {surface, fill} list. Passing true
        // returns index 0, the surface-stroke shape, and passing false returns index 1, the tinted
        // fill.
        return (supportsRippleLayers ? (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!hasSurfaceColor ? 1 : 0) : (MaterialShapeDrawable) this.layerDrawable.getDrawable(!hasSurfaceColor ? 1 : 0));
    }
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        // On legacy APIs the background is replaced instead. setBackground can apply the new
        // drawable's padding, so the four padding values are captured first and restored
        // afterwards.
        if (isLegacyApi && !this.updatingDisabled) {

            View view = this.button;

            int paddingStart = view.getPaddingStart();

            int paddingTop = view.getPaddingTop();

            int paddingEnd = view.getPaddingEnd();

            int paddingBottom = view.getPaddingBottom();

            rebuildBackground();

            view.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);

            return;
        }

        // The fill, the surface shape and the ripple mask all get the same model, so the outline,
        // the stroke and the ripple bounds stay aligned.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }

        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }

        if (getStrokeShape() != null) {
            getStrokeShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void setInsets(int insetTop, int insetBottom) {

        View view = this.button;

        int paddingStart = view.getPaddingStart();

        int paddingTop = view.getPaddingTop();

        int paddingEnd = view.getPaddingEnd();

        int paddingBottom = view.getPaddingBottom();

        int oldInsetTop = this.insetTop;

        int oldInsetBottom = this.insetBottom;

        this.insetBottom = insetBottom;

        this.insetTop = insetTop;

        if (!this.updatingDisabled) {
            rebuildBackground();
        }

        // Padding moves by the change in each inset, so the content keeps its offset inside the
        // visible shape. For example, paddingTop 10 with the old insetTop 4 and the new insetTop 6
        // gives 10 + 6 − 4 = 12.
        view.setPaddingRelative(paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, (paddingBottom + insetBottom) - oldInsetBottom);
    }
    public final void rebuildBackground() {
        MaterialButton materialButton = this.button;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable.initializeElevationOverlay(materialButton.getContext());
        androidx.core.graphics.drawable.DrawableCompat.setTintList(materialShapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;

        if (mode != null) {
            androidx.core.graphics.drawable.DrawableCompat.setTintMode(materialShapeDrawable, mode);
        }

        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;

        materialShapeDrawable.setStrokeWidth(width);
        materialShapeDrawable.setStrokeColor(colorStateList);

        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // The surface shape is fully transparent and contributes only its stroke: colorSurface
        // when hasSurfaceColor is set, otherwise colour 0, which draws nothing.
        surfaceDrawable.setTint(0);

        float surfaceStrokeWidth = this.strokeWidth;
        int color = this.hasSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0;

        surfaceDrawable.setStrokeWidth(surfaceStrokeWidth);
        surfaceDrawable.setStrokeColor(ColorStateList.valueOf(color));

        Drawable background;

        if (supportsRippleLayers) {
            MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
            this.rippleMask = maskDrawable;

            // The mask is opaque white (−1 is 0xFFFFFFFF), so the ripple covers the whole shape.
            androidx.core.graphics.drawable.DrawableCompat.setTint(maskDrawable, -1);

            ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
            // The surface shape sits below the fill, and that index order is what getShapeDrawable
            // relies on.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, materialShapeDrawable});
            InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetStart, this.insetTop, this.insetEnd, this.insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, this.rippleMask);
            background = rippleDrawable;
            this.layerDrawable = rippleDrawable;
        } else {
            MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
            this.rippleMask = new RippleDrawableCompat(this.shapeAppearance);

            androidx.core.graphics.drawable.DrawableCompat.setTintList(this.rippleMask, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, materialShapeDrawable, this.rippleMask});
            this.layerDrawable = layerDrawable;
            background = new InsetDrawable(layerDrawable, this.insetStart, this.insetTop, this.insetEnd, this.insetBottom);
        }

        materialButton.setBackground(background);

        // Elevation and the button's current drawable state go on the fill right after setting, so
        // it draws correctly before the next state change.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);

        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies the stroke width and colours to the existing drawables without rebuilding. The
     * surface stroke is updated only when a fill exists too, and stays transparent (colour 0)
     * unless hasSurfaceColor is set.
     */
    public final void updateStrokeColors() {
        int color = 0;
        MaterialShapeDrawable materialShapeDrawable = getShapeDrawable(false);

        MaterialShapeDrawable surfaceDrawable = getShapeDrawable(true);

        if (materialShapeDrawable != null) {

            float width = this.strokeWidth;

            ColorStateList colorStateList = this.strokeColor;

            materialShapeDrawable.setStrokeWidth(width);
            materialShapeDrawable.setStrokeColor(colorStateList);

            if (surfaceDrawable != null) {
                float surfaceStrokeWidth = this.strokeWidth;

                if (this.hasSurfaceColor) {
                    color = MaterialColors.getColor(
                            this.button,
                            R.attr.colorSurface
                    );
                }

                surfaceDrawable.setStrokeWidth(surfaceStrokeWidth);

                surfaceDrawable.setStrokeColor(
                        ColorStateList.valueOf(color)
                );
            }
        }
    }
}
