/*
 * Displays folder items, capped at six unless showAllFolder is set. folderData keeps the full
 * list, and each change to it or to showAllFolder pushes either all of it or its first six into
 * the adapter. Edit mode reveals selection markers, and the add-button entry is left out of every
 * selection query and rename.
 */
package com.brasavia.pptAssistant.courseware.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import kotlin.math.min

class ResourceFolderAdapter : BaseQuickAdapter<ResourceFile, BaseViewHolder>(R.layout.item_resource_folder) {

    var isEdit: Boolean = false
        set(value) {
            field = value
            // Redraws every row so the selection markers follow the new edit state.
            notifyDataSetChanged()
        }
    var showAllFolder: Boolean = false
        set(value) {//是否显示所有文件夹
            if (field == value) {
                return
            }
            field = value
            updateData(field, folderData)
        }

    private fun updateData(showAll: Boolean, data: MutableList<ResourceFile>) {
        val list = if (showAll) {
            data
        } else {
            // min keeps the end index in range: 4 folders show all 4, while 10 show the first 6.
            data.subList(0, min(data.size, maxShowCount))
        }
        replaceData(list)
    }

    var folderData: MutableList<ResourceFile> = mutableListOf()
        set(value) {
            field = value
            updateData(showAllFolder, field)
        }

    companion object {
        const val maxShowCount = 6
    }

    fun addNewData(newFolder: ResourceFile) {
        // Index 1 below needs at least one existing item; on an empty list add(1, …) would throw.
        if (folderData.isEmpty()) {
            return
        }
        folderData.add(1, newFolder)
        updateData(showAllFolder, folderData)
    }

    fun changeName(name: String) {
        // Renames only the first selected folder in the shown data, then stops.
        data.forEachIndexed { index, file ->
            if (file.selected && !file.addBtn) {
                file.title = name
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ResourceFile) {
        helper.setText(R.id.tv_folder_title, item.title).setImageResource(R.id.iv_folder_icon,
                if (item.addBtn) R.mipmap.icon_add_circle else R.mipmap.icon_document_big).setGone(R.id.iv_select,
                isEdit && !item.addBtn)
        helper.getView<View>(R.id.iv_select).isSelected = !item.addBtn && item.selected
    }

    fun firstSelectFolder(): ResourceFile? {
        return data.firstOrNull { it.selected && !it.addBtn }
    }

    fun selectFolders(): List<ResourceFile> {
        return data.filter { it.selected && !it.addBtn }
    }
}
