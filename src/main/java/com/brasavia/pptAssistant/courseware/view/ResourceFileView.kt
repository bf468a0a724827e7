/*
 * Browses the user's cloud disk one folder at a time. parents is the stack of opened folders, and
 * its last entry is the folder shown. onRefresh reloads that folder with the current type filter
 * and search key. It puts the folders into a grid header, led by a "新建文件夹" entry, and the files
 * into the list below. In edit mode, taps toggle selected instead of opening. The actions on the
 * selection go through ResourceApi, and most of them end with exitEdit, which clears every
 * selected flag. The companion methods are called from the dialogs the providers build, so they
 * take the view as a parameter.
 */
package com.brasavia.pptAssistant.courseware.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.adapter.ResourceFileAdapter
import com.brasavia.pptAssistant.courseware.adapter.ResourceFolderAdapter
import com.brasavia.pptAssistant.courseware.api.ResourceApi
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateWithFolder
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.upload.UploadHelper
import com.brasavia.pptAssistant.upload.UploadTask
import com.brasavia.pptAssistant.widget.ActionSheetDialog

/**
 * 我的网盘：the folders and files of one folder, a type filter and a search; in edit mode the chosen
 * files are downloaded, put into a textbook chapter, moved, renamed or deleted.
 */
class ResourceFileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Puts the chosen files into the chapter (mine), or copies them there (others' files). */
        @SuppressLint("CheckResult")
        fun moveToChapter(view: ResourceFileView, book: ShareSchoolCacheBean) {
            // Selected files "a" and "b" give "a,b". With none selected the result is "" and no
            // request is sent.
            val ids = view.fileAdapter.selectFiles().joinToString(",", transform = FileIdSelector)
            if (ids.isEmpty()) return
            (if (view.state.isFromMine) ResourceApi.setResourceChapter(ids, "", book) else ResourceApi.copyResources(ids, book))
                .subscribe({ view.exitEdit(); ToastUtils.showMessage("已加入教材") }, ToastErrorConsumer)
        }

        @SuppressLint("CheckResult")
        fun moveToDir(view: ResourceFileView, targetId: String) {
            // Folders come first and then files, all in one id list. For example, folder "f1" and
            // file "a" give "f1,a".
            val ids = (view.folderAdapter.selectFolders() + view.fileAdapter.selectFiles()).joinToString(",", transform = FileIdSelector)
            if (ids.isEmpty()) return
            // The refresh after the move drops the moved entries from the folder shown.
            ResourceApi.moveResources(ids, targetId).subscribe({ view.exitEdit(); view.onRefresh() }, ToastErrorConsumer)
        }
    }

    /**
     * The same State object is handed to fileAdapter and to ResourceService.download.
     */
    private val state: State = StateWithFolder(State.FROM_MINE)
    private val fileAdapter = ResourceFileAdapter().also { it.state = state }
    private val folderAdapter = ResourceFolderAdapter()
    private val refreshLayout: SwipeRefreshLayout
    private val searchView: ResourceSearchView
    /**
     * All three are built on first use and then reused. The filter popup therefore keeps its
     * chosen type between showings, and the first onRefresh builds it because it reads
     * filterPopup.selected.
     */
    private val filterPopup by lazy { FilterPopupProvider(this, context).invoke() }
    private val chapterDialog by lazy { ChapterSelectDialogProvider(this, context).invoke() }
    private val dirDialog by lazy { DirSelectDialogProvider(this, context).invoke() }
    /**
     * When this is empty the root is shown, and its id is sent as "0".
     */
    private val parents = ArrayList<ResourceFile>()
    private var searchKey = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_resource_list, this)
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        refreshLayout.setOnRefreshListener { onRefresh() }
        // The folder grid is a header of the file list, so file rows sit headerLayoutCount
        // positions after their data index.
        val header = LayoutInflater.from(context).inflate(R.layout.layout_resource_folder, null)
        header.findViewById<RecyclerView>(R.id.rv_folder).apply { layoutManager = GridLayoutManager(context, 3) }.adapter = folderAdapter
        header.findViewById<View>(R.id.stv_folder_bottom_expand).setOnClickListener { folderAdapter.showAllFolder = !folderAdapter.showAllFolder }
        header.findViewById<View>(R.id.tv_folder_top_back).setOnClickListener {
            // At the root nothing is removed, but the folder is still reloaded.
            if (parents.isNotEmpty()) parents.removeAt(parents.size - 1)
            onRefresh()
        }
        findViewById<RecyclerView>(R.id.rv_file).apply { layoutManager = LinearLayoutManager(context) }.adapter = fileAdapter
        fileAdapter.addHeaderView(header)
        searchView = findViewById(R.id.mSearchView)
        searchView.setCallBack({ searchKey = it; onRefresh() }, { searchKey = ""; onRefresh() })
        folderAdapter.setOnItemClickListener { _, _, position -> onFolderClick(folderAdapter.data[position]) }
        // Positions given to these listeners are data indexes, so they index data directly.
        fileAdapter.setOnItemClickListener { _, _, position -> onFileClick(position, fileAdapter.data[position]) }
        fileAdapter.setOnItemChildClickListener { _, view, position -> onFileButton(view.id, fileAdapter.data[position]) }
        findViewById<View>(R.id.stv_type_filter).setOnClickListener { filterPopup.showPopupWindow(it) }
        findViewById<View>(R.id.stv_edit).setOnClickListener { setEdit(true) }
        findViewById<View>(R.id.stv_cancel).setOnClickListener { exitEdit() }
        findViewById<View>(R.id.stv_download).setOnClickListener { ResourceService.download(context, fileAdapter.selectFiles(), state) }
        findViewById<View>(R.id.stv_join_book).setOnClickListener { chapterDialog.showDialog(fileAdapter.selectFiles()) }
        findViewById<View>(R.id.stv_more).setOnClickListener { showMore() }
        // Starts in normal mode, with the edit toolbar hidden.
        setEdit(false)
    }

    fun loadData() = onRefresh()

    @SuppressLint("CheckResult")
    fun onRefresh() {
        val parent = parents.lastOrNull()
        findViewById<TextView>(R.id.tv_folder_top_title).text = parent?.title ?: "我的网盘"
        findViewById<View>(R.id.tv_folder_top_back).visibility = if (parent == null) View.GONE else View.VISIBLE
        refreshLayout.isRefreshing = true
        ResourceApi.getResourceList(parent = parent?.id ?: "0", suffix = filterPopup.selected.suffix, key = searchKey, limit = 100)
            .doFinally { refreshLayout.isRefreshing = false }
            .subscribe({ list ->
                folderAdapter.folderData = (listOf(ResourceFile().apply { addBtn = true; title = "新建文件夹" }) +
                        list.filter { it.is_folder == 1 }).toMutableList()
                fileAdapter.replaceData(list.filter { it.is_folder != 1 })
                // The empty view shows only when the folder has neither folders nor files.
                findViewById<View>(R.id.layout_empty_content).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                findViewById<View>(R.id.layout_empty_net_error).visibility = View.GONE
            }, {
                // After an error the previous lists stay on screen under the error view.
                findViewById<View>(R.id.layout_empty_net_error).visibility = View.VISIBLE
                ToastErrorConsumer.accept(it)
            })
    }

    private fun setEdit(edit: Boolean) {
        fileAdapter.isEdit = edit
        folderAdapter.isEdit = edit
        findViewById<View>(R.id.group_func_edit).visibility = if (edit) View.VISIBLE else View.GONE
        findViewById<View>(R.id.group_func_normal).visibility = if (edit) View.GONE else View.VISIBLE
    }

    private fun exitEdit() {
        (fileAdapter.data + folderAdapter.data).forEach { it.selected = false }
        setEdit(false)
    }

    private fun onFolderClick(folder: ResourceFile) {
        // The new-folder entry is checked first, so it asks for a name even in edit mode. Other
        // folders toggle in edit mode and otherwise are opened by pushing them onto parents.
        when {
            folder.addBtn -> askName("新建文件夹", "") { createFolder(it) }
            fileAdapter.isEdit -> {
                folder.selected = !folder.selected
                folderAdapter.notifyDataSetChanged()
            }
            else -> {
                parents.add(folder)
                onRefresh()
            }
        }
    }

    /** The name a folder gets, or its new name; an empty name is refused. */
    private fun askName(title: String, name: String, onName: (String) -> Unit) {
        // The input is trimmed, so "  a  " gives "a" and a name of only spaces gives "", which
        // createFolder and rename refuse.
        val input = EditText(context).apply { setText(name) }
        AlertDialog.Builder(context).setTitle(title).setView(input).setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onName(input.text.toString().trim()) }.show()
    }

    @SuppressLint("CheckResult")
    fun createFolder(name: String) {
        if (name.isEmpty()) {
            ToastUtils.showMessage("请输入文件夹名称")
            return
        }
        // The folder is created in the folder shown, or in "0" at the root. The new folder is
        // added to the grid without reloading.
        ResourceApi.createFolder(name, parents.lastOrNull()?.id ?: "0")
            .subscribe({ folderAdapter.addNewData(it) }, ToastErrorConsumer)
    }

    private fun onFileClick(position: Int, item: ResourceFile) {
        if (fileAdapter.isEdit) {
            item.selected = !item.selected
            // The listener position leaves out the header, so the header count is added. With one
            // header, data index 0 is adapter row 1.
            fileAdapter.notifyItemChanged(position + fileAdapter.headerLayoutCount)
            return
        }
        // A downloaded file opens its local copy. Any other file goes to the else branch, because
        // id 0 matches no button, and opens its remote URL.
        onFileButton(if (item.isDownloaded) R.id.stv_open else 0, item)
    }

    @SuppressLint("CheckResult")
    private fun onFileButton(id: Int, item: ResourceFile) {
        when (id) {
            R.id.stv_download -> ResourceService.download(context, listOf(item), state)
            R.id.stv_open -> {
                // The history update runs in the background and is not awaited before the file
                // opens.
                Coroutine.async { UpdateOpenHistory(item).invoke() }
                ResourceOpenHelper.openFile(context, item.downloadRes!!.local_path, item.title, true)
            }
            R.id.stv_share -> ShareSelectActivity.start(context, item.id, item.title + "." + item.file_ext, false)
            R.id.stv_cancel_share -> ResourceApi.cancelResources(item.id).subscribe({ onRefresh() }, ToastErrorConsumer)
            R.id.stv_join_book -> {
                // Marking the item lets moveToChapter's selectFiles include it. Files selected
                // before are sent along with it.
                item.selected = true
                chapterDialog.showDialog(listOf(item))
            }
            // The local copy is used when a download row exists; otherwise the remote URL is used.
            R.id.iv_more -> UploadHelper.uploadFile(
                item.downloadRes?.local_path ?: ApiUrls.addAliYunUrlIfNeed(item.file_url),
                ResourceModel().apply {
                    title = item.title + "." + item.file_ext
                    qid = item.id
                    remoteUrl = ApiUrls.addAliYunUrlIfNeed(item.file_url)
                    docType = item.docType
                }, UploadTask.typeTeach
            )
            else -> {
                // The preview is recorded with errors ignored, a report point is saved, and the
                // remote URL is opened.
                ResourceApi.requestPreviewOrDownload(item.id, false).subscribe({}, SilentErrorConsumer)
                PointNormal.save("0182", PreviewPointSetter(item))
                ResourceOpenHelper.openFile(context, ApiUrls.addAliYunUrlIfNeed(item.file_url), item.title, false)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun showMore() {
        val items = listOf(ActionSheetDialog.Item("移动到"), ActionSheetDialog.Item("重命名"), ActionSheetDialog.Item("删除"))
        // Entries are matched by their label, not by position.
        ActionSheetDialog(context, { _, name ->
            when (name) {
                "移动到" -> dirDialog.showPopupWindow()
                "重命名" -> (folderAdapter.firstSelectFolder() ?: fileAdapter.firstSelectFile())?.let { file ->
                    askName("重命名", file.title) { rename(file, it) }
                }
                "删除" -> {
                    // Only files are kept for the local cleanup, which removes their download and
                    // history rows.
                    val files = fileAdapter.selectFiles()
                    val ids = (folderAdapter.selectFolders() + files).joinToString(",") { it.id }
                    if (ids.isNotEmpty()) ResourceApi.deleteResources(ids).subscribe({
                        // Local rows are removed only after the server delete succeeds, each file
                        // in its own coroutine.
                        files.forEach { Coroutine.async { DeleteLocalRecords(it).invoke() } }
                        exitEdit()
                        onRefresh()
                    }, ToastErrorConsumer)
                }
            }
        }, items).show()
    }

    @SuppressLint("CheckResult")
    fun rename(file: ResourceFile, name: String) {
        if (name.isEmpty()) {
            ToastUtils.showMessage("名称不能为空")
            return
        }
        ResourceApi.renameResource(file.id, name).subscribe({
            // Both adapters are given the new name before exitEdit clears the selected flags. The
            // folder is not reloaded.
            fileAdapter.changeName(name)
            folderAdapter.changeName(name)
            exitEdit()
        }, ToastErrorConsumer)
    }
}
