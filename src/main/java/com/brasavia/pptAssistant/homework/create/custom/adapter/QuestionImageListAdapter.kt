/*
 * Displays attached documents as a grid of cells, with an optional trailing "add" placeholder
 * cell, and forwards delete taps to the host. convert draws each cell as either the placeholder,
 * an image preview or a file-type icon. refreshAddButton adds or removes the placeholder based on
 * the list size and two flags. setSent and setPreview change those flags, then refresh the
 * placeholder, then redraw every cell.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.api.ApiUrls
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper

class QuestionImageListAdapter(data: List<DocBean>, isQuestion: Boolean) :
    BaseQuickAdapter<DocBean, BaseViewHolder>(R.layout.item_home_work_image_single_child, data) {

    private val isQuestion: Boolean = isQuestion
    private var isPreview: Boolean = false
    private var isSent: Boolean = false

    override fun convert(helper: BaseViewHolder, item: DocBean) {
        if (item.file_url == "add") {
            helper.setVisible(R.id.img_del, false)
            helper.setVisible(R.id.img_pic, false)
            helper.setVisible(R.id.img_resource, false)
            // itemCount minus one leaves out the placeholder, so three files plus the placeholder
            // give itemCount 4 and show 3/9.
            helper.setText(R.id.tv_pic_num, "上传(${itemCount - 1}/9)")
            helper.setVisible(R.id.tv_pic_num, true)
            helper.setVisible(R.id.iv_add, true)
        } else {
            helper.setVisible(R.id.img_pic, true)
            helper.setVisible(R.id.img_del, true)
            val fileUrl =
                if (TextUtils.isEmpty(item.localPath)) ApiUrls.toFileUrl(item.file_url) else item.localPath
            val docType = ResourceOpenHelper.resolveDocType(fileUrl)
            // Images load their own content, while any other type shows only its type icon.
            if (docType == DocType.image) {
                helper.setVisible(R.id.img_pic, true)
                helper.setVisible(R.id.img_resource, false)
                Glide.with(mContext)
                    .load(fileUrl)
                    .into(helper.getView(R.id.img_pic) as ImageView)
            } else {
                helper.setVisible(R.id.img_resource, true)
                helper.setVisible(R.id.img_pic, false)
                Glide.with(mContext)
                    .load(ResourceOpenHelper.getIconResIdForType(docType))
                    .into(helper.getView(R.id.img_resource) as ImageView)
            }
            helper.setVisible(R.id.tv_pic_num, false)
            helper.setVisible(R.id.iv_add, false)
        }
        // Delete stays hidden while a question is previewed, and also once sent.
        if (isPreview && isQuestion) {
            helper.setVisible(R.id.img_del, false)
        }

        if (isSent) {
            helper.setVisible(R.id.img_del, false)
        }
        // Registers the delete icon so the host's child-click listener receives taps on it.
        helper.addOnClickListener(R.id.img_del)
    }

    // Keeps the trailing "add" placeholder in sync with the list size (at most 9 images).
    fun refreshAddButton() {
        // On an empty list the index is -1, and getItem returns null.
        val lastData = getItem(itemCount - 1)
        if (lastData == null) {
            addData(DocBean("add"))
            // Runs again after adding the placeholder, so the removal rules can drop it when
            // editing is locked.
            refreshAddButton()
        } else {
            val fileUrl = lastData.file_url
            // Nine files plus the placeholder give size 10, so remove(9) drops the placeholder at
            // the end.
            if (data.size > 9) {
                if (fileUrl != null && "add" == fileUrl) {
                    remove(9)
                }
            } else if (data.size <= 9) {
                // Adds a placeholder only when there are fewer than nine entries, the last entry
                // is a real file and editing is allowed.
                if (data.size < 9 && fileUrl != null && "add" != fileUrl && (!isPreview || !isQuestion) && !isSent) {
                    addData(DocBean("add"))
                } else if ("add" == fileUrl && (isSent || (isPreview && isQuestion))) {
                    remove(data.size - 1)
                }
            }
        }
    }

    fun setSent(sent: Boolean) {
        isSent = sent
        // Refreshes before notifying, so the redraw sees the final list.
        refreshAddButton()
        notifyDataSetChanged()
    }

    fun setPreview(preview: Boolean) {
        isPreview = preview
        refreshAddButton()
        notifyDataSetChanged()
    }

}
