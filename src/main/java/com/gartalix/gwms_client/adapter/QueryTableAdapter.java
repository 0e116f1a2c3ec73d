package com.gartalix.gwms_client.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.model.CommonQueryValueCell;
import com.gartalix.gwms_client.e.ColumnSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a text table made of one fixed header row and data rows of keyed cells. setColumns and
 * setRows store the column specs and row maps, and each call refreshes the table. Column spec 0 is
 * never shown, so table column c reads columns.get(c + 1), whose key picks the cell out of a row
 * map. getCellView styles cells by row parity and by the selected row. A public-fund mode, chosen
 * by the constructor, changes column widths, the header layout, gravity, padding and backgrounds.
 */
public class QueryTableAdapter extends TextTableAdapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;
    public static final int NO_POSITION = -1;

    private List<ColumnSpec> columns = new ArrayList<>();
    private List<SimpleArrayMap<String, CommonQueryValueCell>> rows = new ArrayList<>();

    private Context context;
    private int cellWidth;
    private int cellHeight;

    private int evenRowBackground;
    private int oddRowBackground;

    /**
     * Index of the highlighted data row, or NO_POSITION when nothing is selected.
     */
    private int selectedRow = NO_POSITION;

    /**
     * 是否是公募基金
     */
    private boolean isPofFund;
    /**
     * 公募基金页面背景样式
     */
    private int pofBackground;

    /**
     * This constructor loads the even and odd row backgrounds from theme attributes and leaves
     * pofBackground at 0.
     */
    public QueryTableAdapter(Context context) {

        super(context);
        this.context = context;
        isPofFund = false;
        final Resources res = this.context.getResources();
        cellWidth = res.getDimensionPixelSize(R.dimen.query_table_cell_width);
        cellHeight = res.getDimensionPixelSize(R.dimen.query_table_cell_height);
        evenRowBackground = ThemeUtils.getThemeResourceId(context, R.attr.s_list_item_bg);
        oddRowBackground = ThemeUtils.getThemeResourceId(context, R.attr.s_list_item_bg3);
    }

    /**
     * @param isPofFund 是否是公募基金
     */
    public QueryTableAdapter(Context context, boolean isPofFund ) {

        // The public-fund constructor loads only pofBackground and leaves the even and odd
        // backgrounds at 0; in this mode pofBackground replaces them in getCellView.
        super(context);
        this.context = context;
        final Resources res = this.context.getResources();
        cellWidth = res.getDimensionPixelSize(R.dimen.query_table_cell_width);
        cellHeight = res.getDimensionPixelSize(R.dimen.query_table_cell_height);
        this.isPofFund = isPofFund;
        pofBackground = ThemeUtils.getThemeResourceId(context, R.attr.s_pof_fund_page_bg);
    }

    public void setColumns(List<ColumnSpec> c) {
        columns = c;
        refreshTable();
    }

    /**
     * The selection is cleared first because an old row index may not fit the new data, so the
     * table is refreshed twice.
     */
    public void setRows(List<SimpleArrayMap<String, CommonQueryValueCell>> project) {
        clearSelection();
        rows = project;
        refreshTable();
    }

    @Override
    public int getRowCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public int getColumnCount() {
        // Example: 5 column specs give 4 table columns, because spec 0 is skipped.
        return columns != null && columns.size() > 0 ? columns.size() - 1 : 0;
    }

    @Override
    public int getColumnWidth(int column) {
        // In fund mode column 0 keeps the default width and every later column uses the fund
        // width.
        if (isPofFund && column > 0) {
            //公募基金列宽处理
            return  context.getResources().getDimensionPixelSize(R.dimen.pof_query_table_cell_width);
        }

        return cellWidth;
    }

    @Override
    public int getRowHeight(int row) {
        return cellHeight;
    }

    @Override
    public CharSequence getCellText(int row, int column) {

        //没有数据
        if (rows.size() == 0 || row >= rows.size()) {
            return "";
        }

        // The empty-rows check comes first, so header text is also blank until rows arrive.
        if (getItemViewType(row, column) == TYPE_HEADER) {
            if (columns != null && (column + 1) < columns.size()) {
               // The header text is the value of the spec shifted by one.
               return columns.get(column + 1).getValue();
            } else {
                return "";
            }
        }
        else {
            SimpleArrayMap<String, CommonQueryValueCell> rowStrings = rows.get(row);
            if ((column + 1) < columns.size()) {
                ColumnSpec spec = columns.get(column + 1);
                if (spec != null) {
                    // The cell is looked up by the spec's key; a missing key or null cell falls
                    // through to "".
                    CommonQueryValueCell cell = rowStrings.get(spec.getKey());
                    if (cell != null) {
                        return cell.getValue();
                    }
                }
            }
        }

        return "";

    }

    @Override
    public int getCellLayout(int row, int column) {
        switch (getItemViewType(row, column)) {
            case TYPE_HEADER:
                return isPofFund ? R.layout.public_fund_chart_header : R.layout.query_table_item_header;

            case TYPE_ROW:
                return R.layout.query_table_item_row;

            default:
                // Unreachable while getItemViewType returns only the two known types.
                throw new RuntimeException("wtf?");
        }
    }



    @Override
    public View getCellView(int row, int column, View convertView, ViewGroup parent) {

        // The base class supplies or recycles the view, and header styling is applied before the
        // row styling below.
        View v = super.getCellView(row, column, convertView, parent);
        styleHeaderCell(row, column, v);
        //no data or wait for data
        if (getItemViewType(row, column) == TYPE_ROW && rows.size() != 0 && row < rows.size()) {

            SimpleArrayMap<String, CommonQueryValueCell> rowStrings = rows.get(row);
         if ((column + 1) < columns.size()) {
            ColumnSpec spec = columns.get(column + 1);
            if (spec != null) {
                CommonQueryValueCell cell = rowStrings.get(spec.getKey());
                if (cell != null) {
                    ((TextView) v.findViewById(android.R.id.text1)).setTextColor(cell.getTextColor());
                    if (isPofFund) {
                        //公募基金版本处理
                        ((TextView) v.findViewById(android.R.id.text1)).setGravity(cell.getGravity());
                        ((TextView) v.findViewById(android.R.id.text1)).
                                setPadding( (int)context.getResources().getDimension(R.dimen.base_margin), 0, 0, 0);
                    }
                }
            }

         }

            // Example: rows 0 and 2 get the even background and row 1 gets the odd one.
            if (row % 2 == 0) {
                //偶数行
                v.setBackgroundResource(evenRowBackground);
            } else {
                //奇数行
                v.setBackgroundResource(oddRowBackground);
            }

            // In fund mode the parity background is overwritten.
            if (isPofFund) {
                //公募基金
                v.setBackgroundResource(pofBackground);
            }

            //当前行是否被选中
            if (row == selectedRow) {
                // The selected flag is set or cleared on every data cell, because recycled views
                // may carry an earlier state.
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }

        }


        return v;

    }


    /**
     * 调整表头样式
     */
    private void styleHeaderCell(int row, int column, View v) {

        if (getItemViewType(row, column) == TYPE_HEADER) {

            // In fund mode the header gravity is taken from the spec's count field, with a large
            // left padding.
            if (isPofFund) {
                //公募基金版本处理
                if ((column + 1) < columns.size()) {
                    ((TextView) v.findViewById(android.R.id.text1)).setGravity(columns.get(column + 1).getCount());
                    ((TextView) v.findViewById(android.R.id.text1)).
                            setPadding( (int)context.getResources().getDimension(R.dimen.base_margin_large), 0, 0, 0);
                }
            }
        }

    }


    /**
     * The value is not range-checked; an index with no matching row simply highlights nothing.
     */
    public void setSelectedRow(int row) {
        this.selectedRow = row;
        refreshTable();
    }

    public void clearSelection() {
        this.selectedRow = NO_POSITION;
        refreshTable();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // A row index below zero denotes the fixed header row.
        if (row < 0) { // first fixed row
            return TYPE_HEADER;
        }
        return TYPE_ROW;
    }
}
