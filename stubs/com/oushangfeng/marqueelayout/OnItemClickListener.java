// Stand-in for MarqueeLayout (com.oushangfeng:marqueelayout, not served): the item click listener, called with the tapped view and the item's position.
package com.oushangfeng.marqueelayout;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position);
}
