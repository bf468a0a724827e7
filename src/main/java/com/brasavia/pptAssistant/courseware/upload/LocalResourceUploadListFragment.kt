/*
 * Lists the current user's pending local resource uploads from the app database and lets the user
 * retry an item. A LiveData observer tied to this fragment runs on every database change. It
 * counts items whose uploadState is "upload" as uploading and every other item as failed, shows
 * both counts as styled text, and diffs the new list into the adapter.
 */
package com.brasavia.pptAssistant.courseware.upload

import android.view.View
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.courseware.upload.adapter.DiffResourceCallBack
import com.brasavia.pptAssistant.courseware.upload.adapter.LocalResourceAdapter
import kotlinx.android.synthetic.main.fragment_resource_upload_list.*

class LocalResourceUploadListFragment : BaseFragment(R.layout.fragment_resource_upload_list) {
    private lateinit var mEmptyView: CommonEmptyView
    private lateinit var mAdapter: LocalResourceAdapter
    override fun initView() {
        rl_title.findViewById<View>(R.id.iv_back).setOnClickListener {
            _mActivity.onBackPressed()
        }
        // The adapter shows this view whenever the observed list is empty.
        mEmptyView = CommonEmptyView(requireContext(), "暂无课件上传")
        mAdapter = LocalResourceAdapter(true)
        mAdapter.setEmptyView(mEmptyView)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mAdapter.getItem(position)?.let { uploadData ->
                when (view.id) {
                    R.id.stv_retry -> {
                        // Only the tapped item is resubmitted; the third argument is true exactly
                        // when its bookCode is non-empty.
                        ResourceService.upload(
                            requireContext(),
                            listOf(uploadData),
                            uploadData.bookCode.isNotEmpty()
                        )
                    }
                    else -> {

                    }
                }
            }
        }

        mRecyclerView.adapter = mAdapter
        Utils.getAppDatabase().localResourceDao().observePendingUploads(UserSession.getUserId())
            .observe(this, { list ->
                val uploadingCount = list.count { it.uploadState == "upload" }
                // Every item that is not uploading counts as failed; for example, 5 pending items
                // with 2 in state "upload" display 2 uploading and 3 failed.
                val failCount = list.size - uploadingCount
                SpanUtils.with(tv_upload_count)
                    .append("正在上传：")
                    .append(uploadingCount.toString())
                    .setForegroundColor(CommonUtils.parseColor("#02CAB0"))
                    .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_16))
                    .create()
                SpanUtils.with(tv_fail_count)
                    .append("上传失败：")
                    .append(failCount.toString())
                    .setForegroundColor(CommonUtils.parseColor("#E52B2B"))
                    .setFontSize(CommonUtils.dimenToPixelSize(R.dimen.sp_16))
                    .create()
                // A diff callback updates only the rows that changed, so the adapter does not
                // reset the whole list on each database update.
                mAdapter.setNewDiffData(DiffResourceCallBack(list))
            })
    }

    companion object {
        fun newInstance() = LocalResourceUploadListFragment()
    }
}
