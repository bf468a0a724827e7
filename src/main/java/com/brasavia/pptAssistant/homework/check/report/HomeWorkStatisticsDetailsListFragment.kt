/*
 * Decodes one question's statistics section from the arguments and builds a two-level expandable
 * list. An excellent-answer group and a typical-error group come first, each only when non-empty,
 * followed by one group per answer listing the students who gave it. Student cells take one of
 * four grid columns and headers take the whole row. Tapping a student's child view opens a
 * resource browser over the non-empty students of that same group, starting at the tapped one.
 */
package com.brasavia.pptAssistant.homework.check.report

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsAnsLv0
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsResLv0
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.synthetic.main.fragment_home_work_statistics_details_list.*

/**
 * 一道题的统计详情：优秀作答、典型错误与每个答案选了它的学生
 */
class HomeWorkStatisticsDetailsListFragment : BaseFragment(R.layout.fragment_home_work_statistics_details_list) {

    private val mAdapter = HomeWorkStatisticsDetailsAdapter()

    override fun initView() {
        // A null parse result ends initView here, leaving the page empty.
        val section = GsonUtil.fromJson(arguments?.getString("HOME_WORK_ANSWER_STATISTICS_ENTITY"), HomeWorkAnswerStatisticsSection::class.java)
            ?: return
        val ques = section.t
        // level decides which id the students are tied to: 1 uses the big question id, 2 the small
        // id, and any other level the sub id.
        val level = ques.sourceLevel()
        val quesId = if (level == 1) ques.bigQuestionId() else if (level == 2) ques.smallId() else ques.smallSubId()
        val list = ArrayList<MultiItemEntity>()
        listOf(HomeWorkStatisticsDetailsResLv0.TYPE_RESOURCE_EXCELLENT to ques.excellentList(), HomeWorkStatisticsDetailsResLv0.TYPE_RESOURCE_WRONG to ques.wrongList())
            .filter { it.second.isNotEmpty() }
            .forEach { (type, students) ->
                list.add(HomeWorkStatisticsDetailsResLv0(type, students).apply {
                    // Resource students carry the group's type and their resource list; answer
                    // students below use the literal type "student" and no resources.
                    students.forEach { addSubItem(HomeWorkStatisticsDetailsStudent(it.stuId, it.stuDisplayName, type, quesId, level, ques.typeId(), it.stuScore, it.resourceList)) }
                })
            }
        ques.answerList().forEachIndexed { index, answer ->
            list.add(HomeWorkStatisticsDetailsAnsLv0(index, ques.typeId(), ques.answer(), ques.optionType(), answer).apply {
                // 学生 id、姓名与得分是按位置对应的逗号分隔列表
                val ids = answer.stuId.split(",").filter { it.isNotEmpty() }
                val names = answer.stuName.split(",")
                val scores = answer.stuScore.split(",")
                // Empty ids are dropped before indexing, so positions count only non-empty ids. A
                // missing name becomes "" and a missing score "0"; for example, ids "a,b" with
                // names "x" give b an empty name.
                ids.forEachIndexed { i, id ->
                    addSubItem(HomeWorkStatisticsDetailsStudent(id, names.getOrElse(i) { "" }, "student", quesId, level, ques.typeId(), scores.getOrElse(i) { "0" }, null))
                }
            })
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as? HomeWorkStatisticsDetailsStudent ?: return@setOnItemChildClickListener
            @Suppress("UNCHECKED_CAST")
            val parent = mAdapter.getItem(mAdapter.getParentPosition(item)) as? AbstractExpandableItem<HomeWorkStatisticsDetailsStudent>
                ?: return@setOnItemChildClickListener
            // The index is taken within the filtered list, so it matches the page order of the
            // browser.
            val students = parent.subItems.filter { !it.isEmptyStudent }
            _mActivity.start(HomeWorkResBrowseMainFragment.newInstance(GsonUtil.toJson(students), students.indexOf(item)))
        }
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // TYPE_STUDENT cells span one column; every other row spans all four.
                override fun getSpanSize(position: Int): Int =
                    if (mAdapter.getItemViewType(position) == HomeWorkStatisticsDetailsAdapter.TYPE_STUDENT) 1 else spanCount
            }
        }
        mRecyclerView.adapter = mAdapter
        mAdapter.replaceData(list)
        // Called after replaceData, so the new groups are present when it runs.
        mAdapter.expandRes()
    }

    companion object {
        fun newInstance(sectionJson: String) = HomeWorkStatisticsDetailsListFragment().apply {
            arguments = bundleOf("HOME_WORK_ANSWER_STATISTICS_ENTITY" to sectionJson)
        }
    }
}
