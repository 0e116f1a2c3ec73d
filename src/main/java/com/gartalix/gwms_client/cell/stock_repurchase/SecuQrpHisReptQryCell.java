/*
 * Renders one historical deal record as a read-only list row. Like the other cells, it gives the
 * list framework its layout id, builds a ViewHolder that binds the TextViews, and fills them from
 * its own item in onBindViewHolder. It uses a different data type from the repurchase cells, and
 * the direction label comes straight from the record, with no StockRepurchaseUtil lookup.
 */
package com.gartalix.gwms_client.cell.stock_repurchase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.DateUtils2;
import com.jaychang.srv.SimpleViewHolder;

public class SecuQrpHisReptQryCell extends ViewTypeItem<StockQueryHisDeal, SecuQrpHisReptQryCell.ViewHolder> {

    public SecuQrpHisReptQryCell(int type, StockQueryHisDeal data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_his_rept_qry;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object model) {
        // Reads the cell's own item; the model parameter is not used.
        final StockQueryHisDeal data = getItem();
        holder.vStockName.setText(data.getStockName());
        holder.vStockCode.setText(data.getStockCode());

        // The direction name is shown exactly as the record supplies it.
        holder.value1.setText(data.getBsName());
        holder.value2.setText(NumberFormatter.toThousandSeparate3Decimal(data.getBusinessPrice()));
        // The price gets three decimals; the occurred amount is an integer with thousands
        // separators, formatted by toThousandSeparateIntOrDash.
        holder.value3.setText(NumberFormatter.toThousandSeparateIntOrDash(data.getOccurAmount()));
        holder.value4.setText(data.getStockAccount());
        holder.vContractNo.setText("委托编号：" + data.getEntrustNo());
        // Concatenating with "" turns getDate()'s value into its string form before compact
        // formatting. Only a date is shown here, with no time part.
        holder.vContractTime.setText("委托时间：" + DateUtils2.formatCompactDate(data.getDate() + ""));

    }

    /**
     * Holds the eight row TextViews, bound by ButterKnife in the constructor.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.value1)
        TextView value1;

        @BindView(R.id.value2)
        TextView value2;

        @BindView(R.id.value3)
        TextView value3;

        @BindView(R.id.value4)
        TextView value4;

        @BindView(R.id.vStockCode)
        TextView vStockCode;

        @BindView(R.id.vStockName)
        TextView vStockName;

        @BindView(R.id.vContractNo)
        TextView vContractNo;

        @BindView(R.id.vContractTime)
        TextView vContractTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
