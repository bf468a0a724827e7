/*
 * Lists the user's saved quick comments followed by an add entry, and hands a tapped comment's
 * text back to the caller through setResult before closing. Tapping the add entry turns it into an
 * edit row. Saving that row posts the text, puts it first and restores the add entry at the end.
 * Deleting sends the row's id and removes the row only after the server succeeds. Every request
 * runs in rxLifeScope, and failures show a toast.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import android.content.Intent
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectConstants
import com.weikaiyun.fragmentation.SupportHelper
import kotlinx.android.synthetic.main.activity_hw_fast_comment.*
import rxhttp.RxHttp
import rxhttp.async
import rxhttp.toParser

/**
 * 快捷评语
 */
class HwFastCommentActivity : BaseActivity(R.layout.activity_hw_fast_comment) {
    /**
     * Holds mixed row types (FastComment, FastCommentAdd, FastCommentEdit) and is set up in
     * initView before the list request starts.
     */
    private lateinit var mAdapter: HwFastCommentAdapter

    override fun initView() {

        ch_header.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The edit row reports its position and text, and saving is skipped while
        // CommonUtils.isFastClick() is true.
        mAdapter = HwFastCommentAdapter { index, content ->
            if (!CommonUtils.isFastClick()) {
                saveComment(index, content)
            }
        }
        rv_fast_comment.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                when (it) {
                    is FastComment -> {
                        // 点击已经添加的评语
                        val intent = Intent().apply {
                            putExtra(HwCorrectConstants.KEY_FAST_COMMENT, it.comments)
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    is FastCommentAdd -> {
                        // 点击新增
                        mAdapter.remove(position)
                        mAdapter.addData(FastCommentEdit())
                        // Focus and keyboard wait 200 ms so the new edit row can be bound first.
                        Utils.postDelayed({
                            // 编辑框获取焦点 并且显示键盘
                            SupportHelper.showSoftInput(mAdapter.edtInput)
                        }, 200)
                    }
                }
            }

        }
        // Only rows with a non-null id are deleted; the position is kept so that row can be
        // removed later.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            (mAdapter.getItem(position) as FastComment?)?.let {
                it.id?.let { id ->
                    deleteComment(position, id)
                }
            }
        }

        getCommentList()
    }

    /**
     * 获取云记录
     */
    private fun getCommentList() {
        rxLifeScope.launch({
            val deferred = RxHttp.get(ApiUrls.listComments())
                .add("userId", UserSession.getUserId())
                .add("type", 0)
                .toParser(CommentListCallback())
                .async(this)
            // replaceData drops any earlier rows, and the add entry is then appended after the
            // loaded comments.
            mAdapter.replaceData(deferred.await())
            // 添加新增
            mAdapter.addData(FastCommentAdd())
        }, {
            ToastUtils.showErrorMessage(it)
        })

    }

    /**
     * 保存
     */
    private fun saveComment(index: Int, comment: String) {
        rxLifeScope.launch({
            RxHttp.postForm(ApiUrls.addComments())
                .add("userId", UserSession.getUserId())
                .add("comments", comment)
                .add("type", 2)
                .toParser(SaveCommentCallback())
                .await()
            SupportHelper.hideSoftInput(ch_header)
            // Example: [A, B, Edit] with index 2 becomes [C, A, B, Add]. The edit row goes, the
            // new comment comes first and a fresh add row is appended. On failure the edit row
            // stays.
            mAdapter.remove(index)
            mAdapter.addData(0, FastComment(comment))
            mAdapter.addData(FastCommentAdd())

        }, {
            ToastUtils.showErrorMessage(it)
        })

    }


    /**
     * 删除
     */
    private fun deleteComment(index: Int, id: Int) {
        rxLifeScope.launch({
            RxHttp.get(ApiUrls.deleteComments()).add("id", id)
                .toParser(DeleteCommentCallback())
                .await()
            // Uses the position captured at click time.
            mAdapter.remove(index)
        }, { ToastUtils.showErrorMessage(it) })

    }
}
