// Stand-in for TableFixHeaders (com.inqbarna:tablefixheaders): a table of cells from a BaseTableAdapter, scrolling both ways.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * The header row (row -1) stays on top; the rows below scroll vertically, and the whole table
 * scrolls horizontally. A tap on a cell reports it to the click listeners.
 */
public class TableFixHeaders extends FrameLayout {

    public interface OnCellClickListener {
        void onCellClick(int cellType, int row, int column);
    }

    private final LinearLayout headerRow;
    private final LinearLayout body;
    private BaseTableAdapter adapter;
    private OnCellClickListener cellClickListener;
    private final BaseTableAdapter.DataSetObserver observer = new BaseTableAdapter.DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first column (column -1) scrolls sideways with the rest of the table here, while the
        // library keeps that column fixed as well as the header row.
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        ScrollView vertical = new ScrollView(context);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        vertical.addView(body, new ScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        table.addView(headerRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        table.addView(vertical, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        horizontal.addView(table, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(horizontal, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BaseTableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    private void build() {
        headerRow.removeAllViews();
        body.removeAllViews();
        if (adapter == null) {
            return;
        }
        fillRow(headerRow, -1);
        for (int row = 0; row < adapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            fillRow(line, row);
            body.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void fillRow(LinearLayout line, final int row) {
        int height = adapter.getHeight(row);
        for (int column = -1; column < adapter.getColumnCount(); column++) {
            // Passes no convertView and builds every row at once, whereas the library creates only
            // the visible cells and recycles them as the table scrolls.
            View cell = adapter.getView(row, column, null, line);
            if (cell == null) {
                continue;
            }
            final int col = column;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = adapter.getItemViewType(row, col);
                    if (cellClickListener != null) {
                        cellClickListener.onCellClick(type, row, col);
                    }
                }
            });
            line.addView(cell, new LinearLayout.LayoutParams(adapter.getWidth(column), height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
