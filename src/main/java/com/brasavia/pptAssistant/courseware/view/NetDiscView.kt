/*
 * Loads the cloud disk folder tree each time the view is attached to a window. Before handing the
 * tree to the adapter, it links every node to its children as their parent and as expandable sub
 * items. A tap on a row stores its position in the adapter's selectPos. A tap on a row's child
 * view expands or collapses that folder.
 */
package com.brasavia.pptAssistant.courseware.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.api.ResourceApi
import com.brasavia.pptAssistant.courseware.dialog.SelectDirDialog

/**
 * 我的网盘的文件夹树, beside a chapter list: the teacher's folders, a tap expands one.
 */
class NetDiscView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val adapter = SelectDirDialog.FolderTreeAdapter()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_net_disc, this)
        findViewById<RecyclerView>(R.id.mRecyclerView).apply { layoutManager = LinearLayoutManager(context) }.adapter = adapter
        // This is a position, so expanding or collapsing rows above it moves which folder it
        // refers to.
        adapter.setOnItemClickListener { _, _, position -> adapter.selectPos = position }
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItem(position)?.let { if (it.isExpanded) adapter.collapse(position) else adapter.expand(position) }
        }
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach loads the tree again and replaces the data. Errors are passed to
        // SilentErrorConsumer.
        ResourceApi.getFolderTree().subscribe({ list ->
            list.forEach { link(it) }
            adapter.replaceData(list)
        }, SilentErrorConsumer)
    }

    /**
     * Depth-first over children. It runs before replaceData so expand can find the sub items. Each
     * load brings fresh nodes, so children are not added twice.
     */
    private fun link(folder: com.brasavia.pptAssistant.courseware.model.FolderTree) {
        folder.children?.forEach {
            it.parent = folder
            folder.addSubItem(it)
            link(it)
        }
    }
}
