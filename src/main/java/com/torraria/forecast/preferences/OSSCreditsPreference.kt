package com.torraria.forecast.preferences

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.bumptech.glide.c_2
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.session.LocationFetcher
import app.analytics.ThemeMode
import app.text2.Checks

class OSSCreditsPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    var loadJob: Job? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // AMOLED dark forces pure black; every other mode takes the theme's background color.
        val backgroundColor = if (LocationFetcher(context.applicationContext).themeMode() == ThemeMode.AMOLED_DARK) {
            Color.BLACK
        } else {
            Checks.resolveColor(context, android.R.attr.colorBackground)
        }
        holder.itemView.setBackgroundColor(backgroundColor)

        val textView = holder.itemView.findViewById<TextView>(com.torraria.forecast.R.id.textview)
        val progressBar = holder.itemView.findViewById<ProgressBar>(com.torraria.forecast.R.id.progressBar)

        // Cancel any previous load
        loadJob?.cancel()

        // A rebind cancels the previous job first, so only one load writes to this view's
        // TextView.
        loadJob = prefs.AppPreferences.environment().scheduler.launch(Dispatchers.IO) {
            val inputStream = context.resources.openRawResource(com.torraria.forecast.R.raw.oss_licences_summary)
            val inputStreamReader = InputStreamReader(inputStream)

            val mainHandler = Handler(Looper.getMainLooper())

            mainHandler.post {
                progressBar.isIndeterminate = false
            }

            val bufferedReader = BufferedReader(inputStreamReader)

            // useLines closes the reader when the sequence finishes or throws.
            bufferedReader.useLines { lines ->
                val builder = StringBuilder()
                // The file is read here on a background thread, and one text update is posted for
                // each line read.
                lines.forEach { line ->
                    builder.appendLine(line)
                    val text = builder.toString()

                    mainHandler.post {
                        // Each posted update sets a copy of the text accumulated so far.
                        textView.text = text
                    }
                }
            }

            bufferedReader.close()
        }
    }

    /**
     * Removal and detach do the same cleanup, so a load never keeps running for a view that is
     * gone.
     */
    override fun onPrepareForRemoval() {
        // Let's get rid of this if the preference is no longer on view

        super.onPrepareForRemoval()

        // Cancel any running load
        loadJob?.cancel()
    }

    override fun onDetached() {
        // Let's get rid of this if the preference is no longer on view

        super.onDetached()

        // Cancel any running load
        loadJob?.cancel()
    }
}
