/*
 * A collapsible section: a title row with an arrow and a "more" icon above a SimpleRecyclerView of
 * quotation rows. setData turns each QuotationRow into a stock cell, or into a sector cell when
 * isStockClass is set, and tapping a cell opens the stock or index detail screen. The arrow
 * toggles the list, rotating itself to 0 or -90 degrees, and tells the listener only when the list
 * opens; the more icon forwards to onMoreClick. isStockClass must be set before setData, since it
 * is read while the cells are built.
 */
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
import com.gartalix.gwms_client.activity.stock.quotation.detail.IndexDetailActivity;
import com.gartalix.gwms_client.activity.stock.quotation.detail.StockAllFactorActivity;
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationLingZhangListCell;
import com.gartalix.gwms_client.cell.stock.quotation.StockQuotationListCell;
import com.gartalix.zzt_module.grid.QuotationRow;
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票行情合并View
 * 由标题行和可展开/收起的行情列表组成
 */
public class StockQuotationCombinedView extends RelativeLayout implements View.OnClickListener {
    private ImageView arrowImage;
    private TextView titleView;
    private SimpleRecyclerView recyclerView;
    private CombinedViewListener listener;
    private boolean expanded;
    /** Rows are sectors, each shown with its leading stock (the bankuai lists). */
    private boolean isStockClass;

    public StockQuotationCombinedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view itself, so the ids looked up in initViews resolve
        // among its children.
        inflater.inflate(R.layout.stock_quotation_combined_view, StockQuotationCombinedView.this);

        // The styled attributes are read once, for the title, and recycled inside initViews.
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
     * Inflates the same layout with default attributes.
     */
    public StockQuotationCombinedView(Context context) {
        // With null attrs the title attribute is absent, so the title starts empty until
        // setTitleText is called.
        this(context, null);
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
     * Sets the state directly and never calls the listener, unlike a tap on the arrow.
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

    /** Whether a gap of 10dp follows the list. */
    public void setIsSpace(boolean isSpace) {
        // Converts dp to px by hand: at density 3.0 the bottom padding becomes 30 px, and the
        // other paddings are kept.
        int bottom = isSpace ? (int) (10 * getResources().getDisplayMetrics().density) : 0;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    public void setIsStockClass(boolean isStockClass) {
        this.isStockClass = isStockClass;
    }

    public void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    /**
     * Sends sector lists to buildSectorCells; otherwise builds one StockQuotationListCell per row
     * and passes listIndex to each.
     */
    private void buildCells(List<QuotationRow> quatationRowList, int listIndex, Context context) {
        if (isStockClass) {
            buildSectorCells(quatationRowList, context);
            return;
        }
        List<StockQuotationListCell> quotationList = new ArrayList<>();
        for (int i = 0; i < quatationRowList.size(); i++) {
            StockQuotationListCell dataCell = new StockQuotationListCell(i, quatationRowList.get(i), listIndex);
            // The row's position is captured for the click handler, which reads
            // item.getCodes()[option], so row i's codes array needs an entry at index i. The last
            // name, that code's exchange name, the first name and the code are passed to the
            // detail screen.
            int option = i;
            dataCell.setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2<StockQuotationListCell, StockQuotationListCell.ViewHolder, QuotationRow>() {
                @Override
                public void onCellClicked(StockQuotationListCell cell, StockQuotationListCell.ViewHolder holder, QuotationRow item) {
                    String suffix = QuotationExchangeUtil.getExchangeName(item.getCodes()[option]);
                    StockAllFactorActivity.Companion.launchActivity(context, item.getNames().get(item.getNames().size() - 1), suffix, item.getNames().get(0), item.getCodes()[option]);
                }
            });
            quotationList.add(dataCell);
        }

        // Cells are replaced, not appended, so repeated setData calls do not duplicate rows.
        recyclerView.removeAllCells();
        recyclerView.addCells(quotationList);
    }

    /** A sector row opens the sector index; its code and market number stand where a stock row has them. */
    private void buildSectorCells(List<QuotationRow> quatationRowList, Context context) {
        List<StockQuotationLingZhangListCell> sectorList = new ArrayList<>();
        for (int i = 0; i < quatationRowList.size(); i++) {
            StockQuotationLingZhangListCell dataCell = new StockQuotationLingZhangListCell(i, quatationRowList.get(i));
            // Uses the same position indexing as the stock cells, but a tap opens
            // IndexDetailActivity.
            int option = i;
            dataCell.setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2<StockQuotationLingZhangListCell, StockQuotationLingZhangListCell.ViewHolder, QuotationRow>() {
                @Override
                public void onCellClicked(StockQuotationLingZhangListCell cell, StockQuotationLingZhangListCell.ViewHolder holder, QuotationRow item) {
                    String suffix = QuotationExchangeUtil.getExchangeName(item.getCodes()[option]);
                    IndexDetailActivity.Companion.launchActivity(context, item.getNames().get(item.getNames().size() - 1), suffix, item.getNames().get(0), item.getCodes()[option]);
                }
            });
            sectorList.add(dataCell);
        }
        recyclerView.removeAllCells();
        recyclerView.addCells(sectorList);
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

    /**
     * The current visibility decides the new state, so a list that is INVISIBLE rather than GONE
     * counts as shown and collapses.
     */
    private void toggleExpanded() {
        if (recyclerView.getVisibility() == GONE) {
            recyclerView.setVisibility(View.VISIBLE);
            arrowImage.setRotation(0f);
            expanded = true;
        } else {
            recyclerView.setVisibility(View.GONE);
            arrowImage.setRotation(-90f);
            expanded = false;
        }
        // Only opening notifies the listener; collapsing is silent.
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
