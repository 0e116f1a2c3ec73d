/*
 * Shows one text label in a grid cell of the stock_table_grid_item layout. The caller wraps the
 * label in a GridItem and passes it to the constructor. When the list binds the row, bindGridItem
 * reads the GridItem back as the item data and copies its text into the single TextView.
 */
package com.gartalix.gwms_client.cell.stock;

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

public class StockTableDrawerCell extends ViewTypeItem {

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindGridItem((ViewHolder) holder, position, context, payload);
    }

    public StockTableDrawerCell(int type, StockTableDrawerCell.GridItem data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_table_grid_item;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindGridItem(ViewHolder holder, int position, Context context, Object payload) {
        GridItem gridItem = (GridItem) getData();
        // A null text leaves the TextView empty.
        holder.vGridText.setText(gridItem.text);
    }

    /**
     * GridItem only carries the label. Its field is package-private, so code in this package reads
     * it directly, as bindGridItem does.
     */
    public static class GridItem {
        String text;

        public GridItem(String text) {
            this.text = text;
        }
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.grid_text)
        TextView vGridText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
