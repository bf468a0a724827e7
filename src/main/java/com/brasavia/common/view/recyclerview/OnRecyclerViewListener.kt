/*
 * Callbacks that RefreshRecyclerView invokes on pull-to-refresh and on load-more.
 */
package com.brasavia.common.view.recyclerview

interface OnRecyclerViewListener {
    fun onRefresh()

    fun loadMore()
}
