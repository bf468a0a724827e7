/*
 * Stores the resolution picked in the dialog: index 0 saves "RESOLUTION" as true, index 1 saves
 * false, and any other index leaves the stored value unchanged.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import android.content.DialogInterface
import com.brasavia.common.utils.KeyValueStore

/**
 * 分辨率点击事件
 */
internal object ResolutionClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> KeyValueStore.getInstance()
                .put("RESOLUTION", true)
            1 -> KeyValueStore.getInstance()
                .put("RESOLUTION", false)
        }
    }
}
