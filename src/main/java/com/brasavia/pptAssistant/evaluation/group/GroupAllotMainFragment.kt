/*
 * Builds the preset number of empty groups, shows them in a four-column grid with one header per
 * group, and loads the class's students in the background. The random button passes students and
 * groups to GroupGenerator.distributeStudents, while the custom and clear buttons empty every
 * group. A tap on a group's trailing edit tile opens GroupEditFragment on these same two lists; it
 * changes the groups in place, and onFragmentResult redraws them. Saving sends each group's title,
 * image, sort and joined student ids, then tells the group page to reload and closes.
 */
package com.brasavia.pptAssistant.evaluation.group

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.evaluation.ValueHolder
import com.brasavia.pptAssistant.evaluation.group.adapter.GroupSectionAdapter
import com.brasavia.pptAssistant.evaluation.group.grouping.GroupGenerator
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.evaluation.group.response.StudentResponse
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus

/**
 * Puts a class's students into its groups: the preset groups asked for, filled at random or one
 * by one through each group's edit tile, then saved as the class's groups.
 */
class GroupAllotMainFragment : BaseFragment(R.layout.fragment_group_allot_main), View.OnClickListener {

    companion object {
        private const val KEY_GROUP_NUMBER = "GROUP_NUMBER"
        private const val KEY_CLASS_ID = "CLASS_ID"
        private const val KEY_CLASS_NAME = "CLASS_NAME"
        /**
         * No other request code is started, and onFragmentResult does not check this one before
         * redrawing.
         */
        private const val REQUEST_EDIT_GROUP = 1

        fun newInstance(groupNumber: Int, classId: String?, className: String?) = GroupAllotMainFragment().apply {
            arguments = bundleOf(KEY_GROUP_NUMBER to groupNumber, KEY_CLASS_ID to classId, KEY_CLASS_NAME to className)
        }
    }

    /**
     * These are the real groups. The adapter only ever gets copies from showGroups, so any change
     * must be made here and then followed by showGroups.
     */
    private val groups = mutableListOf<GroupEntity>()
    /**
     * Stays empty until the student request succeeds. Random grouping or a group edit started
     * before then sees no students.
     */
    private val students = mutableListOf<StudentEntity>()
    private lateinit var adapter: GroupSectionAdapter

    override fun initView() {
        // The groups must exist before showGroups runs below. A missing count reads as 0 from the
        // Bundle.
        groups.addAll(GroupGenerator.createGroups(requireArguments().getInt(KEY_GROUP_NUMBER)))
        mRootView.findViewById<CommonHeadView>(R.id.rl_title).apply {
            setTitle("${requireArguments().getString(KEY_CLASS_NAME)}分组")
            setRightTitle("保存")
            setListener(this@GroupAllotMainFragment)
        }
        for (id in intArrayOf(R.id.tv_random_group, R.id.tv_custom_group, R.id.cl_clear)) {
            mRootView.findViewById<View>(id).setOnClickListener(this)
        }
        adapter = GroupSectionAdapter(mContext, arrayListOf())
        adapter.setOnItemClickListener { _, section, position ->
            // the last tile of each group edits it
            if (adapter.getStudent(section, position)?.isEditBtn == true) {
                startForResult(GroupEditFragment.newInstance(groups, students, section), REQUEST_EDIT_GROUP)
            }
        }
        mRootView.findViewById<RecyclerView>(R.id.rl_group_allot_main).let {
            it.layoutManager = GridLayoutManager(mContext, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A header spans all four columns, so each group's tiles start on a new row.
                    override fun getSpanSize(position: Int) = if (adapter.isSectionHeaderPosition(position)) 4 else 1
                }
            }
            it.adapter = adapter
        }
        showGroups()
        // On failure only a toast is shown, and students stays empty for the rest of this screen.
        HttpOkGoHelper.get(ApiUrls.getStuEvaList())
            .addParam("classId", requireArguments().getString(KEY_CLASS_ID))
            .addParam("sort", "pingyin")
            .toObservable(StudentResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ students.addAll(it.data) }, { ToastUtils.showMessage("学生列表获取失败，请检查网络后重试") })
    }

    /** The groups as shown: each with its students and, last, its edit tile. */
    private fun showGroups() {
        // Works on copies, so the edit tile StudentEntity(true) never enters the real groups and
        // is never saved.
        adapter.setGroups(groups.map { group ->
            GroupEntity().apply {
                title = group.title
                students = (group.students + StudentEntity(true)).toMutableList()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.tv_right -> saveGroups()
            // Redraws only when distributeStudents reports true.
            R.id.tv_random_group -> if (GroupGenerator.distributeStudents(students, groups)) showGroups()
            // custom grouping, or starting over: every group empty, filled through its edit tile
            R.id.tv_custom_group, R.id.cl_clear -> {
                // Empties the real groups' lists in place, so an open edit page would see the same
                // empty lists.
                groups.forEach { it.students.clear() }
                showGroups()
            }
        }
    }

    private fun saveGroups() {
        // The save is refused only when every group is empty. A partly filled set is saved, and
        // each empty group gets an empty studentIds string.
        if (groups.all { it.students.isEmpty() }) {
            ToastUtils.showMessage("请先为小组分配学生")
            return
        }
        // For example, students with ids a and b become studentIds "a,b". sort goes out as text.
        val groupList = groups.map { group ->
            mapOf("title" to group.title, "img" to group.img, "sort" to group.sort.toString(),
                "studentIds" to group.students.joinToString(",") { it.id })
        }
        HttpOkGoHelper.post(ApiUrls.saveGroupList())
            .addParam("classId", requireArguments().getString(KEY_CLASS_ID))
            .addParam("teaId", UserSession.getUserId())
            .addParam("groupList", GsonUtil.toJson(groupList))
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({
                ToastUtils.showMessage("保存成功")
                // the class's group page reloads
                EventBus.getDefault().post(ValueHolder("StudentGroupFragment"))
                // The page is left only on success. On failure it stays open and the allotment is
                // kept.
                pop()
            }, { ToastUtils.showMessage("保存失败:${it.message}") })
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Redraws for any result, because GroupEditFragment writes into the shared groups
        // directly. Going back without saving leaves them unchanged, so the redraw is harmless.
        showGroups()
    }
}
