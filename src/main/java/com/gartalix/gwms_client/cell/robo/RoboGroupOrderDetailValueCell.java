/*
 * Renders a two-part row of an order detail list. The cell keeps an OrderDetailValueItem with two
 * texts and inflates its layout at full parent width. On bind it puts the first text into the icon
 * view and the second into the label view.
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

public class RoboGroupOrderDetailValueCell extends ViewTypeItem<RoboGroupOrderDetailValueCell.OrderDetailValueItem, RoboGroupOrderDetailValueCell.ViewHolder> {
    public RoboGroupOrderDetailValueCell(int type, OrderDetailValueItem orderDetailValueItem) {
        super(type, orderDetailValueItem);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_robo_group_order_detail_value;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // The width is forced to MATCH_PARENT regardless of the layout file; a view without layout
        // params would throw here.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        OrderDetailValueItem valueItem = getItem();
        // The icon view is a TextView, so the icon is shown as text; iconText goes to vIcon and
        // labelText to vLabel.
        holder.vIcon.setText(valueItem.iconText);
        holder.vLabel.setText(valueItem.labelText);
    }

    public static class OrderDetailValueItem {
        /**
         * Takes the icon text first and the label text second. Both are CharSequence, so styled
         * text keeps its spans when set on the views.
         */
        public OrderDetailValueItem(CharSequence iconText, CharSequence labelText) {
            this.iconText = iconText;
            this.labelText = labelText;
        }

        public CharSequence iconText;
        public CharSequence labelText;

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
