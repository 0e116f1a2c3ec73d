/*
 * Describes one list row for a hot-sale fund item: the layout to inflate, how to build its holder
 * and how to fill it from a POFFundListItem. The ViewTypeItem base calls onCreateViewHolder, which
 * defers to createViewHolder. It also calls onBindViewHolder, which casts the holder and defers to
 * bindData. Subclasses can override those two protected methods to change the holder or the
 * binding.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.pof.POFFundListItem;
import com.jaychang.srv.SimpleViewHolder;

public class HotSalePOFFundCell extends ViewTypeItem
{
    public HotSalePOFFundCell(final int valueViewType, final POFFundListItem item)
    {
        super(valueViewType, item);
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.item_hot_sale_pof;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(final ViewGroup parent, final View itemView)
    {
        return createViewHolder(parent, itemView);
    }

    @NonNull
    protected ViewHolder createViewHolder(final ViewGroup parent, final View itemView)
    {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload)
    {
        bindData((ViewHolder)viewHolder, position, context , payload);
    }

    protected void bindData(final ViewHolder viewHolder, final int position, final Context context, final Object payload)
    {
        POFFundListItem model = (POFFundListItem) getItem();
        // Only the fund name is filled. The other four bound views keep whatever the layout or an
        // earlier bind put there.
        viewHolder.vPofFundName.setText(model.getName());
    }

    public static class ViewHolder extends SimpleViewHolder
    {
        @BindView(R.id.percent_text)
        TextView vPercentText;

        @BindView(R.id.ytdavg_text)
        TextView vYtdavgText;

        @BindView(R.id.ytdavg)
        LinearLayout vYtdavg;

        @BindView(R.id.pof_fund_name)
        TextView vPofFundName;

        @BindView(R.id.info_text)
        TextView vInfoText;

        ViewHolder(final View itemView)
        {
            super(itemView);
            // Binding fills the annotated fields through the matching _ViewBinding class, so a
            // missing or mistyped view throws when the holder is created, not when a row is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
