/*
 * Renders one release step of a restricted-stock plan as a row of five text views. DetailItem is
 * built from a HoldList entry plus a percentage string computed by the parent card, and it holds
 * only display-ready strings. onBindViewHolder copies those strings into the holder, then colors
 * the status text through setStatusColor according to the raw status code.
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
import com.gartalix.gwms_client.api.model.stock.option.HoldList;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class RestrictedStockDetailCell extends ViewTypeItem<RestrictedStockDetailCell.DetailItem, RestrictedStockDetailCell.ViewHolder> {

    public RestrictedStockDetailCell(int type, RestrictedStockDetailCell.DetailItem data) {
        super(type, data);
    }

    @NonNull
    @Override
    protected RestrictedStockDetailCell.ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new RestrictedStockDetailCell.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RestrictedStockDetailCell.ViewHolder holder, int position, Context context, Object model) {
        // The model argument is ignored; getItem supplies the DetailItem passed to the
        // constructor.
        DetailItem item = getItem();
        holder.vStepNo.setText(item.stepNo);
        holder.vRstkReleaseQty.setText(item.rstkReleaseQty);
        holder.vReleaseDate.setText(item.releaseDate);
        holder.vPercent.setText(item.percent);
        holder.vRstockStatus.setText(item.rstockStatusValue);
        // Coloring runs on every bind, and setStatusColor sets a color in every branch, so a
        // reused row never keeps the previous step's status color.
        setStatusColor(context,item.rstockStatus,holder.vRstockStatus);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_retricted_detail_item;
    }


    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.stepNo)
        AppCompatTextView vStepNo;

        @BindView(R.id.rstkReleaseQty)
        AppCompatTextView vRstkReleaseQty;

        @BindView(R.id.releaseDate)
        AppCompatTextView vReleaseDate;

        @BindView(R.id.percent)
        AppCompatTextView vPercent;

        @BindView(R.id.rstockStatus)
        AppCompatTextView vRstockStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * rstockStatus keeps the raw code used only for coloring, while rstockStatusValue is the text
     * shown. percent arrives already formatted by the parent card.
     */
    public static class DetailItem {
        String stepNo;
        String rstkReleaseQty;
        String releaseDate;
        String percent;
        String rstockStatus;
        String rstockStatusValue;


        public DetailItem(HoldList list, String percent) {
            this.stepNo = list.getStepNo();
            // Quantity is formatted here, so onBindViewHolder only sets text.
            this.rstkReleaseQty = NumberFormatter.toThousandSeparateIntOrDash(list.getRstkReleaseQty());
            this.releaseDate = list.getReleaseDate();
            this.percent = percent;
            this.rstockStatus = list.getRstockStatus();
            this.rstockStatusValue = list.getRstockStatusValue();
        }
    }

    /**
     * Picks the text color from the status string. "0" and "1" each get their own color resource,
     * and anything else, including null, falls back to text4_default. Putting the literal on the
     * left of equals keeps a null status from throwing.
     */
    private void setStatusColor(Context context, String status, AppCompatTextView textView){
        if("0".equals(status)){
            textView.setTextColor(context.getResources().getColor(R.color.options_text_blue_color));
        }else if("1".equals(status)){
            textView.setTextColor(context.getResources().getColor(R.color.options_text_orange_color));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.text4_default));
        }
    }
}
