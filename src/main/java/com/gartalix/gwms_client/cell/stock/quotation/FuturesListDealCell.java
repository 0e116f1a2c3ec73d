/*
 * Shows one futures entry as a list row whose only content is its name. The list library asks the
 * cell for its layout, then calls onCreateViewHolder. That builds a ViewHolder whose constructor
 * binds itemTextView. The library then calls onBindViewHolder, which fills that view from the
 * cell's StockFuturesData.
 */
package com.gartalix.gwms_client.cell.stock.quotation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.quotation.StockFuturesData;
import com.jaychang.srv.SimpleViewHolder;

public class FuturesListDealCell extends ViewTypeItem {
    @Override
    protected @NonNull SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent,view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder baseViewHolder, int i, Context context, Object o) {
        // The cast throws ClassCastException if the holder was not built by createViewHolder.
        bindData((ViewHolder) baseViewHolder,i,context,o);
    }

    public FuturesListDealCell(int viewType, StockFuturesData data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.cell_stock_futures;
    }

    protected @NonNull ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindData(ViewHolder holder,
                               int position, Context context,
                            Object data) {
        // Reads getData() rather than the data argument, which goes unused. A stored item that is
        // not StockFuturesData throws ClassCastException here.
        StockFuturesData futuresData = (StockFuturesData) getData();
        holder.itemTextView.setText(futuresData.getName());
    }

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.itemTextView)
        TextView itemTextView;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
