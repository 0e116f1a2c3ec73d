/*
 * Renders one standpoint toggle in the fragment's grid. The cell's item is a standpoint name: its
 * icon is tinted with that name's colour, and its label shows the name as selected or not. The
 * selection flag comes from a map that the fragment owns and edits, so each rebind reflects the
 * latest toggle.
 */
package com.gartalix.gwms_client.fragment.robo.stock.research;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class StockStandpointNameCell extends ViewTypeItem<String, StockStandpointNameCell.ViewHolder> {

    public class ViewHolder extends SimpleViewHolder {
        @BindView(R.id.icon) ImageView vIcon;
        @BindView(R.id.name) TextView vName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stored as passed in, not copied, so it is the fragment's own map of flags.
     */
    private SimpleArrayMap<String, Boolean> selectedStandpoints;

    public StockStandpointNameCell(int itemType, String item, SimpleArrayMap<String, Boolean> selectedStandpoints) {
        super(itemType, item);
        this.selectedStandpoints = selectedStandpoints;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_research_standpoint_name_layout;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context ctx, Object payload) {
        String standpoint = getItem();

        holder.vIcon.setColorFilter(ContextCompat.getColor(ctx,
        StandpointHelper.standpointColors[StandpointHelper.indexOfStandpoint(standpoint)]), PorterDuff.Mode.SRC);

        holder.vName.setText(standpoint);
        holder.vName.setSelected(selectedStandpoints.get(standpoint));

    }
}
