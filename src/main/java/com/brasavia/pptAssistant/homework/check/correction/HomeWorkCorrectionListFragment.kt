/*
 * Shows one page of homework answers for grading, chosen by the integer correction type passed in
 * the arguments, and lets the teacher score or re-revise each student's answer in place. The
 * shared view model's current class drives every full reload: initQuestionList primes the
 * CorrectData for that type, and loadCorrectItems runs loadData in a coroutine to fetch a page and
 * add it to the adapter. A question header row is inserted whenever the next item's question
 * differs from the last row's question. Grading changes the student entity first, then redraws its
 * rows, then saves through CorrectData. The companion flag shouldRefresh is shared by every
 * instance: saving a score on the type 1 page marks the type 2 page to reload the next time it
 * becomes visible.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isRunning
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.decoration.PinnedHeaderItemDecoration
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.common.view.pop.TreePopBean
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectItemAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataManager
import com.brasavia.pptAssistant.homework.check.correction.dialog.HwCorrectFilterDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import com.brasavia.pptAssistant.audio.AudioPlayer
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_correction_list.*
import razerdp.basepopup.BasePopupWindow

/**
 * description : 作业列表
 */
class HomeWorkCorrectionListFragment : BaseFragment(R.layout.fragment_home_work_correction_list),
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {
    /**
     * Stays 0 until initView reads it from the arguments; the code only branches on 1, 2 and 3.
     */
    private var correctionType = 0

    /**
     * Rows mix question header objects with HwCorrectWorkItemEntity rows, so callers check the
     * type before they use a row.
     */
    private lateinit var adapter: HwCorrectItemAdapter
    /**
     * Holds either the two-column grid (PC mode) or a plain linear manager; scrollTypeListTo and
     * findTopStudent read positions through it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Attached to the adapter only after the first load or an empty class, so the empty state
     * never shows before any result arrives.
     */
    private lateinit var emptyView: CommonEmptyView
    /**
     * Obtained from CorrectDataManager for this page's type; it does the paging, filtering and
     * saving for the list.
     */
    private lateinit var correctData: CorrectData
    /**
     * Scoped to the parent fragment, so sibling pages of other types see the same current class.
     */
    private val viewModel: HwCorrectWorkViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HwCorrectWorkViewModel::class.java)
    }

    /**
     * Filter menu for the revise state, shown only on the type 3 page; each option's value is
     * parsed into correctData.reviseType.
     */
    private val typePopup: TopRightPopup by lazy {
        // Remembered across shows so the menu highlights the last choice when it reopens.
        var selectedPosition = 0
        val listPop = listOf(
            TreePopBean("全部", "-1"),
            TreePopBean("待阅", "1"),
            TreePopBean("合格", "2"),
            TreePopBean("重订", "3")
        )
        TopRightPopup(
            mContext,
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View?,
                    position: Int,
                ) {
                    // Closing first means the menu also closes when the same option is picked
                    // again.
                    typePopup.dismiss()
                    (adapter.getItem(position) as TreePopBean?)?.also { bean ->
                        if (tv_filter_revise_type.text.toString() == bean.name) {
                            // Picking the option already shown in the label does not reload the
                            // list.
                            return
                        }
                        tv_filter_revise_type.text = bean.name
                        selectedPosition = position
                        // The value strings are -1, 1, 2 and 3; for example choosing the second
                        // option sets reviseType to 1.
                        correctData.reviseType = bean.value.toInt()
                        // A filter change restarts the list at the first question of the current
                        // class.
                        initQuestionList(viewModel.currentClass.value, 0)
                    }
                }
            },
            listPop
        ).apply {
            setOnDismissListener(
                object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        // Turns the label's arrow back to rest when the menu closes, matching the
                        // 180 degree turn on open.
                        tv_filter_revise_type.setDrawableRotate(0F)
                    }
                }
            )
            setOnBeforeShowCallback(
                object : BasePopupWindow.OnBeforeShowCallback {
                    override fun onBeforeShow(
                        popupRootView: View?,
                        anchorView: View?,
                        hasShowAnimate: Boolean,
                    ): Boolean {
                        tv_filter_revise_type.setDrawableRotate(180F)
                        // Runs on every show, so the highlighted row always matches
                        // selectedPosition.
                        this@apply.selectPosition(selectedPosition)
                        // Returning true lets the popup go on to show.
                        return true
                    }
                }
            )
        }
    }
    /**
     * Created on first use with this page's type; the callback jumps to a student when one is
     * given, otherwise to the question at quesPos.
     */
    private val filterDialog: HwCorrectFilterDialog by lazy {
        HwCorrectFilterDialog(_mActivity, correctionType) { quesPos, student ->
            if (student == null) jump2TargetQues(quesPos) else jump2TargetStudent(student)
        }
    }

    override fun initView() {
        // All setup happens inside this block, so the fragment must be created through
        // newInstance; without arguments the lateinit fields stay unset.
        arguments?.also { bun ->
            correctionType = bun.getInt("HOME_WORK_CORRECTION_TYPE")
            mSwipeRefreshLayout.setOnRefreshListener(this)
            // The refresh gesture needs a 200 pixel pull before it fires.
            mSwipeRefreshLayout.setDistanceToTriggerSync(200)
            if (ScreenUtils.isPcMode()) {
                val gridLayoutManager = GridLayoutManager(mContext, 2)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // In the two-column grid, answer rows take one column and any other row, such
                    // as a question header, spans the full width.
                    override fun getSpanSize(position: Int): Int =
                        if (adapter.getItem(position) is HwCorrectWorkItemEntity) {
                            1
                        } else {
                            gridLayoutManager.spanCount
                        }
                }
                layoutManager = gridLayoutManager
            } else {
                layoutManager = LinearLayoutManager(mContext)
            }
            emptyView = CommonEmptyView(mContext, "暂无作业")
            emptyView.setBackgroundColor(CommonUtils.getColorCompat(R.color.gray_bg))
            adapter = HwCorrectItemAdapter(arrayListOf())
            // The adapter is bound before load-more is wired, since setOnLoadMoreListener is given
            // the same RecyclerView.
            adapter.bindToRecyclerView(rl_type_list)
            adapter.setOnLoadMoreListener(this, rl_type_list)
            adapter.setOnItemChildClickListener(
                object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int,
                    ) {
                        val item = this@HomeWorkCorrectionListFragment.adapter.getItem(position)
                        if (item is HwCorrectWorkItemEntity) {
                            when (view.id) {
                                R.id.img_right -> {
                                    //正确
                                    saveCorrectResult(position, item.student, item.student.question.totalScore)
                                }
                                // Half marks are the total score divided by two as a float string,
                                // for example a total of "5" gives "2.5" and "4" gives "2.0".
                                R.id.img_half_pair -> {
                                    //半对
                                    saveCorrectResult(
                                        position,
                                        item.student,
                                        "${item.student.question.totalScore.toFloat() / 2}"
                                    )
                                }
                                R.id.img_wrong -> {
                                    //错误
                                    saveCorrectResult(position, item.student, "0")
                                }
                                // The panel toggles open or shut on each tap.
                                R.id.tv_correct -> {
                                    //切换批改面板
                                    this@HomeWorkCorrectionListFragment.adapter.switchFuncExpand(
                                        position,
                                        R.id.group_function
                                    )
                                }
                                R.id.tv_tool_review -> {
                                    //切换工具面板
                                    this@HomeWorkCorrectionListFragment.adapter.switchFuncExpand(
                                        position,
                                        R.id.group_tool
                                    )
                                }
                                // Sets the revise state to 2, then toggles the tool panel again.
                                R.id.tv_tool_revise -> {
                                    //重订
                                    saveAgainRevise(position, item.student, 2)
                                    this@HomeWorkCorrectionListFragment.adapter.switchFuncExpand(
                                        position,
                                        R.id.group_tool
                                    )
                                }
                                // Sets the revise state to 1, then toggles the tool panel again.
                                R.id.tv_tool_eligibility -> {
                                    //合格
                                    saveAgainRevise(position, item.student, 1)
                                    this@HomeWorkCorrectionListFragment.adapter.switchFuncExpand(
                                        position,
                                        R.id.group_tool
                                    )
                                }
                            }
                        }
                    }
                }
            )
            adapter.setOnItemClickListener(
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int,
                    ) {
                        val parentFragment = parentFragment as HomeWorkCorrectionMainFragment?
                        if (parentFragment != null) {
                            val item = this@HomeWorkCorrectionListFragment.adapter.getItem(position)
                            // Opens the grading screen only while the parent itself is on top of
                            // its own stack and the tapped row is an answer, not a header.
                            if (parentFragment.topFragment is HomeWorkCorrectionMainFragment &&
                                item is HwCorrectWorkItemEntity
                            ) {
                                gotoMarkFragment(item)
                            }
                        }
                    }
                }
            )
            rl_type_list.apply {
                // With no change animation, rows redrawn after a score show the new state at once
                // instead of cross-fading.
                itemAnimator?.changeDuration = 0L
                layoutManager = this@HomeWorkCorrectionListFragment.layoutManager
                addItemDecoration(LinearSpaceItemDecoration().setDivider(R.color.white_bg, R.dimen.dp_12))
                addItemDecoration(PinnedHeaderItemDecoration(1))
                // Glide starts loading images for up to five rows ahead of the scroll.
                addOnScrollListener(
                    RecyclerViewPreloader(
                        Glide.with(mContext),
                        this@HomeWorkCorrectionListFragment.adapter,
                        ViewPreloadSizeProvider(),
                        5
                    )
                )
            }

            // Set last, after the views and adapter exist.
            correctData = CorrectDataManager.getCorrectData(correctionType)
        }
    }

    /**
     * shouldRefresh stays set: the pages load as soon as their views exist, so a score saved on
     * type 1 before type 2 is first shown still reloads type 2 in onVisible.
     */
    override fun lazyInit() {
        super.lazyInit()
        // Marks the page ready, which onVisible needs before it may reload.
        inited = true
    }

    override fun observeData() {
        viewModel.currentClass.observe(
            this, Observer {
                // Every new class value, including the first one, reloads the list from question
                // 0.
                initQuestionList(it, 0)
            }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_filter_revise_type -> {
                // The listener is only registered by loadData on the type 3 page once it has
                // loaded rows.
                typePopup.showPopupWindow(tv_filter_revise_type)
            }
        }
    }

    /**
     * Refreshes the correction settings before it opens the grading screen, so that screen starts
     * with current settings.
     */
    private fun gotoMarkFragment(item: HwCorrectWorkItemEntity) {
        // Ignores further taps while a refresh started by an earlier tap is still running.
        if (disposable.isRunning()) {
            return
        }
        // The subscription is bound to this fragment's lifecycle; a failure shows the error
        // message and does not navigate.
        disposable = HomeWorkGlobalVariable.refreshCorrectSetting().life(this)
            .subscribe(
                {
                    (parentFragment as? HomeWorkCorrectionMainFragment)?.start(
                        HwCorrectMarkFragment.newInstance(item)
                    )
                },
                { ToastUtils.showMessage(it.message) }
            )
    }

    override fun onInvisible() {    //页面不可见清理音响
        super.onInvisible()
        // Leaving the page stops any answer audio still playing.
        AudioPlayer.getInstance().stop()
    }

    /**
     * Holds only the settings refresh started in gotoMarkFragment.
     */
    private var disposable: Disposable? = null

    // 页面是否已经初始化了
    private var inited = false

    /**
     * Full reload entry point for class changes, filters, pull-to-refresh and question jumps;
     * quesPos picks the question the paging starts from.
     */
    private fun initQuestionList(classEntity: HwCorrectClassEntity?, quesPos: Int) {
        // A missing class or one with no questions clears the list, shows the empty view and stops
        // the spinner without calling CorrectData.
        if (classEntity == null || classEntity.queslist.isEmpty()) {
            if (adapter.emptyView == null) {
                adapter.emptyView = emptyView
            }
            adapter.replaceData(listOf())
            mSwipeRefreshLayout?.isRefreshing = false
            return
        }
        // CorrectData must be reset for the class before loading, or the first page would continue
        // the old paging.
        correctData.initQuestionList(classEntity, quesPos)
        loadCorrectItems(true)
    }

    private fun jump2TargetQues(quesPos: Int) {
        initQuestionList(viewModel.currentClass.value, quesPos)
    }

    /**
     * Pages forward until the student's answer row is in the adapter, then scrolls to it; errors
     * show a toast and the spinner always stops.
     */
    private fun jump2TargetStudent(student: HwCorrectWorkStuEntity) {
        rxLifeScope.launch(
            {
                var index: Int
                var isEnd = false
                // 逐页加载，直到找到该学生或没有更多数据
                do {
                    // Student rows match by equalsKey, not by identity, since reloaded pages hold
                    // new entity objects.
                    index =
                        adapter.data.indexOfFirst {
                            it is HwCorrectWorkItemEntity &&
                                it.student.equalsKey(student)
                        }
                    if (index == -1) {
                        // After CorrectData reports its end, one more search runs on the last page
                        // before the loop stops.
                        if (isEnd) break
                        mSwipeRefreshLayout?.isRefreshing = true
                        // Appends the next page directly, without the start, error and finish
                        // handling of loadCorrectItems.
                        loadData(false)
                        isEnd = correctData.isEnd()
                    }
                } while (index == -1)
                scrollTypeListTo(index)
            },
            { ToastUtils.showMessage(it.message) },
            onFinally = {
                mSwipeRefreshLayout?.isRefreshing = false
            })
    }

    /**
     * Sets the revise state of one student; type 2 asks for another revision and type 1 marks the
     * work as passing.
     */
    private fun saveAgainRevise(
        position: Int,
        stuWork: HwCorrectWorkStuEntity,
        type: Int,
    ) {
        // Revise states apply only to the type 3 page; other pages ignore these taps.
        if (correctionType != 3) {
            return
        }
        rxLifeScope.launch(
            {
                // A student already set to state 2 keeps it, whichever button was pressed.
                if (stuWork.againReviseState == 2) {
                    ToastUtils.showMessage("已设置重订")
                } else {
                    // With reviseNumber at 2 or more, for example 2, a further revision request is
                    // refused with a message.
                    if (type == 2 && stuWork.reviseNumber >= 2) {
                        ToastUtils.showMessage("最多支持订正3次")
                        return@launch
                    }
                    // The entity changes before the save, so the redrawn rows show the new state
                    // while the request runs.
                    stuWork.againReviseState = type
                    PointNormal.save("0104")
                    // Redraws the student's rows as a block ending at the tapped row; for example
                    // position 7 with 3 resources redraws rows 5 to 7.
                    adapter.notifyItemRangeChanged(
                        position - stuWork.resList.size + 1,
                        stuWork.resList.size
                    )
                    correctData.saveCorrectResult(stuWork)
                }
            },
            { ToastUtils.showMessage(it.message) }
        )
    }

    /**
     * Writes a score string onto the student's answer and saves it; used for full, half and zero
     * marks.
     */
    private fun saveCorrectResult(
        position: Int,
        stuWork: HwCorrectWorkStuEntity,
        score: String,
    ) {
        // An answer already graded can only be graded again when the school setting allows it.
        if (!stuWork.isCorrected || SchoolSettingHelper.isAllowRecorrect()) {
            rxLifeScope.launch(
                {
                    stuWork.stuScores = score
                    stuWork.isCorrected = true
                    // A score saved on the type 1 page flags the type 2 page to reload when it
                    // next becomes visible.
                    if (correctionType == 1) {
                        shouldRefresh = true
                    }
                    adapter.notifyItemRangeChanged(
                        position - stuWork.resList.size + 1,
                        stuWork.resList.size
                    )
                    correctData.saveCorrectResult(stuWork)
                },
                { ToastUtils.showMessage(it.message) }
            )
        } else {
            ToastUtils.showMessage("该题已批改")
        }
    }

    /**
     * The first scroll brings the target into range; the second pins it dp_42 below the list's top
     * edge.
     */
    private fun scrollTypeListTo(position: Int) {
        rl_type_list.apply {
            scrollToPosition(position)
        }
        layoutManager.scrollToPositionWithOffset(
            position,
            CommonUtils.dimenToPixelSize(R.dimen.dp_42)
        )
    }

    /**
     * Runs loadData with spinner, error and finish handling; true starts a fresh list, false
     * appends the next page.
     */
    private fun loadCorrectItems(initData: Boolean) {
        rxLifeScope.launch(
            {
                loadData(initData)
            },
            {
                // On failure the load-more footer shows its failed state and the empty view shows
                // the error.
                ToastUtils.showMessage(it.message)
                adapter.loadMoreFail()
                emptyView.setThrowable(it)
            },
            {
                // Start step: the spinner shows only for a fresh list, not for load-more.
                mSwipeRefreshLayout?.isRefreshing = initData
            },
            {
                // Load-more is turned back on and the empty view attached after every load,
                // whether it failed or not.
                adapter.setEnableLoadMore(true)
                mSwipeRefreshLayout?.isRefreshing = false
                if (adapter.emptyView == null) {
                    adapter.emptyView = emptyView
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private suspend fun loadData(initData: Boolean) {
        // Fetches one page from CorrectData before touching the adapter, so a failed fetch leaves
        // the old rows.
        val list = correctData.loadItemList()
        emptyView.setTipText()
        // A fresh list is cleared only after the fetch succeeds.
        if (initData) {
            adapter.setNewData(ArrayList())
        }
        // A header row for the page's first question is added unless headers are hidden globally.
        if (list.isNotEmpty() && !HomeWorkGlobalVariable.isHideQuestionHeader()) {
            var eqsQues = false
            // When the last row already belongs to that question, no header is added, so a
            // question spread over two pages keeps one header.
            if (adapter.data.isNotEmpty() && (adapter.data.last() as HwCorrectWorkItemEntity)
                    .eqsQues(list.first())
            ) {
                eqsQues = true
            }
            if (!eqsQues) {
                adapter.addData(list.first().student.question)
            }
        }
        // Ten items is treated as a full page: fewer than ten with CorrectData at its end closes
        // load-more, for example 7 items at the end; a full page always allows another request.
        if (list.size < 10) {
            if (correctData.isEnd()) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            adapter.loadMoreComplete()
        }
        if (correctionType == 3) {
            // Type 3 shows the revised count from CorrectData after every page.
            tv_revise_count.text = "已订正：${correctData.getRevisedCount()}人"
            // The revise bar and its filter only become active once a page returns at least one
            // row.
            if (list.firstOrNull() != null) {
                cl_revise_top.setVisible()
                tv_filter_revise_type.setOnClickListener(this)
            }
        }
        adapter.addData(list)
    }

    /**
     * 追加新的作业数据
     */
    fun notifyDataSetAdd(it: List<HwCorrectWorkItemEntity>) {
        // Appends items pushed from outside the paging, adding a question header unless the last
        // row already has the same question.
        if (it.isEmpty()) {
            return
        }
        if (adapter.data.isNotEmpty() && (adapter.data
                .last() as HwCorrectWorkItemEntity)
                .eqsQues(it.first())
        ) {
            adapter.addData(it)
            return
        }
        if (!HomeWorkGlobalVariable.isHideQuestionHeader()) {
            adapter.addData(it.first().student.question)
        }
        adapter.addData(it)
    }

    /**
     * 刷新作业数据
     *
     * @param isRefresh 是否重新刷新
     * @param item 刷新后要定位的题目
     */
    fun notifyDataSetChanged(
        isRefresh: Boolean = false,
        item: HwCorrectWorkItemEntity? = null,
    ) {
        // A full refresh goes through the view model's class refresh and returns without redrawing
        // here.
        if (isRefresh) {
            viewModel.refreshClass(viewModel.currentClass.value?.classid)
            return
        }
        // Redraws every row, then scrolls to the row whose student matches the given item, if that
        // row is loaded.
        adapter.notifyDataSetChanged()
        val indexOfFirst =
            adapter.data.indexOfFirst {
                it is HwCorrectWorkItemEntity &&
                    it.student.equalsKey(item?.student)
            }
        if (indexOfFirst >= 0) {
            scrollTypeListTo(indexOfFirst)
        }
    }

    override fun onRefresh() {
        initQuestionList(viewModel.currentClass.value, 0)
    }

    /**
     * Only the type 2 page reloads on becoming visible, and only after lazyInit and a score saved
     * on the type 1 page; the flag is cleared before the reload.
     */
    override fun onVisible() {
        super.onVisible()
        if (inited && shouldRefresh && correctionType == 2) {
            shouldRefresh = false
            onRefresh()
        }
    }

    /**
     * Load-more appends the next page without clearing the list.
     */
    override fun onLoadMoreRequested() {
        loadCorrectItems(false)
    }

    /**
     * Scans down from the first fully visible row, skipping header rows, and returns the first
     * answer's student, or null if none follows.
     */
    fun findTopStudent(): HwCorrectWorkStuEntity? {
        var firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        while (firstVisibleItemPosition < adapter.data.size) {
            when (val item = adapter.getItem(firstVisibleItemPosition)) {
                is HwCorrectWorkItemEntity -> return item.student
                else -> firstVisibleItemPosition++
            }
        }
        return null
    }

    fun getCorrectionType(): Int = correctionType

    /**
     * The filter dialog opens only when CorrectData has loaded at least one item; otherwise a
     * toast is shown.
     */
    fun showFilterDialog() {
        if (correctData.getLoadedCorrectList().isEmpty()) {
            ToastUtils.showMessage("暂无作业")
        } else {
            filterDialog.showPopupWindow()
        }
    }

    companion object {
        // 页面是否可能有更新批改状态,需要刷新
        private var shouldRefresh = false

        /**
         * Stores the type under the key that initView reads back.
         */
        fun newInstance(type: Int): HomeWorkCorrectionListFragment {
            val bundle = Bundle()
            bundle.putInt("HOME_WORK_CORRECTION_TYPE", type)
            return HomeWorkCorrectionListFragment().apply {
                arguments = bundle
            }
        }
    }
}
