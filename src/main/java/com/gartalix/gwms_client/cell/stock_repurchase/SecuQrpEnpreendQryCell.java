/*
 * Displays one SecuQrpEnpreendQryResponse record as a row whose right-hand button depends on an
 * actionType string fixed at construction. As in the other cells, the holder is created through
 * createViewHolder and filled by fillViewHolder. fillViewHolder writes account, amount, back date,
 * two rates as percentages, postpone flag text, and the labelled serial number and date, then
 * labels and shows or hides the button. A tap goes to onClick, which forwards the view and the
 * cell's record to the listener set through setRightBtnListener.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.SecuQrpEnpreendQryResponse;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class SecuQrpEnpreendQryCell extends ViewTypeItem implements View.OnClickListener {
    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object data) {
        // The holder must be this cell's ViewHolder, or the cast throws.
        fillViewHolder((ViewHolder) holder, position, context, data);
    }

    public SecuQrpEnpreendQryCell(int layoutId, SecuQrpEnpreendQryResponse data, String actionType) {
        super(layoutId, data);
        // actionType is compared with "1", "2" and "3" on each bind; any other value, null
        // included, hides the button.
        this.actionType = actionType;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_enpreend_qry;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void fillViewHolder(final ViewHolder holder, int position, Context context, Object data) {
        // The record comes from getData(), so the data argument plays no part in the row.
        SecuQrpEnpreendQryResponse repurchaseQryResponse = (SecuQrpEnpreendQryResponse) getData();
        holder.vStockName.setText(repurchaseQryResponse.getStockName());
        holder.vStockCode.setText(repurchaseQryResponse.getStockCode());

        holder.value1.setText(repurchaseQryResponse.getStockAccount());
        holder.value2.setText(NumberFormatter.toThousandSeparate3Decimal(repurchaseQryResponse.getEntrustBalance()));

        // The back date is shown as received, while the entrust date below goes through
        // formatCompactDate.
        holder.value3.setText(repurchaseQryResponse.getDateBack());
        // Both year rates go through toPercent3DecimalOrDash.
        holder.value4.setText(NumberFormatter.toPercent3DecimalOrDash(repurchaseQryResponse.getExpireYearRate()));
        holder.value5.setText(NumberFormatter.toPercent3DecimalOrDash(repurchaseQryResponse.getPreendYearRate()));
        holder.value6.setText(StockRepurchaseUtil.INSTANCE.getPostponeFlagString(repurchaseQryResponse.getPostponeFlag())); //展期类型

        holder.vContractNo.setText("成交编号："+repurchaseQryResponse.getSerialNo());
        // Appending "" turns the entrust date into a String first, so a null date reaches
        // formatCompactDate as the text "null".
        holder.vContractTime.setText("成交日期："+DateUtils2.formatCompactDate(repurchaseQryResponse.getEntrustDate()+""));

        // "1" and "2" both give the 购回 label with the same listener; "3" gives 撤销. For example,
        // actionType "2" shows 购回, while "4" hides the button.
        if ("1".equals(actionType)) {
            holder.vRightBtn.setText("购回");
            holder.vRightBtn.setOnClickListener(this);
            holder.vRightBtn.setVisibility(View.VISIBLE);
        }else if ("2".equals(actionType)) {
            holder.vRightBtn.setText("购回");
            holder.vRightBtn.setOnClickListener(this);
            holder.vRightBtn.setVisibility(View.VISIBLE);
        }else if ("3".equals(actionType)) {
            holder.vRightBtn.setText("撤销");
            holder.vRightBtn.setOnClickListener(this);
            holder.vRightBtn.setVisibility(View.VISIBLE);
        }else {
            // No listener is touched here; a hidden button cannot be tapped, and a later visible
            // bind sets the listener again.
            holder.vRightBtn.setVisibility(View.GONE);
        }
    }

    private String actionType;
    /**
     * Null until setRightBtnListener is called; onClick calls it unchecked, so it must be set
     * whenever actionType makes the button visible.
     */
    private OnRightBtnClickListener rightBtnListener;

    public void setRightBtnListener(OnRightBtnClickListener rightBtnListener) {
        this.rightBtnListener = rightBtnListener;
    }

    /**
     * Called with the tapped view and this row's record.
     */
    public interface OnRightBtnClickListener {
        void onRightBtnClick(View view, SecuQrpEnpreendQryResponse data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the button's id leads to the callback; other views sharing this listener are
        // ignored.
        if (viewId == R.id.vRightBtn) {
            rightBtnListener.onRightBtnClick(v, (SecuQrpEnpreendQryResponse) getData());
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
        @BindView(R.id.value6)
        TextView value6;
        @BindView(R.id.vRightBtn)
        TextView vRightBtn;

        @BindView(R.id.vContractNo)
        TextView vContractNo;
        @BindView(R.id.vContractTime)
        TextView vContractTime;

        /**
         * Fields are bound at construction, before fillViewHolder first runs.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
