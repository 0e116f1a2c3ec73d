/*
 * Renders a section header in a typed list whose width is chosen per cell. The constructor records
 * whether the header fills the parent or wraps its content, and onCreateViewHolder applies that
 * choice to the inflated view. onBindViewHolder then sets the label and shows or hides the icon
 * from the HeaderItem.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupHeaderCell extends ViewTypeItem<RoboGroupHeaderCell.HeaderItem, RoboGroupHeaderCell.ViewHolder> {
    private boolean fullWidth = false;

    public RoboGroupHeaderCell(int type, boolean fullWidth, HeaderItem headerItem) {
        super(type, headerItem);
        this.fullWidth = fullWidth;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_robo_group_header;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // With fullWidth true the header spans the list; with false it is only as wide as its
        // content. Either branch needs the inflated view to already have layout params.
        if (fullWidth) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        HeaderItem headerItem = getItem();
        holder.vLabel.setText(headerItem.label);
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        if (headerItem.iconVisible) {
            holder.vIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vIcon.setVisibility(View.GONE);
        }
    }

    public static class HeaderItem {
        public CharSequence label;
        /**
         * Starts false and the constructor keeps it false, so the icon stays hidden unless a
         * caller sets this public field before the row is bound.
         */
        public boolean iconVisible = false;

        public HeaderItem(CharSequence label) {
            this.label = label;
            this.iconVisible = false;
        }
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.icon)
        TextView vIcon;
        @BindView(R.id.label)
        TextView vLabel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
