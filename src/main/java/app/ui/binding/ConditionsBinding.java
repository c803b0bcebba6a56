/*
 * Declares the view fields and the conditionsData variable of a weather conditions card binding,
 * with no binding logic of its own. The constructor takes fifteen views in a fixed order and
 * stores each in a field. Four further fields are second names for views already passed in. It
 * passes zero local observable fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.weather.view.LocationPanelUiModel;
import com.torraria.common.controls.TextViewDrawableCompat;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ConditionsBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block and copied into defaultTag.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppCompatImageView alertIcon;
    public final Flow alertFlow;
    public final AppCompatTextView alertText;
    public final View divider;
    public final AppCompatTextView conditionTextView;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView windIcon;
    public final TextViewDrawableCompat lowTempText;
    public final TextViewDrawableCompat highTempText;
    public final Flow highLowFlow;
    public final AppCompatImageView pinIcon;
    public final AppCompatTextView locationNameText;
    public final CircularProgressIndicator loadingIndicator;
    public final AppCompatTextView precipitationTextView;
    public final AppCompatImageView iconView;

    /**
     * Layout variable that this class only declares, with no setter or dirty tracking of its own.
     */
    public LocationPanelUiModel conditionsData;

    /** The layout tag value the location card inflates this binding with (DEFAULT_VALUE). */
    public static final int defaultTag = DEFAULT_VALUE;

    /**
     * The location card's names for some of the views above (the same objects): the background
     * photo (slot 0), the scrim over it (slot 1), the GPS marker (slot 3) and the progress spinner.
     */
    public final AppCompatImageView imageView;
    public final View backgroundView;
    public final AppCompatImageView gpsIcon;
    public final CircularProgressIndicator loading;

    public ConditionsBinding(Object object, View view, AppCompatImageView appCompatImageView, View view2, AppCompatImageView appCompatImageView2,
                             AppCompatTextView appCompatTextView, CircularProgressIndicator circularProgressIndicator,
                             AppCompatTextView appCompatTextView2, TextViewDrawableCompat textViewDrawableCompat,
                             TextViewDrawableCompat textViewDrawableCompat2, AppCompatTextView appCompatTextView3,
                             Flow flow, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView4,
                             Flow flow2, AppCompatImageView alertImage, AppCompatTextView alertText) {
        // The third argument is the local observable field count. Zero means this binding has no
        // slots for observable or LiveData registration.
        super(object, view, 0);
        // Arguments map to fields by position, not by name: the first image view becomes iconView,
        // the second pinIcon and the third windIcon.
        this.iconView = appCompatImageView;
        this.divider = view2;
        this.pinIcon = appCompatImageView2;
        this.locationNameText = appCompatTextView;
        this.loadingIndicator = circularProgressIndicator;
        this.descriptionText = appCompatTextView2;
        this.highTempText = textViewDrawableCompat;
        this.lowTempText = textViewDrawableCompat2;
        this.precipitationTextView = appCompatTextView3;
        this.highLowFlow = flow;
        this.windIcon = appCompatImageView3;
        this.conditionTextView = appCompatTextView4;
        this.alertFlow = flow2;
        this.alertIcon = alertImage;
        this.alertText = alertText;
        // The last four assignments reuse arguments already stored above. imageView shares the
        // second image view with pinIcon, backgroundView shares view2 with divider, gpsIcon shares
        // the first image view with iconView, and loading shares the progress indicator with
        // loadingIndicator. Changing one of these views through either name changes the same
        // widget.
        this.imageView = appCompatImageView2;
        this.backgroundView = view2;
        this.gpsIcon = appCompatImageView;
        this.loading = circularProgressIndicator;
    }
}
