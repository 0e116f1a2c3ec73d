// Stand-in for Banner 1.x (com.youth.banner): OnBannerClickListener, the older click listener (positions start at 1).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
