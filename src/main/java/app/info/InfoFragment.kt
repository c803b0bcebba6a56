/*
 * Builds the info screen's view from the base toolbar fragment's layout: it sets the toolbar's
 * navigation icon and listener, then appends one centred text view with the app's label and
 * version.
 */
package app.info

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.pm.PackageInfoCompat
import app.weather.ui.ClickDispatcher
import base.BaseToolbarFragment
import com.torraria.forecast.R
import theme.resolveDrawableAttr

/**
 * The app's info screen: its name and version under a toolbar whose up arrow goes back
 * (ClickDispatcher kind 4).
 */
class InfoFragment : BaseToolbarFragment() {

    override fun titleRes() = R.string.label_info

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base layout must be a ViewGroup, because the text view is added to it; any other
        // root view fails this cast.
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        with(requireToolbar()) {
            navigationIcon = resolveDrawableAttr(context, R.attr.homeAsUpIndicator)
            setNavigationOnClickListener(ClickDispatcher(this@InfoFragment, 4))
        }
        val context = root.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val text = AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            // The label and the version go on two lines; versionName "2.1" with code 21 reads "2.1
            // (21)" on the second line.
            text = "${context.applicationInfo.loadLabel(context.packageManager)}\n" +
                "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
        }
        // MATCH_PARENT in both directions lets the centre gravity place the text in the middle of
        // the whole screen.
        root.addView(text, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }
}
