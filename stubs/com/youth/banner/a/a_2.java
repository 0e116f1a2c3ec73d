// Stand-in for Banner 1.x (com.youth.banner): OnBannerClickListener under the obfuscated name a.a_2 (positions start at 1).
package com.youth.banner.a;

public interface a_2 {
    void a(int position);
}
