// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): RefreshLayout under the obfuscated name a.i_2.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface i_2 extends RefreshLayout {
    /** finishLoadMore */
    RefreshLayout o();

    /** finishRefresh */
    RefreshLayout p();
}
