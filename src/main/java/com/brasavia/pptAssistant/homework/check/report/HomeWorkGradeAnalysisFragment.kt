/*
 * Shows the grade analysis for one class of a homework report. When the parent's shared view model
 * publishes a class, three requests run at once: statistics, the student ranking, and the
 * answer-time buckets. Their results become header views (overview, submission progress with a
 * time bar chart, score pie chart, ranking column header) above a sorted list of students.
 * HomeWorkCache's photo-answer and upload-wrong modes decide which headers and labels appear. Sort
 * directions live in HwGradeAnalysisVM: a column click flips a flag, and that flag's observer
 * updates the arrow and re-sorts the rows already in the adapter.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.rxhttp.PageList
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.kotlinx.getColor
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.utils.kotlinx.round
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setInvisible
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkGradeAnalysisAdapter
import com.brasavia.pptAssistant.homework.check.report.api.HwReportApi
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkGradeAnalysisEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity
import com.brasavia.pptAssistant.homework.check.report.response.HomeWorkAnswerTimeResponse
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStateMainFragment
import com.brasavia.pptAssistant.homework.check.report.view.SortArrowView
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwGradeAnalysisVM
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_report_grade_analysis.*
import rxhttp.RxHttp
import rxhttp.async
import rxhttp.toResponse
import java.util.Locale

/**
 * Serves as its own pull-to-refresh and click listener. onClick dispatches by view id for both the
 * empty view's expedite button and the sortable column headers.
 */
