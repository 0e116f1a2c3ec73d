/*
 * Displays one StockInfo as a row in the stock list layout. After the holder binds its five views,
 * bindData copies the name into the title view and the code into the id view. It puts the listing
 * date into the price view and the lower price into the change-rate view. It then shows the issue
 * code as a type label, or hides the label when there is none.
 */
package com.gartalix.gwms_client.cell.stock.quotation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.zzt_module.stock.StockInfo;
import com.jaychang.srv.SimpleViewHolder;

public class StockGuzhuanListCell extends ViewTypeItem {
    @Override
    protected @NonNull
    SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object data) {
        bindData((ViewHolder) viewHolder, position, context, data);
    }

    public StockGuzhuanListCell(int viewType, StockInfo data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.market_stock_list_item;
    }

    protected @NonNull
    ViewHolder createViewHolder(ViewGroup parent, View view) {
        // ViewHolder is a static nested class, so it needs no enclosing cell instance.
        return new StockGuzhuanListCell.ViewHolder(view);
    }

    protected void bindData(StockGuzhuanListCell.ViewHolder holder,
                                 int position, Context context,
                                 Object data) {
        // Uses getData() and ignores the data parameter. A non-StockInfo item throws
        // ClassCastException here.
        StockInfo item = (StockInfo) getData();
        holder.vStockTitle.setText(item.getStockName());
        holder.vStockId.setText(item.getStockCode());
        holder.vStockPrice.setText(item.getListingDate());
        holder.vStockChangeRate.setText(item.getLowerPrice());
        // TextUtils.isEmpty treats null and the empty string alike, so either case takes this
        // branch.
        if (TextUtils.isEmpty(item.getIssueCode())) {
            holder.vStockType.setText("股");
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.vStockType.setVisibility(View.INVISIBLE);
        } else{
            // Visibility is set in both branches because a reused holder may still be invisible
            // from an earlier empty row.
            holder.vStockType.setText(item.getIssueCode());
            holder.vStockType.setVisibility(View.VISIBLE);
        }

    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.typeTextView)
        TextView vStockType;
        @BindView(R.id.stock_title)
        AutoResizeTextView vStockTitle;
        @BindView(R.id.stock_id)
        AutoResizeTextView vStockId;
        @BindView(R.id.stock_price)
        AutoResizeTextView vStockPrice;
        @BindView(R.id.stock_change_rate)
        AutoResizeTextView vStockChangeRate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
