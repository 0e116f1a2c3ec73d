// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder): the item click listener.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
