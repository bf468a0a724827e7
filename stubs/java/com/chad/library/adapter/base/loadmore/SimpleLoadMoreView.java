// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad, JitPack): com.chad.library.adapter.base.loadmore.SimpleLoadMoreView,
// the default load-more footer.
package com.chad.library.adapter.base.loadmore;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    protected CharSequence getLoadingText() {
        return "正在加载中...";
    }

    @Override
    protected CharSequence getLoadFailText() {
        return "加载失败，请点我重试";
    }

    @Override
    protected CharSequence getLoadEndText() {
        return "没有更多数据";
    }
}
