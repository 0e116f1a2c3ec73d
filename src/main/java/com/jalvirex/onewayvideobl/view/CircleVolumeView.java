/*
 * Draws two filled concentric circles at the view centre. A ring-coloured circle's radius grows
 * with the current volume, and a smaller fixed circle in the inner colour sits on top, so only a
 * band of ring colour shows. Sizes, colours, maxVolume and the starting volume come from XML
 * attributes, and updateVolume stores a new level and requests a redraw. onLayout records the
 * centre from the measured size for onDraw to use.
 */
package com.jalvirex.onewayvideobl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalvirex.onewayvideobl.R;

import java.security.InvalidParameterException;

/**
 * 展示圆环随音量波动的效果
 */

public class CircleVolumeView extends View {
  private final String TAG = "SuperCircleView";

    /*用于绘制的画笔*/
  private Paint mPaint;
    /*视图的中心点坐标*/
  private int mViewCenterX;
  private int mViewCenterY;
    /*视图的实际宽高*/
  private int mViewWidth;
  private int mViewHeight;


    /**分别是 最小圆半径、波动环的最大宽度、圆的颜色、波动环的颜色*/
  private int        mMinRadio;
  private float      mMaxRingWidth;
  private int        mMinCircleColor;
  private int        mMaxCircleColor;
  private int volume;//音量
  private int maxVolume;//最大音量

  /**
   * The current volume is not re-checked and no redraw is requested; the new maximum applies at
   * the next onDraw.
   */
  public void setMaxVolume(int maxVolume) {
    this.maxVolume = maxVolume;
  }


  public CircleVolumeView(Context context) {
    this(context, null);
  }


  public CircleVolumeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public CircleVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
        /**获取自定义属性*/
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleVolumeView);

    // When attributes are absent the defaults are inner radius 40 px, ring width 20 px, white
    // inner, gray ring, maxVolume 100 and volume 0.
    mMinRadio = ta.getDimensionPixelSize(R.styleable.CircleVolumeView_minCircleRadio, 40);
    mMaxRingWidth = ta.getDimensionPixelSize(R.styleable.CircleVolumeView_maxRingWidth, 20);

    mMinCircleColor = ta.getColor(R.styleable.CircleVolumeView_minCircleColor, Color.WHITE);
    mMaxCircleColor = ta.getColor(R.styleable.CircleVolumeView_ringColor, Color.GRAY);

    maxVolume = ta.getInteger(R.styleable.CircleVolumeView_maxVolume, 100);
    volume = ta.getInteger(R.styleable.CircleVolumeView_volume, 0);
    // A volume equal to maxVolume is accepted; only a larger one throws.
    if (maxVolume < volume) {
      throw new InvalidParameterException("volume mast be < maxVolume! ");
    }
    ta.recycle();
            /**初始化相关*/
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setAntiAlias(true);
    setWillNotDraw(false);//确保会调用 onDraw(Canvas) 方法
  }


  @Override
  protected void onLayout(boolean change, int left, int top, int right, int bottom) {
    super.onLayout(change, left, top, right, bottom);

        /*获取视图的实际宽高*/
    mViewWidth = getMeasuredWidth();
    mViewHeight = getMeasuredHeight();

        /*获取视图的圆心*/
    mViewCenterX = mViewWidth / 2;
    mViewCenterY = mViewHeight / 2;
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    /*绘制外圆，它在内圆的底部，所以属于波环*/
    mPaint.setColor(mMaxCircleColor);
    // The ring width scales linearly and is truncated. With ring width 20 and maxVolume 100,
    // volume 50 gives 10, so radius mMinRadio + 10. Volume 33 gives 6.6, drawn as 6.
    float f = (mMaxRingWidth / maxVolume) * volume;
    canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio + (int) f, mPaint);

        /*绘制内圆*/
    mPaint.setColor(mMinCircleColor);
    canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio, mPaint);
  }

  public void updateVolume(int volume) {
    if (maxVolume < volume) {
      throw new InvalidParameterException("volume mast be < maxVolume! ");
    }
    this.volume = volume;
    // invalidate schedules onDraw so the new ring width appears.
    invalidate();
  }

  public int getMaxVolume() {
    return maxVolume;
  }


}
