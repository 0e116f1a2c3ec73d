/*
 * Shows one entry of a hot-stock list as its security name next to a rank image. The list calls
 * onCreateViewHolder for the stock_hot_top_item_layout row, then onBindViewHolder, which forwards
 * to bindTopHot. The image depends on the adapter position passed in, not on the data.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.TopHotCombined;
import com.jaychang.srv.SimpleViewHolder;

public class StockTopHotCell extends ViewTypeItem {  

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return createViewHolder(parent, view);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object payload) {
        bindTopHot((ViewHolder) holder, position, context, payload);
    }   

    public StockTopHotCell(int type, TopHotCombined.HotBean.RowsBean data) {
        super(type, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.stock_hot_top_item_layout;
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    protected void bindTopHot(ViewHolder holder, int position, Context context, Object payload) {
        TopHotCombined.HotBean.RowsBean rowsBean = (TopHotCombined.HotBean.RowsBean) getData();
        holder.vText.setText(rowsBean.getSecName());

        // The top1 image is set up front as the fallback. In Java a negative position gives a
        // negative remainder, which matches no case, so such a row keeps top1.
        int drawble = R.mipmap.b_stock_hot_top1;
        // The five images repeat every five rows: position 7 gives 7 % 5 = 2 and shows top3, while
        // position 5 wraps back to top1.
        switch (position % 5) {
            case 0:
                drawble = R.mipmap.b_stock_hot_top1;
                break;
            case 1:
                drawble = R.mipmap.b_stock_hot_top2;
                break;
            case 2:
                drawble = R.mipmap.b_stock_hot_top3;
                break;
            case 3:
                drawble = R.mipmap.b_stock_hot_top4;
                break;
            case 4:
                drawble = R.mipmap.b_stock_hot_top5;
                break;
        }
        // The image is set on every bind, so a recycled row never keeps the image from its
        // previous position.
        holder.vIndex.setImageResource(drawble);
    }

    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.top_hot_index)
        ImageView vIndex;
        @BindView(R.id.top_hot_text)
        TextView vText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
