/*
 * Shows a paged list of exam analysis entries fetched from the server, with keyword search and a
 * tap that opens an exam report. lazyInit hands the adapter to mRefreshLayout and wires its
 * refresh and load-more callbacks to getExamDetailAnalyzeList. That method sends the user id,
 * keyword, page and limit, then passes the returned rows back to the layout. initView must create
 * mAdapter before lazyInit reads it, or the lateinit access throws.
 */
package com.brasavia.pptAssistant.homework.exam

import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamAnalyzeAdapter
import com.brasavia.pptAssistant.homework.exam.response.CloudExamAnalyzeResponse
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_home_work_exam_list.*

class CloudExamAnalyzeFragment : BaseFragment(R.layout.fragment_home_work_exam_list) {
    private var mDisposable: Disposable? = null
    private lateinit var mAdapter: CloudExamAnalyzeAdapter
    // Sent as keyWord on every request; it is empty until notifyKeyChange sets it.
    private var wordKey = ""

    /**
     * 获取列表
     */
    private fun getExamDetailAnalyzeList(isRefresh: Boolean) {
        if (DisposableUtils.isDisposed(mDisposable)) {
            return
        }

        val lifecycleOwner = this
        // Page and limit are read from the refresh layout, so its paging state decides which slice
        // is fetched (limit is 10, set in lazyInit).
        mDisposable = HttpOkGoHelper
            .get(ApiUrls.getExamDetailAnalyzeList())
            .addParam("userId", UserSession.getUserId())
            .addParam("keyWord", wordKey)
            .addParam("page", mRefreshLayout.page.toString())
            .addParam("limit", mRefreshLayout.limit.toString())
            .toObservable(CloudExamAnalyzeResponse::class.java)
            .doFinally { mRefreshLayout.onFinally() }
            .life(lifecycleOwner)
            .subscribe(
                Consumer {
                    // isRefresh tells the layout whether these rows answer a refresh or a
                    // load-more request.
                    mRefreshLayout.onSuccess(it.data.rows, isRefresh)
                },
                Consumer { t -> mRefreshLayout.onError(t) }
            )

    }

    /**
     * 关键词搜索
     */
    fun notifyKeyChange(key: String = "") {
        // The key is stored before start() so that the reload it triggers already uses the new
        // keyword; calling with no argument clears the search.
        wordKey = key
        mRefreshLayout.start()
    }

    override fun initView() {
        mAdapter = CloudExamAnalyzeAdapter().apply {
            setOnItemClickListener { _, _, position ->
                mAdapter.getItem(position)?.run {
                    _mActivity.start(HomeWorkReportFragment.newInstance(HomeWorkSentEntity().apply {
                        id = workId//作业id
                        // this@run is needed because a bare title inside apply would refer to the
                        // new entity's own field.
                        title = this@run.title
                        exam = true
                    }))
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        mRefreshLayout.run {
            setAdapter(mAdapter)
            setLayoutManager(LinearLayoutManager(mContext))
            setEmptyView("暂无考情分析")
            setLimit(10)
            addOnRecyclerViewListener {
                setOnRefresh { getExamDetailAnalyzeList(true) }
                setOnLoadMore { getExamDetailAnalyzeList(false) }
            }

            // notifyKeyChange calls this same start() to reload.
            start()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        fun newInstance() = CloudExamAnalyzeFragment()
    }

}
