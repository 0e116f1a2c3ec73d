/*
 * Draws a volume meter as two filled circles with one centre. A fixed inner circle sits on top of
 * a larger circle whose extra radius grows linearly from 0 to mMaxRingWidth as volume goes from 0
 * to maxVolume. Radius, ring width, colours, maxVolume and the starting volume come from XML
 * attributes, with defaults. onLayout fixes the centre that onDraw uses, and updateVolume stores a
 * new level and redraws.
 */
package com.jalvirex.onewayvideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalvirex.onewayvideo.R;

import java.security.InvalidParameterException;

public class CircleVolumeView extends View {

    private final String TAG = "SuperCircleView";

    private int mViewWidth;//控件宽
    private int mViewHeight;//控件高
    private int mViewCenterX;//中心点X
    private int mViewCenterY;//中心点Y
    //最小半径
    private int mMinRadio;
    //音量圆环宽度
    private float mMaxRingWidth;
    //最小半径圆环颜色
    private int mMinCircleColor;
    //音量圆环颜色
    private int mMaxCircleColor;
    //最大音量
    private int maxVolume;
    //当前音量
    private int volume;
    //画笔
    private Paint mPaint;

    public CircleVolumeView(Context context) {
        this(context, null);
    }

    public CircleVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleVolumeView);
        mMinRadio = a.getDimensionPixelSize(R.styleable.CircleVolumeView_cv_minCircleRadio, 40);
        // Read as whole pixels but kept as a float, so onDraw scales it by a fraction instead of
        // by integer division.
        mMaxRingWidth = a.getDimensionPixelSize(R.styleable.CircleVolumeView_cv_maxRingWidth, 20);
        mMinCircleColor = a.getColor(R.styleable.CircleVolumeView_cv_minCircleColor, Color.WHITE);
        mMaxCircleColor = a.getColor(R.styleable.CircleVolumeView_cv_ringColor, Color.GRAY);
        maxVolume = a.getInteger(R.styleable.CircleVolumeView_cv_maxVolume, 100);
        volume = a.getInteger(R.styleable.CircleVolumeView_cv_volume, 0);

        // Only the upper bound is checked; volume equal to maxVolume is allowed.
        if (maxVolume < volume) {
            throw new InvalidParameterException("volume mast be < maxVolume! ");
        }

        a.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputed on every layout, so the centre follows size changes.
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        //控件中心坐标

        mViewCenterX = mViewWidth / 2;
        mViewCenterY = mViewHeight / 2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //设置画笔颜色
        mPaint.setColor(mMaxCircleColor);
        //画大圆环颜色
        int mlRingWidth = (int) (volume * (mMaxRingWidth / maxVolume));
        // Painted first, then covered by the inner circle, leaving a visible band of width
        // mlRingWidth. Example: volume 50, maxVolume 100 and mMaxRingWidth 20 give a 10 px band
        // around the 40 px default radius.
        canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio + mlRingWidth, mPaint);
        //设置画笔颜色
        mPaint.setColor(mMinCircleColor);
        //画圆
        canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio, mPaint);
    }

    public void setMaxVolume(int max) {
        // Not checked against the current volume and does not trigger a redraw; the new scale
        // shows on the next draw.
        maxVolume = max;
    }

    public void updateVolume(int volume) {
        // Throws for any level above maxVolume, so callers must clamp input to maxVolume before
        // calling.
        if (maxVolume < volume) {
            throw new InvalidParameterException("volume mast be < maxVolume! ");
        }
        this.volume = volume;
        // Schedules onDraw, so this must run on the UI thread.
        invalidate();
    }



    public int getMaxVolume(){
        return maxVolume;
    }





}
