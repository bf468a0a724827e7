/*
 * Screen where a teacher finishes a homework and sends it, or saves changes to one already sent.
 * The homework bean and flags come from the arguments. The draft is fetched unless the bean
 * already holds questions, and its fields are copied into the views by restoreData, which also
 * starts the class list load. The retry button and the whole-school switch re-enter that chain.
 * homeWorkBean is shared mutable state: the title watcher, the adapter's deselect listener and the
 * student picker result all write into it. sendToStudent reads the bean together with the time
 * views, whose text serves as the chosen value and is compared literally against labels such as
 * "立即发送". Three Disposables keep loads and submits from overlapping.
 */
package com.brasavia.pptAssistant.homework.create.send

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isActive
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkPermission
import com.brasavia.pptAssistant.homework.cache.HomeworkApi
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.send.adapter.HomeWorkSendAdapter
import com.brasavia.pptAssistant.homework.create.send.bean.SendHomeWorkRequestBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassTypeBean
import com.brasavia.pptAssistant.homework.create.send.dialog.DateTimeSelectDialog
import com.brasavia.pptAssistant.homework.create.send.response.TeacherListResponse
import com.brasavia.pptAssistant.homework.create.send.response.UserRoleResponse
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.selectstudent.SendSelectStudentFragment
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home_work_send.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

