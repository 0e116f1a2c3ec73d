/*
 * Displays one repurchase business query record as a row with an optional terminate button.
 * Creation and binding flow from onCreateViewHolder to createViewHolder and from onBindViewHolder
 * to fillViewHolder. fillViewHolder fills the text fields from the record held by the base class,
 * then uses the hideRightButton flag fixed at construction to hide the button or show it with the
 * cell itself as click listener. A tap reaches onClick, which forwards the view and the cell's
 * record to the listener set with setRightBtnListener.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.QrpBusinQryResponse;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class SecuQrpBusinQryCell extends ViewTypeItem implements View.OnClickListener {
    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object data) {
        // The cast assumes the holder was created by this cell's createViewHolder.
        fillViewHolder((ViewHolder) holder, position, context, data);
    }

    public SecuQrpBusinQryCell(int layoutId, QrpBusinQryResponse data, Boolean hideRightButton) {
        super(layoutId, data);
        // The Boolean argument is unboxed into a primitive field, so passing null throws
        // NullPointerException here.
        this.hideRightButton = hideRightButton;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_busin_qry;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void fillViewHolder(final ViewHolder holder, int position, Context context, Object data) {
        // The row is bound from the record stored at construction; the data argument is not read.
        QrpBusinQryResponse repurchaseQryResponse = (QrpBusinQryResponse) getData();
        holder.vStockName.setText(repurchaseQryResponse.getStockName());
        holder.vStockCode.setText(repurchaseQryResponse.getStockCode());

        // The entrust balance gets thousand separators and three decimals; start and end dates
        // both pass through formatCompactDate.
        holder.value1.setText(NumberFormatter.toThousandSeparate3Decimal(repurchaseQryResponse.getEntrustBalance()));
        holder.value2.setText(DateUtils2.formatCompactDate(repurchaseQryResponse.getStartDate()));
        holder.value3.setText(DateUtils2.formatCompactDate(repurchaseQryResponse.getEndDate()));

        holder.value4.setText(StockRepurchaseUtil.INSTANCE.getPostponeFlagString(repurchaseQryResponse.getPostponeFlag()));
        holder.value5.setText(repurchaseQryResponse.getStockAccount());
        // This cell labels the serial number and entrust date with the 成交 prefixes; a null value
        // shows as the text "null" after its label.
        holder.vContractNo.setText("成交编号："+repurchaseQryResponse.getSerialNo());
        holder.vContractTime.setText("成交日期："+DateUtils2.formatCompactDate(repurchaseQryResponse.getEntrustDate()));

        // Visibility is set in both branches, so a holder reused for another row always ends up in
        // the state this cell wants.
        if (hideRightButton) {
            holder.vRightBtn.setVisibility(View.GONE);
        } else {
            holder.vRightBtn.setVisibility(View.VISIBLE);
            holder.vRightBtn.setText("终止");
            // Setting the listener on every bind makes a reused holder report taps to the cell now
            // bound to it, not a previous one.
            holder.vRightBtn.setOnClickListener(this);
        }
    }

    /**
     * Stays null until setRightBtnListener is called; onClick uses it without a check, so it must
     * be set before the visible button can be tapped.
     */
    private OnRightBtnClickListener rightBtnListener;
    /**
     * Copied from the constructor's Boolean; true hides the button on every bind.
     */
    private boolean hideRightButton;

    public void setRightBtnListener(OnRightBtnClickListener rightBtnListener) {
        this.rightBtnListener = rightBtnListener;
    }

    /**
     * Receives the tapped view and the record of the row it belongs to.
     */
    public interface OnRightBtnClickListener {
        void onRightBtnClick(View view, QrpBusinQryResponse data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the button's id triggers the callback; taps on any other view using this listener
        // are ignored.
        if (viewId == R.id.vRightBtn) {
            rightBtnListener.onRightBtnClick(v, (QrpBusinQryResponse) getData());
        }
    }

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
        @BindView(R.id.vRightBtn)
        TextView vRightBtn;

        @BindView(R.id.vContractNo)
        TextView vContractNo;
        @BindView(R.id.vContractTime)
        TextView vContractTime;

        /**
         * ButterKnife fills the fields here, before the first fillViewHolder call.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
