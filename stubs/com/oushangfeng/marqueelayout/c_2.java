// Stand-in for MarqueeLayout (com.oushangfeng:marqueelayout, not served): c_2 is the obfuscated OnItemClickListener, called with the tapped view and the item's position.
package com.oushangfeng.marqueelayout;

import android.view.View;

public interface c_2 {
    void onClick(View view, int position);
}
