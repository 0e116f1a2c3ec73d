/*
 * Renders the header row of an order detail list. The cell holds a label, inflates its layout at
 * full parent width, and on bind writes the label into the holder's label view.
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

public class RoboGroupOrderDetailHeaderCell extends ViewTypeItem<RoboGroupOrderDetailHeaderCell.OrderDetailHeaderItem, RoboGroupOrderDetailHeaderCell.ViewHolder> {

    public RoboGroupOrderDetailHeaderCell(int type, OrderDetailHeaderItem orderDetailHeaderItem) {
        super(type, orderDetailHeaderItem);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_robo_group_order_detail_header;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        // Overrides whatever width the layout declares, so the header always spans the list; the
        // view must already have layout params.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // Uses getItem() for the data instead of the item argument passed in.
        OrderDetailHeaderItem headerItem = getItem();
        holder.vLabel.setText(headerItem.label);
    }

    public static class OrderDetailHeaderItem {
        public OrderDetailHeaderItem(CharSequence label) {
            this.label = label;
        }

        /**
         * Public and mutable; a new value is shown only after the row is bound again, because bind
         * reads it at that moment.
         */
        public CharSequence label;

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
