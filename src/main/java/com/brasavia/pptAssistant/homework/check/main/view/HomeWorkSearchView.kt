/*
 * Builds a search bar from an inflated layout with an input field, a clear icon, a search icon and
 * an optional cancel label. Submitting through the search icon or the Enter key trims the text and
 * passes it to the registered ISearchListener, or shows a toast when the text is blank. Cancel
 * goes straight to the listener. Child views are looked up through findViewCached, which keeps a
 * lazily created id-to-view map.
 */
package com.brasavia.pptAssistant.homework.check.main.view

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
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.pptAssistant.R

class HomeWorkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnKeyListener {
    private var viewCache: HashMap<Int, View>? = null
    private var mSearchListener: ISearchListener? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.item_home_work_search_view, this)
        setBackgroundColor(CommonUtils.getColor(R.color.white_bg))
        // Both attributes are optional: the cancel label defaults to visible and the hint to an
        // empty string. The typed array is recycled once both are read.
        val visibleArray = context.obtainStyledAttributes(attrs, R.styleable.HomeWorkSearchView)
        val btnIsVisible = visibleArray.getBoolean(R.styleable.HomeWorkSearchView_showCancelButton, true)
        val hint = visibleArray.getString(R.styleable.HomeWorkSearchView_hintText) ?: ""
        visibleArray.recycle()
        (findViewCached(R.id.iv_clear) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.iv_real_search) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.tv_cancel) as TextView).setOnClickListener(this)
        val edtInput = findViewCached(R.id.edtTxt_search) as EditText
        edtInput.addTextChangedListener(object : TextWatcher {
            // Clearing the field, including through the clear icon, hides the icon again, and any
            // text makes it visible.
            override fun afterTextChanged(s: Editable?) {
                (findViewCached(R.id.iv_clear) as ImageView).changeVisible(s?.isNotEmpty() == true)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Assigning this array replaces any filters the field already had, such as ones set in the
        // layout.
        edtInput.filters = arrayOf<InputFilter>(
            TextInputFilters.BlockedInputFilter(),
            TextInputFilters.MaxLengthInputFilter(10)
        )
        (findViewCached(R.id.tv_cancel) as TextView).changeVisible(btnIsVisible)
        (findViewCached(R.id.edtTxt_search) as EditText).hint = hint
        (findViewCached(R.id.edtTxt_search) as EditText).setOnKeyListener(this)

    }

    private fun onSearchClick() {
        val edtInput = findViewCached(R.id.edtTxt_search) as EditText
        // Input made only of spaces trims to empty and gets the toast instead of a search.
        val title = edtInput.text.toString().trim()
        when {
            TextUtils.isEmpty(title) -> ToastUtils.show("请输入搜索内容")
            else -> mSearchListener?.onSearch(title)
        }
    }

    fun getEdtInput(): EditText {
        return findViewCached(R.id.edtTxt_search) as EditText
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_clear -> (findViewCached(R.id.edtTxt_search) as EditText).setText("")
            R.id.tv_cancel -> mSearchListener?.onCancel()
            R.id.iv_real_search -> onSearchClick()
        }
    }

    interface ISearchListener {
        fun onSearch(keyword: String)

        fun onCancel()
    }

    /**
     * Only the key-up of Enter triggers a search and is consumed. The key-down and every other key
     * return false, so the field handles them normally.
     */
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent
    ) =
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            onSearchClick()
            true
        } else {
            false
        }

    fun setSearchListener(searchListener: ISearchListener?) {
        mSearchListener = searchListener
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A null lookup result is also stored, but the stored null reads back as a miss, so that id is
     * searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var value: View? = viewCache!![id]
        if (value == null) {
            value = findViewById(id)
            viewCache!![id] = value
        }
        return value
    }
}
