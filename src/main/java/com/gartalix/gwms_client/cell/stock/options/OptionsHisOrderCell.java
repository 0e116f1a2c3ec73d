/*
 * Shows one historical options order as a list row in options_order_item, the same layout
 * OptionsOrderCell uses. ViewHolder binds eight text views by id; onBindViewHolder reads the
 * cell's EntrustHisOrder and fills them, passing time, amount and price through DateUtils2 and
 * NumberFormatter and mapping the one-character type and status codes to labels through
 * translateType and translateStatus. Both translators are if-chains over constant strings and keep
 * no state.
 */
package com.gartalix.gwms_client.cell.stock.options;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.option.EntrustHisOrder;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class OptionsHisOrderCell extends ViewTypeItem<EntrustHisOrder, OptionsHisOrderCell.ViewHolder> {

    /**
     * viewType and the EntrustHisOrder go to ViewTypeItem; binding reads the order back through
     * getItem().
     */
    public OptionsHisOrderCell(int viewType, EntrustHisOrder data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.options_order_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    /**
     * The item argument is ignored. getItem() must hold an EntrustHisOrder, or the implicit
     * cast throws ClassCastException.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object item) {
        // A null order throws NullPointerException at the first getter below.
        EntrustHisOrder order = getItem();

        holder.vEntrustDate.setText(order.getEntrustDate());
        // The date is shown as returned; only the time goes through DateUtils2.formatTimeHHmmss.
        holder.vEntrustTime.setText(DateUtils2.formatTimeHHmmss(order.getEntrustTime()));
        // Amount and price are formatted differently: the amount through the integer-or-dash
        // formatter, the price with two decimals.
        holder.vEntrustAmount.setText(NumberFormatter.toThousandSeparateIntOrDash(order.getEntrustAmount()));
        holder.vSoptName.setText(order.getSoptName());
        holder.vSoptCode.setText(order.getSoptCode());
        holder.vEntrustPrice.setText(NumberFormatter.toThousandSeparate2DecimalSafe(order.getEntrustPrice()));
        holder.vEntrustType.setText(translateType(order.getEntrustType()));
        holder.vEntrustStatus.setText(translateStatus(order.getEntrustStatus()));
    }

    /**
     * Maps an order status code to its label with case-insensitive matching, so "c" gives the same
     * result as "C". For "8" the chain passes through nine tests and returns 已成.
     */
    private String translateStatus(String status) {
        // Calling equalsIgnoreCase on the literal means a null status matches no branch and
        // reaches the fallback instead of throwing.
        if ("0".equalsIgnoreCase(status))
            return "未报";

        else if ("1".equalsIgnoreCase(status))
            return "待报";

        else if ("2".equalsIgnoreCase(status))
            return "已报";

        else if ("3".equalsIgnoreCase(status))
            return "已报待撤";

        else if ("4".equalsIgnoreCase(status))
            return "部成待撤";

        else if ("5".equalsIgnoreCase(status))
            return "部撤";

        else if ("6".equalsIgnoreCase(status))
            return "已撤";

        else if ("7".equalsIgnoreCase(status))
            return "部成";

        else if ("8".equalsIgnoreCase(status))
            return "已成";

        else if ("9".equalsIgnoreCase(status))
            return "废单";

        else if ("C".equalsIgnoreCase(status))
            return "正报";

        else if ("D".equalsIgnoreCase(status))
            return "撤废";

        else if ("G".equalsIgnoreCase(status))
            return "单腿成交";

        else if ("U".equalsIgnoreCase(status))
            return "已确认待撤";

        else if ("V".equalsIgnoreCase(status))
            return "已确认";

        else if ("W".equalsIgnoreCase(status))
            return "待确认";

        else if ("X".equalsIgnoreCase(status))
            return "预成交";

        else if ("Y".equalsIgnoreCase(status))
            return "购回待确认";

        else if ("Z".equalsIgnoreCase(status))
            return "已购回";

        // Codes outside the list, such as "A" or "E", and null show as an empty cell, while
        // translateType falls back to "--".
        return "";
    }

    /**
     * Maps an order type code to its label the same way, case-insensitively and null-tolerant; "a"
     * and "A" both return 撤单补单.
     */
    private String translateType(String type) {
        if ("0".equalsIgnoreCase(type))
            return "委托";

        else if ("1".equalsIgnoreCase(type))
            return "查询";

        else if ("2".equalsIgnoreCase(type))
            return "撤单";

        else if ("3".equalsIgnoreCase(type))
            return "补单";

        else if ("4".equalsIgnoreCase(type))
            return "确认";

        else if ("5".equalsIgnoreCase(type))
            return "大宗";

        else if ("6".equalsIgnoreCase(type))
            return "信用融资";

        else if ("7".equalsIgnoreCase(type))
            return "信用融券";

        else if ("8".equalsIgnoreCase(type))
            return "信用平仓";

        else if ("9".equalsIgnoreCase(type))
            return "信用交易";

        else if ("A".equalsIgnoreCase(type))
            return "撤单补单";

        else if ("B".equalsIgnoreCase(type))
            return "改单";

        else if ("C".equalsIgnoreCase(type))
            return "组合买卖";

        else if ("D".equalsIgnoreCase(type))
            return "组合转换";

        else if ("E".equalsIgnoreCase(type))
            return "组合撤销";

        else if ("F".equalsIgnoreCase(type))
            return "Manual Match";

        else if ("G".equalsIgnoreCase(type))
            return "期权强制平仓";

        // Any code not listed, and null, show as "--".
        return "--";
    }

    /**
     * Inner class, so each holder keeps a reference to its cell; the eight fields are filled by
     * ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.entrustDate) AppCompatTextView vEntrustDate;
        @BindView(R.id.entrustTime) AppCompatTextView vEntrustTime;
        @BindView(R.id.soptName) AppCompatTextView vSoptName;
        @BindView(R.id.soptCode) AppCompatTextView vSoptCode;
        @BindView(R.id.entrustPrice) AppCompatTextView vEntrustPrice;
        @BindView(R.id.entrustAmount) AppCompatTextView vEntrustAmount;
        @BindView(R.id.entrustType) AppCompatTextView vEntrustType;
        @BindView(R.id.entrustStatus) AppCompatTextView vEntrustStatus;

        ViewHolder(View itemView) {
            super(itemView);
            // A layout missing any of the eight ids fails here, when the holder is created, rather
            // than at bind time.
            ButterKnife.bind(this, itemView);
        }
    }
}
