// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder): the bottom sheet dialog showing a menu list.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.MenuItem;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

/**
 * dismissWithAnimation only calls dismiss, so the sheet closes at once with no animation, unlike
 * the library, which animates the sheet away first.
 */
public class BottomSheetMenuDialog extends BottomSheetDialog {
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setBottomSheetItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
    }

    void onItemClicked(MenuItem item) {
        if (itemClickListener != null) {
            itemClickListener.onBottomSheetItemClick(item);
        }
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
