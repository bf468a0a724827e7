/*
 * A right-edge side popup lets a teacher pick a question and then a student from the homework
 * correction data for one correction type. The type chooses a CorrectData source whose questions
 * fill the left list. Picking a question or opening the popup reloads the right-hand student list
 * in pages through getCorrectStuList. Picks are passed to the caller's callback: a question pick
 * sends a null student, and a student pick sends the selected question position with that student.
 * In photo-answer mode the question list is hidden and the student list is widened.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.getDimen
import com.brasavia.common.utils.kotlinx.isNotDisposed
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataManager
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.dialog_hw_correct_filter.*
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class HwCorrectFilterDialog(context: Context, val type: Int, callback: (quesPos: Int, student: HwCorrectWorkStuEntity?) -> Unit) :
    BasePopupWindow(context), LayoutContainer {

    /**
     * Fixed at construction from the type, so a popup always reads the same correction source.
     */
    private val mCorrectData: CorrectData = CorrectDataManager.getCorrectData(type)

    private val mQuesAdapter = QuestionAdapter()

    private val mStuAdapter = StudentAdapter()

    private var disposable: Disposable? = null

    /**
     * Next page to request; it starts at 1, is reset to 1 on each refresh and only advances after
     * a successful response.
     */
    private var page: Int = 1

    init {
        // Anchors the popup to the right edge, which matches the slide-in-from-right show
        // animation.
        setPopupGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        val titleView = tv_title
        val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title below the status bar by that bar's height.
        lp.topMargin = ScreenUtils.getStatusBarHeight()
        titleView.layoutParams = lp
        tv_title.text = getTitleByType(type)

        rv_question_list.apply {
            mQuesAdapter.setOnItemClickListener { _, _, pos ->
                mQuesAdapter.getItem(pos)?.let {
                    // Must be set before the reload, because getCorrectStuList reads
                    // selectedQuestion from this position.
                    mQuesAdapter.selectPos = pos
                    // A new question clears the student pick, so the callback gets a null student,
                    // and the student list restarts at page 1.
                    callback.invoke(pos, null)
                    getCorrectStuList(true)
                }
            }
            mQuesAdapter.replaceData(mCorrectData.getQuestionEntities())
            adapter = mQuesAdapter
        }
        // Photo-answer mode shows no question list, so the student list takes a fixed dp_200 width
        // instead.
        rv_question_list.changeVisible(!HomeWorkCache.isPhotoAnswer())
        if (HomeWorkCache.isPhotoAnswer()) {
            rv_student_list.run {
                val layoutParams = layoutParams
                layoutParams.width = getDimen(R.dimen.dp_200)
                this.layoutParams = layoutParams
            }
        }
        rv_student_list.apply {
            mStuAdapter.setOnItemClickListener { _, _, p ->
                val item = mStuAdapter.getItem(p)
                item?.let {
                    mStuAdapter.selectPos = p
                    // Pairs the tapped student with the currently selected question and reports
                    // the choice with the question id and student id.
                    callback.invoke(mQuesAdapter.selectPos, it)
                    "${CorrectRepCode.TEACHER_CHECK_HOMEWORK_CHOOSE_STU}-$type".reportEvent {
                        dy_data = mapOf("ques" to mQuesAdapter.selectedQuestion.currentQesId, "stu" to it.stuId)
                    }
                }
            }
            // Load-more asks for the next page without refresh; while a request is pending it is
            // dropped by the guard in getCorrectStuList.
            mStuAdapter.setOnLoadMoreListener({ getCorrectStuList(false) }, rv_student_list)
            adapter = mStuAdapter
        }
    }

    /**
     * Photo-answer mode uses one fixed title; otherwise types 1, 2 and 3 each map to a label, and
     * any other type gets a fallback label.
     */
    private fun getTitleByType(type: Int): String {
        return if (HomeWorkCache.isPhotoAnswer()) {
            "学生列表"
        } else {
            when (type) {
                1 -> "待批改"
                2 -> "已批改"
                3 -> "订正"
                else -> "未知"
            }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_hw_correct_filter)
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // With no questions nothing is selected, so no student load is started; each showing
        // reselects the data's current question and reloads from page 1.
        if (mCorrectData.hasQuestions()) {
            mQuesAdapter.selectPos = mCorrectData.getCurrentQuestionPos()
            getCorrectStuList(true)
        }
    }

    /**
     * Loads one page of students for the selected question; a refresh starts again at the first page.
     */
    private fun getCorrectStuList(isRefresh: Boolean) {
        // Only one request runs at a time. A call made while a load is still pending returns at
        // once, unless it is a refresh, which cancels the pending load and starts again.
        if (disposable.isNotDisposed()) {
            if (!isRefresh) {
                return
            }
            disposable?.dispose()
        }
        if (isRefresh) {
            page = 1
        }
        // Captured once so every entity of this response is tagged with the question that was
        // asked for, even if the selection changes later.
        val question = mQuesAdapter.selectedQuestion
        disposable = mCorrectData.httpPageGetCorrectList(question, page, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // The empty hint is attached only after the first request ends, so it does not
                // appear while the first page is still loading; its text reuses the dialog title.
                if (mStuAdapter.emptyView == null) {
                    mStuAdapter.emptyView = TextView(context).apply {
                        text = "该题暂无${tv_title.text}的学生"
                        setTextColor(CommonUtils.getColorCompat(R.color.text_black_666))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dimenToPixelSize(R.dimen.sp_14).toFloat())
                        gravity = Gravity.CENTER
                    }
                }
            }
            .subscribe({ list ->
                page++
                // sort numbers continue after the last student already shown
                val lastSort = if (isRefresh) {
                    -1
                } else {
                    // Example: after a refresh the entities get sort 0..19; if the last loaded
                    // student has sort 19, the next page is numbered 20..39.
                    mStuAdapter.data.lastOrNull()?.sort ?: -1
                }
                list.forEachIndexed { index, entity ->
                    entity.sort = index + lastSort + 1
                    entity.question = question
                    // StudentAdapter later reads correctType to decide whether to hide the score
                    // column.
                    entity.correctType = type
                }
                if (isRefresh) {
                    mStuAdapter.setNewData(list)
                } else {
                    mStuAdapter.addData(list)
                }
                // A short page marks the end of the list; for example 20 items leave load-more
                // open, while 7 items end it.
                if (list.size < PAGE_SIZE) {
                    mStuAdapter.loadMoreEnd(true)
                } else {
                    mStuAdapter.loadMoreComplete()
                }
            }, {
                // page is not advanced, so a retry asks for the same page again.
                mStuAdapter.loadMoreFail()
            })
    }

    private class QuestionAdapter : BaseQuickAdapter<HwCorrectWorkQuesEntity, BaseViewHolder>(R.layout.item_hw_correct_filter_question) {
        /**
         * -1 means no question is picked; the setter redraws only when the value actually changes.
         */
        var selectPos = -1
            set(value) {
                if (value != field) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        /**
         * Reads data at selectPos, so it is only valid once selectPos points at a loaded question.
         */
        val selectedQuestion: HwCorrectWorkQuesEntity get() = data[selectPos]

        override fun convert(helper: BaseViewHolder, item: HwCorrectWorkQuesEntity) {
            val select = selectPos == helper.adapterPosition
            helper.setText(R.id.tv_title, item.title)
                .setTextColor(R.id.tv_title, CommonUtils.getColorCompat(if (select) R.color.main_color else R.color.text_black_333))
                .setBackgroundColor(R.id.tv_title, if (select) CommonUtils.parseColor("#ffffff") else 0)
        }
    }

    private class StudentAdapter : BaseQuickAdapter<HwCorrectWorkStuEntity, BaseViewHolder>(R.layout.item_hw_correct_filter_student) {
        var selectPos = -1
            set(value) {
                if (value != field) {
                    // -1 is stored as 0, so resetting moves the highlight to the first row rather
                    // than clearing it.
                    field = if (value == -1) 0 else value
                    notifyDataSetChanged()
                }
            }

        override fun convert(helper: BaseViewHolder, item: HwCorrectWorkStuEntity) {
            val select = selectPos == helper.adapterPosition
            // In photo-answer mode the score column shows an evaluated label or stays blank;
            // otherwise it shows the student's score text.
            val score = if (HomeWorkCache.isPhotoAnswer()) {
                if (item.isEvaluated) "已点评" else ""
            } else {
                item.stuScores
            }
            helper.setText(R.id.tv_title, item.displayName)
                .setTextColor(R.id.tv_title, CommonUtils.getColorCompat(if (select) R.color.main_color else R.color.text_black_333))
                .setText(R.id.tv_score, score)
                .setGone(R.id.tv_score, item.correctType == 2)
        }
    }


    /**
     * Lets the synthetic view lookups such as tv_title and rv_student_list resolve against the
     * popup's content view.
     */
    override val containerView: View?
        get() = getContentView()

    companion object {

        // Page size sent with every request and also used as the full-page threshold for ending
        // load-more.
        private const val PAGE_SIZE = 20
    }
}
