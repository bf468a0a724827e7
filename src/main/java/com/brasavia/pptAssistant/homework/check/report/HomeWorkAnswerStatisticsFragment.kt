/*
 * Shows per-question answer statistics for the class held in a report view model shared with the
 * parent fragment, as a list of header rows and question rows. When the view model publishes a
 * class entity, observeData clears the list and loadAnswerStatistics loads the statistics, then
 * flattens them into sections. The request first fetches a card id if none is stored globally,
 * then fetches the answer statistics. Tapping a row opens a wrong-answer detail, a statistics
 * detail or a full-screen review, the last two with positions recomputed after filtering rows out.
 * The single disposable field lets a newer load cancel an unfinished one.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.report.ReportUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkAnswerStatisticsAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.response.HomeWorkAnswerStatisticsResponse
import com.brasavia.pptAssistant.homework.check.report.response.HomeWorkGradeAnalysisResponse
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.section.QuestionAnswerWrapper
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportViewModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_home_work_report_answer_statistics.*

class HomeWorkAnswerStatisticsFragment : BaseFragment(R.layout.fragment_home_work_report_answer_statistics),
    SwipeRefreshLayout.OnRefreshListener {

    // Assigned in initView; observeData, loadAnswerStatistics and the click handler all
    // dereference it, so they depend on initView having run first.
    private lateinit var statisticsAdapter: HomeWorkAnswerStatisticsAdapter

    // Scoped to the parent fragment, so this fragment reads the same HwReportViewModel instance
    // and classEntity that the parent holds; requireParentFragment throws if there is no parent.
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HwReportViewModel::class.java)
    }

    // Installed on the adapter only after a load ends, so an empty list is not shown as "no data"
    // while the first request is still pending.
    private lateinit var emptyView: CommonEmptyView

    companion object {
        /**
         * The arguments bundle stays empty; all data comes from the shared view model and
         * HomeWorkGlobalVariable.
         */
        fun newInstance(): HomeWorkAnswerStatisticsFragment {
            val args = Bundle()
            val fragment = HomeWorkAnswerStatisticsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        statisticsAdapter = HomeWorkAnswerStatisticsAdapter(ArrayList())
        statisticsAdapter.setOnItemClickListener { _, _, position ->
            //题型对应typeId
            val item = statisticsAdapter.getItem(position)
            item ?: return@setOnItemClickListener
            // Header rows do nothing on tap, except headers with typeId 7, which open the
            // full-screen review.
            if (item.isHeader && item.typeId != 7) {
                return@setOnItemClickListener
            }
            //点击题组的时候，处理后的小题新position
            var newPosition = position
            //修正类HomeWorkReviewFullFragment中的position 只传小题(CardBean)
            val tempList = ArrayList(statisticsAdapter.data)
            val iteratorNew: MutableIterator<HomeWorkAnswerStatisticsSection> = tempList.iterator()
            // Counts the header rows before the tapped row so newPosition indexes the header-free
            // tempList: for rows [H, A, B, H, C], tapping C at 4 gives 4 - 2 = 2, which is C in
            // [A, B, C].
            var index = 0
            while (iteratorNew.hasNext()) {
                val section = iteratorNew.next()
                if (section.isHeader) {
                    iteratorNew.remove()
                    if (index < position) {
                        newPosition--
                    }
                }
                index++
            }
            if (!item.isHeader) {
                if (HomeWorkGlobalVariable.isWrongDetailsMode()) { //错题
                    // In wrong-details mode, the first answer's stuId decides whether there is any
                    // wrong answer to show.
                    val stuId = item.t.getSlistBean()?.answerList?.firstOrNull()?.stuId
                    if (stuId.isNullOrEmpty()) {
                        ToastUtils.show("本题暂无错题")
                    } else {
                        _mActivity.start(HomeWorkWrongDetailsFragment.newInstance(item))
                    }
                } else {
                    //统计详情
                    _mActivity.start(
                        HomeWorkStatisticsDetailsMainFragment.newInstance(
                            GsonUtil.jsonCreate(tempList),
                            newPosition
                        )
                    )
                }
            } else {
                // For a typeId 7 header, newPosition from the loop above already points at the
                // first question after that header in the header-free list.
                if (item.typeId == 7) {
                    //过滤掉 typeId 不为 7 的题
                    val iterator: MutableIterator<HomeWorkAnswerStatisticsSection> = tempList.iterator()
                    var postionNew = newPosition
                    var sectionIndex = 0
                    while (iterator.hasNext()) {
                        val section = iterator.next()
                        val payload = section.t
                        // Drops every question whose typeId is not 7 and shifts the position past
                        // each one dropped before it: in [A, B, C] with only C of type 7, position
                        // 2 becomes 0, which is C in [C].
                        if (payload.typeId() != 7) {
                            iterator.remove()
                            if (sectionIndex < newPosition) {
                                postionNew--
                            }
                        }
                        sectionIndex++
                    }
                    //全屏查看
                    _mActivity.start(HomeWorkReviewFullFragment.newInstance(GsonUtil.jsonCreate(tempList), postionNew))
                    // Analytics event for opening the full-screen review.
                    ReportUtils.addBuriedPoint("03", "012", "0086", "")
                }
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        emptyView = CommonEmptyView(mContext, "暂无答题分析")
        mRecyclerView.adapter = statisticsAdapter
    }

    private fun loadAnswerStatistics(entity: HomeWorkClassEntity?) {
        // With no class selected, only the spinner is stopped and the empty view installed; no
        // request is sent.
        if (entity == null) {
            mSwipeRefreshLayout?.isRefreshing = false
            if (statisticsAdapter.emptyView == null) {
                statisticsAdapter.setEmptyView(emptyView)
            }
            return
        }
        // While a request is still running, it is cancelled so only the new load fills the list.
        if (disposable.isRunning()) {
            disposable?.dispose()
            // Set after dispose because disposing runs the old chain's doFinally, which turns the
            // spinner off.
            mSwipeRefreshLayout?.isRefreshing = true
        }
        //没有cardId的话先查询 cardId，有的话则直接查询详情
        val statisticsFetcher = if (HomeWorkGlobalVariable.getSentEntity()?.cardid.isNullOrEmpty()) {
            HttpOkGoHelper.get(ApiUrls.getStaticByWorkId())
                .addParam("workId", entity.workId)
                .addParam("classId", entity.id)
                .toObservable(HomeWorkGradeAnalysisResponse::class.java)
                .map {
                    // The card id from the first request becomes the input of flatMap below.
                    it.data.cardId
                }
        } else {
            // This branch runs only when getSentEntity() returned an entity with a non-empty
            // cardid, which is why the repeated call is asserted non-null.
            Observable.just<String>(HomeWorkGlobalVariable.getSentEntity()!!.cardid)
        }.flatMap {
            // Both branches end here, so the statistics request always receives a card id from one
            // of the two sources.
            HttpOkGoHelper.get(ApiUrls.getAnswerStatic())
                .addParam("workId", entity.workId)
                .addParam("classId", entity.id)
                .addParam("cardId", it)
                .toObservable(HomeWorkAnswerStatisticsResponse::class.java)
        }.doFinally {
            // doFinally runs on success, on error and on dispose, so the spinner stops and the
            // empty view is installed however the load ends.
            mSwipeRefreshLayout?.isRefreshing = false
            if (statisticsAdapter.emptyView == null) {
                statisticsAdapter.setEmptyView(emptyView)
            }
        }
        // The subscription is kept in disposable so the next call to this method can cancel it.
        disposable = statisticsFetcher.life(this)
            .subscribe({
                // Resets the empty view's tip text, which an earlier failure may have replaced.
                emptyView.setTipText()
                val dataList = ArrayList<HomeWorkAnswerStatisticsSection>()
                for (bean in it.data) {
                    // Each big question becomes a header row carrying its typeid, which the click
                    // handler checks for 7.
                    val header = HomeWorkAnswerStatisticsSection(true, bean.title, bean.typeid.toInt())
                    dataList.add(header)
                    if (bean.slist.isEmpty()) {
                        // A big question with no small questions becomes one row wrapping the
                        // whole statistics bean.
                        val cardSection = HomeWorkAnswerStatisticsSection(QuestionAnswerWrapper(statistics = bean))
                        dataList.add(cardSection)
                    } else {
                        for (slistBean in bean.slist) {
                            // Small question titles join the big title and sort: title "1" with
                            // sort "2" gives "1-2".
                            slistBean.title = String.format("%s-%s", bean.title, slistBean.sort)//格式化小题号
                            slistBean.bigId = bean.bigId
                            if (slistBean.subList.isEmpty()) {
                                val cardSection =
                                    HomeWorkAnswerStatisticsSection(QuestionAnswerWrapper(slistBean = slistBean))
                                dataList.add(cardSection)
                            } else {
                                // Sub-questions inherit the ids and micro course of their small
                                // question and get titles like "1-2 (3)"; only the first one
                                // receives the small question's sort.
                                slistBean.subList.forEachIndexed { index, subListBean ->
                                    if (index == 0) {
                                        subListBean.smallSort = slistBean.sort
                                    }
                                    subListBean.bigId = slistBean.bigId
                                    subListBean.smallId = slistBean.smallId
                                    subListBean.questionId = slistBean.questionId
                                    subListBean.title = String.format("%s (%s)", slistBean.title, subListBean.sort)
                                    subListBean.commonMicroCourse = slistBean.commonMicroCourse
                                    val section = HomeWorkAnswerStatisticsSection(QuestionAnswerWrapper(subListBean = subListBean))
                                    dataList.add(section)
                                }
                            }
                        }
                    }
                }
                // The flattened list replaces the whole adapter data in one step.
                statisticsAdapter.replaceData(dataList)
            }, {
                // On failure, the list stays empty (observeData cleared it) and the empty view
                // shows the error.
                emptyView.setThrowable(it)
            })
    }

    override fun observeData() {
        viewModel.classEntity.observe(this, Observer {
            // Clears header views and old rows before loading, so a previous class's statistics
            // never remain under a new class.
            mSwipeRefreshLayout.isRefreshing = true
            statisticsAdapter.removeAllHeaderView()
            statisticsAdapter.setNewData(ArrayList())
            loadAnswerStatistics(it)
        })
    }

    override fun onRefresh() {
        (parentFragment as? HomeWorkReportFragment)?.refreshData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads the current class when the full-screen review has flagged a change, then clears
        // the flag so the reload happens once per flag.
        if (HomeWorkReviewFullFragment.isNeedRefresh()) {
            mSwipeRefreshLayout?.isRefreshing = true
            loadAnswerStatistics(viewModel.classEntity.value)
            HomeWorkReviewFullFragment.setNeedRefresh(false)
        }
        // Analytics event recorded each time this page becomes visible.
        ReportUtils.recordWithData("03-012-0127")
    }

    // Subscription of the latest statistics load; null until the first request starts.
    private var disposable: Disposable? = null
}
