/*
 * Lists the current user's LocalResource rows from the Room DAO and switches the query whenever
 * the type chip or the search key changes. Rows are ticked by local path. Files are added from the
 * album, from an audio picker, and from the app's resource-add folder scanned at start, and each
 * path is stored at most once through addLocalFile. Upload writes state "upload" into the ticked
 * rows and, when selectedBook is set, also the textbook's grade, subject, edition, book and
 * chapter. It then hands the rows to ResourceService.
 */
package com.brasavia.pptAssistant.courseware.upload

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.launcher.ActivityLauncher
import com.brasavia.common.view.CommonHeadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.courseware.upload.adapter.LocalResourceAdapter
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 上传本地资源：the files kept for upload on this phone, by type and name; the chosen ones are
 * uploaded to the cloud disk, or into a textbook chapter when one is chosen.
 */
class LocalResourceFragment : BaseFragment(R.layout.fragment_resource_local) {

    companion object {
        /**
         * Each pair is a label and a docType value. "" means no type filter, and the other values
         * match what addLocalFile writes ("doc", "image", "audio", "video").
         */
        private val TYPES = listOf("全部" to "", "文档" to "doc", "图片" to "image", "音频" to "audio", "视频" to "video")

        fun newInstance() = LocalResourceFragment()
    }

    /**
     * When this is null, upload writes no textbook fields and passes false to ResourceService.
     */
    var selectedBook: ShareSchoolCacheBean? = null
    private val mAdapter = LocalResourceAdapter()
    /**
     * The dialog is built on the first tap of the upload target and then reused.
     */
    private val selectBookDialog by lazy { SelectBookDialogProvider(this).invoke() }
    /**
     * type and key are both "" at first, so observe starts with the unfiltered query.
     */
    private var type = ""
    private var key = ""
    /**
     * The LiveData currently observed. It is kept so observe can detach it first; otherwise an old
     * query would keep replacing the list.
     */
    private var source: LiveData<List<LocalResource>>? = null

    fun getHostActivity(): FragmentActivity = _mActivity

