// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout as the
// listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
