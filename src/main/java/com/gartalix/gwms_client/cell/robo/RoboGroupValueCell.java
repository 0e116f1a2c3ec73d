/*
 * Shows one string as a text label in a list cell whose width is chosen for each item. The
 * constructor stores the width flag, and onCreateViewHolder applies it to the inflated view's
 * layout params. onBindViewHolder writes the item's string into the label that ButterKnife binds
 * when the holder is built.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupValueCell extends ViewTypeItem<String, RoboGroupValueCell.ViewHolder> {

    /**
     * This flag is set once in the constructor and read only when a holder is created. Binding a
     * new string to an existing holder keeps the width that holder was created with.
     */
    private boolean fullWidth = false;

    /**
     * isFullWidth chooses the view width in onCreateViewHolder; spanSizeLookup and data go to the
     * base item.
     */
    public RoboGroupValueCell(int spanSizeLookup, boolean isFullWidth, String data) {
        super(spanSizeLookup, data);
        fullWidth = isFullWidth;
    }

    @Override protected int getLayoutRes() {
        return R.layout.item_robo_group_value;
    }

    @NonNull @Override protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // True makes the cell fill the parent's width. False lets it shrink to fit its label.
        if (fullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewHolder(view);
    }

    @Override protected void onBindViewHolder(ViewHolder holder, int position, Context context,
            Object o) {
        String data = getItem();
        // The item string goes to the label unchanged. A null string shows as empty text in a
        // TextView.
        holder.vLabel.setText(data);
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.label) TextView vLabel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
