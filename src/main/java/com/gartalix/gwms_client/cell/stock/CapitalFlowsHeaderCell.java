/*
 * A header row for a list: it inflates a fixed capital-flows table-header layout and wraps it in a
 * holder that runs ButterKnife binding when built. The cell hands its position and an empty data
 * object to ViewTypeItem and adds no per-row binding of its own.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class CapitalFlowsHeaderCell extends ViewTypeItem {

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_capital_flows_table_header_layout;
    }

    @Override
    @NonNull
    protected CapitalFlowsHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        return new CapitalFlowsHolder(view);
    }

    public CapitalFlowsHeaderCell(int position, CapitalFlowsData cfd) {
        super(position, cfd);

    }

    public class CapitalFlowsHolder extends SimpleViewHolder {

        CapitalFlowsHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }


    /**
     * Has no members; an instance only fills the item slot the constructor passes to ViewTypeItem.
     */
    public static class CapitalFlowsData {

    }
}
