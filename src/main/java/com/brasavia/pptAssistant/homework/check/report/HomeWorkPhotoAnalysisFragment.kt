/*
 * Shows, in a four-column grid, the students whose answers were grouped as excellent or as typical
 * errors for the class held in the parent fragment's shared view model. Each time that class
 * changes, the fragment posts the work and class ids and builds up to two expandable groups from
 * the first statistics entry. It pads each group to a multiple of four cells and replaces the
 * adapter data. Tapping a student cell gathers that group's real students, asks the server for the
 * tapped student's resources, and opens the browse screen only when some come back.
 */
package com.brasavia.pptAssistant.homework.check.report

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsAnsLv0
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsResLv0
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportViewModel
import com.rxjava.rxlife.life

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_home_work_photo_analysis.*

import rxhttp.RxHttp
import rxhttp.toParser

class HomeWorkPhotoAnalysisFragment : BaseFragment(R.layout.fragment_home_work_photo_analysis) {
    companion object {
        fun newInstance() = HomeWorkPhotoAnalysisFragment()
    }

    /**
     * Scoped to the parent fragment, so this fragment sees the same class selection as its
     * siblings; lazy, because requireParentFragment throws before the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HwReportViewModel::class.java)
    }
    /**
     * Kept so that repeated taps are ignored while one resource request is still running.
     */
    private var mDisposableBrowse: Disposable? = null
    private var mAdapter = HomeWorkStatisticsDetailsAdapter()

    /**
     * Pads the group with blank students so it fills whole grid rows: 6 sub items gives more = 2,
     * so 2 are added to reach 8; 8 sub items adds none.
     */
    private fun fillUpSubList(item: AbstractExpandableItem<HomeWorkStatisticsDetailsStudent>) {
        val subItemsSize = item.subItems.size
        when (val more = subItemsSize % 4) {
            0 -> {
            }
            else -> {
                (0 until 4 - more).forEach { _ ->
                    item.addSubItem(HomeWorkStatisticsDetailsStudent())
                }
            }
        }
    }

    private fun getPhotoAnalysis(homeWorkClassEntity: HomeWorkClassEntity) {
        rxLifeScope.launch({
            val list = ArrayList<MultiItemEntity>()
            // Only the first entry of the parsed list is used. An empty list makes first() throw,
            // which ends the load with no groups and clears the previous ones.
            val bean = RxHttp.postForm(ApiUrls.getAnswerStatic())
                    .add("workId", homeWorkClassEntity.workId)
                    .add("classId", homeWorkClassEntity.id)
                    .toParser(AnswerStatisticsListParser())
                    .await().first()
            // A group is built only when its list has entries; every student is added with level 1
            // and the parsed typeid, and a non-numeric typeid throws, which ends in the error
            // block.
            if (bean.excellentList.isNotEmpty()) {
                val excellentItem = HomeWorkStatisticsDetailsResLv0("优秀作答", bean.excellentList)
                bean.excellentList.forEach {
                    excellentItem.addSubItem(HomeWorkStatisticsDetailsStudent(it.stuId, it.stuDisplayName, "优秀作答", bean.bigId, 1, Integer.parseInt(bean.typeid), it.stuScore, it.resourceList))
                }
                fillUpSubList(excellentItem)
                list.add(excellentItem)
            }
            if (bean.wrongList.isNotEmpty()) {
                val wrongItem = HomeWorkStatisticsDetailsResLv0("典型错误", bean.wrongList)
                bean.wrongList.forEach {
                    wrongItem.addSubItem(HomeWorkStatisticsDetailsStudent(it.stuId, it.stuDisplayName, "典型错误", bean.bigId, 1, Integer.parseInt(bean.typeid), it.stuScore, it.resourceList))
                }
                fillUpSubList(wrongItem)
                list.add(wrongItem)
            }
            // Expanding right after the replacement makes the student cells visible at once; when
            // both lists are empty, the list is empty and the empty view shows.
            mAdapter.replaceData(list)
            mAdapter.expandAll()
        }, {
            mAdapter.replaceData(ArrayList<MultiItemEntity>())
            // An empty reply (first() finds nothing) leaves just the empty view, without a toast.
            if (it !is NoSuchElementException) ErrorToastConsumer.accept(it)
        }, null, {
            // This last block runs after success and after failure, so the empty view is set
            // either way.
            mAdapter.setEmptyView(CommonEmptyView(mContext, "本次作业暂无优秀作答或典型错误"))
        })
    }

