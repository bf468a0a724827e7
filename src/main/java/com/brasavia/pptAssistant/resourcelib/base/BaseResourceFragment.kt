/*
 * One fragment class serves four lists, chosen by the type and activityType arguments: local
 * resources or micro-lesson records from the app database, and pages of cloud resources or
 * micro-lessons from the server. initView builds ResourceAdapter, registers with EventBus and
 * loads at once. EventBus events then either reload the list or update rows in place. Uploads and
 * pushes to the display share one progress path, in which UploadTask events find their row through
 * a key chosen by upload mode. Rename and delete call the server for cloud lists and change the
 * local database for local lists.
 */
package com.brasavia.pptAssistant.resourcelib.base

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.oss.UploadEvent
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.common.AppConstants
import com.brasavia.pptAssistant.common.debug.DebugDialogs
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.params.ActivityParam
import com.brasavia.pptAssistant.params.KeywordParam
import com.brasavia.pptAssistant.params.ResourceUploadParams
import com.brasavia.pptAssistant.resourcelib.http.MicroHttp
import com.brasavia.pptAssistant.resourcelib.http.ResourceHttp
import com.brasavia.pptAssistant.resourcelib.model.CloudMicroModel
import com.brasavia.pptAssistant.resourcelib.model.CloudPPTModel
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.upload.UploadHelper
import com.brasavia.pptAssistant.upload.UploadTask
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.brasavia.screenrecorder.util.RecordEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jelly.mango.MultiplexImage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 资源列表：type 1 本地（Room 中的资源或微课记录），type 2 网盘（服务器上的资源或微课）。
 * activityType FROM_TEACH 为课件资源，FROM_MICRO 为微课，FROM_HOME_WORK 为作业里选资源。
 */
