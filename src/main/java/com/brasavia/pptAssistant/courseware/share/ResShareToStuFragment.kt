/*
 * Lets a teacher choose which classes and individual students receive a share, when they may view
 * it and under which scene tag, then posts one share record. After lazyInit, getStudentList loads
 * the user's role and then a class list into mAdapter. The switch_leader toggle reloads that list.
 * SelectStudentDialog fills studentEntityList, and share() builds the request from the selected
 * adapter class items, those students, the selected flags on the time and scene views, and the
 * time string stored in tv_share_time's tag. initView must run before lazyInit and before any
 * click, because both use mAdapter and scenesViews.
 */
package com.brasavia.pptAssistant.courseware.share

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.isActive
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.courseware.dialog.SelectStudentDialog
import com.brasavia.pptAssistant.homework.create.send.adapter.HomeWorkSendAdapter
import com.brasavia.pptAssistant.homework.create.send.dialog.DateTimeSelectDialog
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse
import com.brasavia.pptAssistant.homework.create.send.response.UserRoleResponse
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.resourcelib.share_record.ShareRecordOption
import com.brasavia.pptAssistant.resourcelib.share_select.student.bean.ShareStudentRequestModel
import com.weikaiyun.fragmentation.SupportFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_resource_share_2_stu.*
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import com.rxjava.rxlife.life

