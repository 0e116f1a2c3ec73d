/*
 * Renders one general query row from an OrderQueryBean: a name line, two title/value cards that
 * are always shown, an optional third card, and a time row. The layout is item_common_query, whose
 * views the ViewHolder binds through ButterKnife when it is created. Each bind sets visibility in
 * both branches of every choice, so a recycled row never keeps the card or time-row visibility of
 * the bean it showed before.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.OrderQueryBean;
import com.jaychang.srv.SimpleViewHolder;

/**
 * 一般性查询使用的Cell
 */
public class CommonQueryCell extends ViewTypeItem<OrderQueryBean, CommonQueryCell.ViewHolder> {

    /**
     * Takes no display flags. Everything shown comes from the bean.
     */
    public CommonQueryCell(int viewType, OrderQueryBean data) {
        super(viewType, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_common_query;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        // Content1 and Content2 are read without null checks, while Content3 is optional.
        OrderQueryBean orderBean = getData();
        // Two spaces separate the name and the code, for example "ABC  (001)".
        String content = orderBean.getFundName() + "  " + "(" + orderBean.getFundCode()
                + ")";
        holder.vOrderName.setText(content);
        holder.vOrderCard1Title.setText(orderBean.getContent1().getTitle());
        holder.vOrderCard1Txt.setText(orderBean.getContent1().getValue());
        holder.vOrderCard2Title.setText(orderBean.getContent2().getTitle());
        holder.vOrderCard2Txt.setText(orderBean.getContent2().getValue());
        // A null third content hides the whole third card instead of leaving old text visible.
        if (orderBean.getContent3() != null) {
            holder.vOrderCard3View.setVisibility(View.VISIBLE);
            holder.vOrderCard3Title.setText(orderBean.getContent3().getTitle());
            holder.vOrderCard3Txt.setText(orderBean.getContent3().getValue());
        } else {
            holder.vOrderCard3View.setVisibility(View.GONE);
        }
        // The time row shows only when the time string is non-empty and the type is not LN. For LN
        // or an empty time, the row is hidden and vOrderTime keeps its previous text.
        if (!TextUtils.isEmpty(orderBean.getTime())) {
            if (TextUtils.equals(orderBean.getType(), "LN")) {
                holder.vOrderCardTime.setVisibility(View.GONE);
            } else {
                holder.vOrderCardTime.setVisibility(View.VISIBLE);
                holder.vOrderTime.setText(orderBean.getTime());
            }
        } else {
            holder.vOrderCardTime.setVisibility(View.GONE);
        }

    }



    /**
     * View references for one row. vOrderCardTime wraps vOrderTime so the time row can be hidden
     * as a unit.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.order_name)
        AppCompatTextView vOrderName; // 订单名称
        /**
         * This view is bound but never set in onBindViewHolder.
         */
        @BindView(R.id.order_operator)
        ImageView vOrderOperator;
        @BindView(R.id.order_card1_title)
        TextView vOrderCard1Title;
        @BindView(R.id.order_card1_txt)
        TextView vOrderCard1Txt;
        @BindView(R.id.order_card2_title)
        TextView vOrderCard2Title;
        @BindView(R.id.order_card2_txt)
        TextView vOrderCard2Txt;
        @BindView(R.id.order_card3_title)
        TextView vOrderCard3Title;
        @BindView(R.id.order_card3_txt)
        TextView vOrderCard3Txt;
        @BindView(R.id.order_card3_view)
        LinearLayout vOrderCard3View;
        @BindView(R.id.order_card_time)
        LinearLayout vOrderCardTime;
        @BindView(R.id.order_time)
        TextView vOrderTime;
        @BindView(R.id.order_type)
        TextView vOrderType; // 订单类型

        /**
         * Binding happens in the constructor, so onBindViewHolder can use every field.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
