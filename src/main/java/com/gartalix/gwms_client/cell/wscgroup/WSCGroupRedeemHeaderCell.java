/*
 * Shows a header row of three titles using layout wsc_group_redeem_header_item. The titles come
 * from the nested RedeemHeaderInfo. onCreateViewHolder wraps the inflated view in a ViewHolder
 * that binds three text views. onBindViewHolder copies each title unchanged into its matching
 * view, by position.
 */
package com.gartalix.gwms_client.cell.wscgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class WSCGroupRedeemHeaderCell extends ViewTypeItem<WSCGroupRedeemHeaderCell.RedeemHeaderInfo, WSCGroupRedeemHeaderCell.ViewHolder> {

    /**
     * The fields are package-private, so only code in this package can read or change the titles
     * after construction.
     */
    public static class RedeemHeaderInfo {

        String title1;
        String title2;
        String title3;

        public RedeemHeaderInfo(String t1, String t2, String t3) {
            this.title1 = t1;
            this.title2 = t2;
            this.title3 = t3;
        }
    }

    public WSCGroupRedeemHeaderCell(int viewType, RedeemHeaderInfo entry) {
        super(viewType, entry);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wsc_group_redeem_header_item;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder,
                              final int position,
                              final Context context, final Object e) {

        // Assumes getItem() is non-null; the titles are set as given, and a null title is passed
        // straight to setText.
        RedeemHeaderInfo entry = getItem();

        holder.vTitle1.setText(entry.title1);
        holder.vTitle2.setText(entry.title2);
        holder.vTitle3.setText(entry.title3);
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.title1)
        TextView vTitle1;

        @BindView(R.id.title2)
        TextView vTitle2;

        @BindView(R.id.title3)
        TextView vTitle3;

        /**
         * The view fields are usable only after ButterKnife.bind has run here.
         */
        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
