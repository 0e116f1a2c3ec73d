// Stand-in for ViewPagerIndicator (com.viewpagerindicator): a line per page of a ViewPager, the current one highlighted.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class LinePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * The library throws IllegalStateException for a pager without an adapter; this accepts it and
     * draws nothing.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        this.current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Fixed sizes and colours, where the library reads them from styled attributes.
        float line = getResources().getDisplayMetrics().density * 12;
        float gap = line / 2;
        float start = (getWidth() - (count * line + (count - 1) * gap)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.rgb(0xC0, 0x30, 0x2F) : Color.LTGRAY);
            float x = start + i * (line + gap);
            canvas.drawLine(x, y, x + line, y, paint);
        }
    }
}
