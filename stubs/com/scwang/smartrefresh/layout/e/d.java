// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): OnRefreshListener under the obfuscated name e.d.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    /** onRefresh */
    void a_(i refreshLayout);
}
