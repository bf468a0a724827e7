/*
 * Shows the current user's shared files as a paged list through a refresh layout that supplies
 * page and limit and calls back for refresh and load-more. Each callback runs getShareList, which
 * fetches a page, rewrites each bean's title, date and url, and hands the result to the layout. On
 * a non-empty refresh it first inserts a header item. A separate one-row query decides whether the
 * stv_unified view is shown.
 */
package com.brasavia.pptAssistant.courseware.myshare

import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.kotlinx.changeVisible
import com.brasavia.common.utils.kotlinx.gone
import com.brasavia.common.utils.kotlinx.isDispose
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkPermission
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareResponse
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_mine_share.*

class MineShareFragment : BaseFragment(R.layout.fragment_mine_share) {

    // Sends lessonLeaderShare as "1" rather than "-1" in list queries when true, and makes
    // checkUnifiedStatus return without querying.
    private var isUnified = false

    private lateinit var mAdapter: MineShareAdapter
    // Holds the latest list subscription; getShareList checks it with isDispose before it starts
    // another request.
    private var disposable: Disposable? = null
    override fun initView() {
        mAdapter = MineShareAdapter()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mAdapter.getItem(position)?.let {
                when (view.id) {
                    R.id.tv_review_learning -> {//复习学习
                    }
                    R.id.tv_more -> {//更多

                    }
                }
            }

        }
        // The limit of 10 becomes the "limit" query parameter, and the layout's page counter
        // becomes "page".
        mRefreshLayout.setAdapter(mAdapter)
            .setLayoutManager(LinearLayoutManager(mContext))
            .setEmptyView("暂无分享")
            .setLimit(10)
            .addOnRecyclerViewListener {
                setOnRefresh {
                    getShareList(true)
                }
                setOnLoadMore {
                    getShareList(false)
                }
            }
            .start()
        checkUnifiedStatus()
    }

    private fun checkUnifiedStatus() {
        // Runs only for the teacher role. It asks for a single row of lesson-leader shares,
        // showing stv_unified if any row exists and hiding it if the request fails.
        if (isUnified || !HomeWorkPermission.isTeacherRole) return
        HttpOkGoHelper.get(ApiUrls.getMyShare())
            .addQueryParameter("page", "1")
            .addQueryParameter("limit", "1")
            .addQueryParameter("lessonLeaderShare", "1")
            .addQueryParameter("userId", UserSession.getUserId())
            .addQueryParameter("type", "1")
            .toObservable(ShareResponse::class.java)
            .life(this)
            .subscribe({
                stv_unified.changeVisible(it.data.rows.isNotEmpty())
            }, {
                stv_unified.gone()
            })
    }

    private fun getShareList(isRefresh: Boolean) {
        if (disposable.isDispose()) {
            return
        }
        disposable = HttpOkGoHelper.get(ApiUrls.getMyShare())
            .addQueryParameter("page", mRefreshLayout.page.toString())
            .addQueryParameter("limit", mRefreshLayout.limit.toString())
            .addQueryParameter("lessonLeaderShare", if (isUnified) "1" else "-1")
            .addQueryParameter("userId", UserSession.getUserId())
            .addQueryParameter("type", "1")
            .toObservable(ShareResponse::class.java)
            .map { responseBean ->
                val list = arrayListOf<ShareBean>().apply {
                    addAll(responseBean.data.rows)
                }
                // Append the file extension to the title, format the date and resolve the file url
                list.forEach {
                    // Appends the extension taken from file_url, so a title "Lesson1" whose url
                    // yields "pptx" becomes "Lesson1.pptx".
                    it.title = "${it.title}.${FileUtils.getFileExtension(it.file_url)}"
                    it.shareDate = TimeUtils.string2String(it.gmt_create, "yyyy-MM-dd")
                    it.file_url = ApiUrls.addAliYunUrlIfNeed(it.file_url)
                }
                list
            }
            .doFinally {
                // Ends the layout's refresh or loading state on success and on error alike.
                mRefreshLayout.onFinally()
            }
            .life(this)
            .subscribe({
                // Only a refresh with results gets a default-constructed ShareBean at index 0,
                // which the adapter draws as the header. Empty refreshes pass the empty list,
                // leaving the "暂无分享" view, and load-more pages are appended without a header.
                mRefreshLayout.onSuccess(if (isRefresh && it.isNotEmpty()) {
                    arrayListOf<ShareBean>().apply {
                        addAll(it)
                        add(0, ShareBean())
                    }
                } else {
                    it
                }, isRefresh)
            }, {
                // Marks load-more as failed on any error, including a failed refresh, and logs the
                // message.
                mAdapter.loadMoreFail()
                LogUtils.error(it.message)
            })
    }
}
