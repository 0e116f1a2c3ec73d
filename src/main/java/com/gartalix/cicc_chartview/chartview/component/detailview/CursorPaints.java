/*
 * Lazily builds one shared set of text paints for every crosshair bar, sized from CursorDimens and
 * coloured from CursorColors; the drawing code later changes their text sizes in place.
 */
package com.gartalix.cicc_chartview.chartview.component.detailview;

import android.graphics.Paint;

// 十字光标画笔管理，单例模式
public class CursorPaints {

    // 单例实例
    private static volatile CursorPaints instance;

    // 标题画笔
    public Paint titlePaint;

    // 数值画笔
    public Paint valuePaint;

    // 上涨画笔
    public Paint risePaint;

    // 下跌画笔
    public Paint fallPaint;

    // 中性画笔
    public Paint neutralPaint;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static CursorPaints getInstance() {
        if (instance == null) {
            synchronized (CursorPaints.class) {
                if (instance == null) {
                    instance = new CursorPaints();
                }
            }
        }
        return instance;
    }

    private CursorPaints() {
        // 初始化标题画笔
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextSize(CursorDimens.TITLE_TEXT_SIZE);

        // 初始化数值画笔
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(CursorDimens.VALUE_TEXT_SIZE);

        // 初始化上涨画笔
        risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        risePaint.setTextSize(CursorDimens.VALUE_TEXT_SIZE);
        risePaint.setFakeBoldText(true);

        // 初始化下跌画笔
        fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fallPaint.setTextSize(CursorDimens.VALUE_TEXT_SIZE);
        fallPaint.setFakeBoldText(true);

        // 初始化中性画笔
        neutralPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        neutralPaint.setTextSize(CursorDimens.VALUE_TEXT_SIZE);
        neutralPaint.setFakeBoldText(true);

        // 应用默认颜色
        applyColors();
    }

    /**
     * Copies whatever the statics hold now, so it must be called after changing CursorColors
     * fields directly; the title and neutral paints share colorNeutral, and labels use colorAxis.
     */
    public void applyColors() {
        titlePaint.setColor(CursorColors.colorNeutral);
        valuePaint.setColor(CursorColors.colorAxis);
        risePaint.setColor(CursorColors.colorRise);
        fallPaint.setColor(CursorColors.colorFall);
        neutralPaint.setColor(CursorColors.colorNeutral);
    }
}
