/*
 * Shows a homework's grade analysis for the class held in a view model shared with the parent
 * fragment. Each class change or pull-to-refresh posts two requests, zips the statistics and the
 * student ranking into one entity, and rebuilds the list with four header views above the ranking
 * rows. Two of the headers are pie charts whose slices show head counts; tapping a slice opens a
 * student state list for that slice. When there is no class or no data, an empty view can offer a
 * one-tap urge-submission request, and every request is bound to the fragment's lifecycle through
 * life(this).
 */
package com.brasavia.pptAssistant.homework.report

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseHttpResponse
import com.brasavia.common.report.ReportUtils
import com.brasavia.common.utils.DimenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.gone
import com.brasavia.common.utils.kotlinx.isDisposedOrNull
import com.brasavia.common.utils.kotlinx.setVisibleIf
import com.brasavia.common.utils.kotlinx.visible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.report.adapter.HomeWorkGradeAnalysisAdapter
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkGradeAnalysisEntity
import com.brasavia.pptAssistant.homework.report.response.HomeWorkGradeAnalysisResponse
import com.brasavia.pptAssistant.homework.report.response.HomeWorkStuRankingResponse
import com.brasavia.pptAssistant.homework.report.viewmodel.HwReportViewModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class HomeWorkGradeAnalysisFragment : BaseFragment(R.layout.fragment_home_work_report_grade_analysis),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
{

    companion object
    {
        // Arguments is set to an empty Bundle, so the fragment takes all its input from the shared
        // view model and HomeWorkCache rather than from arguments.
        fun newInstance(): HomeWorkGradeAnalysisFragment
        {
            return HomeWorkGradeAnalysisFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private lateinit var mLayoutInflater: LayoutInflater
    // Scoped to the parent fragment, so this fragment reads the same currentClassLive as its
    // parent and siblings; requireParentFragment throws if the fragment is not nested in another
    // fragment.
    private val viewModel: HwReportViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HwReportViewModel::class.java)
    }

    private lateinit var mAdapter: HomeWorkGradeAnalysisAdapter
    // Holds the combined statistics-and-ranking request; mDisposableExpediting holds the
    // urge-submission request.
    private var mDisposable: Disposable? = null
    private var mDisposableExpediting: Disposable? = null


    /** 最近一次高亮的状态，再次高亮时跳到下一页,因为默认再次点击无法再派发事件*/
    private var mLastSubmitEntry: PieEntry? = null
    private var mLastScoreEntry: PieEntry? = null

    // Sets up pull-to-refresh, which needs a 200 px drag to trigger, and the ranking list with an
    // initially empty adapter.
    override fun initView()
    {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setDistanceToTriggerSync(200)
        mLayoutInflater = LayoutInflater.from(mContext)
        mAdapter = HomeWorkGradeAnalysisAdapter(arrayListOf())
        // A tap on a ranking row opens that student's answer details; getItem can return null, and
        // then nothing happens.
        mAdapter.setOnItemClickListener { _, _, position ->

            mAdapter.getItem(position)?.let {
                _mActivity.start(HomeWorkStuAnswerDetailsFragment.newInstance(it))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    // Each new class value turns the spinner on and clears the headers and rows before fetching,
    // so stale charts from the previous class never stay on screen while the new data loads.
    override fun observeData()
    {
        viewModel.currentClassLive.observe(this, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
            mAdapter.removeAllHeaderView()
            mAdapter.setNewData(arrayListOf())
            getReportStatic(it)
        })
    }

    // Receives clicks from views built later: the revised-submission link in the submission pie
    // header and the button in the empty view.
    override fun onClick(v: View)
    {
        when (v.id)
        {
            R.id.tv_revised_submission ->
            {
                // The code passed to the state list differs from those produced by
                // getStuStateByLabel, so this link opens a list of its own.
                _mActivity.start(HomeWorkStudentStateListFragment.newInstance(301))
                ReportUtils.report("03", "012", "0064", "")
            }
            R.id.tv_to_create ->
            {
                expeditingHomeWork()
            }
        }
    }

    // With no class selected yet, the refresh is delegated to the parent, but only when the parent
    // is a HomeWorkReportFragment; for any other parent the safe cast yields null and nothing is
    // requested.
    override fun onRefresh()
    {
        if (viewModel.currentClassLive.value == null)
        {
            (parentFragment as? HomeWorkReportFragment)?.requestCurrentClassEntity()
        }
        else
        {
            getReportStatic(viewModel.currentClassLive.value!!)
        }
    }

    /**
     * 催交
     */
    private fun expeditingHomeWork()
    {
        if (mDisposableExpediting.isDisposedOrNull())
        {
            return
        }
        // Sends the work id from HomeWorkCache without a loading dialog; on success it shows a
        // toast and reports an event, and on failure ErrorToaster shows the error message.
        mDisposableExpediting = HttpOkGoHelper.post(ApiUrls.expeditingHomeWork())
            .addParam("workId", HomeWorkCache.getWorkId())
            .setShowLoading(false)
            .toObservable(BaseHttpResponse::class.java)
            .life(this)
            .subscribe(Consumer<BaseHttpResponse> {
                ToastUtils.showToast("已发送催交消息")
                // The payload carries the number of ranking rows in the adapter at the moment of
                // success, written as escaped JSON text.
                ReportUtils.report(
                    "03",
                    "012", "0063", "{\\\"count\\\": \\\"${mAdapter.data.size}\\\"}"
                )
            }, ErrorToaster)
    }

    // Loads the statistics and the full ranking for one class and rebuilds the list from them; a
    // null class stops the spinner and shows the empty view.
    private fun getReportStatic(homeWorkClassEntity: HomeWorkClassEntity?)
    {
        if (homeWorkClassEntity == null)
        {
            view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
            // The empty view is created only once and then kept; the adapter shows it whenever it
            // has no rows.
            if (mAdapter.emptyView == null)
            {
                mAdapter.emptyView = getEmptyView()
            }
            return
        }

        if (mDisposable.isDisposedOrNull())
        {
            return
        }
        // zipWith emits only after both requests succeed, and ResponseZipper merges them; if
        // either fails, ErrorIgnorer drops the error, and the list stays as observeData cleared
        // it.
        mDisposable = HttpOkGoHelper.post(ApiUrls.getStaticByWorkId())
            .addParam("workId", homeWorkClassEntity.workId)
            .addParam("classId", homeWorkClassEntity.id)
            .toObservable(HomeWorkGradeAnalysisResponse::class.java)
            .zipWith(
                HttpOkGoHelper.post(ApiUrls.getStuRankingList())
                    .addParam("workId", homeWorkClassEntity.workId)
                    .addParam("classId", homeWorkClassEntity.id)
                    .addParam("limit", "-1")
                    .toObservable(HomeWorkStuRankingResponse::class.java),
                ResponseZipper
            ).doFinally {
                // doFinally runs on success and on error alike, so the spinner always stops and
                // the empty view always exists once a request has finished.
                view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
                if (mAdapter.emptyView == null)
                {
                    mAdapter.emptyView = getEmptyView()
                }
            }.life(this)
            .subscribe(Consumer<HomeWorkGradeAnalysisEntity> { homeWorkGradeAnalysisEntity ->
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView).removeAllViews()
                // No ranking rows, or a blank analysis id, counts as no data: the rows are cleared
                // and the empty view shows instead of the charts.
                if (homeWorkGradeAnalysisEntity.stuRankingEntities.isEmpty() || TextUtils.isEmpty(homeWorkGradeAnalysisEntity.id))
                {
                    mAdapter.setNewData(arrayListOf())
                    return@Consumer
                }
                // Headers are removed first so a refresh doesn't stack a second set; the add order
                // fixes their on-screen order: overview, submission pie, score pie, then the
                // answer-details title.
                mAdapter.removeAllHeaderView()
                mAdapter.addHeaderView(getClassOverview(homeWorkGradeAnalysisEntity))
                mAdapter.addHeaderView(getSubmissionDistributionView(homeWorkGradeAnalysisEntity))
                mAdapter.addHeaderView(getClassScoreDistributionView(homeWorkGradeAnalysisEntity))
                mAdapter.addHeaderView(getStudentAnswerDetails())
                mAdapter.replaceData(homeWorkGradeAnalysisEntity.stuRankingEntities)
            }, ErrorIgnorer)
    }

    // Inflated without attaching it to the list; the title is always shown, but the urge button
    // only for a homework that is neither a fast work nor being corrected, according to
    // HomeWorkCache.
    private fun getEmptyView(): View
    {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_home_work_empty_view, view?.findViewById<RecyclerView>(R.id.mRecyclerView), false)
        val tvEmptyTitle = v.findViewById<TextView>(R.id.tv_empty_title)
        tvEmptyTitle.text = "暂无成绩分析"

        if (!HomeWorkCache.isFastWork() && !HomeWorkCache.isCorrecting())
        {
            val tvCreate = v.findViewById<TextView>(R.id.tv_to_create)
            tvCreate.visible()
            tvCreate.text = "一键催交"
            // Routes to onClick, where tv_to_create starts expeditingHomeWork.
            tvCreate.setOnClickListener(this)
        }
        return v
    }

    /**
     * 获取 班级概况
     */
    private fun getClassOverview(entity: HomeWorkGradeAnalysisEntity): View
    {
        val v = mLayoutInflater.inflate(
            R.layout.item_home_work_class_overview,
            requireView().findViewById(R.id.mRecyclerView), false
        )
        // The average is shown with the full score after it, and the maximum and minimum scores
        // are shown as sent; the time goes through getFormatTime.
        v.findViewById<TextView>(R.id.tv_average).text = getScoreSpannable(entity.avgScore, entity.fullScore)
        v.findViewById<TextView>(R.id.tv_highest).text = entity.maxScore
        v.findViewById<TextView>(R.id.tv_lowest).text = entity.minScore
        v.findViewById<TextView>(R.id.tv_time).text = getFormatTime(entity.avgUserTime)
        return v
    }

    /**
     * 平均分/满分，满分部分以灰色小号常规字体显示
     */
    private fun getScoreSpannable(average: String, full: String): SpannableString
    {
        // The three spans cover the text from the first slash to the end, so for "85/100" the
        // range is 2 to 6 and only "/100" becomes gray, 12sp and normal weight, while the average
        // keeps the TextView's own style.
        val text = "$average/$full"
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            text.indexOf("/"), text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(DimenUtils.getDimenPx(mContext, R.dimen.sp_12), false),
            text.indexOf("/"), text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.NORMAL),
            text.indexOf("/"), text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * 获取 作业提交分布
     */
    private fun getSubmissionDistributionView(entity: HomeWorkGradeAnalysisEntity): View
    {
        val v = mLayoutInflater.inflate(
            R.layout.item_home_work_submission_pie_chart,
            requireView().findViewById(R.id.mRecyclerView), false
        )
        val tvRevisedSubmission = v.findViewById<TextView>(R.id.tv_revised_submission)
        tvRevisedSubmission.setOnClickListener(this)
        // The link shows only when at least one revision exists, so a count of 0 hides it.
        tvRevisedSubmission.setVisibleIf(entity.totalRevisionCount != 0)
        v.findViewById<TextView>(R.id.tv_title).text = "作业提交分布"
        val pieChart = v.findViewById<PieChart>(R.id.pieChartView)
        val entries = arrayListOf<PieEntry>()
        // Each group's share is its count divided by the sum of all three counts; with 6 on time,
        // 2 late and 2 missing, the total is 10 and the ratios 0.6, 0.2 and 0.2 go through
        // toPercent.
        val total = entity.submitCount + entity.lateSubmitCount + entity.nosubmitCount
        val submittedPercent = (entity.submitCount / total.toFloat()).toPercent()
        val latelyPercent = (entity.lateSubmitCount / total.toFloat()).toPercent()
        val notSubmittedPercent = (entity.nosubmitCount / total.toFloat()).toPercent()
        // Maps each slice's value back to its head count so PieCountFormatter can print people
        // rather than shares; the map's keys are the exact floats given to the entries below.
        val nums = mapOf(
            submittedPercent to entity.submitCount,
            latelyPercent to entity.lateSubmitCount,
            notSubmittedPercent to entity.nosubmitCount
        )
        // Labels must match the strings in getStuStateByLabel and jump2StateList, or a tap on the
        // slice does nothing.
        entries.add(PieEntry(submittedPercent, "按时提交"))
        entries.add(PieEntry(latelyPercent, "迟提交"))
        entries.add(PieEntry(notSubmittedPercent, "未提交"))
        val colorArray = arrayListOf<Int>()
        colorArray.add(Color.parseColor("#00CFB7"))
        colorArray.add(Color.parseColor("#FF9D00"))
        colorArray.add(Color.parseColor("#FF5762"))
        // true makes taps on this chart update mLastSubmitEntry rather than mLastScoreEntry.
        initPieChart(pieChart, true)
        setData(pieChart, entries, colorArray, nums ,"提交分布")
        return v
    }

    /**
     * 获取 班级成绩分布
     */
    private fun getClassScoreDistributionView(entity: HomeWorkGradeAnalysisEntity): View
    {
        val v = mLayoutInflater.inflate(
            R.layout.item_home_work_submission_pie_chart,
            requireView().findViewById(R.id.mRecyclerView), false
        )
        // Reuses the submission chart layout, so its revised-submission link is hidden here.
        v.findViewById<View>(R.id.tv_revised_submission).gone()
        v.findViewById<TextView>(R.id.tv_title).text = "班级成绩分布"
        val pieChart = v.findViewById<PieChart>(R.id.pieChartView)
        val entries = arrayListOf<PieEntry>()
        // Four grade groups are summed the same way as the submission groups, but slices are
        // ordered fine, good, pass and not-yet-pass, which is different from the order of the sum.
        val total = entity.fineCount + entity.passCount + entity.nopassCount + entity.goodCount
        val firstPercent = (entity.fineCount / total.toFloat()).toPercent()
        val secondPercent = (entity.goodCount / total.toFloat()).toPercent()
        val thirdPercent = (entity.passCount / total.toFloat()).toPercent()
        val fourthPercent = (entity.nopassCount / total.toFloat()).toPercent()
        val nums = mapOf(
            firstPercent to entity.fineCount,
            secondPercent to entity.goodCount,
            thirdPercent to entity.passCount,
            fourthPercent to entity.nopassCount
        )
        entries.add(PieEntry(firstPercent, "优秀"))
        entries.add(PieEntry(secondPercent, "良好"))
        entries.add(PieEntry(thirdPercent, "合格"))
        entries.add(PieEntry(fourthPercent, "待合格"))
        val colorArray = arrayListOf<Int>()
        colorArray.add(Color.parseColor("#00CAAF"))
        colorArray.add(Color.parseColor("#1190E2"))
        colorArray.add(Color.parseColor("#FF9D00"))
        colorArray.add(Color.parseColor("#FF5762"))
        initPieChart(pieChart, false)
        setData(pieChart, entries, colorArray, nums, "成绩分布")
        return v
    }

    // Styles the donut and its right-side vertical legend, hides slice labels, and connects slice
    // taps to jump2StateList; isSubmit picks which last-entry field this chart's listener writes.
    private fun initPieChart(mChart: PieChart, isSubmit: Boolean)
    {
        // With this off, the formatter receives each slice's own value rather than its share of
        // the slice sum times 100.
        mChart.setUsePercentValues(false)
        mChart.description.isEnabled = false
        // The 50-unit right offset, larger than the other sides, leaves room for the legend
        // aligned to the right.
        mChart.setExtraOffsets(20f, 20f, 50f, 20f)
        mChart.dragDecelerationFrictionCoef = 0.95f
        mChart.setDrawCenterText(false)
        mChart.isDrawHoleEnabled = true
        mChart.setHoleColor(Color.WHITE)
        mChart.holeRadius = 65f//内圆占大圆的半径
        mChart.transparentCircleRadius = 20f//内圆和大圆中间圆圈占部分的半径
        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(125)
        val legend = mChart.legend
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.setFormSize(100f)
        legend.setFormToTextSpace(0f)
        legend.setYOffset(0f)
        mChart.setDrawEntryLabels(false) //不显示文字
        mChart.setEntryLabelColor(Color.BLACK)
        mChart.setEntryLabelTextSize(13f)
        //初始旋转角度
        mChart.rotationAngle = 0f
        mChart.isRotationEnabled = false
        // Tap highlighting has to stay on, since onValueSelected is only called through it.
        mChart.isHighlightPerTapEnabled = true
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener
        {
            override fun onValueSelected(e: Entry, h: Highlight)
            {
                // The state list opens first, then the entry is kept so that a later deselection
                // can open the same list again.
                val lastEntry = e as PieEntry
                jump2StateList(lastEntry)
                if (isSubmit)
                {
                    mLastSubmitEntry = lastEntry
                }
                else
                {
                    mLastScoreEntry = lastEntry
                }
            }

            // The chart calls this when a tap clears the highlight, which includes a second tap on
            // the same slice and a tap off the slices; both reopen the list of the last tapped
            // slice, and nothing happens before any slice was tapped.
            override fun onNothingSelected()
            {
                if (isSubmit)
                {
                    jump2StateList(mLastSubmitEntry)
                }
                else
                {
                    jump2StateList(mLastScoreEntry)
                }
            }
        })
    }


    /**
     * 获取饼状图中对应 状态的 右侧列表的 状态值
     *
     * @param label 饼块文案
     */
    private fun getStuStateByLabel(label: String?): Int
    {
        // Each of the seven slice labels maps to its own code passed on to the state list; any
        // other label, or null, gives -1.
        val stuState: Int = when (label)
        {
            "按时提交" ->
            {
                201
            }
            "迟提交" ->
            {
                202
            }
            "未提交" ->
            {
                203
            }
            "优秀" ->
            {
                101
            }
            "良好" ->
            {
                102
            }
            "合格" ->
            {
                103
            }
            "待合格" ->
            {
                104
            }
            else ->
            {
                -1
            }
        }
        return stuState
    }

    /**
     * 跳转下一个界面
     */
    private fun jump2StateList(pieEntry: PieEntry?)
    {
        // A null entry comes from onNothingSelected before any slice was tapped.
        if (pieEntry == null)
        {
            return
        }
        // Grade labels open the list titled for score distribution and submission labels the one
        // for submission details, and any other label is ignored, so a renamed slice label must be
        // changed in all three places.
        val label = pieEntry.label ?: return
        when (label)
        {
            "优秀", "良好", "合格", "待合格" ->
            {
                // 成绩分析-班级成绩分布
                _mActivity.start(
                    HomeWorkStudentStateMainFragment.newInstance(
                        "成绩分布",
                        getStuStateByLabel(label)
                    )
                )
            }
            "未提交", "迟提交", "按时提交" ->
            {
                // 成绩分析-提交详情
                _mActivity.start(
                    HomeWorkStudentStateMainFragment.newInstance(
                        "提交详情",
                        getStuStateByLabel(label)
                    )
                )
            }
            else ->
            {
            }
        }
    }

    /**
     * 饼状图填充数据
     */
    private fun setData(
        mChart: PieChart,
        entries: ArrayList<PieEntry>,
        colors: List<Int>,
        map: Map<Float, Int>,
        label: String
    )
    {
        // The data set label is empty, so the legend shows only the slice labels; values are drawn
        // outside the slices on a gray leader line whose second part has zero length.
        val pieDataSet = PieDataSet(entries, "")
        pieDataSet.setColors(colors)
        pieDataSet.setDrawValues(true)
        pieDataSet.setValueTextSize(12f)
        pieDataSet.setValueTextColor(Color.BLACK)
        pieDataSet.setSliceSpace(0.4f)
        pieDataSet.setSelectionShift(0.4f)
        pieDataSet.setValueLinePart1OffsetPercentage(80f)
        pieDataSet.setValueLineColor(Color.parseColor("#CCCCCC"))
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setValueLinePart1Length(5f)
        pieDataSet.setValueLinePart2Length(0f)
        val pieData = PieData(pieDataSet)
        // Replaces each drawn value with a head count taken from map.
        pieData.setValueFormatter(PieCountFormatter(map))
        mChart.data = pieData
    }

    /**
     * 把百分比数值换算成对应的人数
     */
    private class PieCountFormatter(private val map: Map<Float, Int>) : ValueFormatter()
    {
        /**
         * Output is the mapped count followed by 人; for example, a slice whose key maps to 6 shows
         * "6人".
         */
        override fun getFormattedValue(value: Float): String
        {
            // The chart has percent values disabled, so it passes each slice's own value, which
            // is the stored key. A missing key shows as 0人.
            return "${map[value] ?: 0}人"
        }
    }

    // Splits a count into whole minutes and the remainder without zero padding: 125 gives 2'5" and
    // 59 gives 0'59".
    private fun getFormatTime(time: Int): String
    {
        return "${time / 60}'${time % 60}\""
    }

    private fun getStudentAnswerDetails(): View
    {
        return mLayoutInflater.inflate(
            R.layout.item_home_work_student_answer_details,
            requireView().findViewById(R.id.mRecyclerView), false
        )
    }

    // Sets the ranking rows on the statistics data object itself and returns that same object, so
    // the entity passed downstream is response1.data.
    private object ResponseZipper :
        BiFunction<HomeWorkGradeAnalysisResponse, HomeWorkStuRankingResponse, HomeWorkGradeAnalysisEntity>
    {
        override fun apply(
            response1: HomeWorkGradeAnalysisResponse,
            response2: HomeWorkStuRankingResponse
        ): HomeWorkGradeAnalysisEntity
        {
            return response1.data.apply {
                stuRankingEntities = response2.data.rows
            }
        }
    }

    // Drops the error; the UI reset happens in doFinally rather than here.
    private object ErrorIgnorer : Consumer<Throwable>
    {
        override fun accept(t: Throwable)
        {
        }
    }

    // Shows the throwable's message as a toast, used for the urge-submission request.
    private object ErrorToaster : Consumer<Throwable>
    {
        override fun accept(t: Throwable)
        {
            ToastUtils.showToast(t.message)
        }
    }

    // Delegates to DimenUtils.toPercent; the result becomes both the slice value and the key of
    // the count map.
    private fun Float.toPercent(): Float
    {
        return DimenUtils.toPercent(this)
    }
}
