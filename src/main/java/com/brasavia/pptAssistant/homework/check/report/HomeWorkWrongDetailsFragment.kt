/*
 * Shows the students who answered one question wrong. `newInstance` stores the statistics section
 * as a JSON string in the arguments, and `initView` reads it back under the same key. `initView`
 * takes the first answer entry and splits its comma lists into one student object per position. It
 * shows those students in a five-column grid. Tapping a student opens
 * `HomeWorkResBrowseMainFragment` with the whole student list as JSON, along with the index that
 * was tapped.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.kotlinx.toJson
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongStudentAdapter
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkStatisticsDetailsStudent
import kotlinx.android.synthetic.main.fragment_home_work_wrong_details.*

class HomeWorkWrongDetailsFragment : BaseFragment(R.layout.fragment_home_work_wrong_details) {

    companion object {
        private const val HOME_WORK_ANSWER_STATISTICS_ENTITY = "HOME_WORK_ANSWER_STATISTICS_ENTITY"
        fun newInstance(section: HomeWorkAnswerStatisticsSection): HomeWorkWrongDetailsFragment {
            val fragment = HomeWorkWrongDetailsFragment()
            // The section travels as a JSON string rather than as an object, so `initView` must
            // parse it with the same class to get it back.
            fragment.arguments = bundleOf(HOME_WORK_ANSWER_STATISTICS_ENTITY to GsonUtil.toJsonString(section))
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The back arrow inside the custom header pops this fragment off the stack.
        requireView().findViewById<CommonHeadView>(R.id.rl_title).findViewById<View>(R.id.iv_back).setOnClickListener { pop() }
        val answerEntity = GsonUtil.fromJson(
            arguments?.getString(HOME_WORK_ANSWER_STATISTICS_ENTITY),
            HomeWorkAnswerStatisticsSection::class.java
        )
        // The parsed entity is nullable, so the whole screen stays unfilled when the argument
        // cannot be turned back into a section.
        answerEntity?.run {
            // Only the first entry of `answerList()` is used, and an empty list leaves every view
            // untouched.
            t.answerList().firstOrNull()?.run {
                // The title is built from the question's sort number, for example a sort of 3
                // gives "第3题".
                tv_question_title.text = """第${t.getSlistBean()?.sort}题"""
                // stuName, stuId and stuScore are parallel comma lists, read by position. The
                // student count is the shortest of the three, e.g. "a,b,c" gives 3.
                val maxOf = listOf(
                    stuName.split(",").size,
                    stuId.split(",").size,
                    stuScore.split(",").size
                ).min() ?: 0
                // The wrong-answer count shown is the same `maxOf` that bounds the loop below, so
                // it always matches the number of grid cells.
                requireView().findViewById<TextView>(R.id.tv_wrong_count).text = "错题人数：" + maxOf
                val stuData = ArrayList<HomeWorkStatisticsDetailsStudent>(maxOf)
                // Because the index stays below `maxOf`, it is in range for all three lists. For
                // example, names "a,b,c", ids "1,2" and scores "9,8,7" give two students, and "c"
                // is dropped. Each list is split again on every pass.
                for (index in 0 until maxOf) {
                    // Every entry gets the literal role "student" and the constant 1, while the
                    // question id and type id come from the section.
                    stuData.add(
                        HomeWorkStatisticsDetailsStudent(
                            stuId.split(",")[index],
                            stuName.split(",")[index],
                            "student",
                            t.bigQuestionId(),
                            1,
                            t.typeId(),
                            stuScore.split(",")[index],
                            null
                        )
                    )
                }

                // The grid has five columns, so rows fill left to right, five students each.
                rv_student_list.layoutManager = GridLayoutManager(requireContext(), 5)
                // 设置适配器
                val adapter = UploadWrongStudentAdapter(stuData)
                rv_student_list.adapter = adapter
                // The click sends the full `stuData` list and the tapped position, not just the
                // tapped student, so the next screen gets every student in this list.
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.getItem(position)?.let {
                        //跳转详情
                        _mActivity.start(HomeWorkResBrowseMainFragment.newInstance(stuData.toJson(), position))
                    }
                }
            }
        }
    }

}
