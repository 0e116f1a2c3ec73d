// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): the RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

/**
 * Only five of the library interface's methods are declared here.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    boolean autoRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
