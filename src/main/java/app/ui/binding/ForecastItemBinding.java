/*
 * Binds a LocationPanelUiModel onto one forecast row, extending ConditionsBinding and giving its
 * views this layout's names. The constructor maps 20 view slots from the root views, passes most
 * of them to the base class, aliases them, clears their tags and calls invalidateAll for a first
 * full pass. setVariable stores new panel data and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears those bits under the lock. It sets text, visibility and icons
 * when either bit is set, and restyles the views from the feature flag only on bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.ui.FeatureFlags;
import app.text2.BindingAdapters;
import app.weather.view.LocationPanelUiModel;
import com.bumptech.glide.d_2;
import com.torraria.common.controls.TextViewDrawableCompat;
import com.torraria.forecast.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import style.CacheTimeout;

public final class ForecastItemBinding extends ConditionsBinding {

    /**
     * Maps the three barrier view ids to slots 17 to 19 so mapBindings can place them; filled in
     * the static block.
     */
    public static final SparseIntArray viewIndexById;
    /**
     * Pending-change bits, guarded by this object's lock: 1 means new panel data from setVariable,
     * and 2 means a full invalidate. The field starts at -1, but the constructor's invalidateAll
     * replaces that with 2 before any pass runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 5 text view, held here because the base constructor takes no parameter for it; it is
     * shown only for data that is neither valid nor visible.
     */
    public final AppCompatTextView extraText;
    /**
     * This layout's names for views the base class holds under other names (the same objects, by
     * binding slot): pinIcon 0, iconView 3, locationNameText 4, descriptionText 7, highTempText 8,
     * lowTempText 9, highLowFlow 10, windIcon 11, precipitationTextView 12, alertFlow 13,
     * alertIcon 14, alertText 15 and loadingIndicator 16.
     */
    public final AppCompatImageView leadingIcon;
    public final AppCompatImageView trailingIcon;
    public final AppCompatTextView locationNameView;
    public final AppCompatTextView highTextView;
    public final TextViewDrawableCompat lowTextView;
    public final TextViewDrawableCompat precipitationView;
    public final Flow precipitationFlow;
    public final AppCompatImageView conditionIcon;
    public final AppCompatTextView temperatureView;
    public final Flow windFlow;
    public final AppCompatImageView windArrow;
    public final AppCompatTextView windView;
    public final CircularProgressIndicator progressIndicator;

    /**
     * Resolves 20 slots across all of the given root views, so one binding covers a layout with
     * several roots.
     */
    public ForecastItemBinding(View[] views) {
        this(views, ViewDataBinding.mapBindings(null, views, 20, null, viewIndexById));
    }

    /**
     * Views go to the base class in its parameter order, not slot order: slot 3 first, then slots
     * 1 and 0. Slots 2, 5 and 17 to 19 are picked up here instead.
     */
    private ForecastItemBinding(View[] views, Object[] ids) {
        super(null, views[0],
                (AppCompatImageView) ids[3], (View) ids[1], (AppCompatImageView) ids[0],
                (AppCompatTextView) ids[4], (CircularProgressIndicator) ids[16],
                (AppCompatTextView) ids[7], (TextViewDrawableCompat) ids[8], (TextViewDrawableCompat) ids[9],
                (AppCompatTextView) ids[12], (Flow) ids[10], (AppCompatImageView) ids[11],
                (AppCompatTextView) ids[6], (Flow) ids[13], (AppCompatImageView) ids[14],
                (AppCompatTextView) ids[15]);
        this.leadingIcon = this.pinIcon;
        this.trailingIcon = this.iconView;
        this.locationNameView = this.locationNameText;
        this.highTextView = this.descriptionText;
        this.lowTextView = this.highTempText;
        this.precipitationView = this.lowTempText;
        this.precipitationFlow = this.highLowFlow;
        this.conditionIcon = this.windIcon;
        this.temperatureView = this.precipitationTextView;
        this.windFlow = this.alertFlow;
        this.windArrow = this.alertIcon;
        this.windView = this.alertText;
        this.progressIndicator = this.loadingIndicator;
        // The barriers are cast only so their slots are resolved; none is kept in a field.
        Barrier extraBarrier = (Barrier) ids[19];
        Barrier tempBarrierLeft = (Barrier) ids[17];
        Barrier tempBarrierRight = (Barrier) ids[18];
        // Clears the tags mapBindings used to find each bound view; the root views get the binding
        // itself through setRootTag below.
        this.leadingIcon.setTag(null);
        this.divider.setTag(null);
        this.trailingIcon.setTag(null);
        this.locationNameView.setTag(null);
        ConstraintLayout holder = (ConstraintLayout) ids[2];
        holder.setTag(null);
        this.extraText = (AppCompatTextView) ids[5];
        this.extraText.setTag(null);
        this.progressIndicator.setTag(null);
        this.conditionTextView.setTag(null);
        this.highTextView.setTag(null);
        this.lowTextView.setTag(null);
        this.precipitationView.setTag(null);
        this.precipitationFlow.setTag(null);
        this.conditionIcon.setTag(null);
        this.temperatureView.setTag(null);
        this.windFlow.setTag(null);
        this.windArrow.setTag(null);
        this.windView.setTag(null);
        setRootTag(views);
        // Sets bit 2, so the first pass applies styling and data together.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and schedules another pass, so it is not lost.
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean hideProgressIndicator;
        String conditionTextViewString = null;
        String highTextViewString = null;
        String temperatureViewString = null;
        boolean localConditionsViewVisible = false;
        boolean isValid = false;
        String windViewString = null;
        boolean isVisible = false;
        boolean notVisible = false;
        int conditionIconResource = 0;
        String lowTextViewString = null;
        String precipitationViewString = null;
        int windArrowAngle = 0;
        boolean highTextViewVisible = false;
        String locationNameViewString = null;
        boolean extraTextVisible = false;
        // Read once into a local, so every step of this pass works from the same model.
        LocationPanelUiModel conditionsData = this.conditionsData;
        // The feature flag is read only on a full invalidate. After a setVariable alone it stays
        // false, but it is used only inside the bit-2 block below.
        if ((localDirtyFlags & 2) != 0) {
            hideProgressIndicator = FeatureFlags.isEnabled();
        } else {
            hideProgressIndicator = false;
        }
        // Mask 3 matches bit 1 or bit 2, so new data and a full invalidate both refresh every
        // data-driven view. With null data the strings stay null, the icon resource stays 0 and
        // isValid stays false.
        if ((localDirtyFlags & 3) != 0) {
            if (conditionsData != null) {
                // read conditionsData.iconRes
                conditionIconResource = conditionsData.iconRes;
                // read conditionsData.highText
                highTextViewString = conditionsData.highText;
                // read conditionsData.temperatureText
                temperatureViewString = conditionsData.temperatureText;
                // read conditionsData.isValid
                isValid = conditionsData.isValid;
                // read conditionsData.highDiffersFromLow
                highTextViewVisible = conditionsData.highDiffersFromLow;
                // read conditionsData.windText
                windViewString = conditionsData.windText;
                // read conditionsData.windAngle
                windArrowAngle = conditionsData.windAngle;
                // read conditionsData.locationName
                locationNameViewString = conditionsData.locationName;
                // read conditionsData.conditionText
                conditionTextViewString = conditionsData.conditionText;
                // read conditionsData.precipitationText
                precipitationViewString = conditionsData.precipitationText;
                // read conditionsData.lowText
                lowTextViewString = conditionsData.lowText;
            }
            // Bits 4 and 8 go only into the local copy and record which way highDiffersFromLow
            // went; they never reach the field.
            if ((localDirtyFlags & 3) != 0) {
                localDirtyFlags |= highTextViewVisible ? 8 : 4;
            }
            // read !conditionsData.isValid
            localConditionsViewVisible = !isValid;
            // Bit 32 marks the not-valid branch, the only one in which isVisible is read below;
            // bit 16 marks the valid branch.
            if ((localDirtyFlags & 3) != 0) {
                localDirtyFlags |= localConditionsViewVisible ? 32 : 16;
            }
        }
        // Example: data with isValid false and isVisible false sets bit 32, so notVisible becomes
        // true and extraText is shown. With isValid true, bit 16 is set instead and notVisible
        // keeps its default false.
        if ((localDirtyFlags & 32) != 0) {
            if (conditionsData != null) {
                // read conditionsData.isVisible
                isVisible = conditionsData.isVisible;
            }
            notVisible = !isVisible;
        }
        // High and low text show only for valid data whose high differs from its low; extraText
        // shows only for invalid data that is also not visible.
        if ((localDirtyFlags & 3) != 0) {
            // read isValid ? highDiffersFromLow : false
            highTextViewVisible = isValid && highTextViewVisible;
            // read !isValid ? !conditionsData.isVisible : false
            extraTextVisible = localConditionsViewVisible && notVisible;
        }
        // Styling pass, bit 2 only: every listed view is styled from the same flag value, and the
        // divider's visibility follows that value directly.
        if ((localDirtyFlags & 2) != 0) {
            CacheTimeout.styleIcon(this.leadingIcon, hideProgressIndicator);
            BindingAdapters.setVisible(this.divider, hideProgressIndicator);
            CacheTimeout.styleText(this.locationNameView, hideProgressIndicator);
            CacheTimeout.styleText(this.extraText, hideProgressIndicator);
            CacheTimeout.styleText(this.conditionTextView, hideProgressIndicator);
            CacheTimeout.styleSecondaryText(this.highTextView, hideProgressIndicator);
            CacheTimeout.styleSecondaryText(this.lowTextView, hideProgressIndicator);
            CacheTimeout.styleText(this.precipitationView, hideProgressIndicator);
            CacheTimeout.styleIcon(this.conditionIcon, hideProgressIndicator);
            CacheTimeout.styleText(this.temperatureView, hideProgressIndicator);
            CacheTimeout.styleIcon(this.windArrow, hideProgressIndicator);
            CacheTimeout.styleText(this.windView, hideProgressIndicator);
        }
        // Data pass. The high and low views share one visibility value, while condition text and
        // temperature follow isValid directly.
        if ((localDirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.locationNameView, locationNameViewString);
            BindingAdapters.setVisible(this.extraText, extraTextVisible);
            BindingAdapters.setText(this.conditionTextView, conditionTextViewString);
            BindingAdapters.setVisible(this.conditionTextView, isValid);
            BindingAdapters.setText(this.highTextView, highTextViewString);
            BindingAdapters.setVisible(this.highTextView, highTextViewVisible);
            BindingAdapters.setText(this.lowTextView, lowTextViewString);
            BindingAdapters.setVisible(this.lowTextView, highTextViewVisible);
            BindingAdapters.setText(this.precipitationView, precipitationViewString);
            // Precipitation text is shown by its own null check, while its flow, like the wind
            // flow below, goes through showIfEnabledAndNotBlank with isValid.
            BindingAdapters.showIfNotNull(this.precipitationView, precipitationViewString);
            BindingAdapters.showIfEnabledAndNotBlank(precipitationViewString, this.precipitationFlow, isValid);
            // With null data this is resource id 0, which ImageView treats as no image.
            this.conditionIcon.setImageResource(conditionIconResource);
            BindingAdapters.setText(this.temperatureView, temperatureViewString);
            BindingAdapters.setVisible(this.temperatureView, isValid);
            BindingAdapters.showIfEnabledAndNotBlank(windViewString, this.windFlow, isValid);
            BindingAdapters.setText(this.windView, windViewString);
            // Rotation is set only when the build SDK int is at least 11. The int angle is cast to
            // float, so 45 becomes 45.0 degrees.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.windArrow.setRotation((float) windArrowAngle);
            }
        }
    }

    /** Public here so the location card can rebind at once after setting new data. */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from any setVariable or invalidateAll until the next executeBindings clears the
        // bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the bits rather than adding to them. A pending bit 1 is dropped, but bit 2 also
        // passes mask 3, so the data is rebound anyway.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        // No observable fields are registered, so every change report is declined.
        return false;
    }

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.temp_barrier_left, 17);
        viewIndexById.put(R.id.temp_barrier_right, 18);
        viewIndexById.put(R.id.extra_barrier, 19);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.viewModel, whose value must be a LocationPanelUiModel or the cast
        // throws. Bit 1 refreshes the data but not the styling. Any other id returns false to
        // signal that it was not handled.
        if (com.torraria.forecast.BR.viewModel == variableId) {
            this.conditionsData = (LocationPanelUiModel) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(com.torraria.forecast.BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }
}
