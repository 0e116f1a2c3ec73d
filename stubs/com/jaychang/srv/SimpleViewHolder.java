// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): SimpleViewHolder, the holder every cell binds.
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
