/*
 * Lets subclasses describe a text table in terms of column widths, row heights, cell texts and
 * cell layouts. The BaseTableAdapter overrides getView, getWidth and getHeight only forward to
 * these, and refreshTable forwards to notifyDataSetChanged.
 */
package com.gartalix.gwms_client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

/**
 * A table of text cells: each cell is inflated from getCellLayout and shows getCellText in its
 * android.R.id.text1.
 */
public abstract class TextTableAdapter extends BaseTableAdapter {

    private final LayoutInflater inflater;

    public TextTableAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getColumnWidth(int column);

    public abstract int getRowHeight(int row);

    public abstract CharSequence getCellText(int row, int column);

    public abstract int getCellLayout(int row, int column);

    public View getCellView(int row, int column, View convertView, ViewGroup parent) {
        // A recycled view is kept as is, so getCellLayout is consulted only when nothing is
        // recycled.
        View view = convertView != null ? convertView : inflater.inflate(getCellLayout(row, column), parent, false);
        TextView text = view.findViewById(android.R.id.text1);
        // A layout without a text1 view is returned with no text set rather than failing.
        if (text != null) {
            text.setText(getCellText(row, column));
        }
        return view;
    }

    /** Redraws the table after its data changed. */
    public void refreshTable() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        return getCellView(row, column, convertView, parent);
    }

    @Override
    public int getWidth(int column) {
        return getColumnWidth(column);
    }

    @Override
    public int getHeight(int row) {
        return getRowHeight(row);
    }
}
