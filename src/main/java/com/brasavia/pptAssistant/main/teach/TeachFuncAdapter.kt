/*
 * Binds TeachFuncBean items into a multi-type list, picking one of three registered layouts by
 * each item's itemType. The init block maps each type constant to its layout before any binding
 * happens. convert then fills the inflated row: both function types show a name and an icon, and
 * the message type shows an unread-count line.
 */
package com.brasavia.pptAssistant.main.teach

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.glide.loadImage
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.pptAssistant.R

class TeachFuncAdapter(data: List<TeachFuncBean>) :
    BaseMultiItemQuickAdapter<TeachFuncBean, BaseViewHolder>(data) {
    /**
     * Beans must report one of these values as itemType for convert to bind them.
     */
    companion object {
        const val TYPE_FUNCTION_1 = 1 // 功能第一个type
        const val TYPE_IM = 2 // 消息
        const val TYPE_FUNCTION_2 = 3 // 功能其他type
    }

    init {
        addItemType(TYPE_FUNCTION_1, R.layout.item_teach_function_1)
        addItemType(TYPE_IM, R.layout.item_teach_function_im)
        addItemType(TYPE_FUNCTION_2, R.layout.item_teach_function_2)
    }

    /**
     * An itemType outside the three constants matches no branch, so nothing is bound for that row.
     */
    override fun convert(helper: BaseViewHolder, item: TeachFuncBean) {
        when (item.itemType) {
            TYPE_FUNCTION_1 -> {
                // The badge text is set, and the view is shown only when badgeMsg is non-empty.
                helper.setText(R.id.tv_badge, item.badgeMsg)
                    .setVisible(R.id.tv_badge, !TextUtils.isEmpty(item.badgeMsg))
                helper.setText(R.id.tv_name, item.name)
                var iv = helper.getView<ImageView>(R.id.iv_icon)
                // A nonzero local drawable id wins; otherwise the remote icon is loaded, with a
                // null icon passed as an empty string.
                if (item.iconResId != 0)
                    iv.setImageResource(item.iconResId)
                else
                    iv.loadImage(item.icon ?: "")
            }
            TYPE_FUNCTION_2 -> {
                helper.setText(R.id.tv_name, item.name)
                    .setVisible(R.id.view_new, item.isNew)
                var iv = helper.getView<ImageView>(R.id.iv_icon)
                if (item.iconResId != 0)
                    iv.setImageResource(item.iconResId)
                else
                    iv.loadImage(item.icon ?: "")
            }
            TYPE_IM -> {
                val imTip = helper.getView<TextView>(R.id.tv_im_tip)
                // Hidden first because rows are recycled, so a row reused from one that showed a
                // tip would otherwise keep it visible.
                imTip.setGone()
                if (!TextUtils.isEmpty(item.badgeMsg)) {
                    imTip.setVisible()
                    // For badgeMsg "3" this builds "您有3条消息待查看 >"; the color call comes right after
                    // the count is appended.
                    SpanUtils.with(imTip)
                        .append("您有")
                        .append(item.badgeMsg)
                        .setForegroundColor(Color.parseColor("#E93636"))
                        .append("条消息待查看 >")
                        .create()
                }
            }
        }
    }
}
