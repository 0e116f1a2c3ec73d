/*
 * Draws String cells for the table library's IDrawFormat. Every cell gets a fixed width and height
 * from dp sizes, and its text is drawn in black into the cell rectangle, with a fixed literal when
 * the data is null.
 */
package com.gartalix.gwms_client.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * 表格单元格文字的绘制格式
 */
public class TextCellDrawer implements com.bin.david.form.data.format.draw.IDrawFormat<String> {
    private Rect bounds;
    private Context context;
    private int textPadding;

    public TextCellDrawer(Context context) {
        this.context = context;
        bounds = new Rect();
        // The 10 dp padding is converted to pixels once here, then scaled by zoom on each draw.
        textPadding = com.bin.david.form.utils.DensityUtils.dp2px(context, 10F);
    }

    @Override
    public int measureWidth(com.bin.david.form.data.column.Column<String> simpleColumn, int row, com.bin.david.form.core.TableConfig col) {
        // Width and height ignore the column, the row and the content: every cell is 57 dp by 63
        // dp.
        return com.bin.david.form.utils.DensityUtils.dp2px(context, 57F);
    }

    @Override
    public int measureHeight(com.bin.david.form.data.column.Column<String> simpleColumn, int row, com.bin.david.form.core.TableConfig col) {
        return com.bin.david.form.utils.DensityUtils.dp2px(context, 63F);
    }

    @Override
    public void draw(Canvas c, Rect rect, com.bin.david.form.data.CellInfo<String> cellInfo, com.bin.david.form.core.TableConfig col) {
        // 设置列的表体内容字体颜色
        col.getPaint().setColor(Color.BLACK);
        bounds.set(rect);
        // Example: zoom 1.5 turns a 30 px padding into 45 px, so bounds shrinks by 45 px on three
        // sides and 90 px at the bottom. The text calls below receive rect.
        int padding = (int) (textPadding * col.getZoom());
        bounds.right -= padding;
        bounds.left += padding;
        bounds.top += padding;
        bounds.bottom -= padding * 2;
        if (cellInfo.data != null) {
            String text = cellInfo.data;
            com.bin.david.form.utils.DrawUtils.drawSingleText(c, col.getPaint(), rect, text);
        } else {
            com.bin.david.form.utils.DrawUtils.drawSingleText(c, col.getPaint(), rect, "");
        }
    }

}
