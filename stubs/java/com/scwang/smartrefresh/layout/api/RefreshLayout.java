// Stand-in for SmartRefreshLayout 1.x (not served): the layout as the refresh and load-more listeners see it.
package com.scwang.smartrefresh.layout.api;

/** What a listener may do with the layout that called it. */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
