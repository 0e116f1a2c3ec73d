// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): its view holder under the obfuscated name the code uses.
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class j extends RecyclerView.ViewHolder {
    public j(View itemView) {
        super(itemView);
    }
}
