// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): OnLoadMoreListener under the obfuscated name e.b_2.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.i_2;

public interface b_2 {
    /** onLoadMore */
    void a(i_2 refreshLayout);

}
