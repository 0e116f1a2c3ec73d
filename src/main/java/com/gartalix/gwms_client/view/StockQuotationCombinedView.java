package com.gartalix.gwms_client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationListCell;
import com.gartalix.zzt_module.grid.QuotationRow;
import com.gartalix.zzt_module.quote.util.QuotationExchangeUtil;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票行情合并View
 * 由标题行和可展开/收起的行情列表组成
 */
public class StockQuotationCombinedView extends RelativeLayout implements View.OnClickListener {
    /**
     * Title row with an arrow that expands or collapses the quotation list, plus a more button
     * reported through CombinedViewListener.
     */
    private ImageView arrowImage;
    private TextView titleView;
    private SimpleRecyclerView recyclerView;
    private CombinedViewListener listener;
    private boolean expanded;

    public StockQuotationCombinedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_quotation_combined_view, StockQuotationCombinedView.this);

        initViews(context.obtainStyledAttributes(attrs, R.styleable.StockQuotationCombinedView));
    }

    public StockQuotationCombinedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_quotation_combined_view, StockQuotationCombinedView.this);

        initViews(context.obtainStyledAttributes(attrs, R.styleable.StockQuotationCombinedView));
    }

    /**
     * Inflates nothing, so every setter and click handler here will fail on null views when this
     * constructor is used.
     */
    public StockQuotationCombinedView(Context context) {
        super(context);
    }

    // 初始化界面
    private void initViews(TypedArray attr) {
        arrowImage = findViewById(R.id.arrowImg);
        titleView = findViewById(R.id.titleTextView);
        recyclerView = findViewById(R.id.recyclerView);
        arrowImage.setOnClickListener(this);
        findViewById(R.id.moreImg).setOnClickListener(this);

        String mTitle = attr.getString(R.styleable.StockQuotationCombinedView_StockQuotationCombinedView_Title);
        titleView.setText(mTitle);

        // The TypedArray is recycled here, so callers must not use it afterwards.
        attr.recycle();
    }

    public void setOnItemClickListener(CombinedViewListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setData(List<QuotationRow> quatationRowList, int listIndex, Context context) {
        buildCells(quatationRowList, listIndex, context);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets state without calling onExpandChanged, unlike a user toggle.
     */
    public void setIsShow(boolean isShow) {
        expanded = isShow;
        if (isShow) {
            recyclerView.setVisibility(VISIBLE);
            arrowImage.setRotation(0f);
        } else {
            recyclerView.setVisibility(GONE);
            arrowImage.setRotation(-90f);
        }
    }

    public void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    private void buildCells(List<QuotationRow> quatationRowList, int listIndex, Context context) {
        List<StockQuotationListCell> quotationList = new ArrayList<>();
        for (int i = 0; i < quatationRowList.size(); i++) {
            StockQuotationListCell dataCell = new StockQuotationListCell(i, quatationRowList.get(i), listIndex);
            // Copied into an effectively final local so the click callback captures this row's
            // index; it picks the code at that index in each row.
            int option = i;
            dataCell.a(new com.jaychang.srv.h_2.b_2<StockQuotationListCell, StockQuotationListCell.ViewHolder, QuotationRow>() {
                @Override
                public void a(StockQuotationListCell cell, StockQuotationListCell.ViewHolder holder, QuotationRow item) {
                    String suffix = QuotationExchangeUtil.getExchangeName(item.getCodes()[option]);
                    // Uses the last name as the first argument and the first name as the third.
                    StockAllFactorActivity.StockAllFactorLauncher.launch(context, (String) item.getNames().get(item.getNames().size() - 1), suffix, (String) item.getNames().get(0), item.getCodes()[option]);
                }
            });
            quotationList.add(dataCell);
        }

        // Clears the previous cells before adding the new list.
        recyclerView.a();
        recyclerView.a(quotationList);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.arrowImg) {
            toggleExpanded();
        } else if (i == R.id.moreImg) {
            onMoreClicked();
        }
    }

    private void onMoreClicked() {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    private void toggleExpanded() {
        // State is read from the list visibility rather than expanded.
        if (recyclerView.getVisibility() == GONE) {
            recyclerView.setVisibility(View.VISIBLE);
            arrowImage.setRotation(0f);
            expanded = true;
        } else {
            recyclerView.setVisibility(View.GONE);
            arrowImage.setRotation(-90f);
            expanded = false;
        }
        // Only expanding is reported; collapsing notifies no one.
        if (listener != null && expanded) {
            listener.onExpandChanged(this);
        }
    }

    // 点击回调
    public static interface CombinedViewListener {
        public void onMoreClick();

        public void onExpandChanged(StockQuotationCombinedView view);
    }
}
