package com.brasavia.pptAssistant.homework.check.view

import android.content.Context
import android.text.Editable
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
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import java.util.HashMap

/**
 * Inflates its layout into itself. The showCancelButton attribute defaults to true and hintText
 * defaults to an empty hint.
 */
class HomeWorkSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnKeyListener {

    private var mSearchListener: ISearchListener? = null

    val edtInput: EditText
        get() = findCachedView(R.id.edtTxt_search)

    //避免重复查找view
    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Inflation has to run before any findCachedView call, or lookups find nothing.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_work_search_view, this)
        setBackgroundColor(DimenUtils.getColor(R.color.white_bg))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeWorkSearchView)
        val showCancelButton = typedArray.getBoolean(R.styleable.HomeWorkSearchView_showCancelButton, true)
        val textHint = typedArray.getString(R.styleable.HomeWorkSearchView_hintText) ?: ""
        // The attributes are read into locals first, because the TypedArray cannot be used after
        // recycle.
        typedArray.recycle()

        findCachedView<ImageView>(R.id.iv_clear).setOnClickListener(this)
        findCachedView<ImageView>(R.id.iv_real_search).setOnClickListener(this)
        findCachedView<TextView>(R.id.tv_cancel).setOnClickListener(this)


        findCachedView<EditText>(R.id.edtTxt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the field holds text.
                findCachedView<ImageView>(R.id.iv_clear).setVisible(!TextUtils.isEmpty(s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        findCachedView<TextView>(R.id.tv_cancel).setVisible(showCancelButton)
        findCachedView<EditText>(R.id.edtTxt_search).hint = textHint
        findCachedView<EditText>(R.id.edtTxt_search).setOnKeyListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_clear -> findCachedView<EditText>(R.id.edtTxt_search).setText("")
            R.id.tv_cancel -> mSearchListener?.onCancel()
            R.id.iv_real_search -> onSearchClick()
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP counts, so a single Enter press searches once rather than on both down
        // and up. Returning true consumes the key.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            onSearchClick()
            return true
        }
        return false
    }

    private fun onSearchClick() {
        // The trim drops spaces and control characters, so input made only of whitespace shows the
        // toast and never reaches the listener.
        val text = findCachedView<EditText>(R.id.edtTxt_search).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入搜索内容")
            return
        }
        // With no listener set, a search does nothing.
        mSearchListener?.onSearch(text)
    }

    fun setSearchListener(searchListener: ISearchListener?) {
        this.mSearchListener = searchListener
    }

    interface ISearchListener {
        fun onSearch(keyword: String)
        fun onCancel()
    }

    /**
     * The cast is unchecked, so a wrong T fails at the caller. A missing id is stored as null and
     * looked up again on every call.
     */
    fun <T : View> findCachedView(id: Int): T {
        if (cachedViews == null) {
            cachedViews = hashMapOf()
        }
        var view: View? = cachedViews!![id]
        if (view == null) {
            view = findViewById<T>(id)
            cachedViews!![id] = view
        }
        return view as T
    }

    /**
     * After clearing, the next lookup goes back to findViewById.
     */
    fun clearCachedViews() {
        cachedViews?.clear()
    }

}
