/*
 * Draws String cells for the form library's table. Every cell this drawer handles reports the same
 * fixed width and height in dp, converted to pixels, and is drawn in black, with null data drawn
 * as an empty string.
 */
package com.gartalix.gwms_client.activity.stock.quotation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.utils.DensityUtils;

public class TextCellDrawer implements IDrawFormat<String> {
    private Context context;
    private int padding;
    private Rect cellRect;

    public  TextCellDrawer(Context ctx) {
        context = ctx;
        cellRect = new Rect();
        // Padding is stored in pixels at unit zoom and is scaled by the table zoom on every draw.
        padding = DensityUtils.dp2px(ctx, 10f);
    }

    @Override
    public int measureWidth(com.bin.david.form.data.column.Column<String> column, int position, com.bin.david.form.core.TableConfig config) {
        // The column, position and content are ignored, so every cell using this drawer is 57 dp
        // wide on this device.
        return DensityUtils.dp2px(context, 57f);
    }

    @Override
    public int measureHeight(com.bin.david.form.data.column.Column<String> column, int position, com.bin.david.form.core.TableConfig config) {
        return DensityUtils.dp2px(context, 63f);
    }

    @Override
    public void draw(Canvas c, Rect rect, com.bin.david.form.data.CellInfo<String> cellInfo, com.bin.david.form.core.TableConfig config) {

        // The paint belongs to the table config, not to this drawer, so its color is set again
        // before every draw.
        config.getPaint().setColor(Color.BLACK);

        //获取单元格字体的区域
        cellRect.set(rect);
        //设置字体向右缩进一个间距
        int indent = (int) (this.padding * config.getZoom());
        cellRect.right = cellRect.right - indent;

        //重新计算左边的位置，缩进内边距的区域
        cellRect.left = cellRect.left + indent;
        cellRect.top = cellRect.top + indent;
        cellRect.bottom = cellRect.bottom - indent * 2;

        String value;
        // Null data still goes through drawSingleText with an empty string, so the draw call is
        // made for every cell.
        if (cellInfo.data != null) {
            value = cellInfo.data;
            com.bin.david.form.utils.DrawUtils.drawSingleText(c, config.getPaint(), rect, value);
        } else {
            com.bin.david.form.utils.DrawUtils.drawSingleText(c, config.getPaint(), rect, "");
        }

    }
}
