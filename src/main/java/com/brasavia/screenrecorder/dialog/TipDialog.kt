/*
 * Shows a tip dialog at the top of the screen, using the window type from CommonUtils. Its confirm
 * button closes the dialog and then posts a RecordEvent of TYPE_3 with an empty string on the
 * default EventBus.
 */
package com.brasavia.screenrecorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.brasavia.screenrecorder.util.RecordEvent
import org.greenrobot.eventbus.EventBus

class TipDialog(context: Context) : Dialog(context, R.style.tip_dialog) {

    init {
        // Back presses and outside touches do not dismiss the dialog, so in this code the confirm
        // button is the way to close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window
        window?.apply {
            setType(CommonUtils.getWindowType())
            setGravity(Gravity.TOP)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip_full)
        findViewById<TextView>(R.id.confirm)
                .setOnClickListener {
                    dismiss()
                    EventBus.getDefault().post(RecordEvent(RecordEvent.TYPE_3, ""))
                }
    }
}
