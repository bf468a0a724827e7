/*
 * Shows every student's fill-in answers for one question, picked from a list of answer-statistics
 * sections passed in as JSON, with each student's name as a header row and All, Right and Wrong
 * filters. initView reads the arguments, wires the clicks and both adapters, and fills in the
 * question title and right answers; lazyInit then starts the first load. Picking another question
 * in the top popup changes mPosition, refreshes the header and reloads the students. Loaded
 * students are kept in mReviewFullStudents, and replaceData rebuilds the list from them for a
 * filter, so switching filters sends no request. A saved correction sets a companion flag that
 * isNeedRefresh returns.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.rxhttp.PageList
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.getColor
import com.brasavia.common.utils.kotlinx.parseColor
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.CommonHeadView
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.correction.view.QuestionDetailsPopupView
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReviewFullAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReviewFullRightAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullStudent
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkReviewFullSection
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import rxhttp.RxHttp
import razerdp.basepopup.BasePopupWindow
import kotlin.math.min

class HomeWorkReviewFullFragment : BaseFragment(R.layout.fragment_home_work_review_full),
    View.OnClickListener {

    /**
     * Index into mStatisticsSections of the question shown; it is read only through
     * mCompletionStatisticsSection, so an out-of-range value gives null and stops both loading and
     * the header update.
     */
    private var mPosition = 0
    /**
     * Empty when the JSON argument is missing or parses to null, so every lookup then misses.
     */
    private lateinit var mStatisticsSections: List<HomeWorkAnswerStatisticsSection>
    /**
     * The list load and the correction are tracked apart: a new load cancels a running one, while
     * a new correction is dropped if one is still running.
     */
    private var mDisposableList: Disposable? = null
    private var mDisposableModify: Disposable? = null
    /**
     * Raw rows from the last successful load. replaceData filters from here without touching the
     * network.
     */
    private val mReviewFullStudents = ArrayList<HomeWorkReviewFullStudent>()

    private val mQuestionDetailsPopupView by lazy {
        QuestionDetailsPopupView(mContext)
    }

    /**
     * mPosition must be set first, because updateQuestionInfo and loadStudents both read the
     * current section through it.
     */
    private val mQuesSelectDialog by lazy {
        TopMiddlePopup<HomeWorkAnswerStatisticsSection>(mContext) { selectPosition ->
            mPosition = selectPosition
            updateQuestionInfo()
            loadStudents()
        }.apply {
            // The arrow turns to 180 degrees just before the popup shows and back to 0 when it is
            // dismissed, so it tracks whether the popup is open.
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    requireView().findViewById<ImageView>(R.id.iv_select_class_arrow).rotation = 0F
                }
            })
            setOnBeforeShowCallback { _, _, _ ->
                requireView().findViewById<ImageView>(R.id.iv_select_class_arrow).rotation = 180F
                true
            }
        }
    }

    private lateinit var mTypeStvList: List<SuperTextView>

    private lateinit var mAdapter: HomeWorkReviewFullAdapter

    private lateinit var mEmptyView: CommonEmptyView

    private lateinit var rightAdapter: HomeWorkReviewFullRightAdapter

    companion object {
        private const val HOME_WORK_ANSWER_STATISTICS_LIST = "HOME_WORK_ANSWER_STATISTICS_LIST"
        private const val HOME_WORK_ANSWER_STATISTICS_POSITION =
            "HOME_WORK_ANSWER_STATISTICS_POSITION"

        /**
         * Kept in the companion, so it is shared by all instances and stays true until
         * setNeedRefresh(false) is called.
         */
        private var needRefresh = false

        fun isNeedRefresh() = needRefresh

        fun setNeedRefresh(needRefresh: Boolean) {
            this.needRefresh = needRefresh
        }

        /**
         * answerJson is the serialized list of statistics sections, and position is the index of
         * the question to show first.
         */
        fun newInstance(
            answerJson: String,
            position: Int
        ): HomeWorkReviewFullFragment {
            return HomeWorkReviewFullFragment().apply {
                arguments = Bundle().apply {
                    putString(HOME_WORK_ANSWER_STATISTICS_LIST, answerJson)
                    putInt(HOME_WORK_ANSWER_STATISTICS_POSITION, position)
                }
            }
        }
    }

    override fun initView() {
        mStatisticsSections =
            GsonUtil.fromJsonList(
                arguments?.getString(HOME_WORK_ANSWER_STATISTICS_LIST),
                HomeWorkAnswerStatisticsSection::class.java
            )
                ?: emptyList()
        // getInt already returns 0 for a missing key, so the fallback only covers null arguments.
        mPosition = arguments?.getInt(HOME_WORK_ANSWER_STATISTICS_POSITION) ?: 0

        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_class_name).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_select_class_arrow).setOnClickListener(this)
        mTypeStvList = listOf(
            requireView().findViewById<SuperTextView>(R.id.tv_question_type_all),
            requireView().findViewById<SuperTextView>(R.id.tv_question_type_right),
            requireView().findViewById<SuperTextView>(R.id.tv_question_type_error)
        )
        mTypeStvList.forEach { it.setOnClickListener(this) }
        mEmptyView = CommonEmptyView(mContext, "暂无作答")
        mAdapter = HomeWorkReviewFullAdapter().apply {
            // Header rows carry only a student name and have no blank to correct, so taps on them
            // are ignored.
            setOnItemChildClickListener { _, _, position ->
                val student = getItem(position) ?: return@setOnItemChildClickListener
                if (student.isHeader) {
                    return@setOnItemChildClickListener
                }
                modifyStuFillCorrect(student, position)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }

        rightAdapter = HomeWorkReviewFullRightAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_right_answer).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = rightAdapter
            addItemDecoration(LinearSpaceItemDecoration().setSpaceRes(R.dimen.dp_10))
        }

        updateQuestionInfo()
        // The button starts hidden and is shown and given a click handler only when the cached
        // homework type is 1.
        mRootView.findViewById<View>(R.id.tv_right).apply {
            this.setGone()
            if (HomeWorkCache.getHwType() == 1) {
                this.setVisible()
                setOnClickListener(this@HomeWorkReviewFullFragment)
            }
        }
        // Seeds the popup with the same list and selection, so it opens on the question already on
        // screen.
        mQuesSelectDialog.setItemsAndSelect(mStatisticsSections, mPosition)
    }

    /**
     * The first load runs here, not in initView, so the request starts only when lazy init
     * happens.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadStudents()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_class_name, R.id.iv_select_class_arrow -> {
                mQuesSelectDialog.showPopupWindow(requireView().findViewById<CommonHeadView>(R.id.rl_title))
            }
            // The filter codes are -1 for all, 1 for right and 0 for wrong answers, as replaceData
            // expects.
            R.id.tv_question_type_all -> {
                replaceData(-1)
            }
            R.id.tv_question_type_right -> {
                replaceData(1)
            }
            R.id.tv_question_type_error -> {
                replaceData(0)
            }
            R.id.tv_right -> {
                showQuestionDetailsWebView()
            }
        }

    }

    private fun loadStudents() {
        // A running request is cancelled before a new one starts, so a question picked during
        // a load gets its own students.
        if (DisposableUtils.isRunning(mDisposableList)) {
            mDisposableList?.dispose()
        }
        // With no section at mPosition, for example an empty list, no request is sent and the
        // empty view is never attached.
        val width = mCompletionStatisticsSection?.t ?: return
        val post = RxHttp.postForm(ApiUrls.getFillBlankStuAnswers())
            .add("workId", HomeWorkCache.getWorkId())
            .add("bigQueId", width.bigQuestionId())
            .add("smallQueId", width.smallId())
            .add("smallSubQueId", width.smallSubId())
            .add("classId", HomeWorkCache.getHomeWorkId())
            .add("limit", "-1")
            .add("page", "1")
            .asParser(object : ResponseParser<PageList<HomeWorkReviewFullStudent>>() {})
            .compose(RxTransformers.ioToMainTransformer())
            .doFinally { if (mAdapter.emptyView == null) mAdapter.setEmptyView(mEmptyView) }
        // On success the cache is replaced and the view is reset to the All filter, whichever tab
        // was active. On failure the cached rows and the list stay as they were. Only a
        // NetWorkThrowable is passed to the empty view; other errors just reset its tip text.
        mDisposableList = post.life(this).subscribe(
            {
                mEmptyView.setTipText()
                mReviewFullStudents.clear()
                mReviewFullStudents.addAll(it.rows)
                replaceData(-1)
            },
            {
                ToastUtils.showMessage(it.message)
                if (it is NetWorkThrowable) {
                    mEmptyView.setThrowable(it)
                } else {
                    mEmptyView.setTipText()
                }
            }
        )
    }

    /**
     * Toggles one blank between right and wrong on the server. isRight is 0 when the blank is
     * right now (1) and 1 for any other value; the blank's sort is sent as its emptyIndex.
     */
    private fun modifyStuFillCorrect(student: HomeWorkReviewFullSection, position: Int) {
        if (DisposableUtils.isRunning(mDisposableModify)) {
            return
        }
        val entity = student.getBean()
        val isRight = if (entity.isRight() == 1) 0 else 1
        val post = HttpOkGoHelper.post(ApiUrls.modifyStuFillCorrect())
            .addParam("shwId", student.t.shwId)
            .addParam("bigQuesId", student.t.bigQueId)
            .addParam("smallId", student.t.smallQueId)
            .addParam("smallSubId", student.t.smallSubQueId)
            .addParam("emptyIndex", entity.sort.toString())
            .addParam("isRight", isRight.toString())
            .toObservable(ApiResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
        mDisposableModify = post.life(this).subscribe(
            {
                // The local state changes only after the server accepts the change. The mark icon
                // is swapped in place when its view can be found; otherwise the row is rebound so
                // the adapter redraws it from the updated entity.
                entity.setRight(isRight)
                val view = mAdapter.getViewByPosition(
                    (requireView().findViewById<RecyclerView>(R.id.mRecyclerView)),
                    position,
                    R.id.imv_answer_mark
                ) as ImageView?
                if (view != null) {
                    view.setImageResource(
                        if (isRight == 0) R.mipmap.ico_pigai_cuo24_pre else R.mipmap.ico_pigai_dui24_pre
                    )
                } else {
                    mAdapter.notifyItemChanged(position)
                }
                setNeedRefresh(true)
            },
            { ToastUtils.showMessage(it.message) }
        )
    }

    /**
     * For each student with at least one answer matching type, one header section with the name is
     * added, then one section per answer; students with no match are left out. For example, with
     * two students where only one has wrong answers, filter 0 gives one header plus that student's
     * rows. Then all three tabs are reset to grey, and the chosen one is highlighted, with any
     * code other than 0 or 1 highlighting All.
     */
    private fun replaceData(type: Int) {
        val data = mutableListOf<HomeWorkReviewFullSection>()
        mReviewFullStudents.forEach { student ->
            val rows = student.getFullAnswerList(type)
            if (rows.isEmpty()) {
                return@forEach
            }
            data.add(HomeWorkReviewFullSection(true, student.getStuName()))
            data.addAll(rows.map { HomeWorkReviewFullSection(student, it) })
        }
        mAdapter.replaceData(data)
        mTypeStvList.forEach {
            it.setSolid(parseColor("#F2F3F5"))
            it.setTextColor(getColor(R.color.text_black_666))
        }
        when (type) {
            0 -> {
                requireView().findViewById<SuperTextView>(R.id.tv_question_type_error)
            }
            1 -> {
                requireView().findViewById<SuperTextView>(R.id.tv_question_type_right)
            }
            else -> {
                requireView().findViewById<SuperTextView>(R.id.tv_question_type_all)
            }
        }.apply {
            setSolid(getColor(R.color.colorPrimary))
            setTextColor(getColor(R.color.text_white))
        }

    }

    /**
     * qid is null when no section is selected, and it is passed to the popup as it is.
     */
    private fun showQuestionDetailsWebView() {
        val qid = mCompletionStatisticsSection?.t?.questionId()
        mQuestionDetailsPopupView.loadWebView(qid, requireView().findViewById<CommonHeadView>(R.id.rl_title))
    }

    /**
     * With no section at mPosition, the title and right answers keep their old content. They also
     * stay unchanged when the section has no fullAnswer.
     */
    private fun updateQuestionInfo() {
        val width = mCompletionStatisticsSection?.t ?: return
        requireView().findViewById<TextView>(R.id.tv_class_name).apply {
            text = width.title()
        }
        width.fullAnswer()?.let {
            rightAdapter.replaceData(it.getAnswer())
            // The height becomes the smaller of dp_120 in pixels and the list's measured height.
            // For example, a 300px list with a 360px cap keeps 300px, while a 500px list is cut to
            // 360px.
            val layoutParams: LinearLayout.LayoutParams =
                requireView().findViewById<RecyclerView>(R.id.rv_right_answer).layoutParams as LinearLayout.LayoutParams
            // Limit the right-answer list to at most dp_120 high
            layoutParams.height = min(
                CommonUtils.dimenToPixelSize(R.dimen.dp_120).toFloat(),
                CommonUtils.measureHeight(requireView().findViewById<RecyclerView>(R.id.rv_right_answer)).toFloat()
            ).toInt()
        }
    }

    /**
     * Null when mPosition is out of range, including when the list is empty, so each reader checks
     * for null before use.
     */
    private val mCompletionStatisticsSection: HomeWorkAnswerStatisticsSection?
        get() {
            return mStatisticsSections.getOrNull(mPosition)
        }

}
