/*
 * Fetches a question-bank item by id, renders it in a pooled web view inside a scroll container,
 * and then shows the popup at a given view. loadWebView subscribes to the fetch. On success,
 * reLoadWebView takes a web view from TiKuWebViewPool, tagged with this popup's hashCode, and
 * loads content according to the model's concrete type. Only then does the popup appear. Dismissal
 * resets the scroll, disposes the pending fetch, pauses audio, returns the view to the pool under
 * the same tag and clears the reference, so the next load obtains a fresh view.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_work_question_details_popup.*
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 题库题目查看弹窗
 */
class QuestionDetailsPopupView(context: Context) : BasePopupWindow(context), LayoutContainer {

    /**
     * Null until the first successful load, and null again after every dismiss.
     */
    private var mTiKuWebView: TiKuWebView? = null

    override val containerView: View?
        get() = getContentView()

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setHeight(CommonUtils.getDimen(R.dimen.dp_311))
        setBackgroundColor(0x33000000)
        setAlignBackground(true)
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                sv_container.scrollTo(0, 0)
                mDisposable?.dispose()
                mTiKuWebView?.pauseAudio()
                // The tag must equal the one passed to obtainView, or the pooled view is not
                // returned.
                TiKuWebViewPool.getInstance().recycleByTag(hashCode().toString())
                mTiKuWebView = null
            }
        })
    }

    private fun reLoadWebView(tikuQuestion: ITikuQuestion) {
        // Reuses the held view on repeated loads while the popup stays open, so only one pooled
        // view is taken per showing.
        if (mTiKuWebView == null) {
            mTiKuWebView = TiKuWebViewPool.getInstance().obtainView(sv_container, hashCode().toString())

        }
        // Any other ITikuQuestion type matches no branch and loads nothing into the view.
        when (tikuQuestion) {
            is TiKuQuesModel -> mTiKuWebView?.apply {
                loadQuesHtml(
                    TiKuQuestionCache
                        .escapeJsString(tikuQuestion.html),
                    tikuQuestion.tikuQuesTagIds,
                    true,
                    tikuQuestion.isSchool
                )
            }
            is JYTiKuQuesModel -> mTiKuWebView?.loadJYQuestion(tikuQuestion.createWebObject())
            is SubjectQuesModel -> mTiKuWebView?.loadSubjectQuestion(tikuQuestion.createHtmlModelStr(true))
        }

    }

    /**
     * Holds the latest fetch so a second call can be refused and dismiss can cancel it.
     */
    private var mDisposable: Disposable? = null

    fun loadWebView(questionId: String?, location: View) {
        // Skips the request when isRunning reports the previous subscription as live. Null or
        // empty ids are also skipped, so the non-null assertion below cannot fail.
        if (mDisposable.isRunning()) return
        if (TextUtils.isEmpty(questionId)) return
        mDisposable = TiKuQuestionCache
            .fetchQuestion(questionId!!, HomeWorkGlobalVariable.getHwTypeCode(), 0)
            .subscribe({
                reLoadWebView(it)
                showPopupWindow(location)
            }, IgnoreErrorConsumer)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.item_home_work_question_details_popup)
    }

}
