/*
 * Supplies a new FileFilterPopup on each call; when a NetResourceType is chosen, its callback
 * shows that filter's title on the view's type-filter label and then refreshes the view.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.dialog.FileFilterPopup
import com.brasavia.pptAssistant.courseware.model.NetResourceType

internal class FilterPopupProvider(private val view: ResourceFileView,
                                            private val context: Context,) : () -> FileFilterPopup {

    override fun invoke(): FileFilterPopup {
        return FileFilterPopup(context) { filter: NetResourceType ->
            val stvType = view.findViewById<SuperTextView>(R.id.stv_type_filter)
            stvType.text = filter.title
            // The refresh comes after the label update, so the label already shows the new filter
            // when reloading starts.
            view.onRefresh()
        }
    }
}
