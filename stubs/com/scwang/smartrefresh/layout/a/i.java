// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout): RefreshLayout under the obfuscated name a.i.
package com.scwang.smartrefresh.layout.a;

public interface i extends i_2 {
}
