/*
 * A header row for the cost-analysis table: it inflates a fixed header layout and wraps it in a
 * holder that runs ButterKnife binding when built. The cell passes its position and an empty data
 * object to ViewTypeItem and adds no per-row binding.
 */
package com.gartalix.gwms_client.cell.stock;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class CostAnalyseHeaderCell extends ViewTypeItem {

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_cost_analyse_table_header_layout;
    }

    @Override
    @NonNull
    protected CostAnalyseHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        return new CostAnalyseHolder(view);
    }

    public CostAnalyseHeaderCell(int position, CostAnalyseData cfd) {
        super(position, cfd);

    }

    public class CostAnalyseHolder extends SimpleViewHolder {

        CostAnalyseHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }


    /**
     * Has no members; an instance only fills the item slot passed to ViewTypeItem.
     */
    public static class CostAnalyseData {

    }
}
