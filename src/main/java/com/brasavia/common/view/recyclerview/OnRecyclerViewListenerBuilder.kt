/*
 * Holds optional refresh and load-more lambdas, set from a builder block, and forwards the
 * listener calls to them; a call whose lambda was never set does nothing.
 */
package com.brasavia.common.view.recyclerview

class OnRecyclerViewListenerBuilder : OnRecyclerViewListener {
    private var refreshAction: (() -> Unit)? = null

    private var loadMoreAction: (() -> Unit)? = null

    override fun onRefresh() {
        refreshAction?.invoke()
    }

    override fun loadMore() {
        loadMoreAction?.invoke()
    }

    fun setOnRefresh(onRefresh: () -> Unit) {
        this.refreshAction = onRefresh
    }


    fun setOnLoadMore(onLoadMore: () -> Unit) {
        this.loadMoreAction = onLoadMore
    }


}
