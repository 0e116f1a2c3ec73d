/*
 * A SmartTable that applies one fixed look in every constructor. It hides both sequence bars and
 * the table title, uses black text at size 18 for column titles and 15 for content, and sets
 * paddings of 20 for cells and 10 for column titles. It draws only horizontal grid lines.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class StockTable extends com.bin.david.form.core.SmartTable {


    public StockTable(Context context) {
        super(context);
        initConfig();
    }

    /**
     * Called after super in each constructor, so the parent's config object already exists when it
     * is changed.
     */
    private void initConfig() {
        com.bin.david.form.data.style.FontStyle titleStyle = new com.bin.david.form.data.style.FontStyle(getContext(), 18, Color.BLACK);
        com.bin.david.form.data.style.FontStyle contentStyle = new com.bin.david.form.data.style.FontStyle(getContext(), 15, Color.BLACK);
        getConfig().setShowYSequence(false).setShowXSequence(false).setShowTableTitle(false).setVerticalPadding(20).setColumnTitleVerticalPadding(10)
                .setContentStyle(contentStyle)
                .setColumnTitleStyle(titleStyle)
                .setHorizontalPadding(20).setColumnTitleHorizontalPadding(10)
                .setTableGridFormat(new com.bin.david.form.data.format.grid.BaseAbstractGridFormat() {
                    @Override
                    protected boolean isShowVerticalLine(int row, int col, com.bin.david.form.data.CellInfo cellInfo) {
                        return false;
                    }

                    @Override
                    protected boolean isShowHorizontalLine(int row, int col, com.bin.david.form.data.CellInfo cellInfo) {
                        return true;
                    }

                    @Override
                    protected boolean isShowColumnTitleVerticalLine(int row, com.bin.david.form.data.column.Column column) {
                        return false;
                    }
                })
        ;
    }


    public StockTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    public StockTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
    }

}
