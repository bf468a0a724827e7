/*
 * Edits one group in the lists that GroupAllotMainFragment passes in by reference. It copies that
 * group's students into a working members list and shows two grids: the members, and every other
 * group's students plus an unassigned section. A tap moves a student into or out of members, and
 * refresh then rebuilds the second grid from groups minus members. The shared groups are only
 * written on save, which then sets RESULT_OK and pops.
 */
package com.brasavia.pptAssistant.evaluation.group

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.evaluation.group.adapter.GroupEditCurrentAdapter
import com.brasavia.pptAssistant.evaluation.group.adapter.GroupEditOtherAdapter
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity

/**
 * Edits one group of GroupAllotMainFragment: its name, and its members — a tap on a member takes
 * them out, a tap on a student of another group (or of none) puts them in. Saving applies the
 * change to the groups of the allotment.
 */
class GroupEditFragment : BaseFragment(R.layout.fragment_group_edit) {

    companion object {
        /**
         * The lists are kept as given, not copied, so save changes the caller's groups.
         */
        fun newInstance(groups: List<GroupEntity>, students: List<StudentEntity>, index: Int) = GroupEditFragment().apply {
            this.groups = groups
            this.students = students
            this.index = index
        }
    }

    private var groups: List<GroupEntity> = emptyList()
    private var students: List<StudentEntity> = emptyList()
    private var index = 0
    /**
     * A working copy: taps change only this list until save.
     */
    private val members = mutableListOf<StudentEntity>()
    private lateinit var currentAdapter: GroupEditCurrentAdapter
    private lateinit var otherAdapter: GroupEditOtherAdapter

    override fun initView() {
        // index must point into groups.
        val group = groups[index]
        members.addAll(group.students)
        mRootView.findViewById<CommonHeadView>(R.id.rl_title).setListener { pop() }
        mRootView.findViewById<TextView>(R.id.tv_group_title).text = group.title
        mRootView.findViewById<EditText>(R.id.edt_group_name).setText(group.title)
        currentAdapter = GroupEditCurrentAdapter(members)
        currentAdapter.setOnItemClickListener { _, _, position ->
            members.removeAt(position)
            refresh()
        }
        mRootView.findViewById<RecyclerView>(R.id.rl_group_current).let {
            it.layoutManager = GridLayoutManager(mContext, 4)
            it.adapter = currentAdapter
        }
        otherAdapter = GroupEditOtherAdapter(mContext, arrayListOf())
        otherAdapter.setOnItemClickListener { _, section, position ->
            otherAdapter.getStudent(section, position)?.let {
                members.add(it)
                refresh()
            }
        }
        mRootView.findViewById<RecyclerView>(R.id.rl_group_others).let {
            it.layoutManager = GridLayoutManager(mContext, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (otherAdapter.isSectionHeaderPosition(position)) 4 else 1
                }
            }
            it.adapter = otherAdapter
        }
        mRootView.findViewById<View>(R.id.tv_save_group).setOnClickListener { save() }
        refresh()
    }

    /**
     * True when any group other than the one being edited holds the student.
     */
    private fun isInOtherGroup(student: StudentEntity) =
        groups.withIndex().any { (i, group) -> i != index && student in group.students }

    private fun refresh() {
        currentAdapter.notifyDataSetChanged()
        mRootView.findViewById<View>(R.id.tv_no_member).visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        val others = groups.filterIndexed { i, _ -> i != index }.map { group ->
            GroupEntity().apply {
                title = group.title
                // For example, if group B holds s1 and s2 and s1 was tapped into members, B's
                // section shows only s2.
                students = group.students.filter { it !in members }.toMutableList()
            }
        }
        val unassigned = GroupEntity().apply {
            title = "未分组"
            // A student taken out of members who was first in this group shows up here, because
            // this group's index is skipped in isInOtherGroup.
            students = this@GroupEditFragment.students.filter { it !in members && !isInOtherGroup(it) }.toMutableList()
        }
        otherAdapter.setGroups(others + unassigned)
    }

    private fun save() {
        val name = mRootView.findViewById<EditText>(R.id.edt_group_name).text.toString().trim()
        // A blank name is refused. The trimmed name is what gets saved.
        if (name.isEmpty()) {
            ToastUtils.showMessage("请输入小组名称")
            return
        }
        // Removes the members from every group first, this one included, so a moved student leaves
        // their old group. Doing this after the refill below would empty this group again.
        groups.forEach { it.students.removeAll(members) }
        groups[index].title = name
        groups[index].students.apply {
            clear()
            addAll(members)
        }
        // No data is returned: the caller only redraws from the shared groups.
        setFragmentResult(Activity.RESULT_OK, null)
        pop()
    }
}
