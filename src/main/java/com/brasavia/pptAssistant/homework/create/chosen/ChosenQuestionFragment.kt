/*
 * Shows the questions chosen for one homework as a list of section headers (BigQuesBean), each
 * followed by its small questions (SmallQuesBean). From this list a teacher can score, edit,
 * delete or clear questions, add more, save a draft, or go on to sending. initView reads the
 * arguments into flags. onVisible then either reloads the bean and selected question models from
 * HomeWorkCache, keyed by hwTypeCode, or, on the first open of a draft, fetches the draft and its
 * question details through restoreData. Every change to homeWorkBean ends in setHomeworkBean2Data.
 * That call renumbers the questions, refreshes the adapter and the score line, and writes both the
 * bean and selectedList back to HomeWorkCache, so the picker screens and this screen share one
 * selection.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.view.CommonLoadView
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache as HomeWorkArgsCache
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.cache.HomeworkApi
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper
import com.brasavia.pptAssistant.homework.cache.question.JyeooTypeChecker
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder
import com.brasavia.pptAssistant.homework.cache.question.QuestionTypeHelper
import com.brasavia.pptAssistant.homework.cache.question.SpecialQuesTypeHelper
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper
import com.brasavia.pptAssistant.homework.cache.question.Type104Helper
import com.brasavia.pptAssistant.homework.cache.question.YqTikuHtmlHelper
import com.brasavia.pptAssistant.homework.create.choose.view.QuestionView
import com.brasavia.pptAssistant.homework.create.chosen.bean.QuestionSaveDraftBean
import com.brasavia.pptAssistant.homework.create.chosen.model.HomeWorkTikuQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigQuesListener
import com.brasavia.pptAssistant.homework.create.custom.dialog.SmallScoreDialog
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment
import com.brasavia.pptAssistant.homework.create.select.review.HomeWorkReviewFragment
import com.brasavia.pptAssistant.homework.create.select.school.SchoolPaperHomeFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.view.TiKuWebViewPool
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * The fragment is its own click listener and the BigQuesListener for the section edit dialog, so
 * dialog results come back through onResult. The suppression covers the casts of adapter items and
 * of the fetched question lists.
 */
@Suppress("UNCHECKED_CAST")
class ChosenQuestionFragment : BaseFragment(R.layout.fragment_home_work_chosen_question), View.OnClickListener, BigQuesListener {

    private var tvSumScore: TextView? = null
    private var tvTitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Created in initRecyclerView with the flags read in initView, so it must not be touched
     * before initView has run.
     */
    private lateinit var adapter: ChosenQuestionAdapter

    /**
     * Read from HOME_WORK_DRAFT_STATE, with 2 as the default when the key is absent. States 1 and
     * 5 make the list editable. State 2 shows the save and send buttons. getPointType maps the
     * state to a report value.
     */
    private var state: Int = 0

    /**
     * True when the show type argument is 5. Score, delete and edit taps are then ignored, and
     * changeToEditMode sets it back to false.
     */
    private var isPreview = false

    /**
     * True when the show type argument is 4. saveToDraft and sendToStudent then send an empty
     * draft id instead of draftId, and checkShowQuitDialog checks the cached selection rather than
     * the JSON snapshot.
     */
    private var isForward = false

    private var isEditable = false

    /**
     * True only when a draft id was passed and showAdd is set. In that case onVisible fetches the
     * draft from the server once and never replaces homeWorkBean with the cached copy.
     */
    private var isFromListFirst = false

    /**
     * newInstance always sets this to true and newInstanceForHwType always sets it to false. It
     * gates the add button, the quit prompt and isFromListFirst.
     */
    private var showAdd = false

    private var version: Int = 0

    /**
     * Makes the first-show branch in onVisible run once per fragment instance, while the cache
     * reload above it runs on every show.
     */
    private var isInited: Boolean = false

    /**
     * Holds the pending draft save so a second tap cannot start another request while one is
     * running.
     */
    private var saveDisposable: Disposable? = null

    /**
     * Starts as an empty bean so the adapter can be built. onVisible later replaces it with the
     * cached bean, or restoreData replaces it with the parsed draft. Most code dereferences it
     * with !!.
     */
    private var homeWorkBean: HomeWorkBean? = HomeWorkBean()

    /**
     * Full question models for every chosen question. SmallQuesBean rows find their model here by
     * questionId, so deletes and clears must keep this list in step with homeWorkBean.quesdatas.
     */
    private val selectedList = mutableListOf<BaseTikuQuesModel>()

    /**
     * JSON of homeWorkBean taken after a draft is restored. checkShowQuitDialog compares against
     * it to tell whether the draft was changed.
     */
    private var tempWorkJson = ""

