/*
 * Shows one stock returned by a curve query as a row with an expandable chart section. Binding
 * fills in the name, ticker, last price and the Pearson value, and puts a click listener on the
 * whole row. When a click finds the section collapsed, the listener first rebuilds the chart's
 * data from the item's curve rows. It then sets the arrow for the state being entered and toggles
 * the section.
 */
package com.gartalix.gwms_client.cell.stock;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineMainDataView;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.StockCurveQueryItem;
import com.gartalix.gwms_client.api.model.stock.StockKlineItemForCurveQuery;
import com.gartalix.gwms_client.util.DateUtils;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.jaychang.srv.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KlineCurveQueryResultCell extends ViewTypeItem<StockCurveQueryItem, KlineCurveQueryResultCell.ViewHolder> {

    public KlineCurveQueryResultCell(int spanSizeLookup, StockCurveQueryItem data) {
        super(spanSizeLookup, data);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.kline_curve_query_result_list_item;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, int position, Context context, Object o) {
        final StockCurveQueryItem item = getItem();
        holder.vStockTitle.setText(item.getTickerName());
        holder.vStockId.setText(item.getTicker());

        holder.vStockPrice.setText(NumberFormatter.toFixed2Decimal(Double.valueOf(item.getLastPrice())));
        // The Pearson value goes through the same two-decimal formatter, and a percent sign is
        // appended to the text. For example, a formatted value of 85.27 shows as 85.27%.
        holder.vStockChangeRate.setText(NumberFormatter.toFixed2Decimal(Double.valueOf(item.getPearson())) + "%");

        // A new listener replaces the old one on every bind and captures the holder and item of
        // that bind. A recycled holder's clicks therefore act on its latest item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chart data is rebuilt only when the section is about to open, and it is
                // rebuilt on every open. A row that is being closed keeps its last data. The list
                // holds one KlineData per curve row, in the order the rows come.
                if (!holder.vExpandable.isExpanded()) {
                    List<KlineData> klineItems = new ArrayList<KlineData>();
                    for (StockKlineItemForCurveQuery klineItem : item.getCureveDataRows()) {
                        KlineData itm = new KlineData();
                        itm.setTime(
                                DateUtils.parseCompactDate(klineItem.getTradeDate()));
                        itm.setHigh(klineItem.getOpenPrice());//开盘价
                        itm.setLow(klineItem.getClosePrice());//收盘价
                        itm.setClose(klineItem.getHighPrice());//最高价
                        itm.setTurnover(klineItem.getLowPrice());//最低价
                        // Starts at zero so that a volume which fails to parse leaves 0 rather
                        // than stopping the loop.
                        long volume = 0L;
                        try {
                            // The volume is turned into text and parsed as a long. Any text that
                            // is not a plain whole number, such as 1200.5, is caught and leaves
                            // the volume at 0.
                            volume = Long.parseLong(String.valueOf(klineItem.getVolume()));
                        } catch (Exception e) {
                            // an unparsable volume stays 0
                        }
                        itm.setVolume(volume);//成交量
                        itm.setDateString(klineItem.getTradeDate());
                        klineItems.add(itm);
                    }

                    // The chart receives the complete list in one call, before the section
                    // expands.
                    holder.vChartview.setData(klineItems);
                }

                // The state is read before the toggle, so the icon shows where the row is heading.
                // An expanded row that is closing gets the down arrow, and a collapsed row that is
                // opening gets the up arrow.
                if (holder.vExpandable.isExpanded()) {
                    holder.vArrorwIcon.setImageDrawable(
                            VectorDrawableCompat.create(holder.itemView.getResources(),
                                    R.drawable.v_base_arrow_down, null));
                } else {
                    holder.vArrorwIcon.setImageDrawable(
                            VectorDrawableCompat.create(holder.itemView.getResources(),
                                    R.drawable.v_base_arrow_up, null));
                }

                // The toggle comes last so that both checks above see the state from before the
                // click.
                holder.vExpandable.toggle();
            }
        });
    }

    /**
     * Collapses the row and resets its arrow on recycle, so a reused holder starts closed.
     */
    @Override
    protected void onUnbindViewHolder(ViewHolder holder) {
        holder.vExpandable.setExpanded(false);
        holder.vArrorwIcon.setImageDrawable(
                VectorDrawableCompat.create(holder.itemView.getResources(),
                        R.drawable.v_base_arrow_down, null));
    }

    /**
     * This nested class is static, so it holds no reference to a cell. Its fields are filled by
     * ButterKnife in the constructor and cleared by the matching binding's unbind.
     */
    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.stock_title) AutoResizeTextView vStockTitle;
        @BindView(R.id.stock_market_tag) TextView vStockMarketTag;
        @BindView(R.id.stock_id) TextView vStockId;
        @BindView(R.id.stock_price) TextView vStockPrice;
        @BindView(R.id.stock_change_rate) AutoResizeTextView vStockChangeRate;
        @BindView(R.id.portfolio_item) LinearLayout vPortfolioItem;
        @BindView(R.id.chartview) KlineMainDataView vChartview;
        @BindView(R.id.expandable) ExpandableLinearLayout vExpandable;
        @BindView(R.id.arrorw_icon) AppCompatImageView vArrorwIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
