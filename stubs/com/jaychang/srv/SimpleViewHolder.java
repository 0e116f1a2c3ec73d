// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleViewHolder, the holder every cell binds.
package com.jaychang.srv;

import android.view.View;

public class SimpleViewHolder extends j {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
