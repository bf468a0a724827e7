/*
 * Shows one class's members as a list and lets the user copy, invite, toggle registration and jump
 * by letter. The list holds a teacher header, the teachers, an optional invite row, a student
 * header and the students. initView must run first: it reads classModel from the arguments,
 * creates mAdapter and wires the list and side bar. lazyInit and pull-to-refresh both call
 * getMemberList, which fetches teachers and students in parallel, replaces the adapter data and
 * rebuilds the side bar letters from it. Clicks on a row's child views record curPosition before a
 * dialog opens; those dialogs are built lazily by provider objects that receive this fragment.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.PageList
import com.brasavia.common.utils.ClipboardUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.databinding.FragmentClassMemberListBinding
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassMemberAdapter
import com.brasavia.pptAssistant.main.user.myclass.dialog.InviteStudentDialog
import com.brasavia.pptAssistant.main.user.myclass.entity.CMemberEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.CTeacherEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ItemHeader
import com.brasavia.pptAssistant.main.user.myclass.entity.ItemInvite
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.brasavia.pptAssistant.widget.SiderBar
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import rxhttp.RxHttp
import rxhttp.async
import rxhttp.toResponse

class MemberListFragment : BaseFragment(R.layout.fragment_class_member_list), View.OnClickListener,
  SwipeRefreshLayout.OnRefreshListener {
  private val binding
      by FragmentViewBinding(FragmentClassMemberListBinding::class.java, this)

  internal lateinit var mAdapter: ClassMemberAdapter
  /**
   * Adapter position of the last row whose child view was clicked. It is set before the bottom
   * dialog opens, so anything reading it then sees that row.
   */
  internal var curPosition = 0
  internal lateinit var classModel: ClassEntity

  companion object {
    fun newInstance(classModel: ClassEntity) =
        MemberListFragment().apply {
          arguments =
            bundleOf(
                "CLASS_MODEL" to classModel,
            )
        }
  }

  override fun initView() {
    // With no class in the arguments this returns early. classModel and mAdapter then stay
    // uninitialised, and any later use of them throws.
    classModel = arguments?.getParcelable<ClassEntity>("CLASS_MODEL") ?: return

    binding.mSwipeRefreshLayout.setOnRefreshListener(this)
    binding.mSwipeRefreshLayout.setDistanceToTriggerSync(200)
    binding.rlTitle.setTitle(classModel.fullName)
    mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)

    mAdapter = ClassMemberAdapter(classModel)
    binding.rvClassMemberList.layoutManager = LinearLayoutManager(mContext)
    binding.rvClassMemberList.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
          ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Skips the side bar update while the fragment is not visible.
            if (!supportDelegate.isVisible) {
              return
            }
            (binding.rvClassMemberList.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
              val firstItemPos = layoutManager.findFirstVisibleItemPosition()
              // Scans forward from the first visible row, past headers and the invite row, to the
              // first member, and highlights that member's letter. For example, if row 0 is the
              // teacher header, the teacher in row 1 supplies the letter.
              for (i in firstItemPos until mAdapter.data.size) {
                val item = mAdapter.getItem(i)
                if (item is CMemberEntity) {
                  binding.letterSiderBar.setChoose(item.pinyin)
                  break
                }
              }
            }
          }
        },
    )
    mAdapter.setOnItemChildClickListener { _, view, position ->
      curPosition = position
      when (view.id) {
        R.id.iv_more -> {
          mBottomSelectDialog.show()
        }
        R.id.tv_invite_students -> {
          // An allowRegister of 0 blocks inviting and shows a toast instead of the dialog.
          if (classModel.allowRegister == 0) {
            ToastUtils.showMessage("暂无权限，请联系校管添加")
          } else {
            mInviteStudentDialog.showPopupWindow()
          }
        }
      }
    }
    mAdapter.setOnItemLongClickListener { _, _, position ->
      mAdapter.getItem(position)?.let { item ->
        if (item is CMemberEntity) {
          // Teachers are copied with their mobile number and students with their user name. Both
          // strings begin with getTopic().
          if (item.isTeacher) {
            ClipboardUtils.copyToClipboard(
                "${item.getTopic()}姓名:${item.realname} 手机号:${item.teacher?.mobile}",
            )
          } else {
            ClipboardUtils.copyToClipboard(
                "${item.getTopic()}姓名:${item.realname} 账号:${item.user_name}",
            )
          }
          ToastUtils.showMessage("${item.getTopic()}账号已复制到剪切板")
        }
      }
      // Returning true consumes the long press.
      true
    }

    mAdapter.setOnItemClickListener { _, _, position ->
      val item = mAdapter.getItem(position)
      // Only rows whose item type is 2 respond to a plain click. Other rows ignore it.
      if (item != null && item.getItemType() == 2) {
        // toggle register
        toggleRegister()
      }
    }

    binding.rvClassMemberList.adapter = mAdapter
    binding.letterSiderBar.setTextView(binding.stvSiderDialog)
    binding.letterSiderBar.setOnTouchingLetterChangedListener(
        object : SiderBar.OnTouchingLetterChangedListener {
          override fun onTouchingLetter(letter: String) {
            val position = findStudentPosByPinyin(letter)
            // -1 means no member has that letter, so the list is not scrolled.
            if (position > -1) {
              (binding.rvClassMemberList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                  position,
                  0,
              )
            }
          }
        },
    )
  }

  /**
   * Linear scan over teachers and students alike. Returns the index of the first member with that
   * pinyin, or -1 if none has it.
   */
  private fun findStudentPosByPinyin(pinyin: String): Int {
    mAdapter.data.forEachIndexed { index, item ->
      if (item is CMemberEntity) {
        if (item.pinyin == pinyin) {
          return index
        }
      }
    }
    return -1
  }

  /**
   * Letters keep the order of their first appearance in the list, with duplicates dropped. For
   * example, members with A, B, A give [A, B]; the letters are not sorted.
   */
  private fun sortIndexBar() {
    binding.letterSiderBar.setLetters(
        mAdapter.data
            .mapNotNull {
              (it as? CMemberEntity)?.pinyin
            }.distinct()
            .toTypedArray(),
    )
  }

  override fun lazyInit() {
    super.lazyInit()
    getMemberList()
  }

  /**
   * Inflated against the RecyclerView for layout params but not attached, because the adapter
   * takes ownership of the view.
   */
  private fun getEmptyView(): View =
    LayoutInflater
        .from(mContext)
        .inflate(
            R.layout.layout_empty_view,
            binding.rvClassMemberList,
            false,
        ).apply {
          findViewById<TextView>(R.id.tv_empty_title).text = "当前班级暂无学生"
        }

  private fun getMemberList() {
    rxLifeScope.launch({
      binding.mSwipeRefreshLayout.isRefreshing = true
      // Both requests start before either is awaited, so they run concurrently. Only the first
      // page of up to 100 teachers is loaded.
      val tdAsync =
        RxHttp
            .get(ApiUrls.getClassTeachList())
            .add("classId", classModel.id)
            .add("page", "1")
            .add("limit", "100")
            .toResponse<PageList<CTeacherEntity>>()
            .async(this)
      val sdAsync =
        RxHttp
            .get(ApiUrls.getStuListByClassId())
            .add("classId", classModel.id)
            .toResponse<List<CStudentEntity>>()
            .async(this)
      val teachers = tdAsync.await().rows
      val students = sdAsync.await()
      val membersList = mutableListOf<MultiItemEntity>()
      membersList.add(ItemHeader(true, teachers.size))
      membersList.addAll(teachers.map { CMemberEntity(teacher = it) })
      // The invite row is added only when the adapter reports a leader and the class's isXZ() is
      // true.
      if (mAdapter.isLeader() && classModel.isXZ()) {
        membersList.add(ItemInvite())
      }
      membersList.add(ItemHeader(false, students.size))
      membersList.addAll(students.map { CMemberEntity(student = it) })
      // sortIndexBar reads mAdapter.data, so it must run after replaceData.
      mAdapter.replaceData(membersList)
      sortIndexBar()
    }, {
      // Failures are only printed, and the list keeps whatever data it already had.
      it.printStackTrace()
    }, onFinally = {
      if (mAdapter.emptyView == null) {
        mAdapter.setEmptyView(getEmptyView())
      }
      binding.mSwipeRefreshLayout.isRefreshing = false
    })
  }

  // 重置密码
  internal fun resetPassword(entity: CStudentEntity) {
    rxLifeScope.launch({
      RxHttp
          .get(ApiUrls.getResetPassWord())
          .add("userId", entity.id)
          .toResponse<String>()
          .await()
      ToastUtils.showMessage("密码已重置")
    }, {
      ToastUtils.showMessage(it.message.orEmpty())
    })
  }

  // 删除学生
  internal fun deleteStudent(
    entity: CStudentEntity,
    position: Int,
  ) {
    rxLifeScope.launch({
      // Any error from the request, including a failed deletion, is shown as a toast with its
      // message.
      deleteStudentRequest(entity, position)
    }, {
      ToastUtils.showMessage(it.message.orEmpty())
    })
  }

  /**
   * Built on first use, when a row's more icon is clicked.
   */
  private val mBottomSelectDialog: ActionSheetDialog by lazy(MemberBottomSelectDialogProvider(this))

  private val mInviteStudentDialog: InviteStudentDialog by lazy(MemberInviteDialogProvider(this))

  private fun toggleRegister() {
    rxLifeScope.launch {
      // XOR with 1 flips 0 and 1. The new value is stored only after the request succeeds, so a
      // failure leaves classModel unchanged. The adapter holds the same classModel object, so a
      // redraw picks up the change.
      val allow = classModel.allowRegister xor 1
      RxHttp
          .postForm(ApiUrls.setAllowRegister())
          .add("classId", classModel.id)
          .add("allow", allow)
          .toResponse<String>()
          .await()
      classModel.allowRegister = allow
      mAdapter.notifyDataSetChanged()
    }
  }

  override fun onRefresh() {
    getMemberList()
  }

  override fun onClick(v: View) {
    when (v.id) {
      // The back icon pops this fragment.
      R.id.iv_back -> pop()
    }
  }
}
