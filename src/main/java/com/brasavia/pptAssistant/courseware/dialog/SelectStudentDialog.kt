/*
 * A centred popup lets the user pick students from a set of classes and hands the picks back. A
 * class row fetches its students from the server the first time it is tapped, and later taps
 * expand or collapse it. Tapping a student row toggles its flag, and upSelectedStudent then
 * rebuilds the "selected" strip from the loaded classes. The search box swaps the main list
 * between flat matching students and the class list. replaceClasses or showPopupWindow must fill
 * classList before the lists mean anything; on 完成 the picks go to the constructor callback and
 * then to the optional listener.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

import kotlinx.android.extensions.LayoutContainer

import razerdp.basepopup.BasePopupWindow

import rxhttp.RxHttp

/**
 * Description: 选择人员
 */
class SelectStudentDialog(context: Context, private val callback: (List<CStudentEntity>) -> Unit = {}) : BasePopupWindow(context), LayoutContainer, View.OnClickListener {

    // Main list: class header rows (type 1) with student rows (type 2) inserted under expanded
    // headers, or flat student rows while a search is active.
    private val mClassAdapter: ClassAdapter = ClassAdapter()
    // Selected strip, always rebuilt or trimmed from the isSelected flags on students inside
    // classList.
    private val mSelectedAdapter: SelectedStudentAdapter = SelectedStudentAdapter()
    // Classes currently offered. Search, the selection rebuild and the 完成 handler all read this
    // shared list.
    private var classList: MutableList<SendSelectClassBean> = mutableListOf()
    // Exactly what replaceClasses received, non-class items included, returned untouched to the
    // listener.
    private var givenClasses: List<MultiItemEntity> = listOf()
    private var onSelectStudentSuccessListener: ((List<MultiItemEntity>, MutableList<CStudentEntity>) -> Unit)? = null

    /** Told on 完成 with the classes the dialog was opened with and the students picked in them. */
    fun setOnSelectStudentSuccessListener(listener: (List<MultiItemEntity>, MutableList<CStudentEntity>) -> Unit): SelectStudentDialog {
        onSelectStudentSuccessListener = listener
        return this
    }

    /** Opens the dialog on these items; only the class rows among them are listed. */
    fun replaceClasses(classes: List<MultiItemEntity>) {
        givenClasses = classes
        showPopupWindow(classes.filterIsInstance<SendSelectClassBean>())
    }

    init {
        this.setPopupGravity(Gravity.CENTER)
        val mSearchView = findViewById<ResourceSearchView>(R.id.mSearchView)
        mSearchView.setBackgroundResource(R.drawable.edt_bg)
        findViewById<SuperTextView>(R.id.stv_complete).setOnClickListener(this)

        // Only classes whose students are already loaded are searched, because a null subItems is
        // skipped. The match is a case-sensitive substring of realname, and the cast assumes every
        // child is a CStudentEntity. The second lambda restores the class list.
        mSearchView.setCallBack({ key ->
            val studentList = mutableListOf<MultiItemEntity>()
            classList.forEach { classEntity ->
                classEntity.subItems?.let { list ->
                    val result = list.filter { (it as CStudentEntity).realname.contains(key) }
                    studentList.addAll(result)
                }
            }
            mClassAdapter.replaceData(studentList)
        }, {
            mClassAdapter.replaceData(classList)
        })

        val rv1 = findViewById<RecyclerView>(R.id.rv_student_select)
        rv1.adapter = mSelectedAdapter
        mSelectedAdapter.setOnItemClickListener { _, _, position ->
            val classItem = mSelectedAdapter.getItem(position)
            classItem?.let {
                // Drop the row first so the count reads the new size, then clear the flag so the
                // student shows as unticked in the main list.
                mSelectedAdapter.remove(position)
                val mCountTextView = findViewById<TextView>(R.id.tv_student_count)
                mCountTextView.text = "已选${mSelectedAdapter.data.size}人"
                it.isSelected = false
                mClassAdapter.notifyDataSetChanged()
            }
        }

        val rv2 = findViewById<RecyclerView>(R.id.rv_student_list)
        rv2.adapter = mClassAdapter
        mClassAdapter.setOnItemClickListener { _, _, position ->
            val entity = mClassAdapter.getItem(position)
            entity?.let {
                if (it.itemType == 1 && it is SendSelectClassBean) {
                    // A class flagged isSelected cannot be opened; the user only gets a toast.
                    if (it.isSelected) {
                        ToastUtils.showMessage("此班级已经选中")
                        return@setOnItemClickListener
                    }
                    // A null subItems means not loaded yet. The fetch expands the row itself once
                    // students arrive, so the toggle below is skipped.
                    if (it.subItems == null) {
                        getStudentList(it, position)
                        return@setOnItemClickListener
                    }
                    //改变箭头的方向
                    if (it.isExpanded) {
                        mClassAdapter.collapse(position)
                    } else {
                        // A loaded class with no students is never expanded, leaving no empty
                        // group.
                        if (it.subItems.isNotEmpty()) {
                            mClassAdapter.expand(position)
                        }
                    }
                    // Redraw the header so its arrow rotation follows isExpanded.
                    mClassAdapter.notifyItemChanged(position)
                } else if (it.itemType == 2 && it is CStudentEntity) {
                    // Flip this student, then rebuild the whole strip rather than add or remove
                    // one entry.
                    it.isSelected = !it.isSelected
                    mClassAdapter.notifyItemChanged(position)
                    upSelectedStudent()
                }
            }
        }
    }

