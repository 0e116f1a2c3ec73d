/*
 * Renders one combined-order row: fund name and code, business name, an amount or share count,
 * creation time, a product-type badge, a colored status with an optional success mark, and an
 * operation button. onBindViewHolder reads everything from the single MyCombineOrder held by the
 * cell. The two status sets and the showOperation flag fixed at construction decide colors and
 * visibility. The ViewHolder's views are filled by ButterKnife when the holder is built, so
 * binding relies on every view id existing in item_combined_query.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.MyCombineOrder;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 组合查询使用的Cell
 */
public class CombinedQueryCell extends ViewTypeItem<MyCombineOrder, CombinedQueryCell.ViewHolder> {

    /**
     * Statuses that show the completion image. Each one also appears in finishedStatuses, so a
     * successful order is always drawn in the finished color.
     */
    private final Set<String> successStatuses = new HashSet<>(
            Arrays.asList("已成", "已结算", "买入成功", "赎回成功", "成功"));
    /**
     * Statuses drawn in the finished color. A status such as 失败 is finished but not successful, so
     * it gets this color without the image.
     */
    private final Set<String> finishedStatuses = new HashSet<>(
            Arrays.asList("完成", "失败", "取消预约", "已结算", "已撤", "已成", "废单", "买入成功", "赎回成功",
                    "TA拒绝", "创建订单失败", "成功"));

    /**
     * Only orders whose getOrderType equals this value can show the operation button.
     */
    private static final String onTheWayType = "onTheWay";
    /**
     * Set once from the constructor's primitive argument, so it is never null when it is unboxed
     * in onBindViewHolder.
     */
    private Boolean showOperation; // 是否显示操作按钮

    public CombinedQueryCell(int viewType, MyCombineOrder data, boolean showOperation) {
        super(viewType, data);
        this.showOperation = showOperation;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_combined_query;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, Context context, Object payloads) {
        MyCombineOrder orderBean = getData();
        // For a fund named "ABC" with code "001", the text is "ABC (001)" and the bold span covers
        // indices 0 to 3, which is the name only.
        String content = orderBean.getFundName() + " (" + orderBean.getFundCode()
                + ")";
        SpannableString span = new SpannableString(content);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, orderBean.getFundName()
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        holder.vOrderName.setText(span);
        holder.vOrderCard1Txt.setText(orderBean.getBusinessName());
        String businessCode = orderBean.getBusinessCode();

        String card2value;
        // Business codes 024, 24 and 036 show the application volume with the 份 suffix. Every
        // other code, including null, shows the application amount in 元.
        if (!TextUtils.equals(businessCode, "024") && !TextUtils.equals(businessCode, "24") && !TextUtils.equals(businessCode, "036")) {
            card2value = NumberFormatter.toThousandSeparate2DecimalSafe(orderBean.getApplicationAmount()) + "元";
        } else {
            card2value = NumberFormatter.toThousandSeparate2DecimalSafe(orderBean.getApplicationVol()) + "份";
        }
        holder.vOrderCard2Txt.setText(card2value);
        // The third card is hidden for every combined order, whatever a recycled view showed
        // before.
        holder.vOrderCard3View.setVisibility(View.GONE);


        String time = DateUtils.formatDateTime(orderBean.getCreateTime());
        // An empty formatted time leaves vOrderTime untouched rather than clearing it.
        if (!TextUtils.isEmpty(time)) {
            holder.vOrderTime.setText(time);
        }

        // Each of four known type codes selects its own badge drawable. Any other value, including
        // null, hides the badge.
        if (TextUtils.equals(orderBean.getType(), "LN")) {
            holder.vOrderType.setImageResource(R.drawable.v_my_order_ln);
            holder.vOrderType.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderBean.getType(), "PF")) {
            holder.vOrderType.setImageResource(R.drawable.v_my_order_pf);
            holder.vOrderType.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderBean.getType(), "POF")) {
            holder.vOrderType.setImageResource(R.drawable.v_my_order_pof);
            holder.vOrderType.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(orderBean.getType(), "BANK_FINANCIAL")) {
            holder.vOrderType.setImageResource(R.drawable.v_my_order_bank);
            holder.vOrderType.setVisibility(View.VISIBLE);
        } else {
            holder.vOrderType.setVisibility(View.GONE);
        }

        // With an empty status name the status text is cleared and the completion image hidden.
        holder.vOrderStatus.setText("");
        holder.vFinishImg.setVisibility(View.GONE);
        // Color and completion image are chosen independently from the two sets. For example, 已撤
        // gets the finished color but no image, while a status in neither set gets the
        // not-finished color.
        if (!TextUtils.isEmpty(orderBean.getOrderStatusName())) {
            if (finishedStatuses.contains(orderBean.getOrderStatusName())) {
                holder.vOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.order_finish_status_color));
            } else {
                holder.vOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.order_not_finish_status_color));
            }
            holder.vOrderStatus.setText(orderBean.getOrderStatusName());

            if (successStatuses.contains(orderBean.getOrderStatusName())) {
                holder.vFinishImg.setVisibility(View.VISIBLE);
            } else {
                holder.vFinishImg.setVisibility(View.GONE);
            }


        }

        // The button appears only when all three conditions hold: the order type is onTheWay, the
        // cell was built with showOperation true, and the order status code is "1" or "5". In
        // every other case it is hidden, so a recycled row never keeps it.
        if (TextUtils.equals(getData().getOrderType(), onTheWayType) && showOperation) {
            if ("1".equals(getData().getOrderStatus()) || "5".equals(getData().getOrderStatus())) {
                holder.vOrderOp.setVisibility(View.VISIBLE);
            } else {
                holder.vOrderOp.setVisibility(View.GONE);
            }
        } else {
            holder.vOrderOp.setVisibility(View.GONE);
        }

    }


    /**
     * Holds references to the item's views. The fields are package-visible so the binding class
     * can assign them.
     */
    public class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.order_name)
        AppCompatTextView vOrderName; // 订单名称
        @BindView(R.id.order_operator)
        TextView vOrderStatus; // 订单状态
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
        @BindView(R.id.order_time)
        TextView vOrderTime;
        @BindView(R.id.order_type)
        AppCompatImageView vOrderType; // 订单类型

        @BindView(R.id.finish_img)
        ImageView vFinishImg;// 订单状态已完成

        @BindView(R.id.op_btn)
        TextView vOrderOp;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
