/*
 * Renders one QuotationRow as a four-column row of name, price, type and range. bindData reads the
 * row's parallel text and color lists and maps fixed positions, counted from the start and from
 * the end of each list, onto the four views. When a list is too short it is skipped, and those
 * views keep whatever they showed before.
 */
package com.gartalix.gwms_client.cell.stock.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.zzt_module.grid.QuotationRow;
import com.jaychang.srv.SimpleViewHolder;

import java.util.List;

public class StockQuotationLingZhangListCell extends ViewTypeItem {
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent,view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder baseViewHolder, int i, Context context, Object o) {
        bindData((ViewHolder) baseViewHolder,i,context,o);
    }

    public StockQuotationLingZhangListCell(int viewType, QuotationRow data) {
        super(viewType, data);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.item_stock_lingzhang;
    }

    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindData(ViewHolder holder,
                               int position, Context context,
                               Object data) {
        QuotationRow quotationRow = (QuotationRow) getData();

        List<String> strings = quotationRow.getTexts();
        List<Integer> colors = quotationRow.getColors();
        // Needs at least four texts, because type comes from the fourth-from-last text and range
        // from the second-from-last. With six texts, type is index 2 and range is index 4. With
        // exactly four, type reads index 0, the same text as name.
        if (strings != null && strings.size() >= 4) {
            holder.name.setText(strings.get(0));
            holder.price.setText(strings.get(1));
            holder.type.setText(strings.get(strings.size()-4));
            holder.range.setText(strings.get(strings.size()-2));
        }
        // Only price and range get colors. With five colors, price uses index 1 and range uses
        // index 3.
        if (colors != null && colors.size() >= 2) {
            holder.price.setTextColor(colors.get(1));
            holder.range.setTextColor(colors.get(colors.size()-2));
        }
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.name)
        AutoResizeTextView name;
        @BindView(R.id.price)
        AutoResizeTextView price;
        @BindView(R.id.type)
        AutoResizeTextView type;
        @BindView(R.id.range)
        AutoResizeTextView range;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