    override fun initView() {
        // Only student cells (type 2) react; group headers and other types return at once.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item?.itemType != 2) return@setOnItemChildClickListener
            item as HomeWorkStatisticsDetailsStudent
            // The parent group is found by position; types 0 and 1 are the two group kinds, and
            // any other type leaves the list empty, so indexOf gives -1 and nothing opens.
            val positionItem = mAdapter.getParentPosition(item)
            val parentItem = mAdapter.getItem(positionItem) ?: return@setOnItemChildClickListener
            val studentDatas = arrayListOf<HomeWorkStatisticsDetailsStudent>()
            when (parentItem.itemType) {
                0 -> {
                    parentItem as HomeWorkStatisticsDetailsResLv0
                    // Blank padding cells are dropped, so the index matches the real students:
                    // with A to E plus three blanks, tapping E gives index 4.
                    val list = parentItem.subItems.filter { !it.isEmptyStudent }
                    studentDatas.addAll(list)
                }
                1 -> {
                    parentItem as HomeWorkStatisticsDetailsAnsLv0
                    val list = parentItem.subItems.filter { !it.isEmptyStudent }
                    studentDatas.addAll(list)
                }
                else -> {
                }
            }
            val clickIndex = studentDatas.indexOf(item)
            if (clickIndex < 0) return@setOnItemChildClickListener
            gotoBrowseFragment(studentDatas, clickIndex)
        }
        val layoutManager = GridLayoutManager(mContext, 4)
        // Student cells take one of the four spans, while every other type fills a whole row, so
        // each group starts on a new row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mAdapter.getItemViewType(position)) {
                    2 -> 1
                    else -> layoutManager.spanCount
                }
            }
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = layoutManager
    }

    /**
     * Requests resources for the student at index; if index is outside the list, getOrNull makes
     * the student, question and level parameters null.
     */
    private fun gotoBrowseFragment(data: MutableList<HomeWorkStatisticsDetailsStudent>, index: Int) {
        //请求进行中时忽略重复点击
        if (DisposableUtils.isRunning(mDisposableBrowse)) return
        val single = RxHttp.postForm(ApiUrls.getStuQuesResources())
                .add("workId", HomeWorkCache.getWorkId())
                .add("stuId", data.getOrNull(index)?.id)
                .add("quesId", data.getOrNull(index)?.quesId)
                .add("type", data.getOrNull(index)?.quesLevel.toString())
                .asResponseList(HomeWorkStudentResourceEntity::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.showLoading(""))
        // The subscription is tied to this fragment's lifecycle; the browse screen gets the whole
        // student list as JSON plus the tapped index, and an empty result shows a toast instead.
        mDisposableBrowse = single.life(this).subscribe({
            when {
                it.isEmpty() -> ToastUtils.showToastResId(R.string.home_work_student_no_answer)
                else -> _mActivity.start(
                        HomeWorkResBrowseMainFragment.newInstance(
                                GsonUtil.jsonCreate(data),
                                index
                        )
                )
            }
        }, ErrorToastConsumer)
    }

    override fun observeData() {
        // Null values are skipped, so the statistics reload only when a class is actually set.
        viewModel.classEntity.observe(this) {
            it?.let { getPhotoAnalysis(it) }
        }
    }

    /**
     * Shared by both requests, it toasts the error message.
     */
    private object ErrorToastConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showMessage(throwable.message)
        }
    }
}
