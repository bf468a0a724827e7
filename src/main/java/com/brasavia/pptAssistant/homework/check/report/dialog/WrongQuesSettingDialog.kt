/*
 * On confirm, parses the trimmed input as a float. A blank, non-numeric, zero, negative or
 * above-100 value shows a toast and keeps the dialog open. A valid rate is divided by 100 before
 * onConfirm, so 45 gives 0.45, and the dialog closes only after the callback returns.
 */
package com.brasavia.pptAssistant.homework.check.report.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.LayoutDialog

/**
 * 设置错题标准：得分率低于输入的百分比（1~100）的题目算作错题，[onConfirm] 收到 0~1 的比例
 */
class WrongQuesSettingDialog(context: Context, private val onConfirm: (Float) -> Unit) :
    LayoutDialog(context, R.layout.dialog_wrong_ques_setting) {

    override fun initViews() {
        findViewById<TextView>(R.id.tv_Title).text = "错题设置"
        findViewById<TextView>(R.id.tv_score_rate).text = "得分率低于(%)"
        findViewById<TextView>(R.id.tv_Cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_Sure).setOnClickListener {
            val rate = findViewById<EditText>(R.id.edt_Input).text.toString().trim().toFloatOrNull()
            if (rate == null || rate <= 0f || rate > 100f) {
                ToastUtils.showMessage("请输入1~100之间的数值")
            } else {
                onConfirm(rate / 100f)
                dismiss()
            }
        }
    }
}
