/*
 * Provides a search bar whose input rejects emoji and caps its length at 16 characters. Pressing
 * Enter hides the keyboard and passes the trimmed text to the callback set through setCallBack.
 * The clear icon shows only while the text is non-empty; tapping it empties the field, hides the
 * keyboard and runs the clear callback. Both callbacks start as null, so events before setCallBack
 * only change the view.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.pptAssistant.R
import com.weikaiyun.fragmentation.SupportHelper
import kotlinx.android.synthetic.main.view_resoure_search.view.*

class ResourceSearchView : LinearLayout {
	private var callback: ((searchKey: String) -> Unit)? = null
	private var clear: (() -> Unit)? = null

	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
		LayoutInflater.from(context).inflate(R.layout.view_resoure_search, this)
		background = CommonUtils.getDrawable(R.drawable.common_item_bg)
		gravity = Gravity.CENTER_VERTICAL
		edt_Input.filters = arrayOf<InputFilter>(
			TextInputFilters.EmojiInputFilter(),
			TextInputFilters.MaxLengthInputFilter(16)
		)
		// Reacts only to the key-up of Enter, so one press gives one search; returning true
		// consumes that event while other keys pass through.
		edt_Input.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
			if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
				//隐藏输入法
				SupportHelper.hideSoftInput(edt_Input)
				val keyword = edt_Input.text.toString()
				callback?.invoke(keyword.trim())
				return@setOnKeyListener true
			}
			false
		}
		edt_Input.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				// Runs after every edit, including setText("") from clear(), so the icon hides
				// whenever the field becomes empty.
				iv_Clear.changeVisible(!(s == null || s.isEmpty()))
			}
		})
		iv_Clear.setOnClickListener {
			edt_Input.setText("")
			SupportHelper.hideSoftInput(edt_Input)
			clear?.invoke()
		}
	}

	/** 清空输入框 */
	fun clear() {
		// Unlike tapping the clear icon, this neither hides the keyboard nor runs the clear
		// callback.
		edt_Input.setText("")
	}

	/**
	 * 设置回车按键及清除按钮的回调
	 * @param callback  点击回车的回调
	 * @param clear   点击 X 的回调
	 */
	fun setCallBack(callback: ((searchKey: String) -> Unit)? = null, clear: (() -> Unit)? = null) {
		// Both callbacks are replaced on each call, so leaving one out resets it to null.
		this.callback = callback
		this.clear = clear
	}

	/**
	 * 设置hint
	 */
	fun setInputHint(hint: String) {
		edt_Input.hint = hint
	}
}
