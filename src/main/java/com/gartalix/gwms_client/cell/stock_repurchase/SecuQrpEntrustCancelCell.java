/*
 * Renders one pending repurchase order as a list row with a cancel button, and passes clicks on
 * that button to a registered listener. The list framework takes the layout id from getLayoutRes
 * and builds a ViewHolder whose constructor binds the TextViews. It then calls onBindViewHolder,
 * which fills every view from the cell's own item. The cell registers itself as the button's click
 * listener, so onClick can hand that same item to the EntrustCancelListener given through
 * setCancelListener. That listener has to be set before the button can be tapped.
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

public class SecuQrpEntrustCancelCell extends ViewTypeItem<SecuQrpEntrustQryResponse, SecuQrpEntrustCancelCell.ViewHolder> implements View.OnClickListener {

    /**
     * Receives cancel requests. It stays null until setCancelListener is called.
     */
    private EntrustCancelListener cancelListener;

    public SecuQrpEntrustCancelCell(int type, SecuQrpEntrustQryResponse data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_entrust_cancel;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object model) {
        // Reads the item this cell was built with; the model parameter is not consulted.
        final SecuQrpEntrustQryResponse data = getItem();
        holder.vStockName.setText(data.getStockName());
        holder.vStockCode.setText(data.getStockCode());
        // The entrust type and the buy/sell direction are codes, which StockRepurchaseUtil turns
        // into display text for value1 and value2.
        holder.value1.setText( StockRepurchaseUtil.INSTANCE.getEntrustTypeString(data.getEntrustType()) );
        holder.value2.setText( StockRepurchaseUtil.INSTANCE.getEntrustBsString(data.getEntrustBs()) );
        // The amount gets thousands separators and three decimals, while both year rates in value4
        // and value5 go through toPercent3DecimalOrDash.
        holder.value3.setText(NumberFormatter.toThousandSeparate3Decimal(data.getEntrustBalance()));
        holder.value4.setText(NumberFormatter.toPercent3DecimalOrDash(data.getExpireYearRate()));
        holder.value5.setText(NumberFormatter.toPercent3DecimalOrDash(data.getPreendYearRate()));
        holder.value6.setText(data.getStockAccount());
        holder.vEntrustStatus.setText( StockRepurchaseUtil.INSTANCE.getEntrustStatusString(data.getEntrustStatus()) );
        // The entrust number and the time get fixed label prefixes. The time shows only
        // getCurrTime formatted as hours, minutes and seconds, with no date.
        holder.vContractNo.setText("委托编号：" + data.getEntrustNo());
        holder.vContractTime.setText("委托时间：" + DateUtils2.formatTimeHHmmss( data.getCurrTime() ));

        // Listener, visibility and label are set again on every bind, so a reused row view always
        // ends with a visible cancel button tied to this cell.
        holder.vRightBtn.setOnClickListener(this);
        holder.vRightBtn.setVisibility(View.VISIBLE);
        holder.vRightBtn.setText("撤单");
    }

    @Override
    public void onClick(View view) {
        // Only the button's id fires the callback, so clicks from any other view routed to this
        // listener do nothing.
        final int id = view.getId();
        if (id == R.id.vRightBtn) {
            cancelListener.onCancel(view, getItem());
        }
    }

    /**
     * Replaces any earlier listener; the cell keeps just one.
     */
    public void setCancelListener(EntrustCancelListener cancelListener) {
        this.cancelListener = cancelListener;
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

        @BindView(R.id.vEntrustStatus)
        TextView vEntrustStatus;

        @BindView(R.id.vContractTime)
        TextView vContractTime;

        @BindView(R.id.vRightBtn)
        TextView vRightBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the tapped button and the order data of the row it belongs to.
     */
    public interface EntrustCancelListener {
        void onCancel(View view, SecuQrpEntrustQryResponse data);
    }
}
