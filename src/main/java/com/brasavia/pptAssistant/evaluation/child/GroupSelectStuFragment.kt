/*
 * Shows the students of one class group in a grid so a teacher can select some or all of them and
 * open an evaluation dialog for them. lazyInit fetches the class's groups once, keeps only the
 * group ids passed to newInstance, and hands them to the group popup. Every group switch or sort
 * change then goes through replaceData, which sorts the chosen group's students and refills the
 * adapter. Selection lives in each StudentEntity's isSelected flag, which the item click, the
 * select-all box, the button label and the evaluation dispatch all share. mAdapter is lateinit, so
 * replaceData and the other list methods need initView to have run first.
 */
package com.brasavia.pptAssistant.evaluation.child

import android.content.res.Configuration
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.ResponseParser
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonHeadView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.common.view.pop.TreePopBean
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.evaluation.ReportLauncher
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentSingleAdapter
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationDialog
import com.brasavia.pptAssistant.evaluation.edit.EditEvaluationMainFragment
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.evaluation.group.response.GroupStudentResponse
import razerdp.basepopup.BasePopupWindow
import rxhttp.toParser
import rxhttp.RxHttp

/** 按分组选择学生点评
 */
class GroupSelectStuFragment : BaseFragment(R.layout.fragment_evaluation_group_select_stu),
    View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and the readers in lazyInit and evaluationDialog.
     */
    companion object {
        private const val KEY_CLASS_ID = "CLASS_ID"
        private const val KEY_CLASS_NAME = "CLASS_NAME"
        private const val KEY_SELECTED_POSITION = "POSITION"
        private const val KEY_SELECTED_GROUP_LIST = "GROUP_LIST"

        /**
         * @param classId       班级ID
         * @param className     班级名称
         * @param selectedPosition 默认选中位置，这个position是分组列表的位置
         * @param groupIds 要显示的分组ID列表
         */
        fun newInstance(
                classId: String,
                className: String,
                selectedPosition: Int,
                groupIds: List<String>,
        ): GroupSelectStuFragment {
            // The selected position indexes the filtered group list built in lazyInit, not the
            // server's full list.
            return GroupSelectStuFragment().apply {
                arguments =
                        bundleOf(
                                KEY_CLASS_ID to classId,
                                KEY_CLASS_NAME to className,
                                KEY_SELECTED_POSITION to selectedPosition,
                                KEY_SELECTED_GROUP_LIST to groupIds,
                        )
            }
        }
    }

    // 按姓名首字母比较（升序）
    class StudentPinyinComparator<T> : Comparator<T> {
        /**
         * Sorts ascending by pinyin_first. T is cast to StudentEntity, so the comparator works
         * only on student lists.
         */
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as StudentEntity).pinyin_first, (o2 as StudentEntity).pinyin_first)
        }
    }

    // 按表扬分数比较（降序）
    class StudentPraiseComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Sorts descending by swapping the arguments: for praise 5 and 3, compareValues(3, 5)
            // is negative, so the student with 5 comes first.
            return compareValues((o2 as StudentEntity).praise, (o1 as StudentEntity).praise)
        }
    }

    // 按改进分数比较（降序）
    class StudentImproComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Uses the same argument swap as the praise comparator, putting the highest impro
            // first.
            return compareValues((o2 as StudentEntity).impro, (o1 as StudentEntity).impro)
        }
    }

    /**
     * Group chooser. Picking a group reloads the list with every student selected. The arrow icon
     * turns 180 degrees while the popup shows and goes back to 0 on dismiss.
     */
    private val mGroupPop: TopMiddlePopup<GroupEntity> by lazy {
        // 设置列表及监听
        TopMiddlePopup<GroupEntity>(requireContext(), object : TopMiddlePopup.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // selectedItem is the chosen GroupEntity, so the position argument is not used.
                val selectIndex = mGroupPop.selectedItem ?: return
                replaceData(selectIndex, true)
            }
        }).apply {
            this.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    val ivSelectGroup = requireView().findViewById<ImageView>(R.id.iv_select_group)
                    ivSelectGroup.rotation = 0f
                }
            })

            this.setOnBeforeShowCallback(object : BasePopupWindow.OnBeforeShowCallback {
                override fun onBeforeShow(popupView: View?, anchorView: View?, withAnimation: Boolean): Boolean {
                    val ivSelectGroup =
                        requireView().findViewById<ImageView>(R.id.iv_select_group)
                    ivSelectGroup.rotation = 180f
                    // Returning true lets the popup go on to show.
                    return true
                }
            })
        }
    }

    /**
     * Sort chooser. replaceData reads its selectedPosition to pick the comparator, so indexes 0, 1
     * and 2 must stay in the order of the three entries and of the icons below.
     */
    private val mSortListPop: TopRightPopup by lazy {
        // 设置排序列表
        val list = listOf(
            TreePopBean("按姓名首字母\r\r", "", R.mipmap.pingjia_sequence_alphabet),
            TreePopBean("按表扬分数最高", "", R.mipmap.pingjia_sequence_praise),
            TreePopBean("按改进分数最高", "", R.mipmap.pingjia_sequence_heartbreak),
        )

        // 设置列表及监听
        TopRightPopup(mContext, BaseQuickAdapter.OnItemClickListener { _, _, position ->
                mSortListPop.dismiss()
                // Choosing the current sort again only closes the popup, with no resort.
                if (mSortListPop.selectedPosition == position) return@OnItemClickListener

                mSortListPop.selectPosition(position)
                val tvSortBySelect = requireView().findViewById<SuperTextView>(R.id.tv_sort)
                val icon = when (position) {
                    0 -> R.mipmap.pingjia_sequence_alphabet
                    1 -> R.mipmap.pingjia_sequence_praise
                    2 -> R.mipmap.pingjia_sequence_heartbreak
                    else -> 0
                }
                tvSortBySelect.setDrawable(icon)

                // Resorts the current group with selectAll false, so the isSelected flags already
                // on the students are kept.
                val selectIndex = mGroupPop.selectedItem ?: return@OnItemClickListener
                replaceData(selectIndex, false)
            }, list).apply {
            // 默认选择第一个
            this.selectPosition(0)
        }
    }

    /**
     * Built on first use. Both evaluated callbacks feed restoreStudent, so the scores on screen
     * follow each evaluation without a reload.
     */
    private val evaluationDialog: EvaluationDialog by lazy {
        // The class id and name of this page go with each evaluation.
        EvaluationDialog(requireContext()).setClassId(arguments?.getString(KEY_CLASS_ID)).setClassName(arguments?.getString(KEY_CLASS_NAME)).setOnEvaluationListener(object : EvaluationDialog.EvaluationDialogListener {
                override fun onStudentsEvaluated(students: String, evaluation: EvaluationBean) {
                    // 点评学生完成之后，更新被点评学生的分数
                    restoreStudent(students, evaluation)
                }

                override fun onEditEvaluation(position: Int) {
                    // 点击点评编辑
                    _mActivity.start(EditEvaluationMainFragment.newInstance(position))
                }

                override fun onGroupsEvaluated(groups: List<Map<String, String>>, evaluation: EvaluationBean) {
                    // 点评小组完成之后，更新全部学生的分数
                    restoreStudent(null, evaluation)
                }

                override fun onReportClick(isGroup: Boolean, classId: String, groupId: String, groupName: String) {
                    // the whole group evaluated at once shows the group's report
                    if (isGroup) ReportLauncher.openGroupReport(_mActivity, classId, groupId, groupName)
                    else ReportLauncher.openStudentReport(_mActivity, classId, groupId, groupName)
                }
            })
    }

    // 学生列表
    private lateinit var mAdapter: StudentSingleAdapter

    /**
     * Wires the back button, group selector, group report, sort, multi-evaluate button and
     * select-all box to onClick, then sets up the grid and the adapter.
     */
    override fun initView() {
        val title = requireView().findViewById<CommonHeadView>(R.id.rl_title)
        val ivBack = title.findViewById<View>(R.id.iv_back)
        ivBack.setOnClickListener(this@GroupSelectStuFragment)
        val llSelectGroup = requireView().findViewById<LinearLayout>(R.id.ll_select_group)
        llSelectGroup.setOnClickListener(this@GroupSelectStuFragment)
        val llGroupReport = requireView().findViewById<LinearLayout>(R.id.ll_group_report)
        llGroupReport.setOnClickListener(this@GroupSelectStuFragment)
        val tvSort = requireView().findViewById<SuperTextView>(R.id.tv_sort)
        tvSort.setOnClickListener(this@GroupSelectStuFragment)
        val llMultiStudent = requireView().findViewById<LinearLayout>(R.id.ll_multi_student)
        llMultiStudent.setOnClickListener(this@GroupSelectStuFragment)
        val cbChooseAll = requireView().findViewById<CheckBox>(R.id.cb_choose_all)
        cbChooseAll.setOnClickListener(this@GroupSelectStuFragment)

        // On this first call the RecyclerView has no layout manager yet, so setupGridLayout
        // creates the GridLayoutManager.
        setupGridLayout()

        // 设置列表适配器及监听
        mAdapter = StudentSingleAdapter(null)
        val rvStudentList = requireView().findViewById<RecyclerView>(R.id.rv_student_list)
        rvStudentList.adapter = mAdapter
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@OnItemClickListener
            // Tapping a student flips only that student's flag and redraws just that cell; the
            // button label then shows the new count.
            item.isSelected = !item.isSelected
            mAdapter.notifyItemChanged(position)

            // 更新点评按钮
            updateEvaluationBtn()
        }
    }

    /**
     * Recomputes columns and spacing on the existing layout manager, for example after a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupGridLayout()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 返回
            R.id.iv_back -> pop()

            // 选择分组
            R.id.ll_select_group -> mGroupPop.showPopupWindow(requireView().findViewById<CommonHeadView>(R.id.rl_title))

            // 排序选择
            R.id.tv_sort -> mSortListPop.showPopupWindow(requireView().findViewById<SuperTextView>(R.id.tv_sort))

            // 全选框点击
            R.id.cb_choose_all -> {
                // The CheckBox has already toggled itself by the time onClick runs, so
                // toggleCheckBox reads the new state.
                toggleCheckBox()
            }

            // 小组报告
            R.id.ll_group_report -> {
                val selected = mGroupPop.selectedItem ?: return
                // Opens the report for the group currently chosen in the popup; nothing happens
                // while none is chosen.
                ReportLauncher.openGroupReport(_mActivity, selected.id, selected.title, selected.img)
            }

            // 点评多名学生
            R.id.ll_multi_student -> {
                val list = mAdapter.data
                // With no selection a toast is shown. A full selection evaluates the group as a
                // whole, and a partial one evaluates just the selected students, so 4 of 6
                // selected sends those 4 to setStudents.
                if (list.any { it.isSelected }) {
                    if (list.all { it.isSelected }) {
                        evaluationDialog.setGroups(listOf(mGroupPop.selectedItem!!)).showPopup()
                    } else {
                        val filterList = list.filter { it.isSelected }
                        evaluationDialog.setStudents(filterList).showPopup()
                    }
                } else {
                    ToastUtils.showMessage("请先选择学生")
                }
            }
            else -> {
            }
        }
    }


    /**
     * Shared refill path for group switches, sort changes and the first load.
     */
    private fun replaceData(groupEntity: GroupEntity, selectAll: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_select_group).text = groupEntity.title
        // sortedWith returns a new list holding the same StudentEntity objects, so flags and
        // scores set on them survive a resort.
        val sortedList = when (mSortListPop.selectedPosition) {
            0 -> groupEntity.students.sortedWith(StudentPinyinComparator())
            1 -> groupEntity.students.sortedWith(StudentPraiseComparator())
            2 -> groupEntity.students.sortedWith(StudentImproComparator())
            else -> groupEntity.students.sortedWith(StudentPinyinComparator())
        }
        // Only group changes and the first load pass true; this branch also ticks the select-all
        // box to match.
        if (selectAll) {
            sortedList.forEach { it.isSelected = true }
            val cbChooseAll = requireView().findViewById<CheckBox>(R.id.cb_choose_all)
            cbChooseAll.isChecked = true
        }
        mAdapter.replaceData(sortedList)
        // Refreshes the button label for the new list.
        updateEvaluationBtn()
    }

    /**
     * 恢复点评学生的状态
     *  @param stuId        null 为点评整个小组，否则为被点评学生的ID
     */
    private fun restoreStudent(stuId: String?, tempEvaluation: EvaluationBean) {
        // Updates the adapter's own entities in place, so later resorts of this group keep the new
        // scores.
        val studentEntityList = mAdapter.data
        studentEntityList.forEach {
            // A null stuId means the whole group was evaluated, so every student matches.
            // Otherwise a student matches when its id is one of the comma-separated ids in stuId.
            val foundStu = if (stuId == null) true else stuId.split(",").contains(it.id)
            // Ids are compared whole after splitting: stuId "s1,s3" matches s1 and s3 but not s13.
            if (foundStu) {
                it.tempEvaluation = tempEvaluation
                // 更新表扬和改进分数
                if (tempEvaluation.type > 0) {
                    // A positive type adds the score to praise and any other type adds it to
                    // impro. Type 1 with score 2 turns praise 5 into 7.
                    it.praise = it.praise + tempEvaluation.score
                } else {
                    it.impro = it.impro + tempEvaluation.score
                }
            }
        }
        // Uses a full refresh, since any number of cells may have changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 同步全选按钮与列表的状态，即点击全选，列表所有学生都勾上，反之，全部取消
     */
    private fun toggleCheckBox() {
        // Applies the select-all box's current state to every student in the list, then refills
        // the adapter with the same list to redraw it.
        val selectStudentList = mAdapter.data
        selectStudentList.forEach {
            // 获取当前CheckBox状态
            val cbChooseAll = requireView().findViewById<CheckBox>(R.id.cb_choose_all)
            val isChecked = cbChooseAll.isChecked
            // 更新数据对象
            it.isSelected = isChecked
        }
        // 更新列表的UI
        mAdapter.replaceData(selectStudentList)
        updateEvaluationBtn()
    }

    /**
     * The label reads "点评小组" when every shown student is selected and "点评学生(n)" otherwise,
     * matching the group-versus-students choice in onClick.
     */
    private fun updateEvaluationBtn() {
        val selectList = mAdapter.data.filter { it.isSelected }
        val tvEvaluationMulti = requireView().findViewById<TextView>(R.id.tv_evaluation_multi)
        tvEvaluationMulti.text = if (selectList.size == mAdapter.data.size) "点评小组" else "点评学生(${selectList.size})"
    }

    /**
     * 数据懒加载
     */
    override fun lazyInit() {
        // Loads the groups for this class and user inside rxLifeScope, so the request is tied to
        // the fragment's lifecycle.
        super.lazyInit()
        // 在生命周期作用域内请求分组数据
        rxLifeScope.launch {
            // 请求接口
            val response = RxHttp.get(ApiUrls.getGroupStuByClassId())
                .add("classId", arguments?.getString(KEY_CLASS_ID))
                .add("userId", UserSession.getUserId()).toParser(GroupStudentParser()).await()

            // Indexes the response by group id for the lookup below.
            val groupMap = response.groups.associateBy { it.id }
            // Keeps the passed ids in their given order and drops any the server did not return.
            // Ids [g2, g9, g1] against groups g1 and g2 give [g2, g1], and position 1 then selects
            // g1.
            mGroupPop.setItemsAndSelect(
                arguments?.getStringArrayList(KEY_SELECTED_GROUP_LIST).orEmpty()
                    .mapNotNull { groupMap[it] },
                (arguments?.getInt(KEY_SELECTED_POSITION) ?: 0)
            )
            // The first load selects every student of the chosen group.
            replaceData(mGroupPop.selectedItem!!, true)
        }
    }

    /**
     * Binds ResponseParser to GroupStudentResponse.DataBean, the type whose groups lazyInit reads.
     */
    class GroupStudentParser : ResponseParser<GroupStudentResponse.DataBean>()

    /**
     * 屏幕宽度变化时，重新计算Grid布局的列数及间距
     */
    private fun setupGridLayout() {
        // 获取屏幕宽度
        val screenWidth = ScreenUtils.getScreenWidth()
        // item的间距和宽度
        val itemSpace = CommonUtils.dimenToPixelSize(R.dimen.dp_30)
        /**
         * In landscape the column count is how many item-plus-gap widths fit after one leading
         * gap, rounded down. With a 1920 px screen, a 60 px gap and a 212 px item, (1920 - 60) /
         * 272 gives 6 columns.
         */
        val itemWidth = CommonUtils.dimenToPixelSize(R.dimen.dp_106)
        val itemVerSpace = CommonUtils.dimenToPixelSize(R.dimen.dp_10)
        // 判断是横竖屏
        val isPortrait = ScreenUtils.isPortrait()
        // 计算列数
        val minColumn = if (isPortrait) {
            // Portrait always uses three columns.
            3
        } else {
            (screenWidth - itemSpace) / (itemWidth + itemSpace)
        }
        // 设置列数
        val rvStudentList = requireView().findViewById<RecyclerView>(R.id.rv_student_list)
        /**
         * On later calls, such as after a configuration change, the existing manager is reused and
         * only its span count changes.
         */
        val gridLayoutManager = if (rvStudentList.layoutManager == null) {
            GridLayoutManager(mContext, minColumn)
        } else {
            (rvStudentList.layoutManager as GridLayoutManager).apply {
                spanCount = minColumn
            }
        }
        rvStudentList.layoutManager = gridLayoutManager
        // 清除所有分割线，下面会重置
        if (rvStudentList.itemDecorationCount > 0) {
            for (index in 0 until rvStudentList.itemDecorationCount) {
                rvStudentList.removeItemDecorationAt(index)
            }
        }
        /**
         * Portrait uses the smaller vertical spacing value and landscape the wider item gap.
         */
        val itemSpaceAdd = if (isPortrait) itemVerSpace else itemSpace
        rvStudentList.addItemDecoration(GridSpaceDecoration().setSpace(itemSpaceAdd))
    }
}
