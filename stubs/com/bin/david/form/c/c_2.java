// Stand-in for SmartTable: TableConfig (obfuscated name): styles, paddings, what is shown, background and grid formats.
// Setters chain. a/d(FontStyle) = content/column title style, a/b/c/f(int) = column title
// vertical / vertical / horizontal / column title horizontal padding, f/g/h/i(Z) = show x
// sequence / y sequence / table title / column title, b(BaseBackgroundFormat) = column title
// background, a(ICellBackgroundFormat) = content cell colours, a(BaseGridFormat) = grid.
// Getters: a() = content style, g() = paint, s() = content cell colours, x() = zoom.
package com.bin.david.form.c;

import android.graphics.Color;
import android.graphics.Paint;

import com.bin.david.form.d.d.a_2;

public class c_2 {
    private a_2 contentStyle = new a_2(36, Color.parseColor("#636363"));
    private a_2 columnTitleStyle = new a_2(36, Color.parseColor("#636363"));
    private a_2 tableTitleStyle = new a_2(40, Color.parseColor("#636363"));
    private int columnTitleVerticalPadding = 10;
    private int verticalPadding = 10;
    private int horizontalPadding = 40;
    private int columnTitleHorizontalPadding = 40;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean showTableTitle = true;
    private boolean showColumnTitle = true;
    private com.bin.david.form.d.c.a.a_2 columnTitleBackground;
    @SuppressWarnings("rawtypes")
    private com.bin.david.form.d.c.a.d_2 contentCellBackgroundFormat;
    private com.bin.david.form.d.c.d.a_2 tableGridFormat = new com.bin.david.form.d.c.d.a_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float zoom = 1f;

    public a_2 getContentStyle() {
        return contentStyle;
    }

    public a_2 a() {
        return getContentStyle();
    }

    public c_2 a(a_2 style) {
        contentStyle = style;
        return this;
    }

    public a_2 getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public c_2 d(a_2 style) {
        columnTitleStyle = style;
        return this;
    }

    public a_2 getTableTitleStyle() {
        return tableTitleStyle;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public c_2 a(int padding) {
        columnTitleVerticalPadding = padding;
        return this;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public c_2 b(int padding) {
        verticalPadding = padding;
        return this;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public c_2 c(int padding) {
        horizontalPadding = padding;
        return this;
    }

    public int getColumnTitleHorizontalPadding() {
        return columnTitleHorizontalPadding;
    }

    public c_2 f(int padding) {
        columnTitleHorizontalPadding = padding;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public c_2 f(boolean show) {
        showXSequence = show;
        return this;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public c_2 g(boolean show) {
        showYSequence = show;
        return this;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public c_2 h(boolean show) {
        showTableTitle = show;
        return this;
    }

    public boolean isShowColumnTitle() {
        return showColumnTitle;
    }

    public c_2 i(boolean show) {
        showColumnTitle = show;
        return this;
    }

    public com.bin.david.form.d.c.a.a_2 getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public c_2 b(com.bin.david.form.d.c.a.a_2 background) {
        columnTitleBackground = background;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public com.bin.david.form.d.c.a.d_2 getContentCellBackgroundFormat() {
        return contentCellBackgroundFormat;
    }

    @SuppressWarnings("rawtypes")
    public com.bin.david.form.d.c.a.d_2 s() {
        return getContentCellBackgroundFormat();
    }

    @SuppressWarnings("rawtypes")
    public c_2 a(com.bin.david.form.d.c.a.d_2 format) {
        contentCellBackgroundFormat = format;
        return this;
    }

    public com.bin.david.form.d.c.d.a_2 getTableGridFormat() {
        return tableGridFormat;
    }

    public c_2 a(com.bin.david.form.d.c.d.a_2 format) {
        tableGridFormat = format == null ? new com.bin.david.form.d.c.d.a_2() : format;
        return this;
    }

    public Paint getPaint() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public Paint g() {
        return getPaint();
    }

    public float getZoom() {
        return zoom;
    }

    public float x() {
        return getZoom();
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
