/*
 * Renders one repurchase record as a read-only list row. The list framework takes the layout id,
 * builds a ViewHolder whose constructor binds the TextViews, and calls onBindViewHolder, which
 * fills every view from the cell's item. The direction and status codes become text through
 * StockRepurchaseUtil, and the property code becomes text through
 * Dictionaries.EntrustPropFormatter. The status column shows the record's real status rather than
 * its entrust status.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpReptQryResponse;
import com.gartalix.gwms_client.helper.Dictionaries;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.DateUtils2;
import com.jaychang.srv.SimpleViewHolder;

public class SecuQrpReptQryCell extends ViewTypeItem<SecuQrpReptQryResponse, SecuQrpReptQryCell.ViewHolder> {

    public SecuQrpReptQryCell(int type, SecuQrpReptQryResponse data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_rept_qry;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object model) {
        // The item comes from the cell, not from the model argument.
        final SecuQrpReptQryResponse data = getItem();
        holder.vStockName.setText(data.getStockName());
        holder.vStockCode.setText(data.getStockCode());
        // The direction code becomes text through the same utility the order cells use.
        holder.value1.setText( StockRepurchaseUtil.INSTANCE.getEntrustBsString(data.getEntrustBs()) );
        holder.value2.setText(NumberFormatter.toThousandSeparate3Decimal(data.getEntrustBalance()));
        holder.value3.setText(data.getStockAccount());
        // The property code is turned into text by the dictionary formatter, not passed through as
        // raw data.
        holder.value4.setText(Dictionaries.EntrustPropFormatter.format(data.getEntrustProp()));
        holder.value5.setText(NumberFormatter.toPercent3DecimalOrDash(data.getExpireYearRate()));
        holder.value6.setText(NumberFormatter.toPercent3DecimalOrDash(data.getPreendYearRate()));
        // Status text comes from getRealStatusString on the record's real status field.
        holder.vRealStatus.setText( StockRepurchaseUtil.INSTANCE.getRealStatusString( data.getRealStatus() ) );
        holder.vContractNo.setText("委托编号：" + data.getEntrustNo());
        // Labelled as a date, but it joins the compact-formatted init date and the time formatted
        // as hours, minutes and seconds, with two spaces between them.
        holder.vContractTime.setText("委托日期：" + DateUtils2.formatCompactDate(data.getInitDate()) + "  " + DateUtils2.formatTimeHHmmss(data.getCurrTime()));
    }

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

        /**
         * Bound to the vEntrustStatus id, though it holds the real status text.
         */
        @BindView(R.id.vEntrustStatus)
        TextView vRealStatus;

        @BindView(R.id.vContractTime)
        TextView vContractTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
