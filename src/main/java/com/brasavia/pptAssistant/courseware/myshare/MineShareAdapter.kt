/*
 * Renders share records for a list, drawing any item whose share_id is null or empty as a grey
 * column-header row and every other item as a white data row. Header rows hide the two action
 * views. Data rows show them and register them as child-click targets, so the hosting fragment's
 * item-child listener receives their taps. Each row's divider is then shown or hidden by its
 * position in the data list.
 */
package com.brasavia.pptAssistant.courseware.myshare

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean

class MineShareAdapter : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_mine_share) {
    /**
     * Every view is set on both branches because ViewHolders are recycled, so a reused header
     * holder must have its texts, colors and visibility fully overwritten.
     */
    override fun convert(helper: BaseViewHolder, item: ShareBean) {
        // An item without share_id is the table header row
        if (item.share_id.isNullOrEmpty()) {
            helper
                    .setText(R.id.tv_share_name, "文件名称")
                    .setTextColor(R.id.tv_share_name, CommonUtils.getColorCompat(R.color.text_black_666))
                    .setText(R.id.tv_share_time, "分享时间")
                    .setTextColor(R.id.tv_share_time, CommonUtils.getColorCompat(R.color.text_black_666))
                    .setText(R.id.tv_share_object, "分享对象")
                    .setTextColor(R.id.tv_share_object, CommonUtils.getColorCompat(R.color.text_black_666))
                    .setText(R.id.tv_look_ed, "已看")
                    .setTextColor(R.id.tv_look_ed, CommonUtils.getColorCompat(R.color.text_black_666))
                    .setText(R.id.tv_not_look, "未看")
                    .setTextColor(R.id.tv_not_look, CommonUtils.getColorCompat(R.color.text_black_666))
                    .setVisible(R.id.tv_more, false)
                    .setVisible(R.id.tv_review_learning, false)
            helper.itemView.setBackgroundColor(CommonUtils.parseColor("#F7FBFD"))
        } else {
            // The displayed time prefers look_time and falls back to gmt_create when look_time is
            // empty, with either one reformatted to minute precision.
            val shareTime = if (!TextUtils.isEmpty(item.look_time)) TimeUtils.string2String(item.look_time, "yyyy-MM-dd HH:mm") else TimeUtils.string2String(item.gmt_create, "yyyy-MM-dd HH:mm")
            helper
                    .setText(R.id.tv_share_name, item.title)
                    .setTextColor(R.id.tv_share_name, CommonUtils.getColorCompat(R.color.text_black_333))
                    .setText(R.id.tv_share_time, shareTime)
                    .setTextColor(R.id.tv_share_time, CommonUtils.getColorCompat(R.color.text_black_999))
                    .setText(R.id.tv_share_object, item.class_names)
                    .setTextColor(R.id.tv_share_object, CommonUtils.getColorCompat(R.color.text_black_999))
                    .setText(R.id.tv_look_ed, item.seen.toString())
                    .setTextColor(R.id.tv_look_ed, CommonUtils.getColorCompat(R.color.text_black_999))
                    .setText(R.id.tv_not_look, item.unseen.toString())
                    .setTextColor(R.id.tv_not_look, CommonUtils.getColorCompat(R.color.text_black_999))
                    .setVisible(R.id.tv_more, true)
                    .setVisible(R.id.tv_review_learning, true)
                    .addOnClickListener(R.id.tv_more, R.id.tv_review_learning)
            helper.itemView.setBackgroundColor(Color.WHITE)
        }
        // Hides the divider only on the final row, so with three items the rows at positions 0 and
        // 1 show it and the row at position 2 does not.
        helper.setVisible(R.id.view_line, helper.adapterPosition != data.size - 1)

    }
}
