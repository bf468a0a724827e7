/*
 * A search bar that inflates its own layout and reads two XML attributes for cancel-button
 * visibility and hint text. Tapping the search icon or releasing Enter both go through
 * onSearchClick, which trims the input, shows a toast for blank text and otherwise passes the
 * keyword to the listener. The cancel button forwards onCancel, and the clear icon empties the
 * field. A text watcher keeps the clear icon visible only while there is text. Nothing reaches the
 * caller until setSearchListener is called.
 */
package com.brasavia.pptAssistant.homework.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.pptAssistant.R
import kotlinx.android.synthetic.main.item_home_work_search_view.view.*

class HomeWorkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener, View.OnKeyListener {
    // Stays null until setSearchListener is called, and while it is null, searches and cancels are
    // silently dropped.
    private var mSearchListener: SearchListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_work_search_view, this)
        setBackgroundColor(CommonUtils.getColorCompat(R.color.white_bg))
        // The attributes are read once and recycled right away. When an attribute is absent, the
        // cancel button is shown and the hint is empty.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeWorkSearchView)
        val showCancelButton = typedArray.getBoolean(R.styleable.HomeWorkSearchView_showCancelButton, true)
        val hintText = typedArray.getString(R.styleable.HomeWorkSearchView_hintText) ?: ""
        typedArray.recycle()
        iv_clear.setOnClickListener(this)
        iv_real_search.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        edtTxt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Typing "a" shows the clear icon, and deleting back to "" hides it again.
                iv_clear.changeVisible(!s.isNullOrEmpty())
            }
        })
        // Replacing the filters array drops any filters set in the layout, leaving only the emoji
        // filter and the max-length filter with 10.
        edtTxt_search.filters =
            arrayOf<InputFilter>(TextInputFilters.EmojiInputFilter(), TextInputFilters.MaxLengthInputFilter(10))
        tv_cancel.changeVisible(showCancelButton)
        edtTxt_search.hint = hintText
        edtTxt_search.setOnKeyListener(this)
    }

    private fun onSearchClick() {
        // For example, "  ab " becomes "ab" and is sent, while "   " trims to empty, so only the
        // toast appears.
        val content = edtTxt_search.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9")
            return
        }
        mSearchListener?.onSearch(content)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_clear -> {
                // Setting empty text fires afterTextChanged, which also hides the clear icon.
                edtTxt_search.setText("")
            }
            R.id.tv_cancel -> {
                mSearchListener?.onCancel()
            }
            R.id.iv_real_search -> {
                onSearchClick()
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Enter triggers a search, so one press searches once. Other keys
        // return false and reach the EditText normally.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            onSearchClick()
            return true
        }
        return false
    }

    fun setSearchListener(searchListener: SearchListener?) {
        mSearchListener = searchListener
    }

    // Exposes the inner field so callers can read or change the text, focus or filters directly.
    fun getEdtInput(): EditText {
        return edtTxt_search
    }

    interface SearchListener {
        fun onSearch(keyword: String)
        fun onCancel()
    }
}
