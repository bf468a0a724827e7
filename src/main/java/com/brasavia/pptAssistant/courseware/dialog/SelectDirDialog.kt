/*
 * Shows a centered popup listing a folder tree from ResourceApi as a flat, expandable list, and
 * passes the chosen FolderTree to callback on confirm. Loading links each child to its parent and
 * registers it as a sub item, then fills the adapter and expands the first row. The adapter's
 * selectPos is shared by row clicks, icon clicks and confirm. After each expand or collapse, the
 * selection is found again by identity because row positions shift.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.FolderTree
import com.brasavia.pptAssistant.courseware.api.ResourceApi
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.dialog_select_dir.*
import razerdp.basepopup.BasePopupWindow

class SelectDirDialog(
    context: Context,
    private val title: String,
    private val callback: ((FolderTree) -> Unit)
) : BasePopupWindow(context), LayoutContainer, View.OnClickListener {

    private val mAdapter = FolderTreeAdapter()
    private var disposable: Disposable? = null

    class FolderTreeAdapter : BaseQuickAdapter<FolderTree, BaseViewHolder>(
        R.layout.item_school_res_chapter
    ) {
        /**
         * Setting this redraws every row, so the highlight, arrow and icon colour follow the new
         * selection.
         */
        var selectPos = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(helper: BaseViewHolder, item: FolderTree) {
            helper.setText(R.id.tv_textbook_title, item.title)
                .setGone(R.id.imv_next, selectPos == helper.adapterPosition)
                .setGone(
                    R.id.imv_icon,
                    item?.subItems != null && item.subItems!!.isNotEmpty()
                )
                .setImageResource(
                    R.id.imv_icon,
                    getIconImage(item, helper.adapterPosition)
                )
                .addOnClickListener(R.id.imv_icon).getView<View>(R.id.tv_textbook_title).isSelected =
                selectPos == helper.adapterPosition
            //设置偏移量
            val layoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
            // Indents by depth: a level 0 row gets only the dp_27 margin, and a level 2 row gets
            // dp_27 plus two dp_17 steps, all in pixels.
            layoutParams.leftMargin =
                CommonUtils.dimenToPixelSize(R.dimen.dp_27) + CommonUtils.dimenToPixelSize(R.dimen.dp_17) * item.level
            helper.itemView.layoutParams = layoutParams
        }

        /**
         * Picks one of four icons. Blue marks the selected row and grey marks the others. Subtract
         * means the row is expanded and add means it is collapsed.
         */
        private fun getIconImage(item: FolderTree, adapterPosition: Int): Int {
            return if (adapterPosition == selectPos) {
                if (item.isExpanded) {
                    R.mipmap.icon_blue_subtract
                } else {
                    R.mipmap.icon_add_blue
                }
            } else {
                if (item.isExpanded) {
                    R.mipmap.icon_gray_subtract
                } else {
                    R.mipmap.icon_gray_add
                }
            }
        }

        /**
         * Nullable, so callers must handle the case where no item is found at selectPos.
         */
        val selectItem: FolderTree?
            get() = getItem(selectPos)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        iv_close.setOnClickListener(this)
        stv_confirm.setOnClickListener(this)
        stv_cancel.setOnClickListener(this)

        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectPos = position
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val folderTree = mAdapter.getItem(position)
            folderTree?.let {
                // Captured before toggling, because expand or collapse shifts positions. For
                // example, if the selection is at 5 and row 2 opens three children, it moves to 8.
                val selected = mAdapter.selectItem
                if (it.isExpanded) {
                    mAdapter.collapse(position)
                } else {
                    mAdapter.expand(position)
                }
                val newPos = mAdapter.data.indexOfFirst { item -> item === selected }
                // If collapsing hid the selected row, no match is found and the selection falls
                // back to the toggled row.
                mAdapter.selectPos = if (newPos >= 0) newPos else position
            }

        }

        tv_top_title.text = title
        getFolderTree()
    }

    private fun getFolderTree() {
        // Skips the request while one is still subscribed, so init and showPopupWindow cannot
        // start two loads.
        if (DisposableUtils.isSubscribed(disposable)) return
        disposable = ResourceApi.getFolderTree().subscribe({ list ->
            list.forEach { tree ->
                handleChild(tree)
            }
            // Only top-level folders go in; their descendants appear through expand.
            mAdapter.replaceData(list)
            // Opens the first top-level folder so its children are visible right away.
            mAdapter.expand(0)
        }, {
            //不处理
        })
    }

    // Links every child to its parent and registers it as an expandable sub item, recursively
    private fun handleChild(parent: FolderTree?) {
        // Stops at leaves, where children is null or empty.
        if (parent?.children.isNullOrEmpty()) return
        if (parent != null) {
            parent.children?.forEach {
                it.parent = parent
                // Registering the child as a sub item is what lets the adapter's expand and
                // collapse insert and remove it.
                parent.addSubItem(it)
                handleChild(it)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_select_dir)
    }

    /**
     * Returns the popup's content view, so the synthetic view references used in init are looked
     * up inside this layout.
     */
    override val containerView: View?
        get() = getContentView()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close, R.id.stv_cancel -> {
                dismiss()
            }
            R.id.stv_confirm -> {
                // With no selected item, confirm only dismisses and the callback is not called.
                mAdapter.selectItem?.let { callback(it) }
                dismiss()
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Load errors are ignored, so showing the popup again retries the load while the list is
        // still empty.
        if (mAdapter.data.isEmpty()) {
            getFolderTree()
        }
    }
}
