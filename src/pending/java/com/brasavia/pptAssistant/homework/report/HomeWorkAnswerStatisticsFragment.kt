/*
 * Shows answer statistics for one homework and class as a list of header and item sections,
 * reloading whenever the view model's class entity changes. observeData clears the list and calls
 * getAnswerStatisticsList. That method resolves a card id from the sent-work cache or a request,
 * fetches the statistics, flattens them into sections and replaces the adapter data. Swipe
 * refresh, and becoming visible after the review screen sets its refresh flag, both rerun the same
 * load. A click removes the headers to build the list handed to the detail or review fragment, and
 * recomputes the clicked position for that shorter list.
 */
package com.brasavia.pptAssistant.homework.report

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.report.ReportUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.report.adapter.HomeWorkAnswerStatisticsAdapter
import com.brasavia.pptAssistant.homework.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.report.response.HomeWorkAnswerStatisticsResponse
import com.brasavia.pptAssistant.homework.report.response.HomeWorkGradeAnalysisResponse
import com.brasavia.pptAssistant.homework.report.section.HomeWorkAnswerStatisticsEntity2
import com.brasavia.pptAssistant.homework.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.report.viewmodel.HwReportViewModel
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_report_answer_statistics.*

/**
 * 答题统计
 */
class HomeWorkAnswerStatisticsFragment :
    BaseFragment(R.layout.fragment_home_work_report_answer_statistics),
    SwipeRefreshLayout.OnRefreshListener {
    // Scoped to the parent fragment, so fragments under the same parent share classEntity; lazy so
    // requireParentFragment runs only once the fragment is attached.
    private val viewModel by lazy { ViewModelProvider(requireParentFragment()).get(HwReportViewModel::class.java) }

    // Holds the current load so a newer load can dispose it before subscribing again.
    private var mDisposable: Disposable? = null
    private lateinit var mAdapter: HomeWorkAnswerStatisticsAdapter
    private lateinit var mEmptyView: CommonEmptyView

    companion object {
        fun newInstance(): HomeWorkAnswerStatisticsFragment {
            return HomeWorkAnswerStatisticsFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this)
        // The value is in pixels, so the user must pull farther than the default before onRefresh
        // fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        mAdapter = HomeWorkAnswerStatisticsAdapter(mutableListOf())
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, positionInSection: Int ->
                mAdapter.getItem(positionInSection)?.run {
                    //点击的是条目
                    if (!isHeader || typeId == 7) {
                        // Headers are dropped and each header before the click shifts the position
                        // down one. Example: [H0, A, B, H1, C] with a click at 4 gives [A, B, C]
                        // and position 2 (C). A click on header H1 at 3 gives 2, the first item
                        // under it, because the clicked header itself is not counted.
                        val resize = ArrayList(mAdapter.data)
                        val iterator = resize.iterator()
                        var index = 0
                        val position = positionInSection
                        var positionInSectionAfterResize = position
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.isHeader) {
                                iterator.remove()
                                if (index < position) {
                                    positionInSectionAfterResize--
                                }
                            }
                            index++
                        }
                        // Plain items open the detail screen with every non-header item and the
                        // adjusted position.
                        if (!isHeader) {
                            //进入答题明细
                            _mActivity.start(
                                HomeWorkStatisticsDetailsMainFragment.newInstance(
                                    GsonUtil.jsonCreate(resize),
                                    positionInSectionAfterResize
                                )
                            )
                        } else if (typeId == 7) {
                            //答题分析 内容题
                            val iterator2 = resize.iterator()
                            // A second pass keeps only items whose entity has typeId 7, shifting
                            // the position the same way. Example: [A(1), B(1), C(7)] at position 2
                            // becomes [C] at position 0.
                            var index2 = 0
                            var positionInSectionAfterResize2 = positionInSectionAfterResize
                            while (iterator2.hasNext()) {
                                val item = iterator2.next()
                                if (item.t.typeId != 7) {
                                    iterator2.remove()
                                    if (index2 < positionInSectionAfterResize) {
                                        positionInSectionAfterResize2--
                                    }
                                }
                                index2++
                            }
                            _mActivity.start(
                                HomeWorkReviewFullFragment.newInstance(
                                    GsonUtil.jsonCreate(resize),
                                    positionInSectionAfterResize2
                                )
                            )
                            // Logs a report event for opening this review; the codes are passed as
                            // they are.
                            ReportUtils.report(
                                "03",
                                "012",
                                "0086",
                                ""
                            )
                        }
                    }
                }
            }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // Created here but attached to the adapter only after the first load ends, so no empty
        // text shows before data arrives.
        mEmptyView = CommonEmptyView(mContext, "暂无答题分析")
        mRecyclerView.adapter = mAdapter
    }

    override fun observeData() {
        // The old headers and rows are cleared first so the previous class's statistics are not
        // shown while the new request runs.
        viewModel.classEntity.observe(this, Observer {
            mSwipeRefreshLayout.isRefreshing = true
            mAdapter.removeAllHeaderView()
            mAdapter.setNewData(mutableListOf())
            getAnswerStatisticsList(it)
        })
    }


    // A null entity stops the spinner and shows the empty view without any request.
    private fun getAnswerStatisticsList(it: HomeWorkClassEntity?) {
        if (it == null) {
            mSwipeRefreshLayout?.isRefreshing = false
            // The empty view is set only once; later calls keep the same instance.
            if (mAdapter.emptyView == null) {
                mAdapter.setEmptyView(mEmptyView)
            }
            return
        }
        // A request still in flight is cancelled, so only the new load fills the list.
        if (isRunning(mDisposable)) {
            mDisposable?.dispose()
            // Disposing runs the old chain's doFinally, which turns the spinner off, so it is
            // switched back on for the new load.
            mSwipeRefreshLayout?.isRefreshing = true
        }

        // 没有缓存的答题卡 id 时先请求答题卡 id
        val modelFetcher =
            if (HomeWorkCache.getSentWork()?.cardid.isNullOrEmpty()) {
                // With no cached card id, the id is first requested for this work and class, then
                // taken from the response's data.cardId.
                HttpOkGoHelper.get(ApiUrls.getStaticByWorkId())
                    .addParam("workId", it.workId)
                    .addParam("classId", it.id)
                    .toObservable(HomeWorkGradeAnalysisResponse::class.java)
                    .map {
                        it.data.cardId
                    }
            } else {
                // With a cached card id, that value is used directly and the first request is
                // skipped.
                Observable.just(HomeWorkCache.getSentWork()?.cardid)
            }
                .flatMap { cardId ->
                    //请求数据
                    HttpOkGoHelper.get(ApiUrls.getAnswerStatic())
                        .addParam("workId", it.workId)
                        .addParam("classId", it.id)
                        .addParam("cardId", cardId)
                        .toObservable(HomeWorkAnswerStatisticsResponse::class.java)
                }
                .doFinally {
                    // doFinally runs after success, error or disposal, so the spinner always stops
                    // and the empty view is attached from then on.
                    mSwipeRefreshLayout?.isRefreshing = false
                    if (mAdapter.emptyView == null) {
                        mAdapter.setEmptyView(mEmptyView)
                    }
                }
        // life(this) ties the subscription to this fragment's lifecycle, so a response that
        // arrives late does not touch the views.
        mDisposable = modelFetcher.life(this)
            .subscribe(
                {
                    mEmptyView.setTipText()
                    // Every question type adds a header section with its title and type id,
                    // followed by its item sections.
                    val aAndSection = ArrayList<HomeWorkAnswerStatisticsSection>()
                    it.data.forEach { answerStatisticsTyp ->
                        aAndSection.add(
                            HomeWorkAnswerStatisticsSection(
                                true,
                                answerStatisticsTyp.title,
                                answerStatisticsTyp.typeid.toInt()
                            )
                        )
                        if (answerStatisticsTyp.slist.isEmpty()) {
                            //没有小题时 手动添加一个条目 用于点击
                            aAndSection.add(
                                HomeWorkAnswerStatisticsSection(
                                    HomeWorkAnswerStatisticsEntity2(
                                        answerStatisticsTyp,
                                        null,
                                        null
                                    )
                                )
                            )
                        } else {
                            // Small questions are titled "type title-sort"; for example, type
                            // "Choice" with sort "3" gives "Choice-3". They also inherit the
                            // type's bigId.
                            answerStatisticsTyp.slist.forEach { answerStatisticsList ->
                                answerStatisticsList.title =
                                    String.format(
                                        "%s-%s",
                                        answerStatisticsTyp.title,
                                        answerStatisticsList.sort
                                    )
                                answerStatisticsList.bigId = answerStatisticsTyp.bigId
                                // A small question without sub-questions becomes one item.
                                if (answerStatisticsList.subList.isEmpty()) {
                                    aAndSection.add(
                                        HomeWorkAnswerStatisticsSection(
                                            HomeWorkAnswerStatisticsEntity2(null, answerStatisticsList, null)
                                        )
                                    )
                                } else {
                                    // Each sub-question copies the small question's ids and micro
                                    // course and gets the title "Choice-3 (1)". Only the first one
                                    // receives smallSort, taken from the small question's sort.
                                    answerStatisticsList.subList.forEachIndexed { index, entity ->
                                        if (index == 0) {
                                            entity.smallSort = answerStatisticsList.sort
                                        }
                                        entity.bigId = answerStatisticsList.bigId
                                        entity.smallId = answerStatisticsList.smallId
                                        entity.questionId = answerStatisticsList.questionId
                                        entity.title =
                                            String.format("%s (%s)", answerStatisticsList.title, entity.sort)
                                        entity.commonMicroCourse = answerStatisticsList.commonMicroCourse
                                        aAndSection.add(
                                            HomeWorkAnswerStatisticsSection(
                                                HomeWorkAnswerStatisticsEntity2(null, null, entity)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // All sections are set in one call, replacing whatever the adapter held.
                    mAdapter.replaceData(aAndSection)

                },
                {
                    // On failure the throwable goes to the empty view, and the list stays as it
                    // was cleared.
                    mEmptyView.setThrowable(it)
                }
            )

    }


    override fun onRefresh() {
        // Without a class entity, the parent HomeWorkReportFragment is asked to request one. The
        // observer then starts the load when the entity arrives.
        if (viewModel.classEntity.value == null) {
            (parentFragment as? HomeWorkReportFragment)?.requestCurrentClassEntity()
        } else {
            getAnswerStatisticsList(viewModel.classEntity.value)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        //需要刷新时重新加载
        if (HomeWorkReviewFullFragment.isNeedFresh()) {
            // The refresh flag is cleared after reloading, so later returns to this screen do not
            // reload again.
            mSwipeRefreshLayout?.isRefreshing = true
            getAnswerStatisticsList(viewModel.classEntity.value)
            HomeWorkReviewFullFragment.changeState(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
