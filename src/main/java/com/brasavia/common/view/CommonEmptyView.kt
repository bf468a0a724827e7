/*
 * Shows an empty or error state in an inflated layout with an image area, title, content text and
 * retry button. Each setter sets the image background and title text, and shows or hides the retry
 * button. The setters that take an action attach a click listener that runs the given lambda.
 * setThrowable sends network errors to the error display and anything else to the default tip.
 * lastText lasts between setTipText calls, so a later call with no text reuses the last non-empty
 * tip.
 */
package com.brasavia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.common.R
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.utils.kotlinx.gone
import com.brasavia.common.utils.kotlinx.reverseVisibility
import com.brasavia.common.utils.kotlinx.visible
import kotlinx.android.synthetic.main.layout_empty_view.view.*

class CommonEmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must happen before any setter touches bg, tv_empty_title or btn_retry, and
        // init runs ahead of the secondary constructor's body.
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this)
    }

    // Starts empty, so setTipText() called before any text was set shows an empty title.
    private var lastText: String = ""

    constructor(context: Context, text: String, image: Boolean = true) : this(context) {
        setTipText(text, image)
    }

    fun setErrorText(text: String) {
        bg.setBackgroundResource(R.mipmap.common_fail)
        tv_empty_title.text = text
        btn_retry.gone()
        bg.visible()
    }

    fun setErrorTextWithAction(text: String, action: () -> Unit) {
        bg.setBackgroundResource(R.mipmap.common_fail)
        tv_empty_title.text = text
        btn_retry.visible()
        bg.visible()
        btn_retry.setOnClickListener {
            action.invoke()
        }
    }

    fun setImageAndText(@DrawableRes resId: Int, text: String, width: Int? = null, height: Int? = null, margin: Int? = null) {
        bg.setBackgroundResource(resId)
        tv_empty_title.text = text
        bg.visible()
        // The size changes only when both width and height are given, and a single dimension is
        // ignored.
        if (width != null && height != null) {
            val layoutParams = bg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = height
            bg.layoutParams = layoutParams
        }

        if (margin != null) {
            val layoutParams = tv_empty_title.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = margin
            tv_empty_title.layoutParams = layoutParams
        }
    }


    fun setThrowable(throwable: Throwable) {
        if (throwable is NetWorkThrowable) {
            // A null message becomes an empty title.
            setErrorText(throwable.message ?: "")
        } else {
            // Other errors fall back to the default tip with the last remembered text.
            setTipText()
        }
    }

    fun setTipText(text: String = "", image: Boolean = true) {
        // an empty text keeps showing the previous one
        if (text.isNotEmpty()) {
            lastText = text
        }
        btn_retry.gone()
        bg.reverseVisibility(image)
        tv_empty_title.text = lastText
        bg.setBackgroundResource(R.mipmap.common_default)
    }

    fun setTipTextWithAction(title: String = "", content: String = "", btnTip: String, action: () -> Unit) {
        bg.setBackgroundResource(R.mipmap.common_default)
        tv_empty_title.text = title
        tv_empty_content.text = content
        btn_retry.visible()
        tv_empty_content.visible()
        bg.visible()
        // An empty btnTip leaves the button's current label unchanged.
        if (btnTip.isNotEmpty()) {
            btn_retry.text = btnTip
        }
        btn_retry.setOnClickListener {
            action.invoke()
        }
    }

}
