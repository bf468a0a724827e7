/*
 * Fills two lists for the class held in HwReportViewModel: each time classEntity changes,
 * knowledge points are fetched with a coroutine and answer-card statistics with an Rx chain. The
 * chain maps the grade analysis through CardIdMapper, fetches statistics with
 * CardStatisticsFetcher, saves micro lessons on an io thread, then, on the main thread, keeps the
 * questions below passScore as the wrong-question list. The settings dialog changes passScore and
 * reloads the statistics, and pull-to-refresh goes to the parent HomeWorkReportFragment.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkKnowledgePointAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkWrongQuesAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkGradeAnalysisEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkKnowledgePointEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkWrongQuesEntity
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportViewModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_home_work_report_que_analysis.*
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 试题分析：知识点得分率与错题（得分率低于错题标准的题目），题目的微课存入本地
 */
class HomeWorkQuestionAnalysisFragment : BaseFragment(R.layout.fragment_home_work_report_que_analysis),
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Scoped to the parent fragment, so every child that asks the parent's provider gets this one
     * instance; requireParentFragment throws if there is no parent.
     */
    val viewModel by lazy { ViewModelProvider(requireParentFragment()).get(HwReportViewModel::class.java) }
    private val pointAdapter = HomeWorkKnowledgePointAdapter()
    private val wrongQuesAdapter = HomeWorkWrongQuesAdapter()
    /**
     * Built on first use by the factory, which needs the fragment to be attached.
     */
    private val settingDialog by lazy(WrongQuesSettingDialogFactory(this))
    /**
     * Wrong-question threshold as a 0–1 ratio; the default 0.6 lists questions scoring under 60%.
     */
    private var passScore = 0.6f
    /**
     * Kept so an unfinished statistics load can be disposed before a new one starts.
     */
    private var disposable: Disposable? = null

    override fun initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this)
        layout_knowledge_point.findViewById<android.widget.TextView>(R.id.tv_title).text = "知识点分析"
        layout_wrong_ques.findViewById<android.widget.TextView>(R.id.tv_title).text = "错题分析"
        layout_small_analysis.visibility = View.GONE
        rv_small_analysis.visibility = View.GONE
        layout_wrong_ques.findViewById<View>(R.id.stv_setting).setOnClickListener(this)
        tv_show_all_knowledge_point.setOnClickListener(this)
        tv_show_all_wrong_ques.setOnClickListener(this)
        rv_knowledge_point.layoutManager = LinearLayoutManager(mContext)
        rv_knowledge_point.adapter = pointAdapter
        rv_wrong_ques.layoutManager = LinearLayoutManager(mContext)
        rv_wrong_ques.adapter = wrongQuesAdapter
    }

    override fun observeData() {
        viewModel.classEntity.observe(this, Observer {
            loadKnowledgePoints(it)
            loadCardStatistics(it)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_setting -> settingDialog.show()
            R.id.tv_show_all_knowledge_point -> pointAdapter.showAllPoint = !pointAdapter.showAllPoint
            R.id.tv_show_all_wrong_ques -> wrongQuesAdapter.showAllQues = !wrongQuesAdapter.showAllQues
        }
    }

    /**
     * Delegated through a safe cast; with any other parent the swipe has no effect here.
     */
    override fun onRefresh() {
        (parentFragment as? HomeWorkReportFragment)?.refreshData()
    }

    /**
     * Only stores the value; statistics must be reloaded for the new threshold to take effect.
     */
    fun setPassScore(passScore: Float) {
        this.passScore = passScore
    }

    private fun loadKnowledgePoints(entity: HomeWorkClassEntity?) {
        // A null class leaves the previous knowledge points in place, whereas loadCardStatistics
        // clears its list.
        entity ?: return
        rxLifeScope.launch({
            pointAdapter.pointData = RxHttp.postForm(ApiUrls.getWrongQuesAnalysis())
                .add("workId", entity.workId)
                .add("classId", entity.id)
                .toParser(object : ResponseParser<List<HomeWorkKnowledgePointEntity>>() {})
                .await()
        }, ThrowableToastConsumer::accept)
    }

    /**
     * 按答题卡统计各题得分率，低于错题标准的题目列为错题
     */
    fun loadCardStatistics(entity: HomeWorkClassEntity?) {
        // A null class stops the spinner and empties the wrong-question list.
        if (entity == null) {
            mSwipeRefreshLayout?.isRefreshing = false
            wrongQuesAdapter.quesData = emptyList()
            return
        }
        // Disposing the running request first keeps two responses from racing to set quesData.
        if (disposable.isRunning()) disposable?.dispose()
        mSwipeRefreshLayout?.isRefreshing = true
        // The micro-lesson saver runs on an io thread because it inserts into the database.
        // observeOn then switches back to the main thread before doFinally and the adapter update,
        // and life(this) binds the subscription to this fragment's lifecycle.
        disposable = RxHttp.postForm(ApiUrls.getStaticByWorkId())
            .add("workId", entity.workId)
            .add("classId", entity.id)
            .asResponse(HomeWorkGradeAnalysisEntity::class.java)
            .map(CardIdMapper)
            .flatMap(CardStatisticsFetcher(entity))
            .observeOn(Schedulers.io())
            .doOnNext { QuestionMicroLessonSaver(it).run() }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { mSwipeRefreshLayout?.isRefreshing = false }
            .life(this)
            .subscribe({ wrongQuesAdapter.quesData = wrongQuestions(it) }, ThrowableToastConsumer)
    }

    private fun wrongQuestions(data: List<HomeWorkAnswerStatisticsEntity>): List<HomeWorkWrongQuesEntity> {
        // A big question with no small questions gives one row. Otherwise each small question
        // gives a row labelled title-sort, using the big title when its own is empty; for example,
        // big title "3" with sort 2 gives "3-2".
        val rows = data.flatMap { big ->
            if (big.slist.isEmpty()) listOf(Triple(big.title, big.title, big.percent))
            else big.slist.map { Triple("${big.title}-${it.sort}", it.title.ifEmpty { big.title }, it.percent) }
        }
        // percent is out of 100, so with passScore 0.6 a row at 55 is kept (0.55 < 0.6) and a row
        // at 60 is not. scoreAverage stores the same 0–1 ratio.
        return rows.filter { it.third / 100f < passScore }.map { (sort, name, percent) ->
            HomeWorkWrongQuesEntity().apply {
                this.sort = sort
                pointName = name
                scoreAverage = percent / 100f
            }
        }
    }

    companion object {
        fun newInstance() = HomeWorkQuestionAnalysisFragment()
    }
}