    private var subjectId: String = ""
    private var draftId: String = ""
    private var hwTypeCode: String = ""

    companion object {
        /**
         * Always stores true for the show-add flag. Any non-empty draftId passed here therefore
         * makes isFromListFirst true, and the draft is loaded from the server.
         */
        @JvmStatic
        fun newInstance(state: Int, draftId: String?, showType: Int, hwTypeCode: String?, version: Int, subjectId: String?): ChosenQuestionFragment {
            val args = Bundle()
            args.putInt("HOME_WORK_DRAFT_STATE", state)
            args.putString("HOME_WORK_DRAFT_ID", draftId)
            args.putInt("HOME_WORK_SHOW_TYPE", showType)
            args.putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode)
            args.putBoolean("HOME_WORK_TIKU_SHOW_ADD", true)
            args.putInt("HOME_WORK_TIKU_VERSION", version)
            args.putString("HOME_WORK_TIKU_SUBJECT_ID", subjectId)

            val fragment = ChosenQuestionFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Reuses the argument bundle saved by HomeWorkArgsCache.saveChosenModel when tv_add was
         * tapped, so coming back from a picker keeps the original draft id, state and flags. Only
         * when nothing was saved does it build a bundle holding just the type code. showAdd is
         * forced to false in both cases, which disables the server load and the quit prompt.
         */
        @JvmStatic
        fun newInstanceForHwType(hwTypeCode: String): ChosenQuestionFragment {
            val fragment = ChosenQuestionFragment()

            var bundle = HomeWorkArgsCache.getChosenModelBundle()
            if (bundle == null) {
                bundle = Bundle()
                bundle.putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode)
            }

            bundle.putBoolean("HOME_WORK_TIKU_SHOW_ADD", false)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * The adapter is tagged with this fragment's hashCode string. onDestroyView recycles
     * TiKuWebViewPool entries under the same tag, so the two must stay equal. isEditable and
     * isPreview are copied into the adapter here, so initView must parse the arguments first.
     */
    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.mRecyclerView)


        adapter = ChosenQuestionAdapter(hashCode().toString(), isEditable, isPreview, homeWorkBean!!, selectedList, mutableListOf())
        adapter.bindToRecyclerView(recyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(getMContext(), RecyclerView.VERTICAL, false)

        val size = CommonUtils.getDimenPixelSize(R.dimen.dp_12)
        recyclerView!!.addItemDecoration(SpacesItemDecoration(size))

        setRecyclerViewListener()
    }


    /**
     * The order of parsing matters. isEditable is derived from state, and isFromListFirst from
     * draftId and showAdd, so both must be read first. Without arguments every flag keeps its
     * default and state stays 0.
     */
    override fun initView() {
        if (arguments != null) {
            draftId = requireArguments().getString("HOME_WORK_DRAFT_ID", "")
            state = requireArguments().getInt("HOME_WORK_DRAFT_STATE", 2)
            isForward = requireArguments().getInt("HOME_WORK_SHOW_TYPE") == 4
            isPreview = requireArguments().getInt("HOME_WORK_SHOW_TYPE") == 5
            isEditable = state == 1 || state == 5
            hwTypeCode = requireArguments().getString("HOME_WORK_TIKU_HW_TYPE_CODE", "")
            showAdd = requireArguments().getBoolean("HOME_WORK_TIKU_SHOW_ADD")
            version = requireArguments().getInt("HOME_WORK_TIKU_VERSION")
            isFromListFirst = !TextUtils.isEmpty(draftId) && showAdd
            subjectId = requireArguments().getString("HOME_WORK_TIKU_SUBJECT_ID", "")
        }

        val ivBack = findViewById<View>(R.id.iv_back)
        val tvRight = findViewById<View>(R.id.tv_right)
        val tvSaveToDraft = findViewById<View>(R.id.tv_save_to_draft)
        val tvSendToStudent = findViewById<View>(R.id.tv_send_to_student)
        val tvNext = findViewById<TextView>(R.id.tv_next)
        tvTitle = findViewById(R.id.tv_title)
        tvSumScore = findViewById(R.id.tv_sum_score)
        val tvAdd = findViewById<View>(R.id.tv_add)
        ivBack.setOnClickListener(this)
        tvRight.setOnClickListener(this)
        tvSaveToDraft.setOnClickListener(this)
        tvSendToStudent.setOnClickListener(this)
        tvNext.setOnClickListener(this)
        tvAdd.setOnClickListener(this)

        // Must run before checkViewState, which reads nothing from the adapter but expects the
        // views already bound.
        initRecyclerView()

        checkViewState()
    }

