@file:JvmName("ColorCodes")

package app.color

/** Whether the stored widget colour code is a dark background (true picks the night icon variants). */
fun toColor(colorCode: Int): Boolean = app.ui.BindingUtils.isDarkColor(colorCode)