//布置作业（多种垂类）
class HomeWorkSendFragment : BaseFragment(R.layout.fragment_home_work_send),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Request code passed to startForResult when opening the student picker; onFragmentResult
         * only handles results carrying this code.
         */
        const val REQUEST_CODE_SELECT_STUDENT = 112

        /**
         * Pattern used both to write time text into the views and to parse it back in
         * sendToStudent and showDateSelectDialog, so every time shown must be in this form.
         */
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm"

        @JvmStatic
        fun newInstance(
            draftState: Int,
            draftId: String?,
            isTiku: Boolean,
            isForward: Boolean,
            homeWorkBean: HomeWorkBean?,
            tikuSubjectId: String?
        ): HomeWorkSendFragment {
            // These keys must match the ones read in initView; a null homeWorkBean is replaced
            // there by an empty HomeWorkBean.
            val args = Bundle()
            args.putParcelable("HOME_WORK_JSON", homeWorkBean)
            args.putInt("HOME_WORK_DRAFT_STATE", draftState)
            args.putBoolean("HOME_WORK_IS_TIKU", isTiku)
            args.putBoolean("HOME_WORK_IS_FORWARD", isForward)
            args.putString("HOME_WORK_DRAFT_ID", draftId)
            args.putString("HOME_WORK_TIKU_SUBJECT_ID", tikuSubjectId)
            val fragment = HomeWorkSendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Checked in sendToStudent so that a second tap while a submit is in flight does nothing.
     */
    private var sendDisposable: Disposable? = null
    /**
     * Current class list load; getStudentList disposes it before starting a new one, so an older
     * response cannot overwrite a newer list.
     */
    private var listDisposable: Disposable? = null
    /**
     * Draft load; loadData returns early while it is still active.
     */
    private var beanDisposable: Disposable? = null

    private lateinit var adapter: HomeWorkSendAdapter

    private var isTiku = false
    private var isForward = false
    /**
     * Fetched once, then reused so that later list reloads skip the role request.
     */
    private var roleResponseBean: UserRoleResponse? = null
    /**
     * Assigned at the start of initView, before any listener that reads or writes it is
     * registered.
     */
    private lateinit var homeWorkBean: HomeWorkBean
    /**
     * Index 0..2 into the three correct-type options; set from the bean in restoreData and by
     * showCorrectTypeDialog, and sent as a string.
     */
    private var correctType = 0
    /**
     * Index 0..2 into the three open-to-student options, sent as permissionType.
     */
    private var openToStudentValue = 0
    /**
     * Defaults to 2 when the argument is missing. State 2 fetches with getDraft, gets a fresh card
     * id and uses default times. States 1 and 5 count as sent (isSent), which locks the title, the
     * send time, the whole-school switch and the class list.
     */
    private var state = 2
    private var draftId = ""
    private var subjectId = ""

    override fun initView() {
        // Read before any listener is set, because the title watcher and the adapter listener
        // write into homeWorkBean.
        homeWorkBean = requireArguments().getParcelable("HOME_WORK_JSON") ?: HomeWorkBean()
        state = requireArguments().getInt("HOME_WORK_DRAFT_STATE", 2)
        isTiku = requireArguments().getBoolean("HOME_WORK_IS_TIKU")
        isForward = requireArguments().getBoolean("HOME_WORK_IS_FORWARD")
        draftId = requireArguments().getString("HOME_WORK_DRAFT_ID", "")
        subjectId = requireArguments().getString("HOME_WORK_TIKU_SUBJECT_ID", "")

        // Once sent, the send time cannot be changed, so its row gets no click listener.
        if (!isSent()) {
            ll_send_time.setOnClickListener(this)
        }
        ll_appoint_student.setOnClickListener(this)
        ll_end_time.setOnClickListener(this)
        ll_show_answer_time.setOnClickListener(this)
        tv_send.setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)

        edt_homework_name.isEnabled = !isSent()
        edt_homework_name.clearFocus()
        // Emoji are filtered out and the title is capped at 20 characters.
        edt_homework_name.filters = arrayOf(
            TextInputFilters.EmojiInputFilter(),
            TextInputFilters.MaxLengthInputFilter(20)
        )
        edt_homework_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the trimmed title into the bean on every edit, including the setText
                // calls in restoreData.
                homeWorkBean.title = edt_homework_name.text.toString().trim()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        adapter = HomeWorkSendAdapter(ArrayList())
        adapter.setOnItemSelectListener(object : HomeWorkSendAdapter.OnItemSelectListener {
            // The adapter calls this with a class bean; every picked student whose classid equals
            // that class id is removed. Example: three picked students, two in this class, leave
            // one and the label "指定学生(1人)".
            override fun onSelected(bean: SendSelectClassBean?) {
                //取消选中自动将班级下选中的学生删除
                if (bean == null) {
                    return
                }
                hideSoftInput()
                // Matches are collected first and removed afterwards, because removing from
                // stuList while iterating over it would throw ConcurrentModificationException.
                val deleteList = mutableListOf<CStudentEntity>()
                for (studentEntity in homeWorkBean.stuList) {
                    if (studentEntity.classid == bean.id) {
                        deleteList.add(studentEntity)
                    }
                }
                homeWorkBean.stuList.removeAll(deleteList)
                refreshSelectedStudentCount(homeWorkBean.stuList)
            }
        })
        // A sent homework shows its classes but does not let them be toggled.
        adapter.setReadOnly(isSent())
        adapter.bindToRecyclerView(rv_receive_class)
        rv_receive_class.layoutManager = LinearLayoutManager(mContext)
        rv_receive_class.setHasFixedSize(true)
        cl_edit_tip.visibility = if (isSent()) View.VISIBLE else View.GONE
        sw_send_all_subject.isClickable = !isSent()
        sw_send_all_subject.setOnCheckedChangeListener(this)
        // State 2 shows the send label; any other state shows the save label.
        tv_send.text = if (state == 2) "发送给学生" else "保存更改"

        tv_retry.visibility = View.GONE
        tv_empty_tip.visibility = View.GONE
        tv_retry.setOnClickListener(this)
        cl_correct_type.setOnClickListener(this)
        // Default only; restoreData overwrites it from bean.autoSubmit.
        sw_allow_late_submit.isChecked = true
        cl_open_to_student.setOnClickListener(this)
        // These rows stay hidden until restoreData knows the homework type. The custom photo and
        // wrong types never show the first three, and the correct-type row also depends on the
        // questions.
        cl_allow_late_submit.setGone()
        cl_show_answer_time.setGone()
        cl_open_to_student.setGone()
        cl_correct_type.setGone()

    }

    /**
     * The first load runs here, after initView has bound the views, rather than at creation time.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadData(draftId)
    }

    /**
     * Only one list load runs at a time. A call made while one is active cancels it, so a switch
     * toggle loads the list it asks for.
     */
    private fun getStudentList(showAll: Boolean) {
        if (isActive(listDisposable)) {
            listDisposable?.dispose()
        }
        // The loader is dismissed in doFinally, which runs on success, on error and on dispose.
        showLoadView(true)
        // just(1) only seeds the chain, so that the choice between a cached and a fetched role is
        // made inside flatMap at subscription time.
        listDisposable = Observable.just(1).flatMap {
            if (roleResponseBean == null) {
                HttpOkGoHelper.get(ApiUrls.getUserRole())
                    .addParam("userId", UserSession.getUserId())
                    .addParam("roleType", "2")
                    .toObservable(UserRoleResponse::class.java)
                    .compose(RxTransformers.ioToMainTransformer())
            } else {
                // The cached role is re-emitted through the same transformer so both branches have
                // the same type and scheduling.
                Observable.just(roleResponseBean!!).compose(
                    RxTransformers.ioToMainTransformer()
                )
            }
        }.flatMap { bean ->
            roleResponseBean = bean
            // The whole-school switch row is shown only when the user has at least one role entry
            // and TikuQuestionHelper.isTeacherUser() returns false.
            if (roleResponseBean != null) {
                if (roleResponseBean!!.data.size > 0 && !TikuQuestionHelper.isTeacherUser()) {
                    cl_send_all_subject.visibility = View.VISIBLE
                } else {
                    cl_send_all_subject.visibility = View.GONE
                }
            } else {
                cl_send_all_subject.visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
            val requestBuilder = if (showAll && bean.data.isNotEmpty()) {
                // The school-wide list uses the first role entry. With no entries the teacher's
                // own classes load instead.
                HttpOkGoHelper.get(ApiUrls.getLeaderClassList())
                    .addParam("schoolId", bean.data[0].school_id)
                    .addParam("year", (bean.data[0].year).toString() + "")
                    .addParam("subjectId", bean.data[0].subject_id)
            } else {
                // The teacher's own classes, keyed only by the user id.
                HttpOkGoHelper.get(ApiUrls.getTeacherClassList())
                    .addParam("userId", UserSession.getUserId())
            }
            requestBuilder.toObservable(TeacherListResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
        }
            .flatMap { bean: TeacherListResponse ->
                val resList: MutableList<MultiItemEntity> = ArrayList()
                // The response comes as two class groups; each becomes a header with its classes
                // as sub items.
                val xzList = bean.data.xzList
                val fcList = bean.data.fcList
                //选中草稿中的班级
                if (!homeWorkBean.classIds.isEmpty()) {
                    for (info in xzList) {
                        if (homeWorkBean.classIds.contains(info.id)) {
                            info.isSelected = true
                        }
                    }
                    for (info in fcList) {
                        if (homeWorkBean.classIds.contains(info.id)) {
                            info.isSelected = true
                        }
                    }
                }
                // A header counts as selected only when none of its classes is unselected.
                // Example: three classes with two selected means find returns the third, so the
                // header is unselected. Empty groups add no header.
                if (xzList.isNotEmpty()) {
                    val item = SendSelectClassTypeBean("行政班", false)
                    item.subItems = xzList
                    val isAllSelected = xzList.find { !it.isSelected } == null
                    item.isSelected = isAllSelected
                    resList.add(item)
                }
                if (fcList.isNotEmpty()) {
                    val item = SendSelectClassTypeBean("分层班", false)
                    item.subItems = fcList
                    val isAllSelected = fcList.find { !it.isSelected } == null
                    item.isSelected = isAllSelected
                    resList.add(item)
                }
                Observable.just(resList)
            }.compose(RxTransformers.ioToMainTransformer()).doFinally {
                showLoadView(false)
            }.life(this).subscribe({ multiItemEntities: List<MultiItemEntity?> ->
                adapter.replaceData(multiItemEntities)
                // Expands every header so its class rows are visible right away.
                adapter.expandAll()
                tv_retry.visibility = View.GONE
                // The empty tip shows only when no header was produced.
                tv_empty_tip.visibility =
                    if (adapter.itemCount < 1) View.VISIBLE else View.GONE
            }) { throwable ->
                ToastUtils.showMessage(throwable.message)
                // Retry runs loadData again, which reaches this method through restoreData.
                tv_retry.visibility = View.VISIBLE
            }
    }

    /**
     * A null or empty list shows a count of 0.
     */
    private fun refreshSelectedStudentCount(stuList: List<CStudentEntity>?) {
        tv_student_count.text = if (stuList.isNullOrEmpty()) {
            "指定学生(0人)"
        } else {
            String.format(Locale.CHINA, "指定学生(%d人)", stuList.size)
        }
    }

    /**
     * Validates in this order: title, then classes or students, then times. Only after all checks
     * pass does it build and submit the request; each failure shows a toast and returns.
     */
    private fun sendToStudent() {
        val title = edt_homework_name.text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showMessage("请输入作业标题")
            return
        }
        // New homework, and forwarded homework, get a fresh card id on the bean.
        if (TextUtils.isEmpty(homeWorkBean.workId) || isForward) {
            homeWorkBean.cardId = StringUtils.getUUID()
        }
        // Send-now is detected by comparing the view text with the label; in that case sendType is
        // 1 and sendTime is empty.
        val isSendNow = if (tv_send_time.text.toString() == "立即发送") {
            1
        } else {
            0
        }
        val sendTime =
            if (tv_send_time.text.toString() == "立即发送") "" else tv_send_time.text.toString()
        val classIdSet: MutableList<String> = ArrayList()
        val classNameSet: MutableList<String> = ArrayList()
        var studentCount = 0
        // adapter.data mixes headers (itemType 0) and class rows (itemType 1). Only selected class
        // rows count. Example: selected classes with 30 and 0 students give studentCount 30, and
        // both ids are sent.
        for (data in adapter.data) {
            if (data.itemType == 1) {
                val bean = data as SendSelectClassBean
                if (bean.isSelected) {
                    studentCount += bean.student_count
                    classIdSet.add(bean.id)
                    classNameSet.add(bean.gradename + bean.class_name)
                }
            }
        }
        //选了班级或学生
        if (homeWorkBean.stuList.isEmpty()) {
            // These checks apply only when no individual students were picked. In that case there
            // must be at least one selected class, and the selected classes must hold at least one
            // student.
            if (classIdSet.isEmpty()) {
                ToastUtils.showMessage("请先选择班级或学生")
                return
            }
            if (studentCount < 1) {
                ToastUtils.showMessage("所选班级暂无学生信息！")
                return
            }
        }
        var answerType: Int
        // The answer label chooses the type and the time. "学生提交后" gives type 0 with the send time,
        // or now when sending immediately. "截止时间" gives type 1 with the end time. Any other text
        // is taken as a picked time and gives type 2.
        var anwsertime = when (tv_show_answer_time.text.toString()) {
            "学生提交后" -> {
                answerType = 0
                if (tv_send_time.text.toString() == "立即发送") TimeUtils.getNowString(DATE_FORMAT) else tv_send_time.text.toString()
            }
            "截止时间" -> {
                answerType = 1
                tv_end_time.text.toString()
            }
            else -> {
                answerType = 2
                tv_show_answer_time.text.toString()
            }
        }
        val endTime = tv_end_time.text.toString()
        // For send-now, the comparisons below use the current moment.
        val sendDate = if (isSendNow == 1) Date() else TimeUtils.string2Date(
            tv_send_time.text.toString(),
            DATE_FORMAT
        )
        // Sent homework skips the two ordering checks below; only new sends are checked against
        // the send time.
        val endDate = TimeUtils.string2Date(tv_end_time.text.toString(), DATE_FORMAT)
        //验证字段时间
        if (!isSent()) {
            //截止时间小于发送时间
            if (endDate.before(sendDate)) {
                ToastUtils.showMessage("截止时间不能早于发送时间")
                return
            }
            // The answer time is only parsed and checked when a custom time was picked.
            if (answerType == 2) {
                val answerDate = TimeUtils.string2Date(
                    tv_show_answer_time.text.toString(),
                    DATE_FORMAT
                )
                if (answerDate.before(sendDate)) {
                    ToastUtils.showMessage("答案公布时间不能早于发送时间")
                    return
                }
            }
        }
        val request = SendHomeWorkRequestBean()
        // State 2 always gets a new card id; other states reuse draftId as the card id.
        request.cardid = if (state == 2) StringUtils.getUUID() else draftId
        request.darftid = draftId
        request.title = title
        request.uid = UserSession.getUserId()
        request.docids = homeWorkBean.docids
        request.anwserdocids = homeWorkBean.anwserdocids
        request.quesdatas = homeWorkBean.quesdatas
        request.hwTypeCode = homeWorkBean.hwTypeCode
        request.sendTime = sendTime
        request.sendType = isSendNow
        // The custom photo type always sends answerType 0, whatever the answer row shows.
        request.answerType = if (homeWorkBean.isCustomPhotoType) 0 else answerType
        request.anwsertime = anwsertime
        request.endtime = endTime
        request.classes = classIdSet
        request.classnames = classNameSet
        request.remarks = homeWorkBean.remarks
        request.stuList = homeWorkBean.stuList
        // The whole-school switch maps to creatType "2", otherwise "1"; restoreData reads
        // creatType 2 back as checked.
        val creatType = if (sw_send_all_subject.isChecked) "2" else "1"
        val uid = UserSession.getUserId()
        val draft = request.darftid
        val cardId = request.cardid
        val permissionType = openToStudentValue.toString() + ""
        // "0" when late submission is allowed and "1" when not; the custom photo type always sends
        // "0". restoreData treats autoSubmit 0 as checked, so the mapping round-trips.
        val isAutoSubmit = if (!homeWorkBean.isCustomPhotoType) {
            if (sw_allow_late_submit.isChecked) "0" else "1"
        } else {
            "0"
        }
        // The xkw fields are only copied for that homework type.
        if (homeWorkBean.isXkwType) {
            request.openId = homeWorkBean.openId
            request.xkwPaperId = homeWorkBean.xkwPaperId
        }
        request.queSource = homeWorkBean.queSource
        // Placed after validation, so a tap during an active submit still validates but sends
        // nothing.
        if (isActive(sendDisposable)) {
            return
        }

        showWaitView(true)
        var bankId = ""
        // bankId is filled only when TikuQuestionHelper.isType105 matches the type code, and is
        // empty otherwise.
        if (TikuQuestionHelper.isType105(homeWorkBean.hwTypeCode)) {
            bankId = homeWorkBean.bankId
        }
        // The request goes as JSON, while ids, mode flags and option indexes travel as separate
        // string arguments.
        sendDisposable = HomeworkApi.submitWork(
            isTiku,
            GsonUtil.jsonCreate(request),
            uid,
            cardId,
            draft,
            creatType,
            state.toString() + "",
            permissionType,
            correctType.toString() + "",
            isAutoSubmit,
            bankId
        )
            .doFinally {
                showWaitView(false)
            }
            .life(this)
            .subscribe({
                // After success, the local cache of the matching kind is cleared: tiku question
                // cache or homework draft cache.
                if (isTiku) {
                    //删除暂存
                    QuesBeanBuilder.clearTypeQues(homeWorkBean.hwTypeCode)
                } else {
                    HomeWorkHelper.clearDraftCache()
                }
                if (sw_send_all_subject.isChecked) {
                    // The flag is set only when the whole-school switch was on.
                    HomeWorkPermission.hasSentHomework = true
                }

                // Picks the start tab for the main list: scheduled sends open tab 0, immediate
                // sends open tab 5 with the whole-school switch on and tab 1 otherwise.
                val startTabIndex = when (isSendNow) {
                    0 -> {
                        0
                    }
                    1 -> {
                        if (sw_send_all_subject.isChecked) {
                            5
                        } else {
                            1
                        }
                    }
                    else -> {
                        -1
                    }
                }
                // If a photo search screen is in the stack, a new main fragment starts and
                // everything up to and including that screen is popped. Otherwise the stack pops
                // back to the existing main fragment, which is then switched to the chosen tab.
                if (findFragment(PhotoSearchFragment::class.java) != null) {
                    startWithPopTo(
                        HomeWorkMainFragment.newInstance(startTabIndex),
                        PhotoSearchFragment::class.java,
                        true
                    )
                } else {
                    popTo(HomeWorkMainFragment::class.java, false) {
                        findFragment(HomeWorkMainFragment::class.java)?.changePage(startTabIndex)
                    }
                }
            }, { throwable ->
                ToastUtils.showMessage(throwable.message)
            })
    }

    /**
     * A bean that already holds questions is used as is. Otherwise the draft is fetched, with
     * getDraft for state 2 and getDraftAlternate for other states. A response code of 1 with
     * parseable workJson yields a bean, whose bankId is set to subjectId and whose empty type code
     * becomes "201". Any other code, or a failed parse, becomes an error whose message is shown
     * next to the retry button.
     */
    private fun loadData(draftId: String) {
        // Repeated calls while a draft load is active are ignored.
        if (isActive(beanDisposable)) {
            return
        }
        val beanObservable: Observable<HomeWorkBean>
        beanObservable = if (homeWorkBean.quesdatas.isEmpty()) {
            val source = if (state == 2) {
                HomeworkApi.getDraft(isTiku, draftId)
            } else {
                HomeworkApi.getDraftAlternate(isTiku, draftId)
            }
            source.flatMap {
                if (it.code == 1) {
                    val bean = HomeWorkHelper.parseHomeWork(it.data.workJson)
                    if (bean != null) {
                        bean.bankId = subjectId
                        if (bean.hwTypeCode.isEmpty()) {
                            bean.hwTypeCode = "201"
                        }
                        Observable.just(bean)
                    } else {
                        Observable.error(Exception("数据获取失败"))
                    }
                } else {
                    Observable.error(Exception(it.msg))
                }
            }
        } else {
            Observable.just(homeWorkBean)
        }
        beanDisposable = beanObservable.life(this).subscribe({
            if (it != null) {
                homeWorkBean = it
            }
            // Also runs when the bean came from the arguments, so the views are always filled and
            // the class list load always starts from here.
            restoreData(homeWorkBean)
            tv_retry.visibility = View.GONE
        }) { throwable ->
            ToastUtils.showMessage(throwable.message)
            tv_retry.visibility = View.VISIBLE
        }
    }

    //数据回显
    private fun restoreData(bean: HomeWorkBean) {
        // State 2 ignores stored times and uses defaults: send immediately, end at 08:00 the next
        // day, answers after submission. Other states format the stored times into DATE_FORMAT.
        if (state == 2) {
            tv_send_time.text = "立即发送"
            tv_end_time.text = getTomorrowTime(Date())
            tv_show_answer_time.text = "学生提交后"
        } else {
            //发送时间
            val sendTime =
                TimeUtils.formatDate(bean.sendTime, "yyyy-MM-dd HH:mm")
            // A stored sendType of 1 shows the send-now label instead of the stored time.
            tv_send_time.text = if (bean.sendType == 1) "立即发送" else sendTime
            //截止时间
            val endTime = TimeUtils.formatDate(bean.endtime, "yyyy-MM-dd HH:mm")
            // An answerType other than "0", "1" or "2" leaves the answer time text unchanged.
            tv_end_time.text = endTime
            //答案公布时间
            when (bean.answerType) {
                "0" -> tv_show_answer_time.text = "学生提交后"
                "1" -> tv_show_answer_time.text = "截止时间"
                "2" -> {
                    val answerTime =
                        TimeUtils.formatDate(bean.anwsertime, "yyyy-MM-dd HH:mm")
                    tv_show_answer_time.text = answerTime
                }
            }
        }
        //作业标题
        if (bean.title.isEmpty()) {
            // An empty title becomes today's month and day plus a label: a grade label from bankId
            // for type 105, otherwise the user's subject names. setText then updates bean.title
            // through the watcher.
            val gradeLabel = if (TikuQuestionHelper.isType105(bean.hwTypeCode)) {
                TikuQuestionHelper.getGradeLabel(bean.bankId)
            } else {
                UserSession.getSubNameList()
            }
            edt_homework_name.setText(String.format("%s%s作业", TimeUtils.getNowString("MM月dd日"), gradeLabel))
        } else {
            edt_homework_name.setText(bean.title)
        }
        val openToStudentItems = intArrayOf(
            R.string.home_work_open_to_student_excellent,
            R.string.home_work_open_to_student_all,
            R.string.home_work_open_to_student_none
        )
        // permissionType is used directly as the index into the three options above, so it is
        // expected to be 0..2.
        openToStudentValue = bean.permissionType
        tv_open_to_student.text = getString(openToStudentItems[openToStudentValue])
        //全校
        sw_send_all_subject.isChecked =
            bean.creatType == 2 && TextUtils.isEmpty(bean.leaderWorkId)
        correctType = bean.correctType
        // none{...}.not() is true when at least one question matches the predicate:
        // isAutoScoreType for tiku homework, isManualScoreType otherwise.
        val isExistHandleQus = if (isTiku) {
            bean.quesdatas.none { QuesBeanBuilder.isAutoScoreType(bean.hwTypeCode, it.typeid) }
                .not()
        } else {
            bean.quesdatas.none { HomeWorkHelper.isManualScoreType(it.typeid) }.not()
        }
        // The correct-type row is hidden for the custom wrong and photo types, or when no question
        // matched.
        if (bean.isCustomWrongType || bean.isCustomPhotoType || !isExistHandleQus) {
            cl_correct_type.setGone()
        } else {
            cl_correct_type.setVisible()
            val correctTypeItems = intArrayOf(
                R.string.home_work_correct_type_teacher,
                R.string.home_work_correct_type_class,
                R.string.home_work_correct_type_student
            )
            tv_correct_type.setText(correctTypeItems[correctType])
        }
        //班级列表
        getStudentList(sw_send_all_subject.isChecked)
        //所选学生
        refreshSelectedStudentCount(bean.stuList)
        //逾期自动提交
        sw_allow_late_submit.isChecked = bean.autoSubmit == 0
        // The custom types keep the three optional rows hidden and show a tip that only the end
        // time can be edited.
        if (bean.isCustomPhotoType || bean.isCustomWrongType) {
            tv_edit_tip.text = getString(R.string.home_work_send_edit_tip_only_end_time)
        } else {
            cl_allow_late_submit.setVisible()
            cl_show_answer_time.setVisible()
            cl_open_to_student.setVisible()
            tv_edit_tip.text = getString(R.string.home_work_send_edit_tip)
        }
    }

    /**
     * Also fires when restoreData changes the switch programmatically, not only on user taps.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        //班级和学生选择互斥
        ll_appoint_student.visibility = if (isChecked) View.GONE else View.VISIBLE
        //更新学生列表
        getStudentList(isChecked)
    }

    override fun onClick(v: View) {
        // Taps that arrive too soon after the previous one are dropped, which keeps dialogs and
        // submits from being opened twice.
        if (CommonUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_retry -> {
                // Retry cancels any list load, then reruns the whole chain; loadData reuses
                // homeWorkBean if it already has questions.
                if (isActive(listDisposable)) {
                    listDisposable?.dispose()
                }
                loadData(draftId)
            }
            R.id.ll_send_time -> {
                //发送时间
                val currentSendTime = tv_send_time.text.toString()
                // The send-now label cannot be parsed, so the picker opens at the current time
                // instead.
                if (currentSendTime == "立即发送") {
                    val now = TimeUtils.getNowString(DATE_FORMAT)
                    showDateSelectDialog(0, now)
                } else {
                    showDateSelectDialog(0, currentSendTime)
                }
            }
            R.id.ll_end_time -> {
                //截止时间
                var time = tv_end_time.text.toString()
                // For sent homework, the picker opens at the current time rather than at the
                // stored end time.
                if (isSent()) {
                    time = TimeUtils.getNowString()
                }
                showDateSelectDialog(1, time)
            }
            R.id.ll_show_answer_time -> {
                //答案公布时间
                showAnswerShowDialog()
            }
            R.id.ll_appoint_student -> {
                //指定学生
                val classList: MutableList<SendSelectClassBean> = ArrayList()
                // Class rows are flattened out of every header and collapsed before being handed
                // to the picker.
                for (data in adapter.data) {
                    if (data.itemType == 0) {
                        val subItems = (data as SendSelectClassTypeBean).subItems
                        classList.addAll(subItems)
                    }
                }
                for (classBean in classList) {
                    classBean.isExpanded = false
                }
                // The picker's result arrives in onFragmentResult under
                // REQUEST_CODE_SELECT_STUDENT.
                startForResult(
                    SendSelectStudentFragment.newDraftInstance(
                        state,
                        classList,
                        homeWorkBean.stuList
                    ),
                    REQUEST_CODE_SELECT_STUDENT
                )
            }
            R.id.tv_send -> {
                //发送给学生/保存
                sendToStudent()
            }
            R.id.cl_correct_type -> {
                //批改方式
                showCorrectTypeDialog()
            }
            R.id.cl_open_to_student -> {
                //向学生开放
                showOpenToStudentDialog()
            }
            else -> {}
        }
    }

    /**
     * States 1 and 5 count as already sent; state 2 and any other state do not.
     */
    private fun isSent(): Boolean {
        return state == 1 || state == 5
    }

    /**
     * 选择日期
     * typeIndex 0：发送时间 ，1：截止时间,2:答案公布时间
     * dateTime 选中时间
     */
    private fun showDateSelectDialog(typeIndex: Int, dateTime: String?) {
        // 创建日历实例
        var calendar = Calendar.getInstance()
        // Fallback date of 08:00 the next day, used when dateTime is empty or cannot be parsed.
        val tomorrowTime = TimeUtils.string2Date(getTomorrowTime(Date()), DATE_FORMAT)
        if (TextUtils.isEmpty(dateTime)) {
            calendar.setTime(tomorrowTime)
        } else {
            try {
                calendar.setTime(TimeUtils.string2Date(dateTime!!, DATE_FORMAT))
            } catch (e: Exception) {
                calendar.setTime(tomorrowTime)
            }
        }

        // 创建日历实例,作为开始时间
        val calendarNow = Calendar.getInstance()
        calendarNow.setTime(Date())
        val title = when (typeIndex) {
            0 -> {
                "选择发送时间"
            }
            1 -> {
                "选择截止时间"
            }
            else -> {
                "选择公布时间"
            }
        }

        val dialog =
            DateTimeSelectDialog.Builder(mContext).setTitle(title)
                .setStartDate(calendarNow)
                .setSelectedDate(calendar).build()
        dialog.setOnDateSelectedListener(object : DateTimeSelectDialog.DateSelectListener {
            override fun onDateSelected(date: Date, view: View?) {
                val timeString = TimeUtils.date2String(date, DATE_FORMAT)
                // A send time earlier than now becomes the send-now label. Either way, the end
                // time resets to 08:00 on the day after the picked date. Example: picking 15:30
                // sets the end time to 08:00 the following day.
                if (typeIndex == 0) {
                    //选择日期分钟如果早于当前时间则更新为立即发送
                    if (date.before(Date())) {
                        tv_send_time.text = "立即发送"
                    } else {
                        tv_send_time.text = timeString
                    }
                    //截止时间选择明天8:00
                    tv_end_time.text = getTomorrowTime(date)
                } else if (typeIndex == 1) {
                    tv_end_time.text = timeString
                } else if (typeIndex == 2) {
                    tv_show_answer_time.text = timeString
                }
            }
        })
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Adds one day, then sets hour 8 and minute 0; seconds are dropped by the format. Example:
     * 23:50 on the last day of a month gives 08:00 on the first day of the next month, because
     * Calendar rolls over the month.
     */
    private fun getTomorrowTime(time: Date): String {
        val calendar = Calendar.getInstance()
        calendar.setTime(time)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar[Calendar.HOUR_OF_DAY] = 8
        calendar[Calendar.MINUTE] = 0
        return TimeUtils.date2String(calendar.time, DATE_FORMAT)
    }

    private fun showAnswerShowDialog() {
        val items: MutableList<ActionSheetDialog.Item> = ArrayList()
        items.add(ActionSheetDialog.Item(R.string.home_work_show_after_commit))
        items.add(ActionSheetDialog.Item(R.string.home_work_show_on_end))
        items.add(ActionSheetDialog.Item(R.string.home_work_show_on_custom))
        val dialog = ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(position: Int, text: String?) {
                // Positions 0 and 1 set a label directly. Position 2 opens the picker seeded with
                // 08:00 tomorrow when a label is shown, or with the current custom time otherwise;
                // the text only changes once a date is picked.
                if (position == 0) {
                    tv_show_answer_time.text = "学生提交后"
                } else if (position == 1) {
                    tv_show_answer_time.text = "截止时间"
                } else if (position == 2) {
                    val time = tv_show_answer_time.text.toString()
                    if (time == "学生提交后" || time == "截止时间") {
                        showDateSelectDialog(2, getTomorrowTime(Date()))
                    } else {
                        showDateSelectDialog(2, time)
                    }
                }
            }
        }, items)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showOpenToStudentDialog() {
        val items: MutableList<ActionSheetDialog.Item> = ArrayList()
        items.add(ActionSheetDialog.Item(R.string.home_work_open_to_student_excellent))
        items.add(ActionSheetDialog.Item(R.string.home_work_open_to_student_all))
        items.add(ActionSheetDialog.Item(R.string.home_work_open_to_student_none))
        val dialog = ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(position: Int, text: String?) {
                // The position is stored as the value directly, in the same order as the array
                // that restoreData indexes.
                openToStudentValue = position
                tv_open_to_student.text = items[position].text
            }
        }, items)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showCorrectTypeDialog() {
        val items: MutableList<ActionSheetDialog.Item> = ArrayList()
        items.add(ActionSheetDialog.Item(R.string.home_work_correct_type_teacher))
        items.add(ActionSheetDialog.Item(R.string.home_work_correct_type_class))
        items.add(ActionSheetDialog.Item(R.string.home_work_correct_type_student))
        val dialog = ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(position: Int, text: String?) {
                // As above: the position is the correctType index, in the same order as
                // restoreData's array.
                correctType = position
                tv_correct_type.text = items[position].text
            }
        }, items)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Showing creates a default CommonLoadView; hiding calls dismissAll rather than closing a
     * specific instance. showLoadView works the same way.
     */
    private fun showWaitView(show: Boolean) {
        if (show) {
            CommonLoadView.createDefault(mContext)
        } else {
            CommonLoadView.dismissAll()
        }
    }

    private fun showLoadView(show: Boolean) {
        if (show) {
            CommonLoadView.createDefault(mContext)
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Replaces the picked students with the picker's list, then copies each returned class's
     * selection onto the matching adapter row by id.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_STUDENT && resultCode == Activity.RESULT_OK && data != null) {
            //学生列表
            val studentString = data.getString("HOME_WORK_STUDENT_LIST")
            val classString = data.getString("HOME_WORK_CLASS_LIST")
            // The list is cleared and refilled in place, so the bean keeps the same list instance.
            homeWorkBean.stuList.clear()
            homeWorkBean.stuList.addAll(
                (GsonUtil.json2List(studentString, CStudentEntity::class.java))
            )
            refreshSelectedStudentCount(homeWorkBean.stuList)
            //班级列表
            val classList =
                GsonUtil.json2List(classString, SendSelectClassBean::class.java)
            //更新班级选中状态
            for (data in adapter.data) {
                // For each class row whose id matches a returned class, the selection is copied
                // and the parent header is recomputed. Example: a header with two classes, both
                // returned selected, becomes selected.
                if (data.itemType == 1) {
                    val versionBean = data as SendSelectClassBean
                    for (classBean in classList) {
                        if (classBean.id == versionBean.id) {
                            versionBean.isSelected = classBean.isSelected
                            val parentData =
                                adapter.getItem(adapter.getParentPosition(data)) as SendSelectClassTypeBean?
                            if (parentData != null && parentData.subItems != null) {
                                val isAllSelected =
                                    parentData.subItems.find { !it.isSelected } == null
                                parentData.isSelected = isAllSelected
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Hides the keyboard whenever the fragment stops being visible.
        hideSoftInput()
    }
}
