/*
 * Supplies view-model creation extras for a fragment by returning the default creation extras of
 * the activity the fragment is attached to. The kind given at construction picks a switch branch
 * in both invoke and createExtras. Every branch, 0 through 9 and the default, runs the same code,
 * so the result never depends on kind. requireActivity throws IllegalStateException when the
 * fragment is not attached, so this must be invoked only while the fragment has an activity.
 */
package app.forecast.listeners;

import androidx.fragment.app.Fragment;

import app.text2.Checks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtrasProvider extends Lambda implements Function0
{
    public final Fragment fragment;
    /**
     * Selects a switch case, but every value, including ones outside 0 to 9, yields the same
     * extras.
     */
    public final int kind;

    public ViewModelExtrasProvider(final Fragment fragment, final int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Reads the activity's default creation extras on each call, so it reflects whichever activity
     * hosts the fragment at that moment.
     */
    public final CreationExtras createExtras() {
        switch (this.kind) {
            default: {
                // The default branch handles any kind not listed below, such as negative numbers
                // or values above 9.
                final CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                // The value goes through a non-null check under the expression's label before it
                // is returned.
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
            // Kind 9 reads the activity's extras exactly as the default branch does.
            case 9: {
                final CreationExtras defaultViewModelCreationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras2, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras2;
            }
            // Kind 8 gives the same activity extras as every other case.
            case 8: {
                final CreationExtras defaultViewModelCreationExtras3 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras3, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras3;
            }
            case 7: {
                final CreationExtras defaultViewModelCreationExtras4 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras4, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras4;
            }
            case 6: {
                final CreationExtras defaultViewModelCreationExtras5 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras5, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras5;
            }
            case 5: {
                final CreationExtras defaultViewModelCreationExtras6 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras6, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras6;
            }
            // Kind 4 behaves like every other case and reads the default extras from the activity.
            case 4: {
                final CreationExtras defaultViewModelCreationExtras7 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras7, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras7;
            }
            case 3: {
                final CreationExtras defaultViewModelCreationExtras8 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras8, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras8;
            }
            case 2: {
                final CreationExtras defaultViewModelCreationExtras9 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras9, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras9;
            }
            case 1: {
                final CreationExtras defaultViewModelCreationExtras10 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras10, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras10;
            }
            // Kind 0 also returns the activity's default extras, so no kind gets its own result.
            case 0: {
                final CreationExtras defaultViewModelCreationExtras11 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Checks.checkNotNullExpressionValue((Object)defaultViewModelCreationExtras11, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras11;
            }
        }
    }

    @Override
    public final Object invoke() {
        // This switch matches the one in createExtras, and each case, including the default, makes
        // the same delegating call.
        switch (this.kind) {
            default: {
                return this.createExtras();
            }
            case 9: {
                return this.createExtras();
            }
            case 8: {
                return this.createExtras();
            }
            case 7: {
                return this.createExtras();
            }
            case 6: {
                return this.createExtras();
            }
            case 5: {
                return this.createExtras();
            }
            case 4: {
                return this.createExtras();
            }
            case 3: {
                return this.createExtras();
            }
            case 2: {
                return this.createExtras();
            }
            case 1: {
                return this.createExtras();
            }
            case 0: {
                // Kind 0 delegates like every other case, so the extras come from createExtras'
                // own switch.
                return this.createExtras();
            }
        }
    }
}