    /**
     * Always reports the back press as handled. When there are unsaved changes it asks first.
     * Otherwise it pops only if a fragment lies below this one, so the root instance never closes
     * itself.
     */
    override fun onBackPressedSupport(): Boolean {
        if (checkShowQuitDialog()) {
            showQuitSureDialog()
        } else {
            if (getPreFragment() != null) {
                pop()
            }
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            // The action depends on the label checkViewState put on the button. "清空" clears, but
            // only when something is selected. "编辑" leaves preview mode.
            R.id.tv_right -> {
                val text = findViewById<TextView>(R.id.tv_right).text
                if (text == "清空") {
                    if (selectedList.size > 0) {
                        showClearDialog()
                    }
                } else if (text == "编辑") {
                    changeToEditMode()
                }
            }
            // Save and send both need at least one row in the adapter. See checkAnswerSetAll.
            R.id.tv_save_to_draft -> if (checkAnswerSetAll()) {
                saveToDraft()
            }
            // In preview the button reads "确定" and just closes the screen. Otherwise it acts like
            // send.
            R.id.tv_next -> if (isPreview) {
                pop()
            } else {
                if (checkAnswerSetAll()) {
                    sendToStudent()
                }
            }
            R.id.tv_send_to_student -> if (checkAnswerSetAll()) {
                sendToStudent()
            }
            // The current arguments are stored before opening a picker so newInstanceForHwType can
            // rebuild this screen with them. The picker is chosen from the bean's own type code,
            // not hwTypeCode. Codes other than 101 to 105 open nothing.
            R.id.tv_add -> {
                if (homeWorkBean == null || TextUtils.isEmpty(homeWorkBean!!.hwTypeCode)) {
                    ToastUtils.showMessage("作业信息获取失败，请退出界面重试")
                    return
                }
                HomeWorkArgsCache.saveChosenModel(arguments)
                when (homeWorkBean!!.hwTypeCode) {
                    "101" ->
                        _mActivity.start(HomeWorkSyncFragment.newInstance())
                    "102" ->
                        _mActivity.start(HomeWorkReviewFragment.newInstance(QuesBeanBuilder.isSpecialUserType()))
                    "103" ->
                        _mActivity.start(HomeWorkJyeooHomeFragment.newInstance())
                    "104" ->
                        _mActivity.start(SchoolPaperHomeFragment.newInstance())
                    "105" ->
                        _mActivity.start(HomeWorkPrimaryFragment.newInstance())
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds a QuestionSaveDraftBean from homeWorkBean and submits it as a draft. On success it
     * clears the cached selection for this type and hands the result to
     * HomeWorkHelper.handleSaveResult. Failures are only logged.
     */
    private fun saveToDraft() {
        // Local copy so that forwarding blanks only this request's draft id, not the field.
        var draftId = draftId
        if (isForward) {
            draftId = ""
        }
        val saveToDraftBean = QuestionSaveDraftBean()

        val workId = StringUtils.createCardId()
        // An existing workId is kept so the save refers to the same work, and a fresh card id is
        // used only for a new one.
        if (!TextUtils.isEmpty(homeWorkBean!!.workId)) {
            saveToDraftBean.workid = homeWorkBean!!.workId
        } else {
            saveToDraftBean.workid = workId
        }

        val userId = UserSession.getUserId()
        saveToDraftBean.uid = userId

        saveToDraftBean.title = homeWorkBean!!.title
        // With no title, the default is the date as "MM月dd日" plus a label plus "作业". For type 105
        // the label is the grade for bankId, and otherwise it is the user's subject names.
        if (saveToDraftBean.title.isEmpty()) {
            val subName = if (TikuQuestionHelper.isType105(homeWorkBean!!.hwTypeCode)) {
                TikuQuestionHelper.getGradeLabel(homeWorkBean!!.bankId)
            } else UserSession.getSubNameList()
            saveToDraftBean.title = TimeUtils.formatDate("MM月dd日") + subName + "作业"
        }

        // The sections are serialized on their own and stored as a JSON string field, which is
        // then nested inside the request body JSON below.
        val json = GsonUtil.jsonCreate(homeWorkBean!!.quesdatas)
        saveToDraftBean.quesdatas = json

        saveToDraftBean.sendType = 2

        saveToDraftBean.hwTypeCode = homeWorkBean!!.hwTypeCode

        saveToDraftBean.hwTypeCode = homeWorkBean!!.hwTypeCode

        saveToDraftBean.queSource = homeWorkBean!!.queSource

        val uid = UserSession.getUserId()

        showLoadView(true)

        saveToDraftBean.subjectId = homeWorkBean!!.bankId

        if (homeWorkBean!!.isXkwType) {
            saveToDraftBean.openId = homeWorkBean!!.openId
            saveToDraftBean.xkwPaperId = homeWorkBean!!.xkwPaperId
        }

        val body = GsonUtil.jsonCreate(saveToDraftBean)

        // A grade id is only sent for type 105, where bankId holds the grade.
        val gradeId = if (TikuQuestionHelper.isType105(homeWorkBean!!.hwTypeCode)) {
            homeWorkBean!!.bankId
        } else ""

        // a save request is still in progress
        if (DisposableUtils.isRunning(saveDisposable)) {
            return
        }

        // .life(this) ties the request to this fragment's lifecycle. doFinally hides the loader
        // after success, error or disposal.
        saveDisposable = HomeworkApi.submitWork(true, body, uid, saveToDraftBean.workid, draftId, "1", "2", "0", "${homeWorkBean!!.correctType}", "0", gradeId)
            .doFinally { showLoadView(false) }
            .life(this)
            .subscribe({
                QuesBeanBuilder.clearTypeQues(hwTypeCode)
                HomeWorkHelper.handleSaveResult(this)
                PointNormal.save("0080") { }
            }, {
                LogUtils.e(it.message)
            })
    }

    /**
     * Opens HomeWorkSendFragment with the current bean. Observable.just only moves the start call
     * onto the main thread, and the same forward rule as saveToDraft blanks the draft id.
     */
    private fun sendToStudent() {
        var draftId = draftId
        if (isForward) {
            draftId = ""
        }
        Observable.just(draftId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                showLoadView(false)
            }.subscribe({
                start(HomeWorkSendFragment.newInstance(state, draftId, true, isForward, homeWorkBean, homeWorkBean!!.bankId))
            }, {
                LogUtils.e(it.message)
            }).isDisposed
    }

    /**
     * Loads a draft in two stages. First it fetches and parses the work JSON. Then it fetches full
     * question models for that work from the source matching hwTypeCode. Only then does it publish
     * the bean on the main thread and snapshot it into tempWorkJson.
     */
    private fun restoreData() {
        // A blank empty view stops the "no questions" view from flashing while the request runs.
        adapter.setEmptyView(View(getMContext()))
        // State 2 without forwarding reads the alternate draft endpoint. Every other case reads
        // the regular draft.
        val observable = if (state == 2 && !isForward) {
            HomeworkApi.getDraftAlternate(true, draftId)
        } else {
            HomeworkApi.getDraft(true, draftId)
        }
        observable
            .flatMap { draftResponse ->
                if (draftResponse.code == 1) {
                    // Only response code 1 counts as success. The type code and bank id from the
                    // arguments override the parsed values before the settings are reset for the
                    // forward mode.
                    val homeWorkBean = HomeWorkHelper.parseHomeWork(draftResponse.data.workJson)
                    if (homeWorkBean != null) {
                        homeWorkBean.hwTypeCode = hwTypeCode
                        homeWorkBean.bankId = subjectId
                        HomeWorkHelper.resetHomeWorkSettings(homeWorkBean, isForward)
                        Observable.just(homeWorkBean)
                    } else {
                        Observable.error(Exception("数据获取失败"))
                    }
                } else {
                    Observable.error(Exception(draftResponse.msg))
                }
            }
            .flatMap { workBean ->
                val questionIds = ArrayList<String>()
                // A section with its own questionId contributes that one id. Otherwise each child
                // question adds its id. For example, sections A (questionId q1) and B (no id,
                // children q2 and q3) give [q1, q2, q3].
                workBean.quesdatas.forEach {
                    if (!TextUtils.isEmpty(it.questionId)) {
                        questionIds.add(it.questionId)
                    } else {
                        it.ques.forEach { childBean ->
                            questionIds.add(childBean.questionId)
                        }
                    }
                }

                // isYiqi is tested first, so a code that matches several predicates takes the
                // earliest branch. Type 105 questions are cleaned after the shared preview call.
                val observable = if (isYiqi() || isPrimary()) {
                    HomeworkApi.getYqPreview(questionIds).map {
                        if (isPrimary()) {
                            it.forEach { model ->
                                TikuQuestionHelper.cleanYqTikuQues(model as YQTikuQuesModel)
                            }
                        }
                        return@map it
                    }
                } else if (isJingYou()) {
                    HomeworkApi.getChosenPreview(questionIds)
                } else if (isSchool()) {
                    HomeworkApi.getSchoolPreviewByQIds(questionIds)
                } else if (isXkw()) {
                    // This source ignores the collected ids. It fetches the paper by draftId and
                    // flattens body, then partBody, then questions into one list.
                    HomeworkApi.getXkwPreview(draftId).flatMap { paper ->
                        Observable.just(paper.data.body.flatMap { it.partBody }.flatMap { it.questions }.toMutableList<BaseTikuQuesModel>())
                    }
                } else if (isRework()) {
                    HomeworkApi.getSchoolPreviewByQueIds(questionIds)
                } else null

                // If no source matches the type, the chain fails with "未知题目类型" and the error view
                // is shown.
                observable?.flatMap { quesList ->
                    if (isYiqi() && version < 2 && isForward) {
                        workBean.quesdatas.clear()
                        val builtBean = QuesBeanBuilder.buildHomeWork(quesList)
                        workBean.quesdatas = builtBean.quesdatas
                    }
                    // Fetched models are marked selected and merged into selectedList, so detail,
                    // delete and cache lookups can find them by id.
                    quesList.forEach { quesModel -> quesModel.isSelected = true }
                    QuesBeanBuilder.mergeQuesList(selectedList, quesList, true)
                    Observable.just(workBean)
                } ?: Observable.error(Exception("未知题目类型"))
            }
            .compose(RxTransformers.ioToMain())
            .doFinally { showLoadView(false) }
            .subscribe({
                homeWorkBean = it
                tvTitle!!.text = it.title
                adapter.setHomeWorkBean(homeWorkBean!!)
                adapter.setEmptyView(getEmptyView(null))
                setHomeworkBean2Data(homeWorkBean)
                refreshViewStateAfterGetData()
                // The snapshot is taken after setHomeworkBean2Data has assigned indices and sort
                // numbers, so only later edits make the JSON differ.
                tempWorkJson = GsonUtil.jsonCreate(homeWorkBean)
            }, {
                LogUtils.e(it.toString())
                ToastUtils.showMessage("获取题目信息失败 ${it.message}")
                adapter.setEmptyView(getEmptyView(it))
            }).isDisposed
    }

    /**
     * Leaves preview mode. checkViewState swaps the buttons, the adapter is redrawn, and the item
     * listener is set again, since it checks isPreview on every tap.
     */
    private fun changeToEditMode() {
        isPreview = false
        checkViewState()
        adapter.setEditMode(false)
        adapter.notifyDataSetChanged()
        setRecyclerViewListener()
        PointNormal.save("0082") {
            dy_data = mapOf("sendlist" to getPointType())
            operation_type = "homeWork"
            operation_id = homeWorkBean!!.workId
        }
    }

    /**
     * Score, delete and section edit taps are ignored in preview. Opening question details works
     * in every mode. Parent sections are found through the bigIndex stored on each row, so the
     * list must be rebuilt after any structural change.
     */
    private fun setRecyclerViewListener() {
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            val itemModel = adapter.getItem(position) as HomeWorkTikuQuesItemModel<*>?
            if (view.id == R.id.tv_score) {//设置小题分数
                if (isPreview) {
                    return@OnItemChildClickListener
                }
                val smallQuesBean = itemModel?.t
                if (smallQuesBean is SmallQuesBean) {
                    showScoreDialog(homeWorkBean!!.quesdatas[smallQuesBean.bigIndex], smallQuesBean.smallIndex)
                }
            } else if (view.id == R.id.tv_delete) {//删除小结
                if (isPreview) {
                    return@OnItemChildClickListener
                }
                itemModel?.let { showDeleteDialog(it, position) }
            } else if (view.id == R.id.iv_edit) {
                if (isPreview) {
                    return@OnItemChildClickListener
                }
                val bigQuesBean = itemModel?.t
                if (bigQuesBean is BigQuesBean) {
                    showBigEditDialog(bigQuesBean)
                }
            } else if (view.id == R.id.questionView) {//子题查看小题详情
                if (itemModel == null) {
                    return@OnItemChildClickListener
                }
                val smallQuesBean = itemModel.t

                if (smallQuesBean is SmallQuesBean) {
                    val quesModel = QuesBeanBuilder.findQuesById(smallQuesBean.questionId, selectedList)
                    if (quesModel != null) {
                        // The detail screen gets true only when the list is neither editable nor
                        // in preview.
                        val needShowTrues = !isEditable && !isPreview

                        _mActivity.start(SingleQuestionDetailFragment.newInstance(quesModel, hwTypeCode, needShowTrues, 0))
                    }
                }
            }
        }
    }


    /**
     * With no error it shows "暂未选择题目". A NetWorkThrowable shows the network message, and any other
     * error shows the data error text plus its message. The create button is always hidden.
     */
    private fun getEmptyView(throwable: Throwable?): View {
        val emptyView = LayoutInflater.from(getMContext()).inflate(R.layout.item_home_work_empty_view, recyclerView, false)
        val emptyTitle = emptyView.findViewById<TextView>(R.id.tv_empty_title)
        val emptyBg = emptyView.findViewById<View>(R.id.bg)
        val toCreate = emptyView.findViewById<View>(R.id.tv_to_create)
        if (throwable == null) {
            emptyTitle.text = "暂未选择题目"
        } else {
            if (throwable is NetWorkThrowable) {
                emptyTitle.setText(R.string.check_network)
            } else {
                emptyTitle.text = String.format("%s %s", getString(R.string.data_error), throwable.localizedMessage)
            }
        }
        emptyBg.setBackgroundResource(R.mipmap.default_nohomework)
        toCreate.visibility = View.GONE
        return emptyView
    }


    /**
     * All six checks use hwTypeCode from the arguments, not homeWorkBean.hwTypeCode.
     */
    private fun isJingYou() = JyeooTypeChecker.isType103(hwTypeCode)
    private fun isPrimary() = TikuQuestionHelper.isType105(hwTypeCode)
    private fun isSchool() = Type104Helper.isType104(hwTypeCode)
    private fun isXkw() = SpecialQuesTypeHelper.is108Type(hwTypeCode)
    private fun isYiqi() = QuestionTypeHelper.isJudgeAnswer(hwTypeCode)
    private fun isRework() = YqTikuHtmlHelper.isType110(hwTypeCode)

    /**
     * Runs on every show. Unless the screen was opened for a draft, the bean and selection are
     * reloaded from HomeWorkCache each time, so questions picked on other screens appear. The
     * one-time setup then either clears and fetches the draft, or prepares the cached bean.
     */
    override fun onVisible() {
        super.onVisible()
        // Captured before the cached bean replaces the current one, so a title already set here
        // survives the reload.
        val draftTitle = homeWorkBean?.title ?: ""
        if (!isFromListFirst) {
            homeWorkBean = HomeWorkCache.getSelectedHomeWork(hwTypeCode)
            if (draftTitle.isNotEmpty()) {
                homeWorkBean!!.title = draftTitle
            }
            selectedList.clear()
            selectedList.addAll(HomeWorkCache.getSelectedQuesList(hwTypeCode))
            adapter.setHomeWorkBean(homeWorkBean!!)
            setHomeworkBean2Data(homeWorkBean)
        }

        if (!isInited) {
            if (isFromListFirst) {
                // clearData also writes an empty bean and list to HomeWorkCache for this type
                // before the draft is fetched.
                clearData()
                showLoadView(true)
                restoreData()
            } else {
                // For type 105 the bank id is taken from the subject currently stored in
                // HomeWorkCache.
                if (TikuQuestionHelper.isType105(homeWorkBean!!.hwTypeCode)) {
                    homeWorkBean!!.bankId = HomeWorkCache.currentSubject
                }
                HomeWorkHelper.resetHomeWorkSettings(homeWorkBean!!, isForward)

                adapter.setEmptyView(getEmptyView(null))
                setHomeworkBean2Data(homeWorkBean)
            }
            isInited = true
        }
    }

    /**
     * 刷新拉取数据的各种视图状态
     */
    private fun refreshViewStateAfterGetData() {
        // Source "1" hides the add button. This method never shows the button again.
        if (homeWorkBean?.queSource == "1") {
            findViewById<TextView>(R.id.tv_add).visibility = View.GONE
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Adapter resources are released each time the screen is hidden. The data itself is kept.
        adapter.release()
    }


    /**
     * @return 是否需要显示页面退出提示
     */
    private fun checkShowQuitDialog(): Boolean {
        // The prompt is only possible when showAdd is set and not in preview. A normal draft
        // compares the current JSON with the snapshot. A forwarded one prompts whenever the cache
        // still holds any chosen question for this type.
        return if (showAdd && !isPreview) {
            if (!isForward) {
                GsonUtil.jsonCreate(homeWorkBean) != tempWorkJson//判断是否有过修改动作
            } else {
                HomeWorkCache.getSelectedQuesList(hwTypeCode).size > 0//判断是否有已选题目
            }
        } else {
            false
        }
    }


    /**
     * 显示 编辑小结的dialog弹框
     */
    private fun showBigEditDialog(bigQuesBean: BigQuesBean) {
        // Edits come back through onResult, because this fragment is set as the dialog's button
        // listener.
        val dialog = BigEditDialog.Builder(getMContext())
            .setHwTypeCode(hwTypeCode)
            .setEditable(isEditable)
            .setBigQuesBean(bigQuesBean)
            .build()
        dialog.setDialogButtonListener(this)
        dialog.show(_mActivity.supportFragmentManager, "BigEditDialog")
    }

    /**
     * 显示 设置小题分数的dialog弹框
     */
    private fun showScoreDialog(bigQuesBean: BigQuesBean, smallIndex: Int) {
        val title = bigQuesBean.title
        // Drops everything up to and including the first "、". For example "一、选择题" becomes "选择题".
        // With no "、", indexOf returns -1, so the index is 0 and the full title is kept.
        val index = title.indexOf("、") + "、".length
        val newTitle = title.substring(index)
        val dialog = SmallScoreDialog.Builder(getMContext())
            .setTitle(newTitle)
            .setHwTypeCode(hwTypeCode)
            .setSmallQuesBean(bigQuesBean, smallIndex)
            .build()
        dialog.setDialogButtonListener(this)
        dialog.show(_mActivity.supportFragmentManager, "SmallScoreDialog")
    }

    override fun onResult(isNew: Boolean, bigQuesBean: BigQuesBean) {
        if (isNew) {//新建
            // A new section is appended. An edited section replaces the entry at its bigIndex,
            // which is the index set during the last rebuild of the list.
            homeWorkBean!!.quesdatas.add(bigQuesBean)
        } else {//保存
            homeWorkBean!!.quesdatas[bigQuesBean.bigIndex] = bigQuesBean
        }
        setHomeworkBean2Data(homeWorkBean)
    }


    /**
     * 解析 homeWorkBean 为列表数据
     * @param homeWorkBean
     */
    private fun setHomeworkBean2Data(homeWorkBean: HomeWorkBean?) {
        // Flattens the sections into adapter rows: a header row per section, then its questions.
        // Each question stores its section and position indices and a running sort number across
        // sections. For example, sections with 2 and 3 questions give sort numbers 1 and 2, then 3
        // to 5. The third row overall has bigIndex 1 and smallIndex 0.
        val list = mutableListOf<HomeWorkTikuQuesItemModel<*>>()
        if (homeWorkBean?.quesdatas != null) {
            val bigQuesCount = homeWorkBean.quesdatas.size
            var count = 0
            for (i in 0 until bigQuesCount) {
                val bigQuesBean = homeWorkBean.quesdatas[i]
                bigQuesBean.bigIndex = i
                list.add(HomeWorkTikuQuesItemModel(bigQuesBean, true, bigQuesBean.typeid.toString()))

                val smallQuesCount = bigQuesBean.ques.size
                for (j in 0 until smallQuesCount) {
                    val smallQuesBean = bigQuesBean.ques[j]
                    count++

                    smallQuesBean.quesort = count
                    smallQuesBean.bigIndex = i
                    smallQuesBean.smallIndex = j
                    list.add(HomeWorkTikuQuesItemModel(smallQuesBean, false, bigQuesBean.typeid.toString()))
                }
            }
        }

        // After the rows change, the score line is recomputed and both the bean and selectedList
        // are written to HomeWorkCache, which is what onVisible reads back.
        adapter.replaceData(list)
        checkSumScore()


        HomeWorkCache.saveSelectedHomeWork(hwTypeCode, homeWorkBean)
        HomeWorkCache.saveSelectedQuesList(hwTypeCode, selectedList)
    }


    /**
     * 检查是否已选择题目，未选择时提示
     */
    private fun checkAnswerSetAll(): Boolean {
        // Counts adapter rows, section headers included.
        return if (adapter.data.size < 1) {
            ToastUtils.showMessage("请先选择题目~")
            false
        } else {
            true
        }
    }

    /**
     * 检查分数信息，并设置在页面上
     */
    private fun checkSumScore() {
        // Adds up bigscore over every section. A section with its own questionId counts as one
        // question, and any other section counts its children. For example, a 10-point section
        // with an id plus a 20.5-point section with 3 children gives 4 questions and a total of
        // 30.5, which is formatted by HomeWorkHelper. Both numbers are shown in green.
        var quesNum = 0
        var sumScore = 0f
        homeWorkBean!!.quesdatas.forEach {
            sumScore += it.bigscore
            if (TextUtils.isEmpty(it.questionId)) {
                quesNum += it.ques.size
            } else {
                quesNum++
            }
        }

        SpanUtils.with(tvSumScore)
            .append("共")
            .append(quesNum.toString())
            .setForegroundColor(CommonUtils.getColorCompat(R.color.text_green))
            .append("题，满分")
            .append(HomeWorkHelper.formatScoreText(sumScore))
            .setForegroundColor(CommonUtils.getColorCompat(R.color.text_green))
            .append("分")
            .create()
    }

    /**
     * 设置页面上相关按钮的显示状态
     */
    private fun checkViewState() {
        val tvRight = findViewById<TextView>(R.id.tv_right)
        // Preview labels the right button "编辑". States 0 and 2 label it "清空", and every other
        // state hides it.
        if (isPreview) {
            tvRight.text = "编辑"
        } else {
            when (state) {
                0 -> tvRight.text = "清空"
                2 -> tvRight.text = "清空"
                else -> tvRight.setGone()
            }
        }

        // Save and send appear only outside preview in state 2. Otherwise a single next button
        // reads "确定" in preview or "继续编辑" elsewhere.
        if (!isPreview && state == 2) {
            requireView().findViewById<TextView>(R.id.tv_save_to_draft).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_send_to_student).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_next).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_save_to_draft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_send_to_student).visibility = View.GONE
            val tvNext = requireView().findViewById<TextView>(R.id.tv_next)
            tvNext.visibility = View.VISIBLE
            tvNext.text = if (isPreview) "确定" else "继续编辑"
        }

        val group = requireView().findViewById<ConstraintLayout>(R.id.cl_edit_tip)
        // The edit tip appears only when the list is editable and not in preview.
        group.visibility = if (isPreview || !isEditable) View.GONE else View.VISIBLE

        val addView = findViewById<View>(R.id.tv_add)

        // State 0 without forwarding and with version below 2 always hides the add button.
        // Otherwise it needs no preview, state 0 or 2, and showAdd. The feature flag and type
        // checks after this can only hide it.
        if (state == 0 && !isForward && version < 2) {
            addView.visibility = View.GONE
        } else {
            addView.visibility = if (!isPreview && (state == 2 || state == 0) && showAdd) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        val morePaperAbility = SchoolSettingHelper.TeachFeatureFlags.isFeature002Enabled()
                || SchoolSettingHelper.TeachFeatureFlags.isFeature027Enabled()
                || SchoolSettingHelper.TeachFeatureFlags.isFeature031Enabled()
        val customPaperAbility = SchoolSettingHelper.TeachFeatureFlags.isFeature007Enabled()
        val cloudSchoolAbility = SchoolSettingHelper.TeachFeatureFlags.isFeature009Enabled()
        if (!morePaperAbility && isYiqi()) {
            addView.visibility = View.GONE
        }
        if (!customPaperAbility && isJingYou()) {
            addView.visibility = View.GONE
        }
        if (!cloudSchoolAbility && isSchool()) {
            addView.visibility = View.GONE
        }
        if (isPrimary()) {
            addView.visibility = View.GONE
        }
        if (isXkw()) {
            addView.visibility = View.GONE
        }
        if (isRework()) {
            addView.visibility = View.GONE
        }

        //获取数据后的各种视图状态刷新
        refreshViewStateAfterGetData()
    }


    /**
     * 显示确定退出组题
     */
    private fun showQuitSureDialog() {
        // Confirming leaves the screen, with the same previous-fragment check as the back handler.
        ConfirmDialog.create(getMContext(), "当前有未保存的题目，确定要离开吗？") {
            if (getPreFragment() != null) {
                pop()
            }
        }
    }

    /**
     * 显示 删除单题或小结对话框
     */
    private fun showDeleteDialog(itemModel: HomeWorkTikuQuesItemModel<*>, position: Int) {
        ConfirmDialog.create(getMContext(), "删除后不可恢复，确定删除吗？", "删除") {
            // Header rows are ignored. Before the question is removed from both the bean and
            // selectedList, audio is paused on its row, if that row is still on screen. The
            // rebuild afterwards renumbers the rows that remain.
            if (!itemModel.isHeader) {
                (adapter.getViewByPosition(position, R.id.questionView) as QuestionView?)?.pauseAudio()

                val smallQuesBean = itemModel.t as SmallQuesBean
                QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean, smallQuesBean.questionId)
                QuesBeanBuilder.removeQuesById(selectedList, smallQuesBean.questionId)
                setHomeworkBean2Data(homeWorkBean)
            }
        }
    }

    /**
     * 显示 清空题目对话框
     */
    private fun showClearDialog() {
        ConfirmDialog.create(getMContext(), "确定清空全部已选题吗？清空后将无法恢复", "删除") {
            // Adapter resources are released before the data is dropped.
            adapter.release()
            clearData()
        }
    }

    /**
     * 清空所有已选数据
     */
    private fun clearData() {
        // A new empty list replaces the sections, so objects still held elsewhere are not changed.
        // The rebuild also stores the empty state in HomeWorkCache.
        homeWorkBean!!.quesdatas = mutableListOf()
        selectedList.clear()

        setHomeworkBean2Data(homeWorkBean)
    }

    private fun showLoadView(show: Boolean) {
        if (show) {
            CommonLoadView.createDefault(getMContext())
        } else {
            CommonLoadView.dismissAll()
        }
    }


    /**
     * Maps state to the report value sent with the edit event. States 1 and 5 both give "1", and
     * unknown states give an empty string.
     */
    private fun getPointType(): String {
        return when (state) {
            0 -> "2"
            1 -> "1"
            2 -> "3"
            5 -> "1"
            else -> ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loader still showing, such as one left by a request that is still running.
        CommonLoadView.dismissAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same hashCode tag that initRecyclerView gave the adapter, so only this screen's
        // web views are recycled.
        TiKuWebViewPool.getInstance().recycleByTag(hashCode().toString())
    }
}
