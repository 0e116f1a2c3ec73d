/*
 * Lays out RadioGroup children left to right and wraps them onto new lines when a row runs out of
 * width. onMeasure adds up line widths and heights to size the group, and onLayout repeats the
 * same walk to place each child. Both read each child's margins by casting to MarginLayoutParams,
 * so every child's layout params must be of that type.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup( Context context ) {
        super( context );
    }

    public CustomRadioGroup( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        int widthSize = MeasureSpec.getSize( widthMeasureSpec );
        int widthModel = MeasureSpec.getMode( widthMeasureSpec );
        int heightSize = MeasureSpec.getSize( heightMeasureSpec );
        int heightModel = MeasureSpec.getMode( heightMeasureSpec );

        // 计算所有子view的宽高
        measureChildren( widthMeasureSpec, heightMeasureSpec );

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for ( int i = 0; i < cCount; i++ ) {
            View child = getChildAt( i );

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // marginWidth
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // marginHeight
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // The wrap test counts horizontal padding. With widthSize 300, 10 padding on each side
            // and children 100 wide, the third child gives 200+100+20=320>300, so it starts line
            // two and width becomes 200 before padding is added.
            if ( lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSize ) {        // 需要换行
                // 对比换行前行的宽和当前最大宽
                width = Math.max( lineWidth, width );       // 换行宽作为宽
                height += lineHeight;       // 累加上一行的高

                lineWidth = childWidth;
                lineHeight = childHeight;       // 以新的子view的高度作为行高
            } else {        // 不换行
                lineWidth += childWidth;
                lineHeight = Math.max( lineHeight, childHeight );
            }

            // The last line never triggers a wrap, so it is added here; with no children the loop
            // never runs and only padding remains.
            if ( i == cCount - 1 ) {        // 如果是最后一个子view则将行宽 与 行高 加到宽高之中
                width = Math.max( lineWidth, width );       // 此时lineWidth是最后一行的宽
                height += lineHeight;
            }

        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec overrides the content size; otherwise the computed size is used as is,
        // without being capped at the spec size.
        width = ( widthModel == MeasureSpec.EXACTLY ) ? widthSize : width;
        height = ( heightModel == MeasureSpec.EXACTLY ) ? heightSize : height;

        setMeasuredDimension( width, height );
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b ) {
        int cCount = getChildCount();

        // lineWidth is the x cursor and lineHeight the y cursor of the current line; childHeight
        // tracks the tallest child on that line, margins included.
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();

        int childHeight = 0;

        for ( int i = 0; i < cCount; i++ ) {
            View child = getChildAt( i );
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            // childWidth 包含margin
            int childWidth = params.leftMargin + lineWidth + child.getMeasuredWidth() +
                    params.rightMargin + getPaddingRight();

            // Wraps when this child's right margin plus the right padding would pass the group's
            // width; the y cursor then moves down by the height of the finished line.
            if ( childWidth > r - l  ) {       // 要换行了
                lineWidth = getPaddingLeft();
                lineHeight += childHeight;

                // 算出下一行的高
                childHeight = getChildAt( i ).getMeasuredHeight() + params.topMargin +
                        params.bottomMargin;
            } else {
                childHeight = Math.max( childHeight, child.getMeasuredHeight() +
                        params.topMargin + params.bottomMargin );
            }

            int childTopAndMarginLeft = params.leftMargin + lineWidth;
            int childTop = params.topMargin + lineHeight;

            int offsetWidth = childTopAndMarginLeft + child.getMeasuredWidth();
            int offsetHeight = childTop + child.getMeasuredHeight();

            child.layout( childTopAndMarginLeft, childTop, offsetWidth, offsetHeight );

            // Moves the x cursor past this child and its margins, ready for the next child.
            lineWidth += params.leftMargin + child.getMeasuredWidth() + params.rightMargin;
        }

    }
}