    /**
     * 更新已选择人数
     */
    @SuppressLint("SetTextI18n")
    private fun upSelectedStudent() {
        // Order follows classList, then each class's students. Unloaded classes add nothing; for
        // example, two ticked students in class A plus an unloaded class B give "已选2人".
        val studentList = mutableListOf<CStudentEntity>()
        classList.forEach { classEntity ->
            classEntity.subItems?.let { list ->
                val result = list.filter { (it as CStudentEntity).isSelected }
                studentList.addAll(result)
            }
        }
        mSelectedAdapter.replaceData(studentList)
        val mCountTextView = findViewById<TextView>(R.id.tv_student_count)
        mCountTextView.text = "已选${mSelectedAdapter.data.size}人"
    }

    /**
     * 获取班级学生列表
     */
    @SuppressLint("CheckResult")
    fun getStudentList(classBean: SendSelectClassBean, position: Int) {
        // Fetches the class's students by classId. On success each student is stamped with the
        // class's order, school and name, stored as the class's subItems and expanded at the
        // tapped position. Failure only shows the error message.
        RxHttp.get(ApiUrls.getStuListByClassId())
                .add("classId", classBean.id)
                .asResponseList(CStudentEntity::class.java)
                .compose(RxTransformers.loadingTransformer())
                .subscribe({ list ->
                    list.forEach { entity ->
                        entity.class_order = classBean.class_order
                        entity.schoolid = classBean.schoolid
                        entity.class_name = classBean.class_name
                    }
                    classBean.subItems = list
                    mClassAdapter.expand(position)
                }, { throwable ->
                    ToastUtils.showMessage(throwable.message)
                })
    }

    /**
     * 设置数据班级数据
     */
    fun showPopupWindow(data: List<SendSelectClassBean>) {
        // Resetting isExpanded matches replaceData, which inserts header rows without their
        // children. A stale true flag would show the wrong arrow and make the next collapse
        // misbehave.
        super.showPopupWindow()
        classList.clear()
        classList.addAll(data)
        classList.forEach {
            it.isExpanded = false
        }
        mClassAdapter.replaceData(classList)
        // Students already flagged in reused, loaded class beans reappear in the strip when the
        // dialog reopens.
        upSelectedStudent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_student_select)
    }

    override val containerView: View?
        get() = contentView

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_complete -> {
                // The callback and the listener each get a copy of the selected data. The listener
                // runs after loaded classes are re-marked expanded, so it sees that state on the
                // beans.
                this.dismiss()
                callback(mSelectedAdapter.data.toList())
                // Loaded classes go back marked expanded, so a list that expands all does not insert their students.
                classList.forEach { it.isExpanded = it.subItems != null }
                onSelectStudentSuccessListener?.invoke(givenClasses, mSelectedAdapter.data.toMutableList())
            }

        }
    }

    /**
     * Description: 班级学生列表
     */
    class ClassAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        init {
            addItemType(1, R.layout.item_courseware_select_student_header)
            addItemType(2, R.layout.item_courseware_select_student_child)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // Header text is grade + class name + two spaces + student count + 人. The arrow is at
            // 0° when expanded and 270° when collapsed.
            if (helper.itemViewType == 1) {
                val entity = item as SendSelectClassBean
                helper.setText(R.id.tv_name, entity.gradename + entity.class_name + "  " + entity.student_count + "人")
                val mTriangle = helper.getView<ImageView>(R.id.iv_triangle)
                mTriangle.rotation = if (entity.isExpanded) 0f else 270f
            } else if (helper.itemViewType == 2) {
                val entity = item as CStudentEntity
                // The tick view's selected state mirrors the student's flag, so a rebind after
                // notifyItemChanged shows the toggle.
                val tvChoose = helper.getView<View>(R.id.iv_choose)
                tvChoose.isSelected = entity.isSelected
                helper.setText(R.id.tv_name, entity.realname)
            }
        }
    }

    /**
     * Description: 已选人员
     */
    class SelectedStudentAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(R.layout.item_share_selected_student) {
        /**
         * Only the student's name is shown; the class-name field is always blanked.
         */
        override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
            helper.setText(R.id.tv_student_name, item.realname)
                    .setText(R.id.tv_class_name, "")
        }

    }
}
