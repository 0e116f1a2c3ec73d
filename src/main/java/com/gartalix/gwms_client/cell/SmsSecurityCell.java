/*
 * Displays one SmsSecurityListBean as a single line of text in a list, showing only its fund name.
 * The cell supplies the layout resource as its view type and wraps the view it is given in a
 * ViewHolder, whose text view ButterKnife fills on construction.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.SmsSecurityListBean;
import com.jaychang.srv.SimpleViewHolder;

public class SmsSecurityCell extends ViewTypeItem<SmsSecurityListBean, SmsSecurityCell.ViewHolder> {

    public SmsSecurityCell(int cellId, SmsSecurityListBean e) {
        super(cellId, e);
    }

    @Override
    public int getViewType() {
        return R.layout.item_sms_security;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        // The bean must be non-null; only getFundName is read, and a null name leaves the text
        // empty.
        SmsSecurityListBean onlineTradeMenuSecondaryBean = getItem();
        holder.vSmsSecurityTextView.setText(onlineTradeMenuSecondaryBean.getFundName());
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the cell that created it.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.vSmsSecurityTextView)
        TextView vSmsSecurityTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
