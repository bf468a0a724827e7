/*
 * Binds ResourceFile rows into a list item showing the name, a type icon, action buttons, a
 * progress bar and up to three detail lines. Which controls appear depends on the edit flag, on
 * the source the current state reports (mine, sync or school), on download status and on whether
 * the current user owns the file. The state must be set before any row binds, and toggling isEdit
 * rebinds every row. The "downloadRes" payload refreshes only the download-related views, and the
 * selection helpers read each item's selected flag from the data list.
 */
package com.brasavia.pptAssistant.courseware.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateOnlyFile
import com.brasavia.pptAssistant.courseware.model.StateWithFolder
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper

/**
 * 描述: 文件列表适配器
 */
class ResourceFileAdapter :
    BaseQuickAdapter<ResourceFile, BaseViewHolder>(R.layout.item_resource_file) {
    /**
     * Fills the three detail lines from a list that depends on the source, and blanks any line
     * without an entry; for example, isFromMine yields two values, so the third line is cleared.
     */
    private fun fillTextView(holder: BaseViewHolder, item: ResourceFile) {
        val arrayTextView = arrayListOf(
            holder.getView<TextView>(R.id.tv_content_1),
            holder.getView<TextView>(R.id.tv_content_2),
            holder.getView<TextView>(R.id.tv_content_3)
        )
        val resultList = arrayListOf<String>().apply {
            // Branches are checked in order, so a state that reports more than one source uses the
            // first match.
            when {
                state.isFromMine -> {
                    arrayOf(
                        item.create_time, FileUtils.formatFileSize(item.file_size)
                    )
                }
                state.isFromSync -> {
                    arrayOf(
                        "下载量：${item.downloads}",
                        "预览量：${item.previews}",
                        FileUtils.formatFileSize(item.file_size)
                    )
                }
                state.isFromSchool -> {
                    arrayOf(
                        "预览量：${item.previews}",
                        item.user_realname + "老师分享"
                    )
                }
                else -> {
                    // With no recognized source, all three lines end up blank.
                    arrayOf<String>()
                }
            }.forEach {
                add(it)
            }
        }
        arrayTextView.forEachIndexed { index, tv ->
            tv.text = resultList.getOrNull(index) ?: ""
        }
    }

    /**
     * True only for synced or school files whose uploader is the current user; for the mine source
     * it is always false.
     */
    private fun canCancelShare(item: ResourceFile): Boolean =
        if (state.isFromSchool || state.isFromSync) {
            UserSession.getUserId() == item.user_id
        } else {
            false
        }

    private fun showJoinBook(item: ResourceFile): Boolean {
        // Own files qualify only in StateOnlyFile or StateWithFolder states.
        val a = state.isFromMine && (state is StateOnlyFile || state is StateWithFolder)
        // Shared files qualify only when another user uploaded them, which is the reverse of the
        // owner test in canCancelShare.
        val b = (state.isFromSchool || state.isFromSync) && (UserSession.getUserId() != item.user_id)
        return a || b
    }

    var isEdit: Boolean = false
        set(value) {
            field = value
            // Rebinds every row, so selection views and action buttons switch together.
            notifyDataSetChanged()
        }
    /**
     * Must be assigned before the first bind, because binding reads it and an unset lateinit
     * throws.
     */
    lateinit var state: State

    override fun convert(helper: BaseViewHolder, item: ResourceFile) {
        with(helper) {
            // setGone shows a view when passed true and removes it when passed false, so the
            // share, more, join and cancel controls appear only outside edit mode. The bottom
            // divider is dropped for the last row: with one header and 3 items, position 3 gives 2
            // == 2.
            setText(
                R.id.tv_ResourceName,
                item.title + "." + item.file_ext
            )
                .setImageResource(
                    R.id.iv_ResourceIcon,
                    ResourceOpenHelper.getIconResIdForType(item.docType)
                )
                .setGone(R.id.iv_select, isEdit)
                .setVisible(R.id.stv_download, !isEdit && item.isDownloadInit)
                .setVisible(R.id.stv_open, !isEdit && item.isDownloaded)
                .setProgress(R.id.mProgressBar, item.progress)
                .setGone(R.id.stv_share, if (isEdit) false else this@ResourceFileAdapter.state.isFromMine)
                .setGone(
                    R.id.iv_more,
                    !isEdit &&
                            ((item.docType == DocType.ppt && ConnectManager.getInstance().isConnected) ||
                                    (item.isDownloaded && item.isWpsOpenDoc && item.isFileStateOk))
                )
                .setGone(R.id.mProgressBar, item.isDownloading)
                .setGone(
                    R.id.stv_join_book,
                    !isEdit && this@ResourceFileAdapter.showJoinBook(item)
                )
                .setGone(
                    R.id.stv_cancel_share,
                    !isEdit && this@ResourceFileAdapter.canCancelShare(item)
                )
                .setGone(
                    R.id.view_bottom_line, this.adapterPosition - 1 != data.size - 1
                )
                .addOnClickListener(
                    R.id.stv_share,
                    R.id.stv_download,
                    R.id.stv_open,
                    R.id.stv_join_book,
                    R.id.stv_cancel_share,
                    R.id.iv_more
                )
            // Reflects the item's selection flag on the selection view.
            getView<View>(R.id.iv_select).isSelected = item.selected
            this@ResourceFileAdapter.fillTextView(helper, item)
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ResourceFile, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is read, and an unrecognized one returns without touching the
        // row.
        payloads.firstOrNull()?.let {
            when (it) {
                "downloadRes" -> {
                    // Updates only the download controls and the progress, so a progress tick does
                    // not reset the name, icon or detail texts.
                    helper.setVisible(R.id.stv_download, !isEdit && item.isDownloadInit)
                        .setVisible(R.id.stv_open, !isEdit && item.isDownloaded)
                        .setProgress(R.id.mProgressBar, item.progress)
                        .setGone(
                            R.id.stv_share,
                            if (isEdit) false else this@ResourceFileAdapter.state.isFromMine
                        )
                        .setGone(R.id.mProgressBar, item.isDownloading)
                    return
                }
                else -> {
                    return
                }
            }
        }
    }

    //修改第一个选中项的名字
    fun changeName(name: String) {
        for (i in 0 until data.size) {
            if (data[i].selected) {
                data[i].title = name
                // Adds the header count to turn the data index into an adapter position.
                notifyItemChanged(i + headerLayoutCount)
                // Stops after the first selected item, so later selections keep their titles.
                return
            }
        }
    }

    fun firstSelectFile(): ResourceFile? {
        return data.firstOrNull {
            // Entries flagged addBtn are skipped even when selected.
            it.selected && !it.addBtn
        }
    }

    // 所有选中的文件
    fun selectFiles(): List<ResourceFile> {
        return data.filter {
            it.selected && !it.addBtn
        }
    }

    // 选中项的下标和id
    fun selectIdsWithIndex(): List<Pair<Int, String>> {
        // Unlike the other helpers, this keeps addBtn entries, and its indices are data positions
        // without the header offset.
        return data.withIndex()
            .filter {
                it.value.selected
            }.map {
                it.index to it.value.id
            }
    }
}
