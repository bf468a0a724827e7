/*
 * A dialog with a title, one text field and cancel/confirm buttons that hands the trimmed input to
 * the confirm callback. Callers open it through showWithText. The first show() runs onCreate,
 * which inflates the layout and wires the views, and only then is the preset text written, cut to
 * any length filter. Confirming with non-empty text calls the callback, then clears the field and
 * dismisses. Every dismissal hides the soft keyboard first.
 */
package com.brasavia.pptAssistant.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.helper.KeyboardUtils
import kotlinx.android.synthetic.main.dialog_common_input.*

/**
 * 通用输入
 */
class CommonInputDialog(
    parentContext: Context,
    var title: String,
    private val inputFilter: Array<InputFilter> = arrayOf(),
    var confirm: (String) -> Unit
) :
    Dialog(parentContext, R.style.RenameDialog), View.OnClickListener {

    private val context = parentContext

    // Runs from onCreate, so the views already exist; the filters given to the constructor limit
    // typing in the field.
    private fun initViews() {
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_confirm.setTextColor(CommonUtils.getThemePrimaryColor(context))
        edt_input.filters = inputFilter
        tv_title.text = title
    }

    // Cuts the preset text to each max-length filter's limit, compared against the original text,
    // so setText is not given longer text than the filter allows. Example: a 12-character text
    // with a limit of 10 becomes its first 10 characters.
    private fun setInputText(text: String) {
        var defaultText = text
        // Cut the preset text to the max length of any length filter
        for (filter in inputFilter) {
            if (filter is TextInputFilters.MaxLengthInputFilter) {
                val maxLength = filter.getMaxLength()
                if (!TextUtils.isEmpty(text) && text.length > maxLength) {
                    defaultText = text.substring(0, maxLength)
                }
            }
        }
        edt_input.setText(defaultText)
        if (!TextUtils.isEmpty(defaultText)) {
            // Puts the cursor after the preset text so typing appends to it.
            edt_input.setSelection(defaultText.length)
        }
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss(), while the field is still attached.
        KeyboardUtils.hideKeyboard(this, edt_input)
        super.dismiss()
    }

    fun showWithText(text: String = "") {
        // show() has to come first: on the first show it triggers onCreate, which inflates
        // edt_input before setInputText and showKeyboard use it.
        super.show()
        setInputText(text)
        KeyboardUtils.showKeyboard(this, edt_input)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                // Whitespace-only input trims to empty, so the callback is skipped but the dialog
                // still clears and closes.
                edt_input.text.toString().trim().also {
                    if (it.isNotEmpty()) {
                        confirm(it)
                    }
                }
                edt_input.setText("")
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_input)
        initViews()
    }
}