class ResShareToStuFragment : BaseFragment(R.layout.fragment_resource_share_2_stu),
    View.OnClickListener, ShareCallback {

    companion object {
        const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm"
    }

    /**
     * Built lazily on the first tap of the student entry. On success it replaces the adapter's
     * class items with the classes handed back by the dialog and stores the chosen students. In
     * leader mode with no students chosen, it keeps the count entry hidden.
     */
    private val selectStudentDialog by lazy {
        SelectStudentDialog(mContext)
            .setOnSelectStudentSuccessListener { newClasses, newStudentEntityList ->
                mAdapter.replaceData(newClasses)
                mAdapter.expandAll()
                studentEntityList = newStudentEntityList
                refreshSelectedStudentCount()
                val isLeader = switch_leader.isChecked
                tv_share_student_count.changeVisible(!(isLeader && studentEntityList.isEmpty()))
            }
    }

    private lateinit var mAdapter: HomeWorkSendAdapter
    private lateinit var scenesViews: List<SuperTextView>
    /**
     * Students picked one by one in the dialog; share() turns each into its own request model next
     * to the selected classes.
     */
    private var studentEntityList: MutableList<CStudentEntity> = mutableListOf()
    /**
     * Kept so that a class-list request still in flight blocks a new one and can be disposed in
     * onDestroyView.
     */
    private var studentListDisposable: Disposable? = null
    /**
     * Guards share() against a second submission while a post is still active.
     */
    private var shareDisposable: Disposable? = null

    override fun initView() {
        // 切换年级主任开关时重新获取班级列表
        switch_leader.setOnCheckedChangeListener { _, isChecked -> getStudentList(isChecked) }
        // 班级列表，携带学生
        mAdapter =
            HomeWorkSendAdapter(
                ArrayList(),
                false,
                R.drawable.check_box_bule,
                false
            ).apply {
                bindToRecyclerView(rv_class_list)
            }
        rv_class_list.layoutManager = GridLayoutManager(context, 3).apply {
            // 班级项每行三个，其余项占满一行
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With three spans, an item of view type 1 (a class) takes one column, so classes
                // sit three to a row; every other item type takes all three spans and fills a row.
                override fun getSpanSize(position: Int): Int =
                    if (mAdapter.getItemViewType(position) == 1) 1 else spanCount
            }
        }
        // 学生计数
        refreshSelectedStudentCount()
        tv_share_student_count.setOnClickListener(this)
        // 时间
        stv_share_at_once.setOnClickListener(this)
        stv_share_at_time.setOnClickListener(this)
        tv_share_time.setOnClickListener(this)
        // 分享场景
        scenesViews = listOf(stv_share_scenes_before, stv_share_scenes_ing, stv_share_scenes_after)
        scenesViews.forEach { it.setOnClickListener(this) }
        // 默认选择分享时间-立即发送，分享场景-课前
        toggleTime(true)
        // Scenes are numbered from 1, so 1 selects the first view in scenesViews.
        toggleScenes(1)
    }

    override fun lazyInit() {
        super.lazyInit()
        getStudentList()
    }

    // 获取班级列表
    private fun getStudentList(isLeader: Boolean = false) {
        // While an earlier load is still active, the call returns without starting another
        // request, including calls made from the leader switch.
        if (studentListDisposable.isActive()) {
            return
        }
        // Leader mode hides the add-student entry until the dialog returns students (see the
        // dialog listener).
        tv_share_student_count.changeVisible(!isLeader)
        studentListDisposable = HttpOkGoHelper.get(ApiUrls.getUserRole())
            .addParam("userId", UserSession.getUserId())
            .addParam("roleType", "2")
            .toObservable(UserRoleResponse::class.java)
            // 展示年级主任开关
            .flatMap { userRoleResponseBean ->
                group_leader.changeVisible(userRoleResponseBean.data.isNotEmpty())
                // In leader mode the class list is queried with the school, year and subject of
                // the first role entry. Otherwise it is queried by the current user's id.
                val request =
                    if (isLeader) {
                        // 年级主任开关打开，获取该年级主任在该学校所有班级
                        HttpOkGoHelper.get(ApiUrls.getLeaderClassList())
                            .addParam("schoolId", userRoleResponseBean.data[0].school_id)
                            .addParam("year", "${userRoleResponseBean.data[0].year}")
                            .addParam("subjectId", userRoleResponseBean.data[0].subject_id)
                    } else {
                        // 否则只获取该教师自己所有班级
                        HttpOkGoHelper.get(ApiUrls.getTeacherClassList())
                            .addParam("userId", UserSession.getUserId())
                    }
                request.toObservable(TeacherListResponse::class.java)
            }
            .flatMap { teacherListResponse ->
                // 将班级数据转换为列表项
                Observable.just(teacherListResponse.toMultiItemList())
            }
            .doFinally {
                // Runs after success or error. The empty view is attached at most once, and only
                // while the RecyclerView still exists.
                if (rv_class_list != null && mAdapter.emptyView == null) {
                    mAdapter.setEmptyView(R.layout.view_notice_class_empty, rv_class_list)
                }
            }
            .subscribe({
                // expandAll opens each class item so its children show in the grid.
                mAdapter.replaceData(it)
                mAdapter.expandAll()
            }, { ToastUtils.showMessage(it.message) })
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSelectedStudentCount() {
        tv_share_student_count.text = "添加指定学生(${studentEntityList.size}人)"
    }

    private fun toggleScenes(type: Int) {
        // Maps the 1-based type to a 0-based index. For example, toggleScenes(2) selects index 1
        // (stv_share_scenes_ing) and deselects the other two, so exactly one scene is ever
        // selected.
        scenesViews.forEachIndexed { index, _ ->
            scenesViews[index].selectStv(index == type - 1)
        }
    }

    private fun toggleTime(isImmediately: Boolean) {
        if (isImmediately) {
            stv_share_at_once.selectStv(true)
            stv_share_at_time.selectStv(false)
            tv_share_time.setGone()
        } else {
            stv_share_at_once.selectStv(false)
            stv_share_at_time.selectStv(true)
            // 默认时间
            tv_share_time.text = TimeUtils.getNowFormatted(DATE_TIME_PATTERN)
            // The tag, not the text, is what share() sends as lookTime, so both must be set here
            // before the picker can change them.
            tv_share_time.tag = TimeUtils.getNowTimeWithSeconds()
            tv_share_time.setVisible()
            // Opens the picker on every tap of the timed option or the time text. If no date is
            // picked, the default value set just above stays in place.
            showDateSelectDialog()
        }
    }

    /**
     * The isSelected flag set here is what share() later reads to choose the scene tag. Solid,
     * text colour and stroke only change how the selection looks.
     */
    private fun SuperTextView.selectStv(isSelected: Boolean) {
        this.isSelected = isSelected
        this.setSolid(
            if (isSelected) {
                CommonUtils.parseColor("#1A0198FE")
            } else {
                Color.WHITE
            }
        )
        this.setTextColor(
            if (isSelected) {
                CommonUtils.getColor(R.color.main_blue)
            } else {
                CommonUtils.parseColor("#6E798F")
            }
        )
        this.setStrokeWidth(
            if (isSelected) {
                0F
            } else {
                CommonUtils.getDimension(R.dimen.dp_1)
            }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_share_student_count -> {
                // Passes every class item from the adapter to the dialog, whether ticked or not.
                val leaderList = mutableListOf<MultiItemEntity>()
                mAdapter.data.forEach {
                    if (it.itemType == 1 && it is SendSelectClassBean) {
                        leaderList.add(it)
                    }
                }
                selectStudentDialog.replaceClasses(leaderList)
            }
            R.id.stv_share_at_once -> toggleTime(true)
            R.id.stv_share_at_time,
            R.id.tv_share_time
            -> toggleTime(false)
            R.id.stv_share_scenes_before -> toggleScenes(1)
            R.id.stv_share_scenes_ing -> toggleScenes(2)
            R.id.stv_share_scenes_after -> toggleScenes(3)
        }
    }

    /**
     * Called through ShareCallback. recordIds becomes objectId in both the per-recipient models
     * and the top-level request.
     */
    override fun share(recordIds: String) {
        if (shareDisposable.isActive()) {
            return
        }
        val userId = UserSession.getUserId()
        // ----------分享过滤逻辑 START----------
        // 先过滤班级
        val classList = mutableListOf<MultiItemEntity>()
        mAdapter.data.forEach {
            // Only ticked class items count. Child items and unticked classes are skipped.
            if (it.itemType == 1 && it is SendSelectClassBean && it.isSelected) {
                classList.add(it)
            }
        }
        // 分享班级参数
        val shareClasses = mutableListOf<ShareStudentRequestModel>()
        classList.forEach {
            shareClasses.add(
                ShareStudentRequestModel().apply {
                    this.classId = (it as SendSelectClassBean).id
                    this.createUserId = userId
                    this.objectId = recordIds
                    this.type = 2
                    this.shareType = 1
                }
            )
        }
        // 再过滤学生
        // 分享学生参数
        val shareStudents = mutableListOf<ShareStudentRequestModel>()
        studentEntityList.forEach {
            shareStudents.add(
                ShareStudentRequestModel().apply {
                    this.classId = it.classid
                    this.createUserId = userId
                    this.objectId = recordIds
                    this.type = 2
                    this.userId = it.id
                    this.shareType = 2
                }
            )
        }
        // Needs at least one selected class or one chosen student. For example, two classes and
        // zero students give a count of 2 and the share goes ahead.
        if (shareClasses.size + shareStudents.size == 0) {
            ToastUtils.showMessage("请先选择要分享的班级")
            return
        }
        // ----------分享过滤逻辑 END----------
        val isShowTime = tv_share_time.visibility == View.VISIBLE
        // In timed mode the tag always holds a String, from toggleTime or from the picker
        // listener.
        val lookTime = if (isShowTime) {
            tv_share_time.tag as String
        } else {
            "" // 空字符串代表立即查看
        }
        val shareDataModels: MutableList<ShareStudentRequestModel> = mutableListOf()
        // Class models come first in recordList, followed by the student models.
        shareDataModels.addAll(shareClasses)
        shareDataModels.addAll(shareStudents)
        val request = HttpOkGoHelper.post(ApiUrls.addShareRecord())
            .addParam("objectId", recordIds)
            .addParam("type", "0")
            .addParam("recordList", GsonUtil.toJson(shareDataModels))
            .addParam("userId", userId)
            .addParam("shareAllClass", "-1")
            .addParam("lookTime", lookTime)
            .addParam("createType", if (switch_leader.isChecked) "1" else "0")
            .addParam(
                "tag",
                when {
                    // Reads the selected flags set by toggleScenes, so the first selected scene
                    // gives "1", "2" or "3". An empty value is sent only if none is selected.
                    stv_share_scenes_before.isSelected -> "1"
                    stv_share_scenes_ing.isSelected -> "2"
                    stv_share_scenes_after.isSelected -> "3"
                    else -> ""
                }
            )
            .setShowLoading(true)
            .toObservable(ApiResponse::class.java)
        // life(this) ties the subscription to this fragment's lifecycle through rxlife.
        shareDisposable = request.life(this)
            .subscribe({
                ToastUtils.showMessage("分享成功")
                (parentFragment as? SupportFragment)?.pop()
                EventBus.getDefault().post(ShareRecordOption())
            }, { ToastUtils.showMessage(it.message) })
    }

    private fun showDateSelectDialog() {
        val dialog = DateTimeSelectDialog.Builder(mContext).setTitle("选择发送时间")
            .setStartDate(Calendar.getInstance().apply {
                // Both the lower bound and the initial selection are computed from the current
                // time plus 60 * 5 * 1000 milliseconds.
                time =
                    Date(TimeUtils.getNowDate().time + (60 * 5 * 1000))
            })//限制最小时间为当前时间+5分钟
            .setSelectedDate(Calendar.getInstance().apply {
                time =
                    Date(TimeUtils.getNowDate().time + (60 * 5 * 1000))
            })//初始选中时间为当前时间+5分钟
            .setType(2).build()
        dialog.setOnDateSelectedListener { time, _ ->
            val format = TimeUtils.formatDate(time, DATE_TIME_PATTERN)
            tv_share_time.text = format
            // Appends seconds so the tag has the same shape as the sent lookTime. For example, a
            // picked 10:30 is shown as 10:30 and stored as 10:30:00.
            tv_share_time.tag = "$format:00" // yyyy-MM-dd HH:mm:ss
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onDestroyView() {
        // Stops a class-list request still in flight so that its callbacks do not touch the views
        // after they are destroyed.
        studentListDisposable?.dispose()
        super.onDestroyView()
    }
}
