package com.brasavia.pptAssistant.resourcelib.share_add

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.LayoutDialog

/**
 * Tells how to add a file received in QQ or WeChat: open it there, choose "open with another app"
 * and pick this app, which saves it through ShareAddActivity.
 */
class ShareAddTipDialog(context: Context) : LayoutDialog(context, R.layout.dialog_share_add_tip) {

    override fun initViews() {
        findViewById<TextView>(R.id.tv_Title).text = "从QQ/微信添加"
        findViewById<TextView>(R.id.text1).text = "1. 在QQ/微信中打开要添加的文件"
        findViewById<TextView>(R.id.text2).text = "2. 点击右上角，选择“用其他应用打开”"
        findViewById<TextView>(R.id.text3).text = "3. 选择本应用，文件即保存到本地资源"
        findViewById<View>(R.id.confirm).setOnClickListener { dismiss() }
    }
}
