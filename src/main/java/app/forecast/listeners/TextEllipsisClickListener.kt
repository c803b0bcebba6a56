/*
 * When a clicked TextView's text is cut off by an ellipsis, opens a dialog showing the full text.
 */
package app.forecast.listeners

import android.view.View
import android.widget.TextView
import com.torraria.forecast.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder

class TextEllipsisClickListener : View.OnClickListener
{
    override fun onClick(view: View)
    {
        (view as TextView)

        fun isEllipsized(): Boolean
        {
            val layout = view.layout
            if( layout != null && layout.lineCount > 0 )
                // Only the last line is checked. A view with no layout yet, or with zero lines,
                // counts as not ellipsized.
                return layout.getEllipsisCount( layout.lineCount - 1 ) > 0
            return false
        }

        if( isEllipsized() )
        {
            DialogBuilder( view.context )
                .setTitle( R.string.pref_title_feature_summary )
                .setMessage( view.text )
                .create().show()
        }
    }
}
