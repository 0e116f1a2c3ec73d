/*
 * Shows one fund of a group as a list row using layout wsc_group_fund_item, with its data held in
 * the nested FundInfo. onCreateViewHolder stretches the item to the parent's width before building
 * the ViewHolder. That holder binds the views and saves the background layout's original drawable.
 * onBindViewHolder writes name, code, type, fee and amount. It then picks the active or inactive
 * styling from statusFlag and a type colour from typeCode, restoring the saved drawable for active
 * rows.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class WSCGroupFundCell extends ViewTypeItem<WSCGroupFundCell.FundInfo, WSCGroupFundCell.ViewHolder> {

    /**
     * Plain holder for one fund; all fields are public strings, and fee and amount are parsed only
     * when displayed.
     */
    public static class FundInfo {

        public String fundName;
        public String typeCode;
        public String typeName;
        public String fundCode;
        public String statusFlag;
        public String fee;
        public String amount;

        /**
         * Parameter order differs from field order: fundCode comes before typeName, and amount
         * comes before fee. Callers must pass them in this order or the values will land in the
         * wrong fields.
         */
        public FundInfo(String fundName, String typeCode, String fundCode, String typeName, String flag, String amount, String fee) {
            this.fundName = fundName;
            this.typeCode = typeCode;
            this.fundCode = fundCode;
            this.statusFlag = flag;
            this.fee = fee;
            this.amount = amount;
            this.typeName = typeName;
        }
    }

    public WSCGroupFundCell(int viewType, FundInfo entry) {
        super(viewType, entry);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wsc_group_fund_item;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView) {

        // The item's own layout params are edited in place so the row fills the parent's width
        // whatever the layout file says.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder,
                              final int position,
                              final Context context, final Object e) {

        FundInfo entry = getItem();

        holder.vFundName.setText(entry.fundName);
        // The fund code is shown with a leading bar, so "000001" appears as "|000001".
        holder.vFundCode.setText("|" + entry.fundCode);
        holder.vFundType.setText(entry.typeName);
        // Fee goes to the right-hand text and amount to the left-hand one, both parsed from
        // strings by NumberFormatter.
        holder.vContentRight.setText(NumberFormatter.parseToThousandSeparate2Decimal(entry.fee));
        holder.vContentLeft.setText(NumberFormatter.parseToThousandSeparate2Decimal(entry.amount));

        // The inactive case is styled grey; an active row restores the layout's own background
        // and hides the image, so a recycled view does not keep them.
        if(!isActiveFlag(entry.statusFlag)) {
            holder.vBgLayout.setBackgroundResource(R.color.bg2_default);
            holder.vDisableImg.setVisibility(View.VISIBLE);
        } else {
            holder.vBgLayout.setBackgroundDrawable(holder.vBgDefault);
            holder.vDisableImg.setVisibility(View.GONE);
        }

        // Only type codes "0", "1" and "5" set a colour; for any other code the text keeps its
        // current colour, which on a recycled view is the colour of the previous row.
        if("0".equals(entry.typeCode)) {
            holder.vFundType.setTextColor(context.getResources().getColor(R.color.wsc_group_fund_type_bg1));
        } else if("1".equals(entry.typeCode)) {
            holder.vFundType.setTextColor(context.getResources().getColor(R.color.wsc_group_fund_type_bg2));
        } else if ( "5".equals(entry.typeCode)) {
            holder.vFundType.setTextColor(context.getResources().getColor(R.color.wsc_group_fund_type_bg3));
        }
    }

    /**
     * Treats "0" and "1" as active. Any other value, including null or "2", counts as inactive and
     * gets the grey background and the visible disable image.
     */
    private boolean isActiveFlag(String val) {
        if("0".equals(val))
            return true;
        else if("1".equals(val))
            return true;

        return false;
    }

    /**
     * Inner class so it can be created only through a cell instance.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.fund_name)
        TextView vFundName;

        @BindView(R.id.fund_code)
        TextView vFundCode;

        @BindView(R.id.fund_type)
        TextView vFundType;

        @BindView(R.id.fund_fee)
        TextView vContentRight;

        @BindView(R.id.amount)
        TextView vContentLeft;

        @BindView(R.id.bg_layout)
        ConstraintLayout vBgLayout;

        @BindView(R.id.disable_img)
        ImageView vDisableImg;

        /**
         * The layout's original background, captured once so onBindViewHolder can restore it for
         * active rows.
         */
        Drawable vBgDefault;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // This must follow ButterKnife.bind, because vBgLayout is null before it. It also runs
            // before any bind changes the background, so it keeps the layout's own drawable.
            vBgDefault = vBgLayout.getBackground();
        }
    }
}
