/*
 * Shows each compared page as a cell whose size depends on how many pages there are, loading the
 * page picture rotated by the page's own angle. Cell sizes come from the screen's long and short
 * sides, so they assume landscape use. Clicks on the picture and on the rotate button are handed
 * to whoever registered a child-click listener. The shared `showRotate` flag decides whether every
 * cell shows its rotate button.
 */
package com.brasavia.pptAssistant.compare.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.R

class CompareListAdapter(list: List<PageModel>?) :
    BaseQuickAdapter<PageModel, BaseViewHolder>(R.layout.item_comparedetail, list) {

    /**
     * Read in `convert` for every cell, so changing it only takes effect through `setShowRotate`,
     * which redraws all rows.
     */
    private var showRotate = true

    override fun convert(helper: BaseViewHolder, item: PageModel) {
        val screenWidth = ScreenUtils.getLongSide()
        val screenHeight = ScreenUtils.getShortSide()

        // Half the screen minus one gap, so two cells and the gap fill a row: a 1920 px long side
        // with a 6 px gap gives (1920 - 6) / 2 = 957 px.
        val gridWidth = (screenWidth - CommonUtils.dimenToPixelSize(R.dimen.dp_6)) / 2
        val gridHeight = (screenHeight - CommonUtils.dimenToPixelSize(R.dimen.dp_6)) / 2
        val itemLp = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // One page fills the screen, two pages sit side by side at full height, and three or more
        // form a two-by-two grid of quarter-screen cells.
        when (itemCount) {
            1 -> {
                itemLp.width = screenWidth
                itemLp.height = screenHeight
            }

            2 -> {
                itemLp.width = gridWidth
                itemLp.height = screenHeight
            }

            else -> {
                itemLp.width = gridWidth
                itemLp.height = gridHeight
            }
        }

        // Reassigning the params is what makes the view pick up the new size.
        helper.itemView.layoutParams = itemLp

        val imageView = helper.getView<ImageView>(R.id.iv_background)
        GlideLoader.loadUrlRotated(imageView, item.pagePicPath, item.rotate)

        helper
            .setVisible(R.id.iv_rotate, showRotate)
            .addOnClickListener(R.id.iv_background, R.id.iv_rotate)
    }

    /**
     * Redraws every row, because each visible cell must rebind to show or hide its rotate button.
     */
    fun setShowRotate(show: Boolean) {
        showRotate = show
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The step in degrees for one tap of the rotate button.
         */
        const val ROTATE_ANGLE = 90f
    }
}
