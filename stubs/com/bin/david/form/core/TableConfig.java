// Stand-in for SmartTable: TableConfig: styles, paddings, what is shown, background and grid formats.
// Setters chain.
package com.bin.david.form.core;

import android.graphics.Color;
import android.graphics.Paint;

import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    private FontStyle contentStyle = new FontStyle(36, Color.parseColor("#636363"));
    private FontStyle columnTitleStyle = new FontStyle(36, Color.parseColor("#636363"));
    private FontStyle tableTitleStyle = new FontStyle(40, Color.parseColor("#636363"));
    private int columnTitleVerticalPadding = 10;
    private int verticalPadding = 10;
    private int horizontalPadding = 40;
    private int columnTitleHorizontalPadding = 40;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean showTableTitle = true;
    private boolean showColumnTitle = true;
    private com.bin.david.form.data.format.bg.BaseBackgroundFormat columnTitleBackground;
    @SuppressWarnings("rawtypes")
    private com.bin.david.form.data.format.bg.ICellBackgroundFormat contentCellBackgroundFormat;
    private com.bin.david.form.data.format.grid.BaseAbstractGridFormat tableGridFormat = new com.bin.david.form.data.format.grid.BaseAbstractGridFormat();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float zoom = 1f;

    public FontStyle getContentStyle() {
        return contentStyle;
    }

    public TableConfig setContentStyle(FontStyle style) {
        contentStyle = style;
        return this;
    }

    public FontStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public TableConfig setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
        return this;
    }

    public FontStyle getTableTitleStyle() {
        return tableTitleStyle;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public TableConfig setColumnTitleVerticalPadding(int padding) {
        columnTitleVerticalPadding = padding;
        return this;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public TableConfig setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        return this;
    }

    public int getColumnTitleHorizontalPadding() {
        return columnTitleHorizontalPadding;
    }

    public TableConfig setColumnTitleHorizontalPadding(int padding) {
        columnTitleHorizontalPadding = padding;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public boolean isShowColumnTitle() {
        return showColumnTitle;
    }

    public TableConfig setShowColumnTitle(boolean show) {
        showColumnTitle = show;
        return this;
    }

    public com.bin.david.form.data.format.bg.BaseBackgroundFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public TableConfig setColumnTitleBackground(com.bin.david.form.data.format.bg.BaseBackgroundFormat background) {
        columnTitleBackground = background;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public com.bin.david.form.data.format.bg.ICellBackgroundFormat getContentCellBackgroundFormat() {
        return contentCellBackgroundFormat;
    }

    @SuppressWarnings("rawtypes")
    public TableConfig setContentCellBackgroundFormat(com.bin.david.form.data.format.bg.ICellBackgroundFormat format) {
        contentCellBackgroundFormat = format;
        return this;
    }

    public com.bin.david.form.data.format.grid.BaseAbstractGridFormat getTableGridFormat() {
        return tableGridFormat;
    }

    public TableConfig setTableGridFormat(com.bin.david.form.data.format.grid.BaseAbstractGridFormat format) {
        tableGridFormat = format == null ? new com.bin.david.form.data.format.grid.BaseAbstractGridFormat() : format;
        return this;
    }

    public Paint getPaint() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
