/*
 * Renders one repurchase order record as a read-only list row. The list framework takes the layout
 * id, builds a ViewHolder that binds its TextViews, and then calls onBindViewHolder, which fills
 * every view from the cell's item. The first value column depends on the record type: cancel
 * records get a cancel-buy or cancel-sell label, and all others get the direction text from
 * StockRepurchaseUtil. It shows the same response type as the cancel cell, but in a different
 * column order and with no button.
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
import com.gartalix.gwms_client.activity.stock_repurchase.StockRepurchaseUtil;
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEntrustQryResponse;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.DateUtils2;
import com.jaychang.srv.SimpleViewHolder;

public class SecuQrpEntrustQryCell extends ViewTypeItem<SecuQrpEntrustQryResponse, SecuQrpEntrustQryCell.ViewHolder> {

    public SecuQrpEntrustQryCell(int type, SecuQrpEntrustQryResponse data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_entrust_qry;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object model) {
        // The item comes from the cell itself, not from the model parameter.
        final SecuQrpEntrustQryResponse data = getItem();
        holder.vStockName.setText(data.getStockName());
        holder.vStockCode.setText(data.getStockCode());

        /* 撤单记录按买卖方向显示为撤买或撤卖 */
        if("撤单".equals(data.getTypeName())) {
            // Direction "1" gives the cancel-buy label and "2" the cancel-sell label. Any other
            // code, for example "3", falls through to the utility's text for that code.
            if("1".equals(data.getEntrustBs())) {
                holder.value1.setText("撤买");
            } else if("2".equals(data.getEntrustBs())) {
                holder.value1.setText("撤卖");
            } else {
                holder.value1.setText( StockRepurchaseUtil.INSTANCE.getEntrustBsString(data.getEntrustBs()) );
            }
        } else {
            // Records that are not cancels always take the utility's direction text.
            holder.value1.setText( StockRepurchaseUtil.INSTANCE.getEntrustBsString(data.getEntrustBs()) );
        }

        // The amount is shown with thousands separators and three decimals. The account in value3
        // and the property name in value4 are shown as they arrive.
        holder.value2.setText(NumberFormatter.toThousandSeparate3Decimal(data.getEntrustBalance()));
        holder.value3.setText(data.getStockAccount());
        holder.value4.setText(data.getPropName());
        // Both year rates go through the same percent formatter as in the cancel cell.
        holder.value5.setText(NumberFormatter.toPercent3DecimalOrDash(data.getExpireYearRate()));
        holder.value6.setText(NumberFormatter.toPercent3DecimalOrDash(data.getPreendYearRate()));
        holder.vEntrustStatus.setText( StockRepurchaseUtil.INSTANCE.getEntrustStatusString( data.getEntrustStatus() ) );
        holder.vContractNo.setText("委托编号：" + data.getEntrustNo());
        // The time column puts the label prefix first, then the compact-formatted date, two
        // spaces, and the time formatted as hours, minutes and seconds.
        holder.vContractTime.setText("委托时间：" + DateUtils2.formatCompactDate(data.getCurrDate()) + "  " + DateUtils2.formatTimeHHmmss(data.getCurrTime()));
    }

    /**
     * Same fields as the cancel cell's holder minus the button, bound by ButterKnife in the
     * constructor.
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

        @BindView(R.id.value5)
        TextView value5;

        @BindView(R.id.value6)
        TextView value6;

        @BindView(R.id.vContractNo)
        TextView vContractNo;

        @BindView(R.id.vEntrustStatus)
        TextView vEntrustStatus;

        @BindView(R.id.vContractTime)
        TextView vContractTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