    override fun initView() {
        val header = findViewById<CommonHeadView>(R.id.ch_header)
        header.setRightTitle("添加")
        header.setListener { v -> if (v.id == R.id.iv_back) _mActivity.onBackPressed() else showAddMenu() }
        findViewById<RecyclerView>(R.id.rv_resource_list).apply { layoutManager = LinearLayoutManager(mContext) }.adapter = mAdapter
        // Ticks are keyed by localPath, not position, so they survive a filter change or a list
        // refresh. remove returns false when the path was not ticked, and only then is it added.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            if (!mAdapter.selectItemIds.remove(item.localPath)) mAdapter.selectItemIds.add(item.localPath)
            mAdapter.notifyItemChanged(position)
            // The count covers every ticked path, including paths hidden by the current filter or
            // search.
            findViewById<TextView>(R.id.tv_upload_bottom_title).text = "已选${mAdapter.selectItemIds.size}个"
        }
        val filter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_resource_filter, TYPES) {
            override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
                helper.setText(R.id.text, item.first)
                // The chip whose value equals type is highlighted, so "全部" is lit while type is
                // "".
                helper.getView<View>(R.id.text).isSelected = item.second == type
            }
        }
        filter.setOnItemClickListener { _, _, position ->
            type = TYPES[position].second
            filter.notifyDataSetChanged()
            observe()
        }
        findViewById<RecyclerView>(R.id.rv_resource_filter)
            .apply { layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) }.adapter = filter
        // The first callback runs with the entered text and the second clears the key. Both
        // re-query.
        findViewById<ResourceSearchView>(R.id.mSearchView).setCallBack({ key = it; observe() }, { key = ""; observe() })
        findViewById<View>(R.id.stv_upload_target).setOnClickListener { selectBookDialog.showDialog() }
        findViewById<View>(R.id.stv_resource_upload).setOnClickListener { upload() }
        observe()
        // the files put into the app's resource folder are offered too
        Observable.just(StoragePaths.getResourceAddDir()).flatMap(PathToFileMapper)
            .subscribeOn(Schedulers.io()).subscribe({ addLocalFile(it) }, ErrorLogConsumer)
    }

    private fun observe() {
        source?.removeObservers(this)
        val dao = Utils.getAppDatabase().localResourceDao()
        val userId = UserSession.getUserId()
        // One of four queries is chosen. For example, type "image" with key "" uses observeByType,
        // and both set uses searchByTypeAndName.
        source = when {
            type.isEmpty() && key.isEmpty() -> dao.observeAll(userId)
            key.isEmpty() -> dao.observeByType(userId, type)
            type.isEmpty() -> dao.observeByName(userId, key)
            else -> dao.searchByTypeAndName(userId, type, key)
        }.also { it.observe(this) { list -> mAdapter.replaceData(list) } }
    }

    private fun showAddMenu() {
        // Item 0 opens the album with a limit of 9. Any other position opens a chooser for audio
        // documents.
        ActionSheetDialog(mContext, { position, _ ->
            if (position == 0) {
                PickerHelper.openAlbum(9, listener = AddImageFromAlbumCallback(this))
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("audio/*")
                ActivityLauncher.init(this).startActivityForResult(Intent.createChooser(intent, "选择要导入的音频"), AudioSelectResultCallback(this))
            }
        }, listOf(ActionSheetDialog.Item("本地图库"), ActionSheetDialog.Item("本地音频"))).show()
    }

    /** Keeps the file for upload (once per path). */
    fun addLocalFile(file: File) {
        val dao = Utils.getAppDatabase().localResourceDao()
        // If a row with this path already exists for the current user, nothing is inserted. The
        // DAO calls and the MD5 below are synchronous.
        if (dao.findByPath(UserSession.getUserId(), file.absolutePath) != null) return
        // Only image, audio and video are kept as they are. Every other resolved type becomes
        // "doc"; for example, "a.mp3" is stored as "audio" and "a.pdf" as "doc".
        val docType = when (ResourceOpenHelper.resolveDocType(file.path).name) {
            "image" -> "image"
            "audio" -> "audio"
            "video" -> "video"
            else -> "doc"
        }
        // For "/x/lesson.mp4", name is "lesson", ext is "mp4", and localPath is the absolute path.
        dao.insert(LocalResource(
            userId = UserSession.getUserId(), size = file.length(), name = file.nameWithoutExtension,
            localPath = file.absolutePath, md5 = FileUtils.getFileMD5ToString(file.path), ext = file.extension, docType = docType
        ))
    }

    private fun upload() {
        // Only ticked rows in the current list are uploaded. Ticked paths hidden by the filter or
        // search stay in selectItemIds and are not sent.
        val chosen = mAdapter.data.filter { mAdapter.selectItemIds.contains(it.localPath) }
        if (chosen.isEmpty()) {
            ToastUtils.showMessage("请选择要上传的资源")
            return
        }
        selectedBook?.let { book ->
            val grade = GsonUtil.fromJson(book.gradeInfo, ShareSchoolTextbookBean::class.java)
            val subject = GsonUtil.fromJson(book.subjectInfo, ShareSchoolTextbookBean::class.java)
            val edition = GsonUtil.fromJson(book.editionInfo, ShareSchoolTextbookBean::class.java)
            // These fields are set in memory before the database update below, so that update
            // stores them together with the upload state.
            chosen.forEach {
                it.gradeCode = grade?.code.orEmpty(); it.gradeName = grade?.name.orEmpty()
                it.subjectCode = subject?.code.orEmpty(); it.subjectName = subject?.name.orEmpty()
                it.editionCode = edition?.code.orEmpty(); it.editionName = edition?.name.orEmpty()
                it.bookCode = book.bookCode; it.bookName = book.bookName; it.cataCode = book.cataCode; it.cataName = book.cataName
            }
        }
        // The coroutine is tied to the fragment's lifecycle, and any thrown error is shown as a
        // toast.
        rxLifeScope.launch({
            withContext(Dispatchers.IO) {
                // Each row is written with state "upload" on the IO dispatcher before
                // ResourceService.upload is called.
                chosen.forEach { it.uploadState = "upload"; Utils.getAppDatabase().localResourceDao().update(it) }
            }
            ResourceService.upload(mContext, chosen, selectedBook != null)
            // Ticks are cleared only when upload returns without throwing. After a failure they
            // stay in place.
            mAdapter.selectItemIds.clear()
        }, { ToastUtils.showMessage(it.message) }, null, null)
    }
}