class HomeWorkGradeAnalysisFragment :
    BaseFragment(R.layout.fragment_home_work_report_grade_analysis), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    companion object {
        /**
         * Takes an empty argument bundle. All input comes from the parent's view model and from
         * HomeWorkCache.
         */
        fun newInstance(): HomeWorkGradeAnalysisFragment {
            val args = Bundle()
            val fragment = HomeWorkGradeAnalysisFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to requireParentFragment, so its classEntity is shared with the parent and drives
     * every load. It is lazy, so the lookup waits until the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireParentFragment()).get(HwReportViewModel::class.java) }
    /**
     * Holds the three sort direction flags. Every read unwraps with !!, so a null flag throws.
     */
    private val hwGradeAnalysisVM by viewModels<HwGradeAnalysisVM>()
    private lateinit var mAdapter: HomeWorkGradeAnalysisAdapter
    private lateinit var mLayoutInflater: LayoutInflater
    /**
     * These are filled by getStudentAnswerDetails each time the ranking header is inflated. Until
     * then they are null, and the sort observers skip the re-sort.
     */
    private var arrowName: SortArrowView? = null
    private var arrowTime: SortArrowView? = null
    private var arrowScore: SortArrowView? = null
    /**
     * Kept so that a second expedite tap while the request is still running is ignored.
     */
    private var mDisposableExpediting: Disposable? = null
    /**
     * The last pie slice tapped. When a tap deselects the slice, this entry is used so the same
     * grade page opens again.
     */
    private var mLastScoreEntry: PieEntry? = null

    override fun initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        mLayoutInflater = LayoutInflater.from(mContext)
        // Starts empty. Rows arrive only through replaceRankData after a successful load.
        mAdapter = HomeWorkGradeAnalysisAdapter(mutableListOf())
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            _mActivity.start(HomeWorkStuAnswerDetailsFragment.newInstance(item))
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
    }

    override fun observeData() {
        // Each class emission shows the spinner and clears the headers and rows before loading, so
        // charts from the previous class never mix with the new one.
        viewModel.classEntity.observe(this, Observer {
            mSwipeRefreshLayout.isRefreshing = true
            mAdapter.removeAllHeaderView()
            mAdapter.setNewData(mutableListOf())
            getReportStatic(it)
        })
        // Calls replaceRankData with neither sortTime nor sortName, which selects the branch where
        // score is the primary key.
        hwGradeAnalysisVM.sortScore.observe(this, Observer {
            arrowScore?.let { arrow ->
                arrow.setArrowState(it)
                replaceRankData(mAdapter.data)
            }
        })
        // Passing the new value makes time the primary key; score and then name break ties.
        hwGradeAnalysisVM.sortTime.observe(this, Observer {
            arrowTime?.let { arrow ->
                arrow.setArrowState(it)
                replaceRankData(mAdapter.data, sortTime = it)
            }
        })
        // Passing the new value makes name the primary key; score and then time break ties.
        hwGradeAnalysisVM.sortName.observe(this, Observer {
            arrowName?.let { arrow ->
                arrow.setArrowState(it)
                replaceRankData(mAdapter.data, sortName = it)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_to_create -> expeditingHomeWork()
            // The header label and its arrow share an action. Flipping the flag triggers the
            // matching observer, which performs the re-sort.
            R.id.sa_name, R.id.tv_name -> hwGradeAnalysisVM.sortName.value = !hwGradeAnalysisVM.sortName.value!!
            R.id.sa_score, R.id.tv_score -> hwGradeAnalysisVM.sortScore.value = !hwGradeAnalysisVM.sortScore.value!!
            R.id.sa_time, R.id.tv_time -> hwGradeAnalysisVM.sortTime.value = !hwGradeAnalysisVM.sortTime.value!!
        }
    }

    /**
     * 批量催交
     */
    private fun expeditingHomeWork() {
        // Returns while the previous expedite request is still subscribed.
        if (mDisposableExpediting.isRunning()) {
            return
        }
        val workId = HomeWorkCache.getWorkId()
        // life(this) ties the subscription to this fragment's lifecycle. Both callbacks are empty,
        // so the outcome is not shown to the user.
        mDisposableExpediting = HwReportApi.expeditingHomeWork(workId)
            .life(this)
            .subscribe({ }, { })
    }

    /**
     * 获取报告详情
     */
    private fun getReportStatic(homeWorkClassEntity: HomeWorkClassEntity?) {
        // With no class selected, this stops the spinner and attaches the empty view once, reusing
        // an existing one.
        if (homeWorkClassEntity == null) {
            mSwipeRefreshLayout?.isRefreshing = false
            if (mAdapter.emptyView == null) {
                mAdapter.setEmptyView(getEmptyView())
            }
            return
        }
        // The first lambda does the loading and the second swallows errors. The trailing block
        // stops the spinner and attaches an empty view if none is set.
        rxLifeScope.launch(
            {
                // All three requests start before any await, so they run concurrently within this
                // scope.
                val gameResponseAsync = RxHttp.postForm(ApiUrls.getStaticByWorkId())
                    .add("workId", homeWorkClassEntity.workId)
                    .add("classId", homeWorkClassEntity.id)
                    .toResponse<HomeWorkGradeAnalysisEntity>()
                    .async(this)

                val stuRankingListAsync = RxHttp.postForm(ApiUrls.getStuRankingList())
                    .add("workId", homeWorkClassEntity.workId)
                    .add("classId", homeWorkClassEntity.id)
                    .add("limit", "-1")
                    .toResponse<PageList<HomeWorkStuRankingEntity>>()
                    .async(this)

                val answerTimeAsync = RxHttp.postForm(ApiUrls.getWorkTimeAnalysis())
                    .add("workId", homeWorkClassEntity.workId)
                    .add("classId", homeWorkClassEntity.id)
                    .toResponse<HomeWorkAnswerTimeResponse>()
                    .async(this)

                val gameResponse = gameResponseAsync.await()
                // Statistics are awaited first because every ranking row needs fullScore from
                // them.
                val stuRankingList = stuRankingListAsync.await().rows.onEach { it.setFullScore(gameResponse.fullScore) }
                val answerTimeResponse = answerTimeAsync.await()

                mRecyclerView.removeAllViews()
                // Missing rows or a statistics response with an empty id count as no data, so the
                // list is cleared and no headers are added.
                if (stuRankingList.isNullOrEmpty() || TextUtils.isEmpty(gameResponse.id)) {
                    mAdapter.setNewData(mutableListOf())
                } else {
                    // Headers are removed before being added, so repeated loads do not stack
                    // duplicates.
                    mAdapter.removeAllHeaderView()
                    // Header order is overview (skipped for photo answers), submission, score pie
                    // (normal scoring only), then the ranking header directly above the rows.
                    if (!HomeWorkCache.isPhotoAnswer()) {
                        mAdapter.addHeaderView(getClassOverview(gameResponse))
                    }
                    mAdapter.addHeaderView(getSubmissionDistributionView(gameResponse, answerTimeResponse))
                    if (!HomeWorkCache.isPhotoAnswer() && !HomeWorkCache.isUploadWrong()) {
                        mAdapter.addHeaderView(getClassScoreDistributionView(gameResponse))
                    }
                    mAdapter.addHeaderView(getStudentAnswerDetails())
                    // The initial sort passes no toggled column, so score leads with the stored
                    // directions.
                    replaceRankData(stuRankingList)
                }
            },
            { }
        ) {
            mSwipeRefreshLayout?.isRefreshing = false
            if (mAdapter.emptyView == null) {
                mAdapter.setEmptyView(getEmptyView())
            }
        }
    }

    /**
     * Only delegates to the parent's refreshData. Under any other parent nothing reloads.
     */
    override fun onRefresh() {
        (parentFragment as? HomeWorkReportFragment)?.refreshData()
    }

    private fun getEmptyView(): View {
        // Inflated anew on each call. The expedite button shows only when neither global flag
        // rules it out, and its click reaches onClick, which calls expeditingHomeWork.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_home_work_empty_view, mRecyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_empty_title).text = "暂无成绩分析"
        if (!HomeWorkGlobalVariable.isExpediteDisabled() && !HomeWorkGlobalVariable.isExpediteUnsupported()) {
            emptyView.findViewById<TextView>(R.id.tv_to_create).also {
                it.setVisible()
                it.text = "一键催交"
                it.setOnClickListener(this)
            }
        }
        return emptyView
    }

    /**
     * 学生答题详情头布局
     */
    private fun getStudentAnswerDetails(): View {
        // Stores the arrows so that later toggles can update them. Each arrow is seeded from the
        // view model, so a reload keeps the chosen directions.
        val view = mLayoutInflater.inflate(R.layout.item_home_work_student_answer_details, mRecyclerView, false)
        arrowName = view.findViewById(R.id.sa_name)
        arrowScore = view.findViewById(R.id.sa_score)
        arrowTime = view.findViewById(R.id.sa_time)
        arrowName?.setOnClickListener(this)
        arrowScore?.setOnClickListener(this)
        arrowTime?.setOnClickListener(this)
        arrowName?.setArrowState(hwGradeAnalysisVM.sortName.value!!)
        arrowScore?.setArrowState(hwGradeAnalysisVM.sortScore.value!!)
        arrowTime?.setArrowState(hwGradeAnalysisVM.sortTime.value!!)
        // Photo answers hide the score column. Upload-wrong mode relabels it as correct rate.
        if (HomeWorkCache.isPhotoAnswer()) {
            view.findViewById<TextView>(R.id.tv_score).setInvisible()
            arrowScore?.setInvisible()
        } else if (HomeWorkCache.isUploadWrong()) {
            view.findViewById<TextView>(R.id.tv_score).text = "正确率"
        }
        view.findViewById<TextView>(R.id.tv_name).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_score).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_time).setOnClickListener(this)
        return view
    }

    /**
     * Styles everything from the first slash to the end. For "85" and "100" the result is
     * "85/100", and indices 2..6 become grey, 12sp and normal weight. "85" keeps the TextView's
     * own style.
     */
    private fun getScoreSpannable(scoreStr: String, fullScoreStr: String): SpannableString {
        val str = "$scoreStr/$fullScoreStr"
        val spannableScore = SpannableString(str)
        spannableScore.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            str.indexOf("/"), str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableScore.setSpan(
            AbsoluteSizeSpan(CommonUtils.dimenToPixelSize(R.dimen.sp_12), false),
            str.indexOf("/"), str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableScore.setSpan(
            StyleSpan(Typeface.NORMAL),
            str.indexOf("/"), str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableScore
    }

    /**
     * 班级概览
     */
    @SuppressLint("SetTextI18n")
    private fun getClassOverview(entity: HomeWorkGradeAnalysisEntity): View {
        val view = mLayoutInflater.inflate(R.layout.item_home_work_class_overview, mRecyclerView, false)
        // Photo mode shows only average time. Upload-wrong mode shows rate, average errors, marked
        // count and time. Otherwise it shows average against full score, highest, lowest and time.
        if (HomeWorkCache.isPhotoAnswer()) {
            view.findViewById<TextView>(R.id.tv_average).text = getFormatTime(entity.avgUserTime)
            view.findViewById<TextView>(R.id.tv_average_title).text = "平均用时"
            view.findViewById<TextView>(R.id.tv_highest).setInvisible()
            view.findViewById<TextView>(R.id.tv_highest_title).setInvisible()
            view.findViewById<TextView>(R.id.tv_lowest).setInvisible()
            view.findViewById<TextView>(R.id.tv_lowest_title).setInvisible()
            view.findViewById<TextView>(R.id.tv_time).setInvisible()
            view.findViewById<TextView>(R.id.tv_time_title).setInvisible()
        } else if (HomeWorkCache.isUploadWrong()) {
            // avgRightRate is a fraction: 0.8765 becomes "87.7%". Locale.CHINA fixes the decimal
            // separator as a dot.
            view.findViewById<TextView>(R.id.tv_average).text = "${"%.1f".format(Locale.CHINA, entity.avgRightRate * 100)}%"
            view.findViewById<TextView>(R.id.tv_average_title).text = "平均正确率"
            view.findViewById<TextView>(R.id.tv_highest).text = entity.avgErrorQues
            view.findViewById<TextView>(R.id.tv_highest_title).text = "平均错题量"
            view.findViewById<TextView>(R.id.tv_lowest).text = entity.errorCount
            view.findViewById<TextView>(R.id.tv_lowest_title).text = "标错人数"
            view.findViewById<TextView>(R.id.tv_time).text = getFormatTime(entity.avgUserTime)
        } else {
            view.findViewById<TextView>(R.id.tv_average).text = getScoreSpannable(entity.avgScore, entity.fullScore)
            view.findViewById<TextView>(R.id.tv_highest).text = entity.maxScore
            view.findViewById<TextView>(R.id.tv_lowest).text = entity.minScore
            view.findViewById<TextView>(R.id.tv_time).text = getFormatTime(entity.avgUserTime)
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun getSubmissionDistributionView(entity: HomeWorkGradeAnalysisEntity, response: HomeWorkAnswerTimeResponse): View {
        val view = mLayoutInflater.inflate(R.layout.item_home_work_student_submission, mRecyclerView, false)
        // The rate counts late submissions as submitted. For example, 18 on time, 2 late and 5
        // missing give 20 / 25 * 100 = 80. A total of zero makes 0 / 0f, which is NaN, before
        // rounding.
        val totalCount = entity.submitCount + entity.lateSubmitCount + entity.nosubmitCount
        val submissionRate = round((entity.submitCount + entity.lateSubmitCount) / totalCount.toFloat() * 100)
        SpanUtils.with(view.findViewById<TextView>(R.id.tv_submit_title)).append("${submissionRate}%")
            .append("\t提交率").setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_12)).setForegroundColor(getColor(R.color.text_black_666)).create()
        SpanUtils.with(view.findViewById<TextView>(R.id.tv_submit_count)).append("${entity.nosubmitCount}")
            .append("\t人未提交").setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_12)).setForegroundColor(getColor(R.color.text_black_666)).create()
        view.findViewById<ProgressBar>(R.id.progress_bar_submit).progress = submissionRate.toInt()
        view.findViewById<TextView>(R.id.tv_submit_count).setOnClickListener {
            _mActivity.start(HomeWorkStudentStateMainFragment.newInstance(1))
        }
        // The revision group appears only when there is revision work, which also keeps the
        // division below away from zero. For example, 3 revised of 12 gives 25% and "9 人待订正".
        if (entity.totalRevisionCount != 0) {
            val revisedRate = round(entity.revisionCount / entity.totalRevisionCount.toFloat() * 100)
            view.findViewById<View>(R.id.group_revised).setVisible()
            SpanUtils.with(view.findViewById<TextView>(R.id.tv_revised_title)).append("${revisedRate}%")
                .append("\t订正进展").setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_12)).setForegroundColor(getColor(R.color.text_black_666)).create()
            SpanUtils.with(view.findViewById<TextView>(R.id.tv_revised_count)).append("${entity.totalRevisionCount - entity.revisionCount}")
                .append("\t人待订正").setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_12)).setForegroundColor(getColor(R.color.text_black_666)).create()
            view.findViewById<ProgressBar>(R.id.progress_bar_revised).progress = revisedRate.toInt()
            view.findViewById<TextView>(R.id.tv_revised_count).setOnClickListener {
                _mActivity.start(HomeWorkStudentStateMainFragment.newInstance(3))
                PointNormal.save("0064")
            }
        }
        view.findViewById<TextView>(R.id.tv_howe_work_avg_time).text = "平均用时：${getFormatTime(entity.avgUserTime)}"
        val barChart = view.findViewById<BarChart>(R.id.barChart)
        initBarChart(barChart, response)
        return view
    }

    /**
     * Draws one bar per answer-time bucket at x equal to its list index. Labels are "m's\"~m's\""
     * ranges keyed by that index, so 60 to 125 seconds reads 1'0"~2'5". toFloat().toInt()
     * truncates fractional seconds.
     */
    private fun initBarChart(mChart: BarChart, response: HomeWorkAnswerTimeResponse) {
        val xAxisValue = mutableMapOf<Float, String>()
        val yValues = ArrayList<BarEntry>()
        val yAxisValueList = mutableListOf<Float>()
        response.answerTime.forEachIndexed { index, entity ->
            xAxisValue[index.toFloat()] = "${getFormatTime(entity.startSecond.toFloat().toInt())}~${getFormatTime(entity.endSecond.toFloat().toInt())}"
            yValues.add(BarEntry(index.toFloat(), entity.stuCount.toFloat()))
            yAxisValueList.add(entity.stuCount.toFloat())
        }

        //隐藏右下角的备注
        val mLegend: Legend = mChart.legend
        mLegend.isEnabled = false

        mChart.description.isEnabled = false

        mChart.setExtraOffsets(20f, 20f, 20f, 20f)
        //点击高亮
        mChart.isHighlightPerTapEnabled = false
        //拖拽带高亮
        mChart.isHighlightPerDragEnabled = false

        //禁止缩放
        mChart.setScaleEnabled(false)
        //获取x轴坐标
        mChart.xAxis.apply {
            //设置x轴
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setLabelCount(5)
            textSize = 13F
            textColor = getColor(R.color.text_black_666)
            labelRotationAngle = -40F
            // Ticks between bar indices find no map key and print "", so only positions with a
            // bucket get labels.
            valueFormatter = AxisLabelFormatter(xAxisValue)
            setYOffset(15f)
        }

        //获取y轴坐标
        mChart.axisRight.isEnabled = false
        mChart.axisLeft.apply {
            // The top of the axis sits 2 above the largest count, leaving room for the value text.
            // With no buckets the range is 0 to 2.
            axisMaximum = (yAxisValueList.maxOrNull()?.toFloat() ?: 0F) + 2
            axisMinimum = 0f
            textSize = 12F
            textColor = getColor(R.color.text_black_666)
            setDrawGridLines(false)
            isEnabled = true
            setLabelCount(10)
            // The axis and bar formatters both truncate counts to whole numbers.
            valueFormatter = YAxisValueFormatter()
        }

        val barSet = ArrayList<BarDataSet>()
        val set = BarDataSet(yValues, "")
        set.valueTextSize = 15f
        set.color = getColor(R.color.colorPrimary)
        set.valueFormatter = BarValueFormatter()
        barSet.add(set)
        val barDataSet = BarData(barSet).apply {
            barWidth = 0.5f
        }
        mChart.data = barDataSet
    }

    private fun getClassScoreDistributionView(entity: HomeWorkGradeAnalysisEntity): View {
        val view = mLayoutInflater.inflate(R.layout.item_home_work_submission_pie_chart, mRecyclerView, false)
        view.findViewById<View>(R.id.tv_revised_submission).setGone()
        view.findViewById<TextView>(R.id.tv_title).text = "班级成绩分布"
        val chart = view.findViewById<PieChart>(R.id.pieChartView)

        // mapOf keeps insertion order, so slices are added in this order and each one takes the
        // colour at the same position in colors.
        val yValues = mapOf(
            "优秀" to entity.fineCount,
            "良好" to entity.goodCount,
            "合格" to entity.passCount,
            "待合格" to entity.nopassCount
        )
        val entries = ArrayList<PieEntry>(yValues.size)
        yValues.forEach {
            entries.add(PieEntry(it.value.toFloat(), it.key))
        }
        val colors = listOf(
            Color.parseColor("#00CAAF"),
            Color.parseColor("#1190E2"),
            Color.parseColor("#FF9D00"),
            Color.parseColor("#FF5762")
        )
        initPieChart(chart)
        setData(chart, entries, colors, yValues)
        return view
    }

    private fun gotoGradeState(entry: PieEntry?) {
        // Maps a slice label to a grade state code. A null entry or an unknown label falls back to
        // 0, the same code as 待合格.
        val state = when (entry?.label) {
            "优秀" -> 3
            "良好" -> 2
            "合格" -> 1
            "待合格" -> 0
            else -> 0
        }
        _mActivity.start(HomeWorkStudentStateMainFragment.newInstance(4, state))
    }

    private fun initPieChart(mChart: PieChart) {
        // Percent values are turned on, but PieLabelFormatter replaces the slice text with the raw
        // count for each label.
        mChart.setUsePercentValues(true)
        mChart.description.isEnabled = false
        mChart.setExtraOffsets(20f, 20f, 50f, 20f)
        mChart.dragDecelerationFrictionCoef = 0.95f
        mChart.setDrawCenterText(false)
        mChart.isDrawHoleEnabled = true
        mChart.setHoleColor(Color.WHITE)
        mChart.holeRadius = 65f
        mChart.setTransparentCircleRadius(20f)
        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(125)
        //是否旋转
        mChart.rotationAngle = 0f
        mChart.isRotationEnabled = false
        //点击后高亮
        mChart.isHighlightPerTapEnabled = true
        val mLegend: Legend = mChart.legend
        mLegend.orientation = Legend.LegendOrientation.VERTICAL
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        mLegend.formSize = 100f
        mLegend.formToTextSpace = 0f
        mLegend.setYOffset(0f)

        //是否展示实体部分的文字
        mChart.setDrawEntryLabels(false)
        mChart.setEntryLabelColor(Color.BLACK)
        mChart.setEntryLabelTextSize(13f)
        // A tap navigates and remembers the slice. Tapping the selected slice again deselects it,
        // and the onNothingSelected path reopens the last grade, or state 0 if none was ever
        // tapped.
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                gotoGradeState(entry)
                mLastScoreEntry = entry
            }

            override fun onNothingSelected() {
                gotoGradeState(mLastScoreEntry)
            }
        })
    }

    private fun setData(chart: PieChart, entries: List<PieEntry>, colors: List<Int>, yValues: Map<String, Int>) {
        val chartDataSet = PieDataSet(entries, "")
        chartDataSet.apply {
            this.colors = colors
            setDrawValues(true)
            valueTextSize = 12F
            valueTextColor = Color.BLACK
            sliceSpace = 0.4F
            selectionShift = 0.4F
            valueLinePart1OffsetPercentage = 80f//线开始的点在百分之几的地方
            valueLineColor = Color.parseColor("#CCCCCC")
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            valueLinePart1Length = 5f//线yValuePosition 遇到的板块结束的点
            valueLinePart2Length = 0f

        }

        val pieChartData = PieData(chartDataSet)
        // The formatter looks counts up by slice label, so the entry labels must match the yValues
        // keys exactly.
        pieChartData.setValueFormatter(PieLabelFormatter(yValues))
        chart.data = pieChartData
    }

    /**
     * 获取时间格式化
     */
    private fun getFormatTime(time: Int): String {
        // Minutes and seconds are not zero-padded: 125 becomes 2'5".
        return "${time / 60}'${time % 60}\""
    }

    /**
     * 排序
     */
    private fun replaceRankData(list: List<HomeWorkStuRankingEntity>, sortTime: Boolean? = null, sortName: Boolean? = null) {
        // 先按本次切换的列排序，再依次按分数和其余列排序
        val comparator = when {
            sortName != null -> {
                // With name toggled, name is the primary key, then score, then time, each in the
                // direction of its own flag. Names compare by plain String order.
                val byName = if (sortName) compareByDescending<HomeWorkStuRankingEntity> { it.stuName } else compareBy<HomeWorkStuRankingEntity> { it.stuName }
                val byScore = if (hwGradeAnalysisVM.sortScore.value!!) byName.thenByDescending { it.score } else byName.thenBy { it.score }
                if (hwGradeAnalysisVM.sortTime.value!!) byScore.thenByDescending { it.useTime } else byScore.thenBy { it.useTime }
            }

            sortTime != null -> {
                val byTime = if (sortTime) compareByDescending<HomeWorkStuRankingEntity> { it.useTime } else compareBy<HomeWorkStuRankingEntity> { it.useTime }
                val byScore = if (hwGradeAnalysisVM.sortScore.value!!) byTime.thenByDescending { it.score } else byTime.thenBy { it.score }
                if (hwGradeAnalysisVM.sortName.value!!) byScore.thenByDescending { it.stuName } else byScore.thenBy { it.stuName }
            }

            else -> {
                val byScore = if (hwGradeAnalysisVM.sortScore.value!!) compareByDescending<HomeWorkStuRankingEntity> { it.score } else compareBy<HomeWorkStuRankingEntity> { it.score }
                val byTime = if (hwGradeAnalysisVM.sortTime.value!!) byScore.thenByDescending { it.useTime } else byScore.thenBy { it.useTime }
                if (hwGradeAnalysisVM.sortName.value!!) byTime.thenByDescending { it.stuName } else byTime.thenBy { it.stuName }
            }
        }
        // Sorts a new list and replaces the adapter data. When called with mAdapter.data, this
        // re-sorts the rows currently shown.
        mAdapter.replaceData(list.sortedWith(comparator))
    }

    private class AxisLabelFormatter(private val labels: Map<Float, String>) : ValueFormatter() {
        /**
         * Returns "" for any value that is not an exact key in the label map.
         */
        override fun getFormattedValue(value: Float): String = labels[value] ?: ""
    }

    private class YAxisValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String = value.toInt().toString()
    }

    private class BarValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String = value.toInt().toString()
    }

    private class PieLabelFormatter(private val counts: Map<String, Int>) : ValueFormatter() {
        /**
         * Shows the student count for a slice. It returns "" when the label is null or not in the
         * map.
         */
        override fun getPieLabel(value: Float, pieEntry: PieEntry?): String = counts[pieEntry?.label]?.toString() ?: ""
    }
}
