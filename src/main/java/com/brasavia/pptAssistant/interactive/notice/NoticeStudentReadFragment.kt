/*
 * Lists the students who received one notice: either those who have read it or those who have not,
 * as set by the arguments newInstance stores. Every load goes through onRefresh, the first one as
 * well as each pull-to-refresh. onRefresh asks for the notice's students with isRead taken from
 * the flag, then replaces the adapter's whole list with the answer.
 */
package com.brasavia.pptAssistant.interactive.notice

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.interactive.message.adapter.MessageStudentAdapter
import com.brasavia.pptAssistant.interactive.message.response.MessageStudentListResponse
import com.rxjava.rxlife.life

/**
 * The students a notice went to that have read it (or not yet), with their classes.
 */
class NoticeStudentReadFragment : BaseFragment(R.layout.fragment_notice_student_read), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val KEY_NOTICE_ID = "NOTICE_ID"
        private const val KEY_READ = "READ"

        /**
         * read true asks for the readers (isRead "1"), false for the rest ("0").
         */
        fun newInstance(noticeId: String, read: Boolean) = NoticeStudentReadFragment().apply {
            arguments = bundleOf(KEY_NOTICE_ID to noticeId, KEY_READ to read)
        }
    }

    private val adapter = MessageStudentAdapter(true)
    private lateinit var refreshLayout: SwipeRefreshLayout

    override fun initView() {
        mRootView.findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = adapter
        }
        refreshLayout = mRootView.findViewById(R.id.mSwipeRefreshLayout)
        refreshLayout.setOnRefreshListener(this)
    }

    /**
     * The first load runs from here through onRefresh, the same path a pull takes.
     */
    override fun lazyInit() {
        super.lazyInit()
        onRefresh()
    }

    override fun onRefresh() {
        // Set by hand because onRefresh is also called from lazyInit, where no pull started the
        // spinner. doFinally stops it after success or failure.
        refreshLayout.isRefreshing = true
        HttpOkGoHelper.get(ApiUrls.getNoticeStuList())
            .addParam("noticeId", requireArguments().getString(KEY_NOTICE_ID))
            .addParam("isRead", if (requireArguments().getBoolean(KEY_READ)) "1" else "0")
            .toObservable(MessageStudentListResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .doFinally { refreshLayout.isRefreshing = false }
            .life(this)
            .subscribe({ adapter.setNewData(it.data) }, { ToastUtils.showMessage(it.message) })
    }
}
