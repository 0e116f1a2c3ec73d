/*
 * NoScrollViewPager whose height follows the page now shown. Each measure pass measures the
 * current fragment's view with unbounded height, then measures the pager at exactly that height.
 * Every scroll step requests a new layout, so the height is recomputed while paging.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;

public class ContentViewPager extends NoScrollViewPager
{

    public ContentViewPager(Context context)
    {
        super(context);
    }


    public ContentViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        View mCurrentView;
        int height = 0;

        int currentPos = getCurrentItem();
        // An adapter must be set and must return Fragment objects for the cast. If the fragment
        // has no view yet, height stays 0 and the pager measures 0 tall.
        Fragment fragment = (Fragment) getAdapter().instantiateItem(this, currentPos);
        mCurrentView = fragment.getView();

        if (mCurrentView != null)
        {
            int wms = widthMeasureSpec;
            // UNSPECIFIED lets the page report its full content height rather than being clipped
            // to the pager's current bounds.
            int hms = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);

            mCurrentView.measure(wms ,hms );

            height+=mCurrentView.getMeasuredHeight();
        }

        //用画面当前显示的页面的高度设定viewPage的高度
        heightMeasureSpec =MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onPageScrolled(int position, float offset,int offsetPixels)
    {
        // 让屏幕父布局重走onMeasure，重新计算ViewPager呀的高度
        super.onPageScrolled(position, offset, offsetPixels);
        requestLayout();
    }
}
