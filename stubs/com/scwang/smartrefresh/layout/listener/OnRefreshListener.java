// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
