/*
 * The setup wizard's bottom bar, built entirely in code as a horizontal LinearLayout. It holds a
 * back button, a centred row of step dots and a next button, all exposed through Binding.
 * setItemCount rebuilds the dots and reapplies the selection, so the two setters can be called in
 * either order. The click setters only forward listeners to the two buttons.
 */
package com.torraria.forecast.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.text2.Checks
import com.google.android.material.button.MaterialButton
import com.torraria.forecast.R

/**
 * Setup wizard's bottom bar: a back button, one dot per step with the current step highlighted,
 * and a next button.
 */
class BottomStepperNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The bar's child views. */
    class Binding(
        @JvmField val backButton: MaterialButton,
        @JvmField val stepIndicator: LinearLayout,
        @JvmField val nextButton: MaterialButton,
    )

    @JvmField
    val binding: Binding

    var itemCount: Int = 0
        private set

    /**
     * Kept even when out of range; a position with no matching dot leaves every dot dimmed.
     */
    var selectedItem: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = Binding(
            newButton(R.drawable.material_ic_keyboard_arrow_previous_black_24dp),
            LinearLayout(context).apply { gravity = Gravity.CENTER },
            newButton(R.drawable.material_ic_keyboard_arrow_next_black_24dp),
        )
        addView(binding.backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the dot row all the space left between the two buttons, and
        // its centred gravity keeps the dots in the middle.
        addView(binding.stepIndicator, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(binding.nextButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Icon-only borderless buttons; a padding of 0 keeps the icon centred without text.
     */
    private fun newButton(icon: Int) = MaterialButton(context, null, R.attr.borderlessButtonStyle).apply {
        setIconResource(icon)
        iconPadding = 0
    }

    /** Rebuilds the step dots, one per step. */
    fun setItemCount(count: Int) {
        itemCount = count
        // 12dp dots with 4dp on each side. On a screen with a density of 2, three dots take 3 ×
        // (24 + 16) = 120px.
        val size = Checks.dpToPx(context, 12f).toInt()
        val margin = Checks.dpToPx(context, 4f).toInt()
        binding.stepIndicator.removeAllViews()
        repeat(count) {
            val dot = ImageView(context)
            dot.setImageResource(R.drawable.dot)
            binding.stepIndicator.addView(dot, LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) })
        }
        // Reapplied so the freshly built dots show the current step.
        setSelectedItem(selectedItem)
    }

    /** Highlights the dot of the given step; the others are dimmed. */
    fun setSelectedItem(position: Int) {
        selectedItem = position
        val accent = Checks.resolveThemeColor(context, R.attr.colorPrimary)
        for (i in 0 until binding.stepIndicator.childCount) {
            val dot = binding.stepIndicator.getChildAt(i) as ImageView
            // Every dot gets the same accent tint; only alpha marks the current step, 1 against
            // 0.3.
            dot.setColorFilter(accent)
            dot.alpha = if (i == position) 1f else 0.3f
        }
    }

    fun setOnBackButtonClickListener(listener: View.OnClickListener?) {
        binding.backButton.setOnClickListener(listener)
    }

    fun setOnNextButtonClickListener(listener: View.OnClickListener?) {
        binding.nextButton.setOnClickListener(listener)
    }
}
