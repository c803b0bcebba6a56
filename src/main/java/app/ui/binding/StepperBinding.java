/*
 * Abstract binding for a layout whose only bound view is a BottomStepperNavigationBar, with no
 * observable local fields.
 */
package app.ui.binding;

import android.view.View;

import com.torraria.forecast.stepper.BottomStepperNavigationBar;

public abstract class StepperBinding extends androidx.databinding.ViewDataBinding {
    public static final int NO_DIRTY = 0;
    public final BottomStepperNavigationBar stepperBar;

    public StepperBinding(Object obj, View view, BottomStepperNavigationBar bottomStepperNavigationBar) {
        super(obj, view, 0);
        this.stepperBar = bottomStepperNavigationBar;
    }
}
