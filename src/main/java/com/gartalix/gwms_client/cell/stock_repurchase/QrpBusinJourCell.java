/*
 * Shows one repurchase business journal record as a list row. onCreateViewHolder builds a
 * ViewHolder whose fields ButterKnife binds at construction, and onBindViewHolder casts the holder
 * it is given and passes it to fillViewHolder. fillViewHolder reads the record stored at
 * construction through getData() and writes stock name and code, the formatted entrust amount, the
 * postpone flag text, and the labelled entrust number and date into the bound views.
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
import com.gartalix.gwms_client.api.model.stock.repurchase.QrpbusinjourGetResponse;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class QrpBusinJourCell extends ViewTypeItem {
    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(com.jaychang.srv.SimpleViewHolder holder, int position, Context context, Object data) {
        // The holder must be the ViewHolder built by createViewHolder, otherwise the cast throws.
        fillViewHolder((ViewHolder) holder, position, context, data);
    }

    public QrpBusinJourCell(int layoutId, QrpbusinjourGetResponse data) {
        // The base class keeps the record; fillViewHolder reads it back with getData().
        super(layoutId, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_secu_qrp_busin_jour;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void fillViewHolder(final ViewHolder holder, int position, Context context, Object data) {
        // The data argument is not used; the row always reflects the record passed to the
        // constructor.
        QrpbusinjourGetResponse qrpbusinjourGetResponse = (QrpbusinjourGetResponse) getData();
        holder.vStockName.setText(qrpbusinjourGetResponse.getStockName());
        holder.vStockCode.setText(qrpbusinjourGetResponse.getStockCode());
        holder.value1.setText(NumberFormatter.toThousandSeparateIntOrDash(qrpbusinjourGetResponse.getEntrustAmount()));//申报份数
        // The raw postpone flag is turned into display text by the StockRepurchaseUtil singleton.
        holder.value2.setText(StockRepurchaseUtil.INSTANCE.getPostponeFlagString(qrpbusinjourGetResponse.getPostponeFlag()));//延期类型
        // String concatenation shows a null entrust number as "null" after the label.
        holder.vContractNo.setText("委托编号："+qrpbusinjourGetResponse.getEntrustNo());
        // The entrust date is passed through formatCompactDate before being appended to its label.
        holder.vContractTime.setText("委托日期："+DateUtils2.formatCompactDate(qrpbusinjourGetResponse.getEntrustDate()));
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

        @BindView(R.id.vContractNo)
        TextView vContractNo;
        @BindView(R.id.vContractTime)
        TextView vContractTime;

        /**
         * Fields are bound here, before any fillViewHolder call can use them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
