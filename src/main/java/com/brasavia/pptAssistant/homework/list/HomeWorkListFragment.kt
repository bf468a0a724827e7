/*
 * Shows one tab of the current user's homework list (unsent, sent or draft, chosen by an int type)
 * with paging, pull-to-refresh, keyword search and a per-item action sheet. initView reads the
 * type from the arguments and wires up the adapter. lazyInit marks the fragment ready and starts
 * the first refresh; searchByKey does nothing before that. getTeaHomeWorkList is the single
 * loader: it keeps page, the in-flight disposable and the adapter's load-more state in step, and
 * picks the response class by type. Item actions open other fragments or call delete and rename
 * endpoints that edit the adapter in place, and workId lets onVisible reload just one row.
 */
package com.brasavia.pptAssistant.homework.list

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionMainFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.correcttype.CorrectTypeEvent
import com.brasavia.pptAssistant.homework.correcttype.HomeWorkCorrectTypeFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomPreviewFragment
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkDraftEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkUnSentEntity
import com.brasavia.pptAssistant.homework.list.adapter.HomeWorkListAdapter
import com.brasavia.pptAssistant.homework.response.HomeWorkDraftResponse
import com.brasavia.pptAssistant.homework.response.HomeWorkSentResponse
import com.brasavia.pptAssistant.homework.response.HomeWorkSingleSentResponse
import com.brasavia.pptAssistant.homework.response.HomeWorkUnsentResponse
import com.brasavia.pptAssistant.homework.share.HomeWorkShareTeacherFragment
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.brasavia.pptAssistant.widget.InputDialog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_home_work_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeWorkListFragment : BaseFragment(R.layout.fragment_home_work_list), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size sent to the server. A response with fewer rows than this is taken as the last
     * page.
     */
    private val limit: Int = 10
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each successful
     * response, so it always points one past the last page loaded.
     */
    private var page = 1
    /**
     * List kind. 0 loads unsent rows, 1 and 5 load sent rows (5 also flags each row
     * unified_report), and 2 loads drafts. Any other value sends no request from
     * getTeaHomeWorkList.
     */
    private var type = 0
    /**
     * Id of a sent item opened for correction. While it is non-empty, onVisible refetches that
     * single item. It is cleared only after that refetch succeeds, so a failed refetch is retried
     * on the next onVisible.
     */
    private var workId = ""

    /**
     * Keyword passed to the list request. A null or empty value selects the non-search empty view.
     */
    private var searchKey: String? = null

    private var adapter: HomeWorkListAdapter? = null
    /**
     * When set, the next onVisible clears the search keyword, reloads from page 1, and then resets
     * the flag.
     */
    private var delayReload = false

    private var bottomSelectDialog: Dialog? = null
    private var renameDialog: InputDialog? = null

    private var teaHomeWorkDisposable: Disposable? = null
    private var renameDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    private var workDisposable: Disposable? = null
    private var configDisposable: Disposable? = null

    /**
     * Set in lazyInit. searchByKey checks it so that a search issued before the views and adapter
     * are ready is ignored.
     */
    private var initialized = false

    private fun getTeaHomeWorkList(isRefresh: Boolean) {
        // Only one list request runs at a time. A load-more that arrives while one is in flight is
        // dropped, not queued. A refresh cancels the one in flight and starts again.
        if (DisposableUtils.isActive(teaHomeWorkDisposable)) {
            if (!isRefresh) {
                return
            }
            teaHomeWorkDisposable?.dispose()
            // Disposing the old request runs its doFinally, which turns the spinner off. This line
            // turns it back on for the new request.
            mSwipeRefreshLayout!!.isRefreshing = true
        }
        if (isRefresh) {
            // Load-more is switched off during a refresh so that a scroll cannot fetch page 2
            // while page 1 is reloading. Each branch's doFinally switches it back on.
            adapter!!.setEnableLoadMore(false)
            page = 1
        }
        val request = HttpOkGoHelper.get(ApiUrls.getTeaHomeWorkList())
            .addParam("userId", UserSession.getUserId())
            .addParam("keyWord", searchKey)
            .addParam("state", type.toString())
            .addParam("howorkType", "2")
            .addParam("page", page.toString())
            .addParam("limit", limit.toString())
        // All three branches share the same paging steps and differ only in the response class and
        // in how rows become HomeWorkListEntity.
        when (type) {
            0 -> teaHomeWorkDisposable = request.toObservable(HomeWorkUnsentResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally {
                    // doFinally runs on success, error or dispose, so the spinner and load-more
                    // are always restored, even when a refresh cancels this request.
                    adapter!!.setEnableLoadMore(true)
                    mSwipeRefreshLayout!!.isRefreshing = false
                }
                .subscribe(
                    { response: HomeWorkUnsentResponse ->
                        page++

                        if (response.data!!.rows.size < limit) {
                            // isRefresh is passed as the library's gone flag. A short first page
                            // hides the "no more" footer, while a short later page shows it. For
                            // example, 7 rows with limit 10 end paging; 10 rows call
                            // loadMoreComplete and leave page at 2.
                            adapter!!.loadMoreEnd(isRefresh)
                        } else {
                            adapter!!.loadMoreComplete()
                        }
                        val homeWorkListEntities = response.data!!.rows.map { HomeWorkListEntity(it) }
                        if (isRefresh) {
                            // On refresh the old rows are cleared only once the new page has
                            // arrived, so the list keeps its content while the request is in
                            // flight.
                            adapter!!.setNewData(ArrayList<HomeWorkListEntity<*>>())
                        }
                        adapter!!.addData(homeWorkListEntities)
                        // The empty view is rebuilt on every response. It only shows when the
                        // adapter holds no rows.
                        adapter!!.emptyView = getEmptyView(!TextUtils.isEmpty(searchKey), null)
                    },
                    { throwable: Throwable ->
                        adapter!!.loadMoreFail()
                        // On failure, page is not incremented, so the next load-more asks for the
                        // same page again.
                        adapter!!.emptyView = getEmptyView(!TextUtils.isEmpty(searchKey), throwable)
                    })

            // States 1 and 5 share the sent-work response and row class.
            5, 1 -> teaHomeWorkDisposable = request.toObservable(HomeWorkSentResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally {
                    adapter!!.setEnableLoadMore(true)
                    mSwipeRefreshLayout!!.isRefreshing = false
                }
                .subscribe(
                    { response: HomeWorkSentResponse ->
                        page++

                        if (response.data!!.rows.size < limit) {
                            adapter!!.loadMoreEnd(isRefresh)
                        } else {
                            adapter!!.loadMoreComplete()
                        }

                        val sentEntities = response.data!!.rows.map {
                            if (getType() == 5) {
                                // Rows in the type 5 list are marked unified_report before
                                // wrapping. loadSingleSentWork applies the same flag so that
                                // reloaded rows match.
                                it.unified_report = true
                            }
                            HomeWorkListEntity(it)
                        }

                        if (isRefresh) {
                            adapter!!.setNewData(ArrayList<HomeWorkListEntity<*>>())
                        }
                        adapter!!.addData(sentEntities)
                        adapter!!.emptyView = getEmptyView(!TextUtils.isEmpty(searchKey), null)
                    },
                    { throwable: Throwable ->
                        adapter!!.loadMoreFail()
                        adapter!!.emptyView = getEmptyView(!TextUtils.isEmpty(searchKey), throwable)
                    })

            2 -> teaHomeWorkDisposable = request.toObservable(HomeWorkDraftResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally {
                    adapter!!.setEnableLoadMore(true)
                    mSwipeRefreshLayout!!.isRefreshing = false
                }
                .subscribe(
                    { response: HomeWorkDraftResponse ->
                        page++

                        if (response.data!!.rows.size < limit) {
                            adapter!!.loadMoreEnd(isRefresh)
                        } else {
                            adapter!!.loadMoreComplete()
                        }

                        // Drafts are wrapped with a loop. The resulting list is the same shape as
                        // the map() used by the other branches.
                        val draftEntities: MutableList<HomeWorkListEntity<*>> = ArrayList()
                        for (entity in response.data!!.rows) {
                            draftEntities.add(HomeWorkListEntity(entity))
                        }

                        if (isRefresh) {
                            adapter!!.setNewData(ArrayList<HomeWorkListEntity<*>>())
                        }
                        adapter!!.addData(draftEntities)
                        adapter!!.emptyView = getEmptyView(!TextUtils.isEmpty(searchKey), null)
                    },
                    { throwable: Throwable ->
                        adapter!!.loadMoreFail()
                        adapter!!.emptyView = getEmptyView(!TextUtils.isEmpty(searchKey), throwable)
                    })
        }
    }

    private fun gotoCorrect(entity: HomeWorkSentEntity) {
        // A second tap while the settings request is still running is ignored.
        if (DisposableUtils.isActive(configDisposable)) {
            return
        }
        // The school settings are fetched before opening correction. If the request fails,
        // SchoolSettingErrorConsumer shows a toast and nothing is opened.
        configDisposable = SchoolSettingHelper.requestSchoolSettings()
            .subscribe(
                {
                    // workId is stored so that, on return, onVisible refreshes this row's counts
                    // through loadSingleSentWork.
                    workId = entity.id
                    _mActivity.start(HomeWorkCorrectionMainFragment.newInstance(entity))
                    // The event code sent depends on whether completecount equals submitcount. For
                    // example, 30 and 30 send one code, and 28 and 30 send the other.
                    if (entity.completecount == entity.submitcount) {
                        PointNormal.save("0066")
                    } else {
                        PointNormal.save("0065")
                    }
                },
                SchoolSettingErrorConsumer.instance
            )
    }

    private fun isDraft(): Boolean {
        return type == 2
    }

    private fun deleteHomeWork(hwId: String, position: Int) {
        val disposable = deleteDisposable
        // Only one delete runs at a time; further taps are dropped until the current one finishes.
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        // Drafts and published work are deleted through different endpoints
        deleteDisposable = HttpOkGoHelper.get(if (type == 2) ApiUrls.deleteDraftById() else ApiUrls.delHomeworkById())
            .addParam("id", hwId)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe({
                // position is the adapter index captured when the menu was opened, so the row is
                // removed by that index once the server confirms the delete.
                adapter!!.remove(position)
                // If a full first page of 10 drops to 9 rows, a load-more is started. That fetches
                // the current page value and tops the list up.
                if (adapter!!.data.size == limit - 1) {
                    getTeaHomeWorkList(false)
                }
                PointNormal.save("0083") {
                    dy_data = mapOf("sendlist" to this@HomeWorkListFragment.getPointType())
                    operation_type = "homeWork"
                    operation_id = hwId
                }
            }, DeleteErrorConsumer.instance)
    }

    private fun renameHomeWork(draftId: String, position: Int, workTitle: String) {
        val disposable = renameDisposable
        // As with delete, a rename is ignored while a previous rename is still running.
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        renameDisposable = HttpOkGoHelper.get(ApiUrls.modifyDraftHomeWork())
            .addParam("darftId", draftId)
            .addParam("workTitle", workTitle)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe({
                // The row is re-read at its position and updated only if it is still a draft
                // entity. return@subscribe leaves the success lambda without changing anything.
                adapter!!.getItem(position)?.let {
                    val entity = it.t
                    if (entity !is HomeWorkDraftEntity) {
                        return@subscribe
                    }
                    entity.title = workTitle
                    // setData replaces the row in place and redraws it with the new title.
                    adapter!!.setData(position, it)
                }
            }, RenameErrorConsumer.instance)
    }

    /**
     * Called from outside with a new keyword. It shows the spinner and reloads from page 1,
     * cancelling any list request in flight.
     */
    fun searchByKey(key: String?) {
        if (!initialized) {
            return
        }
        searchKey = key
        mSwipeRefreshLayout!!.isRefreshing = true
        getTeaHomeWorkList(true)
    }

    private fun showDeleteDialog(hwId: String, position: Int) {
        // The confirmation text depends on the list kind. Any other type gets an empty message.
        val message: String = when (type) {
            1,
            5,
            -> "删除该作业，将同步删除学生作答数据，确定删除吗？"

            0 -> "删除后学生将不会收到该作业，确定删除吗？"
            2 -> "删除后将无法恢复，确定删除该作业吗？"
            else -> ""
        }

        // The delete request only starts after the user confirms.
        ConfirmDialog.create(mContext, message, "删除") { deleteHomeWork(hwId, position) }
    }

    private fun showRenameDialog(hwId: String, position: Int) {
        // One InputDialog is created lazily and reused for every rename on this fragment.
        if (renameDialog == null) {
            renameDialog = InputDialog(mContext)
        }

        adapter!!.getItem(position)?.let {
            val entity = it.t
            // Only drafts can be renamed. For any other row the dialog is not shown.
            if (entity !is HomeWorkDraftEntity) {
                return
            }
            if (renameDialog!!.isShowing) {
                renameDialog!!.dismiss()
            }
            renameDialog!!.show()
            // Input is limited to 20 characters and emoji are filtered out. These limits are set
            // after show() and before the current title is filled in.
            renameDialog!!.setFilters(
                arrayOf<InputFilter>(TextInputFilters.EmojiInputFilter(), TextInputFilters.MaxLengthInputFilter(20)))
            renameDialog!!.setTextWithLimit(entity.title)
            // A new listener is set each time, so the captured hwId and position always belong to
            // the row that was tapped.
            renameDialog!!.setListener(object : InputDialog.InputDialogListener {
                override fun onCancel() {
                    renameDialog!!.dismiss()
                }

                override fun onConfirm() {
                    val name = renameDialog!!.text.toString()
                    // A blank or whitespace-only title shows a toast and keeps the dialog open.
                    // Otherwise the trimmed title is sent and the dialog is closed.
                    if (TextUtils.isEmpty(name.trim())) {
                        ToastUtils.showMessage("请输入作业标题")
                    } else {
                        renameHomeWork(hwId, position, name.trim())
                        renameDialog!!.dismiss()
                    }
                }
            })
        }
    }

    /**
     * Builds the action sheet for one row. The set-correction-type entry appears only when the row
     * allows it. Drafts get send, share and rename; other lists get share and forward. Preview,
     * edit and delete are always present.
     */
    private fun showSelectDialog(homeWorkSentEntity: HomeWorkListEntity<*>, index: Int) {
        val items = ArrayList<ActionSheetDialog.Item>()
        items.add(ActionSheetDialog.Item(R.string.home_work_item_preview))
        if (homeWorkSentEntity.canSetCorrectType()) {
            items.add(ActionSheetDialog.Item(R.string.home_work_item_set_correct_type))
        }
        items.add(ActionSheetDialog.Item(R.string.home_work_item_edit))
        if (type == 2) {
            items.add(ActionSheetDialog.Item(R.string.home_work_item_send_student))
            items.add(ActionSheetDialog.Item(R.string.home_work_item_share_teacher))
            items.add(ActionSheetDialog.Item(R.string.home_work_item_rename))
        } else {
            items.add(ActionSheetDialog.Item(R.string.home_work_item_share_teacher))
            items.add(ActionSheetDialog.Item(R.string.home_work_item_forward))
        }
        items.add(ActionSheetDialog.Item(R.string.home_work_item_delete))

        // Any sheet that is still showing is closed before a new one replaces it.
        if (bottomSelectDialog != null && bottomSelectDialog!!.isShowing) {
            bottomSelectDialog!!.dismiss()
        }

        bottomSelectDialog = ActionSheetDialog(mContext, object : ActionSheetDialog.OnItemClickListener {
            override fun onItemClick(position: Int, name: String?) {
                val context = _mActivity
                // The click is matched on the displayed label, not on the position, so the string
                // resources used above must equal these literals.
                when (name) {
                    // 预览
                    "预览" -> startPreviewFragment(homeWorkSentEntity)

                    // 设置批改
                    "批改设置" -> {
                        // _mActivity may be null once the fragment is detached; the menu action is
                        // then dropped.
                        if (context == null) {
                            return
                        }
                        context.start(
                            HomeWorkCorrectTypeFragment.newInstance(
                                homeWorkSentEntity.hwId.toString(), homeWorkSentEntity.itemCorrectType
                            )
                        )
                        PointNormal.save("0081") {
                            dy_data = mapOf("sendlist" to this@HomeWorkListFragment.getPointType())
                            operation_type = "homeWork"
                            operation_id = homeWorkSentEntity.hwId
                        }
                    }

                    // 编辑
                    "编辑" -> {
                        if (context == null) {
                            return
                        }
                        // The list source is recorded in HomeWorkCache before the editor opens.
                        // Preview and send do the same.
                        HomeWorkCache.setCurrentListSource("1")
                        // Rows with isTiku open ChosenQuestionFragment; all others open
                        // HomeWorkCustomPreviewFragment. Both are opened with the mode value 3
                        // here.
                        if (homeWorkSentEntity.isTiku) {
                            context.start(
                                ChosenQuestionFragment.newInstance(
                                    getType(), homeWorkSentEntity.hwId.toString(),
                                    3,
                                    homeWorkSentEntity.hwTypeCode, homeWorkSentEntity.version,
                                    homeWorkSentEntity.subjectId
                                )
                            )
                        } else {
                            context.start(
                                HomeWorkCustomPreviewFragment.createInstance(
                                    getType(),
                                    homeWorkSentEntity.hwId.toString(),
                                    3, homeWorkSentEntity.hwTypeCode
                                )
                            )
                        }
                        PointNormal.save("0082") {
                            dy_data = mapOf("sendlist" to this@HomeWorkListFragment.getPointType())
                            operation_type = "homeWork"
                            operation_id = homeWorkSentEntity.hwId
                        }
                    }


                    "发送学生", "转发学生" -> {
                        if (context == null) {
                            return
                        }
                        HomeWorkCache.setCurrentListSource("1")
                        // For drafts the row goes straight to the send screen. For other lists it
                        // reopens the question screen with type 2 and mode 4.
                        if (getType() == 2) {
                            context.start(
                                HomeWorkSendFragment.newInstance(
                                    2,
                                    homeWorkSentEntity.hwId, homeWorkSentEntity.isTiku,
                                    false, null, homeWorkSentEntity.subjectId
                                )
                            )
                        } else {
                            if (homeWorkSentEntity.isTiku) {
                                context.start(
                                    ChosenQuestionFragment.newInstance(
                                        2,
                                        homeWorkSentEntity.hwId.toString(),
                                        4, homeWorkSentEntity.hwTypeCode,
                                        homeWorkSentEntity.version, homeWorkSentEntity.subjectId
                                    )
                                )
                            } else {
                                context.start(
                                    HomeWorkCustomPreviewFragment.createInstance(
                                        2,
                                        homeWorkSentEntity.hwId.toString(),
                                        4, homeWorkSentEntity.hwTypeCode
                                    )
                                )
                            }
                            PointNormal.save("0084") {
                                dy_data = mapOf("sendlist" to this@HomeWorkListFragment.getPointType())
                                operation_type = "homeWork"
                                operation_id = homeWorkSentEntity.hwId
                            }
                        }
                    }

                    // 分享老师
                    "分享老师" -> {
                        // Unlike the other entries, this branch does not check context for null.
                        context!!.start(
                            HomeWorkShareTeacherFragment.newInstance(
                                homeWorkSentEntity.hwId, getType(), homeWorkSentEntity.isTiku, homeWorkSentEntity.version
                            )
                        )
                        PointNormal.save("0111") {
                            dy_data = mapOf("sendlist" to this@HomeWorkListFragment.getPointType())
                            operation_type = "homeWork"
                            operation_id = homeWorkSentEntity.hwId
                        }
                    }

                    // 删除
                    "删除" -> showDeleteDialog(homeWorkSentEntity.hwId, index)

                    // 重命名
                    "重命名" -> showRenameDialog(homeWorkSentEntity.hwId, index)
                }
            }
        }, items)
        bottomSelectDialog!!.show()
    }

    /**
     * Opens the row read-only with mode 5, passing the current type and choosing the fragment by
     * isTiku in the same way as edit.
     */
    private fun startPreviewFragment(homeWorkSentEntity: HomeWorkListEntity<*>) {
        HomeWorkCache.setCurrentListSource("1")
        if (homeWorkSentEntity.isTiku) {
            _mActivity.start(
                ChosenQuestionFragment.newInstance(
                    type, homeWorkSentEntity.hwId.toString(),
                    5, homeWorkSentEntity.hwTypeCode,
                    homeWorkSentEntity.version, homeWorkSentEntity.subjectId
                )
            )
        } else {
            _mActivity.start(
                HomeWorkCustomPreviewFragment.createInstance(
                    type, homeWorkSentEntity.hwId.toString(),
                    5, homeWorkSentEntity.hwTypeCode
                )
            )
        }

    }

    override fun initView() {
        // Defaults to type 1 when the argument is missing, which is the case when the fragment was
        // not built by newInstance.
        type = requireArguments().getInt("HOME_WORK_LIST_TYPE", 1)
        rl_type_list.layoutManager = LinearLayoutManager(mContext)
        adapter = HomeWorkListAdapter(ArrayList())
        rl_type_list.adapter = adapter
        mSwipeRefreshLayout.setOnRefreshListener(this)
        // A longer pull than the default is needed before a refresh starts.
        mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        // Load-more calls the loader with isRefresh false, so the call is dropped while a request
        // is running.
        adapter!!.setOnLoadMoreListener({ getTeaHomeWorkList(false) }, rl_type_list)
        adapter!!.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            val item = adapter!!.getItem(position)
            if (item == null) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.img_more -> showSelectDialog(item, position)
                R.id.view_work_correction -> {
                    // The correction area is handled as a sent row. A tap does nothing if the
                    // upload was wrong, if obj_or_sub is 1, or if there are no submissions.
                    val entity = item.t as HomeWorkSentEntity
                    if (entity.isUploadWrong) {
                        return@setOnItemChildClickListener
                    }
                    if (entity.obj_or_sub == 1 || entity.submitcount == 0) {
                        return@setOnItemChildClickListener
                    }
                    gotoCorrect(entity)
                }

                R.id.view_report -> {
                    // Sent rows open their report. Draft and unsent rows have no report, so the
                    // same area opens the preview instead.
                    when (val entity = item.t) {
                        is HomeWorkSentEntity -> {
                            _mActivity.start(HomeWorkReportFragment.newInstance(entity))
                            PointNormal.save("0062")
                        }

                        is HomeWorkDraftEntity, is HomeWorkUnSentEntity -> {
                            startPreviewFragment(item)
                        }
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // From here on, searchByKey may trigger loads. The first refresh starts right after the
        // flag is set.
        initialized = true
        mSwipeRefreshLayout!!.isRefreshing = true
        getTeaHomeWorkList(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime so that correction-type changes are picked
        // up even while another screen is on top. onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Each pending request is disposed so that no callback touches the adapter or views after
        // destroy.
        teaHomeWorkDisposable?.dispose()
        renameDisposable?.dispose()
        deleteDisposable?.dispose()
        workDisposable?.dispose()
        configDisposable?.dispose()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        getTeaHomeWorkList(true)
    }

    override fun onVisible() {
        super.onVisible()
        // Returning from the correction screen refreshes just the row that was opened, rather than
        // the whole list.
        if (workId.isNotEmpty()) {
            loadSingleSentWork()
        }
        if (delayReload) {
            // A delayed reload clears the search keyword and refreshes, then the flag is reset.
            searchByKey("")
            delayReload = false
        }
    }

    private fun loadSingleSentWork() {
        if (DisposableUtils.isActive(workDisposable)) {
            return
        }
        workDisposable = HttpOkGoHelper.get(ApiUrls.getTeaHomeWorkById())
            .addParam("workId", workId)
            .toObservable(HomeWorkSingleSentResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe({ response ->
                workId = ""
                adapter!!.run {
                    // The row is found by matching the returned id against every item, each read
                    // as a sent entity. If no row matches, the response is ignored.
                    val index = data.indexOfFirst { (it.t as HomeWorkSentEntity).id == response.data.id }
                    if (index != -1) {
                        if (getType() == 5) {
                            response.data.unified_report = true
                        }
                        @Suppress("UNCHECKED_CAST")
                        val entity = data[index] as HomeWorkListEntity<Any?>
                        // The row's payload is replaced in place, and only that index is redrawn.
                        entity.t = response.data
                        notifyItemChanged(index)
                    }
                }
            }, IgnoreErrorConsumer.instance)
    }


    @Subscribe
    fun subscribeCorrectType(event: CorrectTypeEvent) {
        // Changes the correction type on the first row whose hwId matches the event. If there is
        // no adapter or no match, nothing changes.
        adapter?.data?.firstOrNull { it.hwId == event.id }?.itemCorrectType = event.correctType
    }

    /**
     * Builds a fresh empty view each time. With no error it says "no results" when searching and
     * "no homework" otherwise. A NetWorkThrowable shows the network hint, and any other error
     * shows the data-error text followed by its message.
     */
    private fun getEmptyView(isSearch: Boolean, throwable: Throwable?): View {
        val rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_home_work_empty_view, rl_type_list, false)
        val tvEmptyTitle = rootView.findViewById<TextView>(R.id.tv_empty_title)
        val bg = rootView.findViewById<View>(R.id.bg)
        val tvToCreate = rootView.findViewById<View>(R.id.tv_to_create)
        if (throwable == null) {
            tvEmptyTitle.setText(if (isSearch) R.string.home_work_search_null else R.string.home_work_null)
        } else if (throwable is NetWorkThrowable) {
            tvEmptyTitle.setText(R.string.check_network)
        } else {
            tvEmptyTitle.text = String.format("%s %s", getString(R.string.data_error), throwable.localizedMessage)
        }

        // In search mode the create button is hidden. Otherwise it asks the enclosing
        // HomeWorkMainFragment, if present, to start creating homework.
        if (isSearch) {
            bg.setBackgroundResource(R.mipmap.default_search_nohomework)
            tvToCreate.visibility = View.GONE
        } else {
            bg.setBackgroundResource(R.mipmap.default_nohomework)
            tvToCreate.visibility = View.VISIBLE
            tvToCreate.setOnClickListener {
                _mActivity.findFragment(HomeWorkMainFragment::class.java)?.toCreateHomeWork()
            }
        }
        return rootView
    }

    /**
     * Maps the list type to the sendlist value sent with analytics events. Types 1 and 5 both map
     * to "1"; unknown types map to an empty string.
     */
    private fun getPointType(): String {
        return when (type) {
            1 -> "1"
            0 -> "2"
            2 -> "3"
            5 -> "1"
            else -> ""
        }
    }

    /**
     * Replaces the list type directly without reloading. The next load uses the new value.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun getType(): Int {
        return type
    }

    fun setDelayReload(delayReload: Boolean) {
        this.delayReload = delayReload
    }

    fun getDelayReload(): Boolean {
        return delayReload
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): HomeWorkListFragment {
            val bundle = Bundle().apply {
                putInt("HOME_WORK_LIST_TYPE", type)
            }
            return HomeWorkListFragment().apply { arguments = bundle }
        }
    }

    /**
     * Shared stateless handler that shows the error message as a toast when a delete fails. The
     * rename and settings handlers below work the same way.
     */
    private class DeleteErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showMessage(throwable.message)
        }

        companion object {
            val instance = DeleteErrorConsumer()
        }
    }

    private class RenameErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showMessage(throwable.message)
        }

        companion object {
            val instance = RenameErrorConsumer()
        }
    }

    private class SchoolSettingErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtils.showMessage(throwable.message)
        }

        companion object {
            val instance = SchoolSettingErrorConsumer()
        }
    }

    /**
     * Swallows every error. It is used for the single-row refetch, where a failure leaves the list
     * as it was.
     */
    private class IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }

        companion object {
            val instance = IgnoreErrorConsumer()
        }
    }
}
