/*
 * Binds each ShareBean to an item_share row, filling in the title, the feedback counts, the class
 * names and a formatted share time. A date header appears above a row only when that row starts a
 * new shareDate group. The group is found by comparing the row with the item one position earlier,
 * so rows with the same date must sit next to each other. Taps on the more icon go to the
 * adapter's item-child click listener.
 */
package com.brasavia.pptAssistant.resourcelib.share_record

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean

class ShareRecordAdapter(data: MutableList<ShareBean>) :
    BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_share, data) {

    companion object {
        /**
         * Share times are reformatted to this pattern before being shown after the label.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm"
    }

    override fun convert(helper: BaseViewHolder, shareBean: ShareBean) {
        //分享时间，没有 look_time 时使用 gmt_create
        val sTime = if (!TextUtils.isEmpty(shareBean.look_time)) {
            TimeUtils.string2String(shareBean.look_time, DATE_FORMAT)
        } else {
            TimeUtils.string2String(shareBean.gmt_create, DATE_FORMAT)
        }
        // The date header is shown for the first item and whenever the date differs from the previous item
        val showDate = if (helper.adapterPosition == 0) {
            true
        } else {
            // If the previous item can't be fetched, posBean is null and the header stays hidden
            // for this row.
            val posBean = getItem(helper.adapterPosition - 1)
            !(posBean == null || TextUtils.equals(shareBean.shareDate, posBean.shareDate))
        }
        helper.setText(R.id.tv_share_name, shareBean.title.toString())
            .setText(R.id.tv_understand_num, shareBean.know.toString())
            .setText(R.id.tv_no_understand_num, shareBean.unknow.toString())
            .setText(R.id.tv_no_see_num, shareBean.unseen.toString())
            .setText(R.id.tv_date, shareBean.shareDate.toString())
            .setText(R.id.tv_share_class, "分享班级：" + shareBean.class_names)
            .setGone(R.id.tv_date, showDate).setGone(R.id.tv_share_from, shareBean.create_type == 1)
            .setText(R.id.tv_look_time, "分享时间：$sTime")
            .addOnClickListener(R.id.iv_more)
    }

}
