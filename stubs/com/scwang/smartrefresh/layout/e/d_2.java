// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): OnRefreshListener under the obfuscated name e.d_2.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.i_2;

public interface d_2 {
    /** onRefresh */
    void a_(i_2 refreshLayout);

}