class BaseResourceFragment : BaseFragment(R.layout.fragment_resource), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * These values are also what KeywordParam.count and ActivityParam.type carry, so search
         * and refresh events reach only the matching tab.
         */
        private const val TYPE_LOCAL = 1
        private const val TYPE_CLOUD = 2
        /**
         * A cloud page with fewer rows than this ends load-more.
         */
        private const val PAGE_SIZE = 10

        fun newInstance(type: Int, activityType: String) = BaseResourceFragment().apply {
            arguments = bundleOf("type" to type, "activityType" to activityType)
        }

        /** A local resource record; it counts as uploaded once userId is among its uploaders. */
        @JvmStatic
        fun toResourceModel(resource: PPTResource, userId: String) = ResourceModel().apply {
            title = resource.title
            setDocType(resource.title)
            localUrl = resource.path
            size = resource.size
            createTime = resource.createTime
            md5 = resource.md5
            qid = resource.qid
            // Only a non-empty stored string is parsed as a JSON list of ids; otherwise
            // uploadUserIds stays null and the status below is initial.
            uploadUserIds = resource.uploadUserIds.takeIf { it.isNotEmpty() }?.let { GsonUtil.fromJsonList(it, String::class.java) }
            status = if (uploadUserIds?.contains(userId) == true) ResourceModel.UploadStatus.complete
            else ResourceModel.UploadStatus.initial
        }

        @JvmStatic
        fun buildResourceUploadData(resource: PPTResource, userId: String) = toResourceModel(resource, userId)

        /** A recorded or imported micro-lesson video, keyed by its record id. */
        @JvmStatic
        fun buildMicroUploadData(record: ClassRecord, userId: String) = ResourceModel().apply {
            // The path's extension is appended to the record title after a dot, so the row reads
            // like a file name that rename can split again.
            title = record.title + "." + FileUtils.getFileExtension(record.path)
            docType = DocType.video
            // microId is the key that onUploadTask matches micro uploads by.
            microId = record.id
            localUrl = record.path
            size = record.size
            // A createTime that does not parse as a number becomes 0 instead of throwing.
            createTime = record.createTime.toLongOrNull() ?: 0
            timeLong = record.totalTime
            md5 = record.md5
            qid = record.qid
            uploadUserIds = record.uploadUserIds.takeIf { it.isNotEmpty() }?.let { GsonUtil.fromJsonList(it, String::class.java) }
            status = if (uploadUserIds?.contains(userId) == true) ResourceModel.UploadStatus.complete
            else ResourceModel.UploadStatus.initial
        }
    }

    var adapter: ResourceAdapter? = null
    private var type = TYPE_LOCAL
    private var activityType = "FROM_TEACH"
    private var keyWord = ""
    /**
     * Next cloud page to request: reset to 1 on refresh and advanced after each successful load.
     */
    private var page = 1
    /**
     * The cloud load in flight: a refresh cancels it, and a load-more is skipped while it is still
     * running.
     */
    private var loadDisposable: Disposable? = null
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: View

    private val isMicro get() = activityType == "FROM_MICRO"

    override fun initView() {
        type = arguments?.getInt("type", TYPE_LOCAL) ?: TYPE_LOCAL
        activityType = arguments?.getString("activityType") ?: activityType
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        emptyView = findViewById(R.id.emptyView)
        val recyclerView = findViewById<RecyclerView>(R.id.rlv_resource)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // isLocal is fixed here, so only local rows show upload status and only cloud rows show
        // the share button.
        adapter = ResourceAdapter(type == TYPE_LOCAL).apply {
            bindToRecyclerView(recyclerView)
            setOnItemClickListener { _, _, position ->
                val model = getItem(position) ?: return@setOnItemClickListener
                // A connect source pushes the file, a HomeWorkResourceActivity host receives the
                // pick, and anything else opens or previews the file.
                when {
                    activityType == AppConstants.SOURCE_CONNECT -> pushToScreen(model)
                    _mActivity is HomeWorkResourceActivity -> (_mActivity as HomeWorkResourceActivity).onSelectResource(model)
                    else -> openResource(model)
                }
            }
            // A missing item returns false, so the long press is not consumed.
            setOnItemLongClickListener { _, _, position -> getItem(position)?.let { DebugDialogs.showDebugInfo(mContext, it) } ?: false }
            setOnItemChildClickListener { _, view, position ->
                val model = getItem(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.iv_share -> ShareSelectActivity.start(mContext, model.qid, model.title, isMicro)
                    R.id.iv_more -> showMenu(position, model)
                }
            }
            // Only cloud lists page; local lists load everything at once.
            if (type == TYPE_CLOUD) setOnLoadMoreListener({ loadCloud(false) }, recyclerView)
        }
        refreshLayout.setOnRefreshListener(this)
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        onRefresh()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onRefresh() {
        if (type == TYPE_CLOUD) loadCloud(true) else loadLocal()
    }

    /**
     * An active keyword changes the tip, so an empty search reads differently from an empty list.
     */
    fun setEmptyState(isEmpty: Boolean) {
        emptyView.findViewById<TextView>(R.id.tv_empty_tip).text = if (keyWord.isEmpty()) "暂无资源" else "没有找到相关资源"
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    //region 加载列表
    @SuppressLint("CheckResult")
    private fun loadLocal() {
        val userId = UserSession.getUserId()
        // Both branches end as a stream of ResourceModel. In the resource branch, toList waits
        // until every new folder file has its record before findAll reads the database, so those
        // files appear in the same load.
        val source: Observable<ResourceModel> = if (isMicro) {
            // Each ClassRecord the loader emits becomes a video model through
            // buildMicroUploadData.
            Observable.just(0).flatMap(ClassRecordLoader).map { buildMicroUploadData(it, userId) }
        } else {
            // Files put into the resource folder by other means get a record first; videos there
            // are micro-lessons (class records), not resources.
            Observable.just(StoragePaths.getResourceAddDir())
                .flatMap(PathToFileMapper)
                .filter { ResourceOpenHelper.resolveDocType(it.path) != DocType.video }
                .filter { Utils.getAppDatabase().pptResourceDao().findByPath(it.absolutePath) == null }
                .map(ResourceFromFileMapper)
                .toList().toObservable()
                .flatMap { Observable.fromIterable(Utils.getAppDatabase().pptResourceDao().findAll()) }
                .filter { !it.hasDelete }
                .map(ResourceModelMapper(userId))
        }
        // The keyword is a case-sensitive substring match on the title; an empty keyword keeps
        // every row, and a keyword matching none shows the no-match tip.
        source.filter { keyWord.isEmpty() || it.title.contains(keyWord) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { refreshLayout.isRefreshing = false }
            .subscribe({ list ->
                adapter?.setNewData(list)
                setEmptyState(list.isEmpty())
            }, FileLogErrorConsumer)
    }

    private fun loadCloud(isRefresh: Boolean) {
        // A refresh cancels any load in flight and starts over; a load-more while a request is
        // still running is dropped, so no page is requested twice at once.
        if (isRefresh) loadDisposable?.dispose() else if (loadDisposable?.isDisposed == false) return
        if (isRefresh) page = 1
        // The two endpoints spell the user parameter differently (userid and userId) and share
        // page, limit and keyWord.
        val request = if (isMicro) {
            HttpOkGoHelper.get(ApiUrls.getCourseWaresList()).addParam("userid", UserSession.getUserId())
        } else {
            HttpOkGoHelper.get(ApiUrls.getResourceItems()).addParam("userId", UserSession.getUserId())
        }.addParam("page", page.toString()).addParam("limit", PAGE_SIZE.toString()).addParam("keyWord", keyWord)
        val rows: Observable<List<ResourceModel>> = if (isMicro) {
            request.toObservable(CloudMicroModel::class.java).map { it.data.rows.map(::cloudMicroToModel) }
        } else {
            request.toObservable(CloudPPTModel::class.java).map { it.data.rows.map(::cloudResourceToModel) }
        }
        loadDisposable = rows.compose(RxTransformers.switchSchedulers())
            .doFinally { refreshLayout.isRefreshing = false }
            .subscribe({ list ->
                page++
                if (isRefresh) adapter?.setNewData(list) else adapter?.addData(list)
                // A short page is the last one: after a refresh, e.g. 7 rows, loadMoreEnd(true)
                // hides the footer; after a later page the footer shows that everything is loaded.
                if (list.size < PAGE_SIZE) adapter?.loadMoreEnd(isRefresh) else adapter?.loadMoreComplete()
                setEmptyState(adapter?.data.isNullOrEmpty())
            }, {
                // The page counter does not advance on failure, so a retry from the footer asks
                // for the same page.
                adapter?.loadMoreFail()
                setEmptyState(adapter?.data.isNullOrEmpty())
                ToastErrorConsumer.accept(it)
            })
    }

    private fun cloudResourceToModel(row: CloudPPTModel.DataBean.RowsBean) = ResourceModel().apply {
        // The server's extension is appended, e.g. 教案 with file_ext docx becomes 教案.docx.
        title = row.title + "." + row.file_ext
        qid = row.id
        size = row.file_size
        createTime = TimeUtils.formatTime(row.create_time)
        remoteUrl = ApiUrls.addAliYunUrlIfNeed(row.file_url)
        setDocType(row.file_url)
        status = ResourceModel.UploadStatus.complete
        // Preview images are built only when convert_state is 1, result_url is non-empty and
        // img_count is positive. An image file then uses its img_url, and any other file gets one
        // PNG per page, e.g. img_count 3 gives 0.0.1.png to 0.0.3.png under result_url.
        imgUrls = if (row.convert_state == 1 && !TextUtils.isEmpty(row.result_url) && row.img_count > 0) {
            if (docType == DocType.image) listOf(MultiplexImage(ApiUrls.toIclassFileUrl(row.img_url), 1))
            else (1..row.img_count).map { MultiplexImage(ApiUrls.toIclassFileUrl(row.result_url) + "/0.0." + it + ".png", 1) }
        } else {
            // Otherwise an image previews from its own remote URL and other files get no images,
            // so openResource opens the file itself.
            if (docType == DocType.image) listOf(MultiplexImage(remoteUrl, 1)) else ArrayList()
        }
    }

    private fun cloudMicroToModel(row: CloudMicroModel.DataBean.RowsBean) = ResourceModel().apply {
        title = row.title + ".mp4"
        qid = row.id
        size = row.file_size
        remoteUrl = ApiUrls.addAliYunUrlIfNeed(row.file1)
        docType = DocType.video
        createTime = TimeUtils.formatTime(row.created_at)
        timeLong = row.time_long
        status = ResourceModel.UploadStatus.complete
    }
    //endregion

    private fun openResource(model: ResourceModel) {
        // Only cloud rows with preview images open as a gallery; everything else goes to the file
        // opener, which is told whether the path is local.
        if (type == TYPE_CLOUD && model.imgUrls.isNotEmpty()) {
            ResourceOpenHelper.previewImages(mContext, model.title, model.imgUrls)
        } else {
            ResourceOpenHelper.openFile(mContext, model.realPath, model.title, type == TYPE_LOCAL)
        }
    }

    /** Sends the file to the connected classroom display, which then opens it. */
    private fun pushToScreen(model: ResourceModel) {
        // With no display connected it stops after a toast. The task type chosen below decides
        // which key the later progress events match: typeLocal by local path, typeTeach by qid.
        if (!ConnectManager.getInstance().isConnected) return ToastUtils.showMessage(getString(R.string.connect_not_connect_ns))
        UploadHelper.uploadFile(model.realPath, model, if (type == TYPE_LOCAL) UploadTask.typeLocal else UploadTask.typeTeach)
    }

    private fun showMenu(position: Int, model: ResourceModel) {
        val items = mutableListOf<ActionSheetDialog.Item>()
        // Upload is offered only for local rows not yet uploaded; push, rename and delete are
        // always offered.
        if (type == TYPE_LOCAL && model.status != ResourceModel.UploadStatus.complete) items.add(ActionSheetDialog.Item("上传到网盘"))
        items.add(ActionSheetDialog.Item("推送到大屏"))
        items.add(ActionSheetDialog.Item("重命名"))
        items.add(ActionSheetDialog.Item("删除"))
        // Choices are dispatched by their label text, so a menu label must match its branch
        // exactly.
        ActionSheetDialog(mContext, { _, name ->
            when (name) {
                "上传到网盘" -> upload(model, if (isMicro) UploadTask.typeMicro else UploadTask.typeLocal)
                "推送到大屏" -> pushToScreen(model)
                "重命名" -> showRenameDialog(position, model)
                "删除" -> ConfirmDialog.show(mContext, "确定删除“${model.title}”吗？") { delete(position, model) }
            }
        }, items).show()
    }

    //region 上传
    private fun upload(model: ResourceModel, mode: Int) {
        // The row is marked uploading at 0% before the request starts, so the progress bar shows
        // at once; onUploadTask then moves it.
        model.status = ResourceModel.UploadStatus.uploading
        model.progress = 0f
        adapter?.notifyDataSetChanged()
        lifecycleScope.launch {
            // Micro uploads use MicroHttp and their own success message; every other mode uses
            // ResourceHttp.
            if (mode == UploadTask.typeMicro) {
                uploadMicroResource(MicroHttp.getAliUrl(model), model, activityType, "微课上传成功")
            } else {
                uploadLocalResource(ResourceHttp.getAliUrl(model), model, activityType, "资源上传成功")
            }
        }
    }

    /** A file just added on this device: it is uploaded when it shows up in this local list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadParams(params: ResourceUploadParams) {
        // Only a local list with the same activityType handles it, so other tabs ignore the
        // upload.
        if (type != TYPE_LOCAL || params.activityType != activityType) return
        // Reuses a row with the same key if one exists; otherwise it inserts the event's model at
        // the top and hides the empty view, so the file is never listed twice.
        val item = adapter?.data?.firstOrNull { key(it, params.index) == params.itemKey } ?: params.resourceModel.also {
            adapter?.addData(0, it)
            setEmptyState(false)
        }
        // params.index serves as the upload mode, both for key and for upload.
        upload(item, params.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadTask(task: UploadTask) {
        val list = adapter?.data ?: return
        // Pushes arrive as FROM_CONNECT and are matched in every list; uploads are matched only in
        // the list whose activityType sent them.
        val isPush = task.activityType == "FROM_CONNECT"
        if (!isPush && task.activityType != activityType) return
        // When no row matches, for example because search filtered the row out, the event is
        // dropped.
        val position = list.indexOfFirst { key(it, task.mode) == task.uploadEvent.filePath }
        if (position < 0) return
        val model = list[position]
        val event = task.uploadEvent
        when (event.result) {
            UploadEvent.Result.PROGRESS -> model.progress = event.progress
            // A push result leaves the upload status alone, so pushing never marks a file as
            // uploaded.
            UploadEvent.Result.SUCCESS -> if (!isPush) model.status = ResourceModel.UploadStatus.complete
            UploadEvent.Result.FAIL -> {
                if (!isPush) model.status = ResourceModel.UploadStatus.initial
                ToastUtils.showMessage((if (isPush) "推送失败 " else "上传失败，请重试 ") + event.errorMessage.orEmpty())
            }
            else -> Unit
        }
        // Push results are stored per model for the adapter; an upload event stores null, which
        // clears any old push label.
        adapter?.pushState?.put(model, if (isPush) event.result else null)
        adapter?.notifyItemChanged(position)
    }

    /**
     * Micro uploads match by record id, teach pushes by server qid, and every other mode by local
     * path.
     */
    private fun key(model: ResourceModel, mode: Int) = when (mode) {
        UploadTask.typeMicro -> model.microId
        UploadTask.typeTeach -> model.qid
        else -> model.localUrl
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityParam(param: ActivityParam) {
        // Only a refresh aimed at this exact type and activityType reloads.
        if (param.type == type && param.activityType == activityType) onRefresh()
    }

    /** A recording ended (saved or not): the local micro-lessons show what was saved. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordEvent(event: RecordEvent) {
        if (event.type == RecordEvent.TYPE_2 && isMicro && type == TYPE_LOCAL) onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyword(param: KeywordParam) {
        // The keyword applies only to the tab it came from and stays in effect for later
        // refreshes.
        if (param.count != type) return
        keyWord = param.keyWord
        onRefresh()
    }
    //endregion

    //region 重命名、删除
    private fun showRenameDialog(position: Int, model: ResourceModel) {
        // The title is split so that only the base name is edited; the extension is added back on
        // save.
        val ext = FileUtils.getFileExtension(model.title)
        val input = EditText(mContext).apply { setText(FileUtils.getFileNameNoEx(model.title)) }
        AlertDialog.Builder(mContext).setTitle("重命名").setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> rename(position, model, input.text.toString().trim(), ext) }
            .show()
    }

    @SuppressLint("CheckResult")
    fun rename(position: Int, model: ResourceModel, name: String, ext: String) {
        // An empty name, already trimmed by the dialog, is rejected before any request.
        if (name.isEmpty()) {
            ToastUtils.showMessage("名称不能为空")
            return
        }
        // E.g. name 教案 and ext pptx give 教案.pptx; with no extension the bare name is used.
        val newTitle = if (ext.isEmpty()) name else "$name.$ext"
        val onRenamed = {
            model.title = newTitle
            adapter?.notifyItemChanged(position)
            ToastUtils.showMessage("重命名成功")
        }
        // The server gets the bare name without extension, while the row title still becomes
        // newTitle on success.
        if (type == TYPE_CLOUD) {
            (if (isMicro) MicroHttp.renameMicro(model.qid, name) else ResourceHttp.renameResource(model.qid, name))
                .subscribe({ onRenamed() }, RenameErrorConsumer)
            return
        }
        // Runs off the main thread; if no record is found for the id or path, the change is
        // skipped but success is still shown.
        Observable.fromCallable {
            if (isMicro) {
                Utils.getAppDatabase().classRecordDao().findById(model.microId)?.let {
                    // The record keeps the bare name because buildMicroUploadData appends the
                    // extension when listing.
                    it.title = name
                    Utils.getAppDatabase().classRecordDao().update(it)
                }
            } else {
                Utils.getAppDatabase().pptResourceDao().findByPath(model.localUrl)?.let {
                    it.title = newTitle
                    Utils.getAppDatabase().pptResourceDao().update(it)
                }
            }
            true
        }.compose(RxTransformers.switchSchedulers()).subscribe({ onRenamed() }, RenameErrorConsumer)
    }

    @SuppressLint("CheckResult")
    private fun delete(position: Int, model: ResourceModel) {
        // Cloud micro deletes remove the row and run deleteFromCloud on the IO dispatcher; cloud
        // resource deletes hand success to DeleteSuccessConsumer.
        if (type == TYPE_CLOUD) {
            if (isMicro) {
                MicroHttp.deleteMicro(model.qid).subscribe({
                    adapter?.remove(position)
                    setEmptyState(adapter?.data.isNullOrEmpty())
                    lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { deleteFromCloud(model) }
                    ToastUtils.showMessage("网盘微课删除成功")
                }, DeleteErrorConsumer)
            } else {
                ResourceHttp.deleteResource(model.qid).subscribe(DeleteSuccessConsumer(this, position, model), ToastErrorConsumer)
            }
            return
        }
        // The delete task runs off the main thread; the row is removed only if it finished without
        // an error, and either outcome is logged.
        Observable.fromCallable {
            if (isMicro) DeleteClassRecordTask(model).run() else DeleteResourceTask(model).run()
            true
        }.compose(RxTransformers.switchSchedulers()).subscribe({
            adapter?.remove(position)
            setEmptyState(adapter?.data.isNullOrEmpty())
            if (isMicro) DeleteSuccessLogger(model).run() else ResourceDeleteSuccessLogger(model).run()
        }, {
            if (isMicro) DeleteFailureLogger(model).run(it) else ResourceDeleteFailureLogger(model).run(it)
        })
    }
    //endregion

    /**
     * 资源列表项：名称、大小、时间，本地项显示上传状态（推送到大屏时显示推送状态）。
     */
    class ResourceAdapter(private val isLocal: Boolean) :
        BaseQuickAdapter<ResourceModel, BaseViewHolder>(R.layout.item_resource) {

        /** The push result of items being sent to the display; null while it is not pushed. */
        val pushState = HashMap<ResourceModel, UploadEvent.Result?>()

        override fun convert(helper: BaseViewHolder, item: ResourceModel) {
            val push = pushState[item]
            // Push state wins over upload state, e.g. a push progress of 0.42 shows 推送中 42%.
            // Without a push, cloud rows show nothing and local rows show their upload status.
            val state = when {
                push == UploadEvent.Result.PROGRESS -> "推送中 ${(item.progress * 100).toInt()}%"
                push == UploadEvent.Result.SUCCESS -> "已推送"
                push == UploadEvent.Result.FAIL -> "推送失败"
                !isLocal -> ""
                item.status == ResourceModel.UploadStatus.complete -> "已上传"
                item.status == ResourceModel.UploadStatus.uploading -> "上传中 ${(item.progress * 100).toInt()}%"
                else -> "未上传"
            }
            // The progress bar shows while uploading or pushing, and the share button is visible
            // only on cloud rows.
            helper.setText(R.id.tv_ResourceName, item.title)
                .setText(R.id.tv_Size, FileUtils.formatFileSize(item.size))
                .setText(R.id.tv_CreateTime, TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm"))
                .setImageResource(R.id.iv_ResourceIcon, ResourceOpenHelper.getIconResId(item))
                .setText(R.id.tv_PushState, state)
                .setGone(R.id.mProgressBar, item.status == ResourceModel.UploadStatus.uploading || push == UploadEvent.Result.PROGRESS)
                .setProgress(R.id.mProgressBar, (item.progress * 100).toInt())
                .setGone(R.id.iv_share, !isLocal)
                .addOnClickListener(R.id.iv_share, R.id.iv_more)
        }
    }
}
