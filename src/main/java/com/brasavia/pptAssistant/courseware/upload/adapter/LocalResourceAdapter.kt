/*
 * Binds each LocalResource to a list row showing its name with extension, formatted creation time,
 * size and upload state. The constructor flag switches between two modes: in selection mode a
 * select icon reflects membership in selectItemIds, and in upload mode retry and failure views
 * appear for failed items. A full bind through convert also rounds the background corners of the
 * first and last rows. A partial rebind with the "progress" payload only refreshes the progress
 * bar and the uploaded marker.
 */
package com.brasavia.pptAssistant.courseware.upload.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.kotlinx.enableCorner
import com.brasavia.pptAssistant.R

class LocalResourceAdapter(private val onlyUploading: Boolean = false) :
	BaseQuickAdapter<LocalResource, BaseViewHolder>(R.layout.item_local_resource) {

	/**
	 * Keyed by localPath rather than by any id; convert reads it, so a change shows only once the
	 * row is bound again.
	 */
	val selectItemIds: MutableSet<String> = mutableSetOf()

	override fun convert(helper: BaseViewHolder, item: LocalResource) {
		// The divider line is hidden only on the last row, judged against the current data size.
		val stvBg = helper.setText(R.id.tv_ResourceName, item.name + "." + item.ext)
			.setText(R.id.tv_CreateTime, TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm"))
			.setText(R.id.tv_Size, FileUtils.formatFileSize(item.size))
			.setGone(R.id.iv_select, !onlyUploading)
			.setGone(R.id.view_line, helper.adapterPosition != data.size - 1)
			.setVisible(R.id.tv_resource_uploaded, item.isUploaded)
			.setVisible(R.id.progress_bar, item.isUploading)
			.setProgress(R.id.progress_bar, item.progress)
			.setGone(R.id.stv_retry, item.isFail && onlyUploading)
			.setGone(R.id.tv_resource_upload_fail, item.isFail && onlyUploading)
			.addOnClickListener(R.id.stv_retry)
			.getView<SuperTextView>(R.id.stv_bg)
		helper.getView<View>(R.id.iv_select).isSelected = selectItemIds.contains(item.localPath)
		// Position 0 rounds one pair of corners and the last position the other pair, both with
		// dp_5; with a single row, position 0 matches first, so only the first branch runs.
		when (helper.adapterPosition) {
			0 -> {
				//第一条
				stvBg.enableCorner(CommonUtils.getDimension(R.dimen.dp_5), true, false, true, false)
			}
			data.size - 1 -> {
				//最后一条
				stvBg.enableCorner(CommonUtils.getDimension(R.dimen.dp_5), false, true, false, true)
			}
			else -> {
				stvBg.enableCorner()
			}
		}
	}

	override fun convertPayloads(helper: BaseViewHolder, item: LocalResource, payloads: MutableList<Any>) {
		super.convertPayloads(helper, item, payloads)
		// Only the first payload is checked, so any other payload changes nothing here; the retry
		// and fail views are not refreshed, so a change to isFail needs a full bind.
		if (payloads.firstOrNull() == "progress") {
			helper.setProgress(R.id.progress_bar, item.progress)
				.setVisible(R.id.progress_bar, item.isUploading)
				.setVisible(R.id.tv_resource_uploaded, item.isUploaded)
		}
	}
}
