/*
 * Lays children out left to right and wraps to a new row when the next child, margins included,
 * would pass the available width. onMeasure measures every child, groups the children into rows
 * and records each row's height. onLayout then reads those lists to place the children and empties
 * them, so each layout depends on the measure pass just before it. setOnItemClickListener attaches
 * index-based click callbacks to the children present at call time.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

//自动排列子view
public class FlowLayout extends ViewGroup {
    /**
     * 保存所有的子View
     */
    private List<List<View>> rows;
    /**
     * 每一行的高度
     */
    private List<Integer> rowHeights;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new ArrayList<>();
        rowHeights = new ArrayList<>();
    }

    /**
     * Children must carry MarginLayoutParams, because measure and layout cast to it. Params of any
     * other type are converted to MarginLayoutParams when the child is added.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure only sets a provisional size, which setMeasuredDimension at the end
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        rows.clear();
        rowHeights.clear();
        {
            //内容实际宽度
            int contentWidth = 0;
            //内容实际高度
            int contentHeight = 0;
            int childCount = getChildCount();
            //保存每一行的布局
            List<View> views = new ArrayList<>();
            //当前行的宽度
            int currentRowWidth = 0;
            //当前行的高度
            int currentRowHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                //获取子view的宽高
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                LayoutParams params = child.getLayoutParams();
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                // Child extents include the margins on both sides. measureChild gets this view's
                // own specs, so a child may measure up to the full available width.
                int widthChild = child.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                int heightChild = child.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                //换行
                if (widthChild + currentRowWidth > sizeWidth) {
                    // Example with sizeWidth 300, widths 120, 120, 120 and heights 40, 50, 30. The
                    // first two children fit at 240; the third gives 360 > 300 and wraps. That
                    // leaves rows of 240x50 and 120x30, and content of 240x80. A child wider than
                    // sizeWidth as the very first child still wraps, so an empty row of height 0
                    // is recorded before it.
                    contentWidth = Math.max(contentWidth, currentRowWidth);
                    contentHeight += currentRowHeight;
                    // Rows are rebuilt from scratch on every measure pass.
                    rows.add(views);
                    rowHeights.add(currentRowHeight);
                    views = new ArrayList<>();
                    views.add(child);
                    currentRowWidth = widthChild;
                    currentRowHeight = heightChild;
                } else { //不换行
                    currentRowHeight = Math.max(currentRowHeight, heightChild);
                    currentRowWidth += widthChild;
                    views.add(child);
                }
                //单独处理最后一个View
                if (i == childCount - 1) {
                    // The last row never meets a wrap, so it is closed here. With no children the
                    // loop is skipped and both lists stay empty.
                    contentWidth = Math.max(contentWidth, currentRowWidth);
                    contentHeight += currentRowHeight;
                    rows.add(views);
                    rowHeights.add(currentRowHeight);
                }
            }
            // Spec sizes are used only when both modes are EXACTLY. Any other combination reports
            // the content size for both dimensions, with no padding added and no AT_MOST limit
            // applied.
            if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
                width = sizeWidth;
                height = sizeHeight;
            } else {
                width = contentWidth;
                height = contentHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r, b bounds are not used. Rows start at 0,0 relative to this view, and padding
        // is not applied.
        int top = 0;
        int size = rows.size();
        for (int i = 0; i < size; i++) {
            List<View> views = rows.get(i);
            int left = 0;
            int count = views.size();
            for (int j = 0; j < count; j++) {
                View view = views.get(j);
                LayoutParams params = view.getLayoutParams();
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
                // Each child sits at its row's top plus its own top margin, so shorter children
                // are top-aligned within the row.
                int childLeft = marginLayoutParams.leftMargin + left;
                int childTop = marginLayoutParams.topMargin + top;
                view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(),
                        childTop + view.getMeasuredHeight());
                left += view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
            // Row heights already include the vertical margins, so rows stack without gaps or
            // overlap.
            top += rowHeights.get(i);
        }
        // The lists are cleared after use, so a layout pass without a fresh measure before it
        // positions no child.
        rows.clear();
        rowHeights.clear();
    }

    /**
     * Position is the child index at the time of this call. Children added later get no listener,
     * and reordering does not update the captured positions. The listener is dereferenced on every
     * click, so it must be non-null.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View childAt = getChildAt(i);
            childAt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }


            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
