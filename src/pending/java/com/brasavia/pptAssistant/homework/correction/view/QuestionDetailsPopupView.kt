/*
 * Shows a question's content in a bottom popup that hosts a web view. loadWebView fetches the
 * question by id for the current user. On success, reLoadWebView fills a web view that is created
 * lazily inside sv_container, and then the popup is shown. Dismissal undoes this: it resets
 * scrolling, cancels a pending load, pauses audio and releases the web view, so the next load
 * builds a new one.
 */
package com.brasavia.pptAssistant.homework.correction.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.kotlinx.isDisposed
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.helper.QuesHtmlHelper
import com.brasavia.pptAssistant.homework.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.TiKuWebViewManager
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_work_question_details_popup.*
import razerdp.basepopup.BasePopupWindow

class QuestionDetailsPopupView(context: Context) : BasePopupWindow(context), LayoutContainer {

    /**
     * Lets the synthetic sv_container lookup resolve against the popup's content view.
     */
    override val containerView: View?
        get() = getContentView()

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.item_home_work_question_details_popup)
    }

    init {
        // bottom, horizontally centred
        setPopupGravity(81)
        setHeight(DimenUtils.getDimension(context, R.dimen.dp_311))
        // Translucent black dim behind the popup.
        setBackgroundColor(0x33000000)
        setAlignBackground(true)
        setOnDismissListener(
                object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        sv_container.scrollTo(0, 0)
                        // Cancels a load still in flight, so its success callback cannot reopen
                        // the popup after dismissal.
                        mDisposable?.dispose()
                        mTiKuWebView?.pauseAudio()
                        // same key the web view was created with
                        TiKuWebViewManager.instance().removeWebView(this@QuestionDetailsPopupView.hashCode().toString())
                        // Cleared so that reLoadWebView creates a fresh web view under the same
                        // key next time.
                        mTiKuWebView = null
                    }
                }
        )
    }

    /**
     * Created on the first load and kept until dismissal, registered in TiKuWebViewManager under
     * this popup's hash code.
     */
    private var mTiKuWebView: TiKuWebView? = null

    private fun reLoadWebView(tikuQuestion: ITikuQuestion) {
        if (mTiKuWebView == null) {
            mTiKuWebView = TiKuWebViewManager.instance().createWebView(
                    sv_container,
                    hashCode().toString()
            )
        }
        // Any other ITikuQuestion type loads nothing, though the web view has already been
        // created.
        when (tikuQuestion) {
            is TiKuQuesModel -> {
                mTiKuWebView?.loadQuesHtml(
                        QuesHtmlHelper.formatHtml(tikuQuestion.html),
                        tikuQuestion.tikuQuesTagIds, true
                )
            }
            is JYTiKuQuesModel -> {
                mTiKuWebView?.loadJYQuestion(tikuQuestion.createWebObject())
            }
        }
    }

    private var mDisposable: Disposable? = null

    fun loadWebView(questionId: String?, location: View) {
        if (mDisposable.isDisposed()) {
            return
        }
        if (TextUtils.isEmpty(questionId)) {
            return
        }
        // The new subscription replaces the stored one, and the error consumer does nothing, so a
        // failed load leaves the popup hidden.
        mDisposable = QuesHtmlHelper.loadQuestion(
                questionId, HomeWorkCache.getCurrentUserId(), 0
        ).subscribe(
                { tiKuQuesModel: ITikuQuestion ->
                    reLoadWebView(tiKuQuesModel)
                    // The popup appears only after the content has been handed to the web view,
                    // positioned relative to location.
                    showPopupWindow(location)
                },
                { }
        )
    }
}
