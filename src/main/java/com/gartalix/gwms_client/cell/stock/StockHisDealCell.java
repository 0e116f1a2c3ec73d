/*
 * Renders one StockQueryHisDeal record as a row with name, code, date, business time, business
 * balance, business price, occur amount and side name. onBindViewHolder fills the texts through
 * DateUtils2 and NumberFormatter, then setItemTextColor applies a single color to all eight views
 * according to the entrust side. Each cell reads the buy and sell colors once, when it is
 * constructed.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockQueryHisDeal;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.StockColors;
import com.jaychang.srv.SimpleViewHolder;

public class StockHisDealCell extends ViewTypeItem<StockQueryHisDeal, StockHisDealCell.ViewHolder> {
    /**
     * Each cell reads these colors when it is constructed, and every bind reuses them.
     */
    private int sellColor = StockColors.getGreenColor();;
    private int buyColor = StockColors.getRedColor();

    public StockHisDealCell(int type, StockQueryHisDeal data) {
        super(type, data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_stock_his_deal;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payload) {
        StockQueryHisDeal item = getItem();
        // An empty or null name, code or side name is shown as "--" instead of a blank.
        holder.vStockName.setText(TextUtils.isEmpty(item.getStockName())? "--":item.getStockName());
        holder.vStockCode.setText(TextUtils.isEmpty(item.getStockCode())? "--":item.getStockCode());
        holder.vDate.setText(DateUtils2.formatCompactDate(item.getDate()));
        holder.vBusinessTime.setText(DateUtils2.formatTimeHHmmss(item.getBusinessTime()));
        // Balance and price both get thousand separators and three decimals, but through different
        // formatter methods. The quantity is shown as an integer through toFixedInt.
        holder.vBusinessBalance.setText(NumberFormatter.parseToThousandSeparate3Decimal(item.getBusinessBalance()));
        holder.vBusinessPrice.setText(NumberFormatter.toThousandSeparate3Decimal(item.getBusinessPrice()));
        holder.vOccurAmount.setText(NumberFormatter.toFixedInt(item.getOccurAmount()));
        holder.vBsName.setText(TextUtils.isEmpty(item.getBsName())? "--":item.getBsName());

        // EntrustBs "1" gets buyColor (red) and "2" gets sellColor (green). Any other value, null
        // included, gets the text4_default resource color. Every branch recolors all eight views,
        // so a reused holder never keeps the tint of the previous row.
        if("1".equals(item.getEntrustBs())){
            setItemTextColor(holder,buyColor);
        } else if("2".equals(item.getEntrustBs())){
            setItemTextColor(holder,sellColor);
        } else{
            setItemTextColor(holder,context.getResources().getColor(R.color.text4_default));
        }
    }

    /**
     * This must set the color on every view in the holder. A view left out would keep the color of
     * whichever row last used the holder.
     */
    private void setItemTextColor(ViewHolder holder,int color){
        holder.vStockName.setTextColor(color);
        holder.vStockCode.setTextColor(color);
        holder.vDate.setTextColor(color);
        holder.vBusinessTime.setTextColor(color);
        holder.vBusinessBalance.setTextColor(color);
        holder.vBusinessPrice.setTextColor(color);
        holder.vOccurAmount.setTextColor(color);
        holder.vBsName.setTextColor(color);
    }

    /**
     * Eight plain TextViews that ButterKnife.bind fills by id in the constructor.
     */
    public class ViewHolder extends SimpleViewHolder{
        @BindView(R.id.stock_name)
        TextView vStockName;

        @BindView(R.id.stock_code)
        TextView vStockCode;

        @BindView(R.id.date)
        TextView vDate;

        @BindView(R.id.businessPrice)
        TextView vBusinessPrice;

        @BindView(R.id.occurAmount)
        TextView vOccurAmount;

        @BindView(R.id.BusinessBalance)
        TextView vBusinessBalance;

        @BindView(R.id.businessTime)
        TextView vBusinessTime;

        @BindView(R.id.bsName)
        TextView vBsName;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
