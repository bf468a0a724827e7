/*
 * Shows the fixed TYPES list in a popup and highlights the entry held in selected. A tap stores
 * the tapped type, redraws the list, closes the popup and passes the type to the callback.
 * selected keeps the last choice across showings, so a caller can read its suffix when it builds a
 * request. The "文档" entry sends several suffixes as one comma-separated value.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.NetResourceType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import razerdp.basepopup.BasePopupWindow

/**
 * 文件类型筛选：the chosen type's suffix filters the cloud disk list ("" for all types).
 */
class FileFilterPopup(context: Context, private val callback: (NetResourceType) -> Unit) : BasePopupWindow(context) {

    /**
     * Starts as the "全部" entry, whose suffix is empty. Only a tap in the list changes it.
     */
    var selected = TYPES[0]
        private set

    init {
        val adapter = object : BaseQuickAdapter<NetResourceType, BaseViewHolder>(R.layout.item_net_resource_type, TYPES) {
            override fun convert(helper: BaseViewHolder, item: NetResourceType) {
                helper.setText(R.id.stv_resource_type, item.title)
                helper.getView<View>(R.id.stv_resource_type).isSelected = item == selected
            }
        }
        // selected is set before the callback runs, so the callback and anything that reads
        // selected afterwards see the new choice rather than the old one.
        adapter.setOnItemClickListener { _, _, position ->
            selected = TYPES[position]
            adapter.notifyDataSetChanged()
            dismiss()
            callback(selected)
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).apply { layoutManager = LinearLayoutManager(context) }.adapter = adapter
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.popup_file_filter)

    companion object {
        val TYPES = listOf(
            NetResourceType("全部", ""), NetResourceType("课件", "ppt"), NetResourceType("文档", "word,pdf,excel,txt"),
            NetResourceType("图片", "image"), NetResourceType("音频", "audio"), NetResourceType("视频", "video")
        )
    }
}
