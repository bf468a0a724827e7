/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and drives paged loading through a
 * BaseQuickAdapter. Callers configure it with the chained setters, set an adapter, then call
 * start. A pull or start resets page to 1 and calls the listener's onRefresh, while scrolling to
 * the end calls its loadMore. The caller reports each request back through onSuccess or onError,
 * then calls onFinally, which stops the spinner and re-enables load-more. page holds the next page
 * to request, and limit decides whether more pages exist.
 */
package com.brasavia.common.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.brasavia.common.R
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonEmptyView
import kotlinx.android.synthetic.main.item_refresh_recyclerview.view.*

class RefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs),
    SwipeRefreshLayout.OnRefreshListener {

    // Set by addOnRecyclerViewListener; while it is null, refresh and load-more do nothing.
    private var listener: OnRecyclerViewListener? = null

    // Must be set through setAdapter before onError, onFinally or onSuccess run, or reading it
    // throws.
    private lateinit var adapter: BaseQuickAdapter<*, BaseViewHolder>

    // Kept aside until onFinally hands it to the adapter.
    private var emptyView: CommonEmptyView? = null

    // 页尺寸，默认为10
    var limit = 10
        private set

    // Reset to 1 by onRefresh and raised by onSuccess, so after the first successful refresh it is
    // 2, the page to request next.
    var page = 1
        private set

    // When true, loadMoreEnd gets gone=false, so the adapter keeps its end-of-list footer visible.
    private var showEnd = true

    private var loadMoreView = SimpleLoadMoreView()

    init {
        LayoutInflater.from(context).inflate(R.layout.item_refresh_recyclerview, this)
        setOnRefreshListener(this)
        // Pull distance, in pixels, before a refresh fires.
        setDistanceToTriggerSync(200)
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration): RefreshRecyclerView {
        mRecyclerView.addItemDecoration(decor)
        return this
    }

    // Replaces any earlier listener with a new builder configured by the given block.
    fun addOnRecyclerViewListener(function: OnRecyclerViewListenerBuilder.() -> Unit): RefreshRecyclerView {
        val onRecyclerViewListenerBuilder = OnRecyclerViewListenerBuilder()
        onRecyclerViewListenerBuilder.function()
        listener = onRecyclerViewListenerBuilder
        return this
    }

    // Marks the pending load-more as failed and, unless showToast is false, shows the throwable's
    // message as a toast.
    fun onError(throwable: Throwable, showToast: Boolean = true) {
        emptyView?.setThrowable(throwable)
        adapter.loadMoreFail()
        if (showToast) {
            ToastUtils.showMessage(throwable.message)
        }
    }

    // Call after each request, whether it succeeded or failed: it re-enables the load-more that
    // onRefresh turned off, stops the spinner, and attaches the empty view once.
    fun onFinally() {
        adapter.setEnableLoadMore(true)
        isRefreshing = false
        if (adapter.emptyView == null && emptyView != null) {
            adapter.emptyView = emptyView
        }
    }

    // Example with limit 10: seven items end paging, while ten items complete this load and allow
    // another. With reloadAdapter false, only page and the footer state change.
    @Suppress("UNCHECKED_CAST")
    fun onSuccess(data: List<Any>, isRefresh: Boolean, reloadAdapter: Boolean = true) {
        page++
        emptyView?.setTipText()
        if (reloadAdapter) {
            if (isRefresh) {
                (adapter as BaseQuickAdapter<Any, BaseViewHolder>).setNewData(data)
            } else {
                (adapter as BaseQuickAdapter<Any, BaseViewHolder>).addData(data)
            }
        }
        if (data.size < limit) {
            adapter.loadMoreEnd(!showEnd)
        } else {
            adapter.loadMoreComplete()
        }
    }

    fun setAdapter(
        adapter: BaseQuickAdapter<*, BaseViewHolder>,
        loadMore: Boolean = true
    ): RefreshRecyclerView {
        this.adapter = adapter
        if (loadMore) {
            // Scrolling near the end forwards to the listener's loadMore; with loadMore false, no
            // load-more listener is registered.
            adapter.setOnLoadMoreListener({
                listener?.loadMore()
            }, mRecyclerView)
        }
        adapter.setLoadMoreView(loadMoreView)
        with(mRecyclerView) {
            this.adapter = adapter
        }
        return this
    }

    override fun onRefresh() {
        // Load-more stays off until onFinally, so it cannot run while a refresh is pending.
        adapter.setEnableLoadMore(false)
        page = 1
        listener?.onRefresh()
    }

    fun setEmptyView(tip: String): RefreshRecyclerView {
        emptyView = CommonEmptyView(context, text = tip)
        return this
    }

    fun setEmptyView(
        title: String,
        content: String = "",
        btnTip: String,
        action: () -> Unit
    ):
            RefreshRecyclerView {
        emptyView = CommonEmptyView(context).apply {
            setTipTextWithAction(title, content, btnTip, action)
        }
        return this
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager): RefreshRecyclerView {
        mRecyclerView.layoutManager = manager
        return this
    }

    fun setLimit(limit: Int): RefreshRecyclerView {
        this.limit = limit
        return this
    }

    fun setShowEnd(showEnd: Boolean): RefreshRecyclerView {
        this.showEnd = showEnd
        return this
    }

    // Shows the spinner and runs a refresh; it does nothing before setAdapter.
    fun start() {
        if (!::adapter.isInitialized) {
            return
        }
        isRefreshing = true
        onRefresh()
    }
}
