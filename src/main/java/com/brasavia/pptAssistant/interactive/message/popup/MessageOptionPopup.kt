package com.brasavia.pptAssistant.interactive.message.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import razerdp.basepopup.BasePopupWindow

/**
 * The options of a long-pressed message: copy it (a text only), forward it to other students, or
 * start choosing several messages. The option chosen goes to the action with the message.
 */
class MessageOptionPopup(context: Context, private val action: (Option, MessageItemModel) -> Unit) :
    BasePopupWindow(context) {

    enum class Option { COPY, FORWARD, MULTI }

    private var item: MessageItemModel? = null

    init {
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(Color.TRANSPARENT)
        mapOf(R.id.tv_copy to Option.COPY, R.id.tv_forward to Option.FORWARD, R.id.tv_multi_choice to Option.MULTI)
            .forEach { (id, option) ->
                findViewById<View>(id).setOnClickListener {
                    dismiss()
                    item?.let { action(option, it) }
                }
            }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_message_option)

    /** Shows the options above the message's view. */
    fun show(anchor: View, item: MessageItemModel) {
        this.item = item
        findViewById<View>(R.id.group_copy).visibility = if (item.type == 1) View.VISIBLE else View.GONE
        showPopupWindow(anchor)
    }
}
