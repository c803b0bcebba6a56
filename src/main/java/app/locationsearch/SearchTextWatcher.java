/*
 * Text watcher used in two setups, fixed by the constructor. With a location search activity,
 * onTextChanged cancels the pending job, and afterTextChanged, which Android calls after it,
 * either applies blank text at once or launches SearchTextProcessCoroutine in the activity's
 * lifecycle scope and keeps its Job. Only the latest edit's job therefore stays live. With a color
 * dialog, each change is parsed as a color and fed to the picker in the holder kept in job.
 */
package app.locationsearch;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import app.colorpicker.ColorDialog;
import app.database.DbHolder;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;
import app.text2.Checks;
import app.ui.binding.SearchViewBaseBinding;

import com.torraria.forecast.activities.LocationSearchActivity;
import com.skydoves.colorpickerview.ColorPickerView;

public final class SearchTextWatcher implements TextWatcher
{
    // 0: location search input, 1: color hex input
    public final int mode;
    public final Object target;

    // Pending search job in mode 0, color picker holder in mode 1
    public Object job;

    public SearchTextWatcher(LocationSearchActivity target)
    {
        this.mode = 0;
        this.target = target;
    }

    /**
     * Shows the close button only for non-empty text, then runs the search. Blank text such as two
     * spaces has length 2, so the button stays visible and the search receives the spaces.
     */
    public final void applySearchText(Editable editable) {
        String obj = editable.toString();
        Object obj2 = this.target;
        SearchViewBaseBinding searchViewBaseBinding = ((LocationSearchActivity) obj2).searchBarBinding;
        if (searchViewBaseBinding != null) {
            View view = searchViewBaseBinding.searchCloseButton;
            Checks.checkNotNullExpressionValue(view, "searchCloseButton");

            int charLength = obj.length();
            boolean hasText = false;
            if (charLength > 0) {
                hasText = true;
            }
            if (!hasText) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            ((LocationSearchActivity) obj2).search(obj);
            return;
        }
        // Either this call or the throw raises when searchBarBinding is not yet assigned.
        Checks.throwUninitializedProperty("searchBarBinding");
        throw null;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        switch (this.mode) {
            case 0:
                Checks.checkNotNullParameter(editable, "e");
                if (StringsKt.isBlank(editable)) {
                    applySearchText(editable);
                } else {
                    // The Job is stored so that the next onTextChanged can cancel it. The
                    // lifecycle scope also cancels it when the activity is destroyed.
                    this.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LocationSearchActivity) this.target), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchTextProcessCoroutine(this, editable, null));
                }
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        switch (this.mode) {
            case 0:
                Checks.checkNotNullParameter(charSequence, "s");
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        switch (this.mode) {
            case 0:
                Checks.checkNotNullParameter(charSequence, "s");
                Job pendingJob = (Job) this.job;
                if (pendingJob != null) {
                    // A null cause cancels with the default cancellation exception. A job that has
                    // already finished is unaffected.
                    pendingJob.cancel(null);
                }
                return;
            default:
                if (!TextUtils.isEmpty(charSequence)) {
                    // Color.parseColor accepts forms such as #RRGGBB and throws
                    // IllegalArgumentException otherwise. A half-typed value like #FF0 is
                    // therefore skipped, and the picker keeps its current color.
                    try {
                        ((ColorPickerView) ((DbHolder) this.job).colorPicker).setInitialColor(Color.parseColor(charSequence.toString()));
                    } catch (IllegalArgumentException ignored) {
                        // not a valid color yet
                    }
                }
                return;
        }
    }

    /**
     * Color mode: the holder is stored in job and read by onTextChanged.
     */
    public SearchTextWatcher(ColorDialog dialog, DbHolder holder)
    {
        this.mode = 1;
        this.target = dialog;
        this.job = holder;
    }
}
