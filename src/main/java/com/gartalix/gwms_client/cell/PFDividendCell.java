/*
 * Shows one dividend method as a list row: its name, its memo and a check mark when it is the
 * selected method. The list builds the holder through onCreateViewHolder, and onBindViewHolder
 * then hands it to bindItem, which reads the cell's model through getItem(). Which row is checked
 * depends on the static selectedDividendMethodId, which every instance shares.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.PfCurDIvidend;
import com.jaychang.srv.SimpleViewHolder;

public class PFDividendCell extends ViewTypeItem {
    /**
     * Shared by all cells; a change shows in a row only when that row is bound again.
     */
    public static String selectedDividendMethodId;

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View itemView) {
        return newViewHolder(parent, itemView);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object item) {
        bindItem((ViewHolder) holder, position, context, item);
    }

    public PFDividendCell(int viewType, PfCurDIvidend dividend) {
        super(viewType, dividend);
    }

    public static class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.dividend_invest_text)
        TextView vDividendInvestText;
        @BindView(R.id.dividend_invest_note)
        TextView vDividendInvestNote;
        @BindView(R.id.dividend_invest_checked)
        ImageView vDividendInvestChecked;
        @BindView(R.id.dividend_invest_layout)
        RelativeLayout vDividendInvestLayout;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching binding class and fills the four annotated
            // fields, so the layout must contain every id.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pf_dividend_list_item;
    }

    @NonNull
    protected ViewHolder newViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindItem(PFDividendCell.ViewHolder vh, final int position, Context context, Object item) {
        // Uses the model held by the cell, not the item argument.
        final PfCurDIvidend pfCurDIvidend = (PfCurDIvidend) getItem();
        vh.vDividendInvestText.setText(pfCurDIvidend.getDividendMethodName());
        vh.vDividendInvestNote.setText(pfCurDIvidend.getMemo());
        // equalsIgnoreCase returns false for a null selection, so with nothing selected every row
        // hides the mark. An id of "ABC" matches a selection of "abc".
        if (pfCurDIvidend.getDividendMethodId().equalsIgnoreCase(selectedDividendMethodId)) {
            vh.vDividendInvestChecked.setVisibility(View.VISIBLE);
        } else {
            vh.vDividendInvestChecked.setVisibility(View.GONE);
        }
    }
}
