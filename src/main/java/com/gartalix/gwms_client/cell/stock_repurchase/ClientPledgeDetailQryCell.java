/*
 * Renders one pledge-detail record as a list row. The base class asks for a holder through
 * onCreateViewHolder, which builds a ViewHolder whose fields ButterKnife fills at construction;
 * onBindViewHolder then casts that holder and hands it to fillViewHolder. fillViewHolder reads the
 * record stored in the base class through getData() rather than its data argument, formats amounts
 * and dates, and writes them into the ten text views.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.ClientPledgeDetailResponse;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class ClientPledgeDetailQryCell extends ViewTypeItem {
    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object data) {
        // The cast assumes the holder came from createViewHolder; a holder of any other type
        // throws ClassCastException here.
        fillViewHolder((ViewHolder) holder, position, context, data);
    }

    /**
     * layoutId is handed to the base class, but getLayoutRes() returns a fixed layout, so which one
     * is inflated depends on how ViewTypeItem uses each.
     */
    public ClientPledgeDetailQryCell(int layoutId, ClientPledgeDetailResponse data) {
        // The record is kept by the base class and read back through getData() each time the row
        // is bound.
        super(layoutId, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_client_pledge_detail;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void fillViewHolder(final ViewHolder holder, int position, Context context, Object data) {

        // The data parameter is ignored; each row always shows the record this cell was built
        // with, cast back to the constructor's type.
        ClientPledgeDetailResponse repurchaseQrpbusinjourResponse = (ClientPledgeDetailResponse) getData();
        holder.vStockName.setText(repurchaseQrpbusinjourResponse.getStockName());
        holder.vStockCode.setText(repurchaseQrpbusinjourResponse.getStockCode());

        // The stock account is shown as received, with no formatting.
        holder.value1.setText(repurchaseQrpbusinjourResponse.getStockAccount());

        // Of the amount fields, value2 gets three decimals while value3 and value4 go through the
        // IntOrDash formatter.
        holder.value2.setText(NumberFormatter.toThousandSeparate3Decimal(repurchaseQrpbusinjourResponse.getEntrustBalance()));
        holder.value3.setText(NumberFormatter.toThousandSeparateIntOrDash(repurchaseQrpbusinjourResponse.getEntrustAmount()));
        holder.value4.setText(NumberFormatter.toThousandSeparateIntOrDash(repurchaseQrpbusinjourResponse.getImpawnAmount()));

        // Impawn code and pledge status name are also shown exactly as returned.
        holder.value5.setText(repurchaseQrpbusinjourResponse.getImpawnCode());
        holder.value6.setText(repurchaseQrpbusinjourResponse.getPledgeStatusName());
        // Label and number are joined by string concatenation, so a null entrust number appears as
        // the text "null" after the label.
        holder.vContractNo.setText("委托编号："+repurchaseQrpbusinjourResponse.getEntrustNo());
        // The entrust date is formatted by DateUtils2.formatCompactDate before being appended to
        // its label.
        holder.vContractTime.setText("委托日期："+DateUtils2.formatCompactDate(repurchaseQrpbusinjourResponse.getEntrustDate()));
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them
     * directly.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.vStockName)
        TextView vStockName;
        @BindView(R.id.vStockCode)
        TextView vStockCode;

        @BindView(R.id.value1)
        TextView value1;
        @BindView(R.id.value2)
        TextView value2;
        @BindView(R.id.value3)
        TextView value3;
        @BindView(R.id.value4)
        TextView value4;
        @BindView(R.id.value5)
        TextView value5;
        @BindView(R.id.value6)
        TextView value6;

        @BindView(R.id.vContractNo)
        TextView vContractNo;
        @BindView(R.id.vContractTime)
        TextView vContractTime;

        /**
         * Binding runs in the constructor, so every field is set before fillViewHolder first
         * writes to it.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
