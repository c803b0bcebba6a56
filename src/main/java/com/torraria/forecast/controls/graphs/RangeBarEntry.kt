package com.torraria.forecast.controls.graphs

import android.graphics.drawable.Drawable

/**
 * One column of a RangeBarGraphPanel: a bar from low to high under an optional icon, with the
 * value texts at the bar's ends and the label (e.g. the day) at the bottom. A missing end draws
 * the bar as a single point.
 */
class RangeBarEntry @JvmOverloads constructor(
    @JvmField val label: String?,
    @JvmField val high: Float?,
    @JvmField val low: Float?,
    @JvmField val highLabel: String? = high?.let { Math.round(it).toString() + "\u00B0" },
    @JvmField val lowLabel: String? = low?.let { Math.round(it).toString() + "\u00B0" },
    @JvmField val icon: Drawable? = null,
)
