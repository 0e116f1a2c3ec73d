/*
 * Renders one QuotationRow in the stock list layout, with the change-rate column chosen by the
 * caller. bindData puts texts 0 and 1 into the title and price views, the last text into the id
 * view, and the chosen column into the change-rate view. It then applies colors from the parallel
 * color list and shows or hides the type label based on the row's type.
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
import com.gartalix.zzt_module.grid.QuotationRow;
import com.jaychang.srv.SimpleViewHolder;

import java.util.List;

public class StockQuotationListCell extends ViewTypeItem {
    @Override
    protected @NonNull SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent,view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder baseViewHolder, int i, Context context, Object o) {
        bindData((ViewHolder) baseViewHolder,i,context,o);
    }

    /**
     * changeRateIndex is a position in the row's text and color lists. It is checked against each
     * list's size at bind time, not here.
     */
    public StockQuotationListCell(int viewType, QuotationRow data,int changeRateIndex) {
        super(viewType, data);
        this.changeRateIndex = changeRateIndex;
    }

    private int changeRateIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.market_stock_list_item;
    }

    protected @NonNull ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindData(ViewHolder holder,
                               int position, Context context,
                               Object data) {
        QuotationRow quotationRow = (QuotationRow) getData();

        List<String> strings = quotationRow.getTexts();
        List<Integer> colors = quotationRow.getColors();
        // Both bounds matter: title and price need two texts, and the chosen column must exist.
        // With seven texts and changeRateIndex 3, the id view shows index 6 and the change-rate
        // view index 3. With changeRateIndex 7, no text is set at all.
        if (strings != null && strings.size() >= 2 && strings.size() > changeRateIndex) {
            holder.vStockTitle.setText(strings.get(0));
            holder.vStockId.setText(strings.get(strings.size()-1));
            holder.vStockPrice.setText(strings.get(1));
            holder.vStockChangeRate.setText(strings.get(changeRateIndex));
        }
        if (colors != null && colors.size() >= 2) {
            holder.vStockPrice.setTextColor(colors.get(1));
            // When changeRateIndex is 5, the change-rate view is not recolored and keeps its
            // current color. Otherwise it needs a color at that index.
            if (changeRateIndex != 5 && colors.size() > changeRateIndex){
                holder.vStockChangeRate.setTextColor(colors.get(changeRateIndex));
            }
        }
        // A null or empty type hides the label with INVISIBLE, which keeps its space. Any other
        // value is shown as the label text.
        if (TextUtils.isEmpty(quotationRow.getType())) {
            holder.vStockType.setText("股");
            holder.vStockType.setVisibility(View.INVISIBLE);
        } else{
            holder.vStockType.setText(quotationRow.getType());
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
