/*
 * Draws a single line of text on a canvas and, when auto-fit is on, shrinks the text size so the
 * line fits between the left and right padding. The constructor reads the padding and tk_
 * attributes into fields. onMeasure sizes wrap-content dimensions from the cached text bounds,
 * onLayout caches the measured size, and onDraw calls autoFit and then chanageXY before drawing.
 * The single Paint is shared state: autoFit resets its size and color from mTextSize and
 * mTextColor on every draw, so the setters change those fields and the next draw applies them. The
 * paint is center-aligned, so the computed x is the middle of the text.
 */
package com.jalvirex.framework.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.jalvirex.framework.support.R;

/**
 * 尺寸自适应画布大小的TextView
 */

public class TkAutoTextView extends View {

    /**
     * The constructor reads these by index 0 to 4 in this exact order, so reordering the array
     * breaks those lookups.
     */
    private static final int[] ANDROID_ATTRS = new int[]{
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom
    };

    /**
     * Shared by measuring and drawing; autoFit overwrites its text size, so after a draw the paint
     * size can differ from mTextSize.
     */
    private Paint mPaint;

    //是否自适应宽度
    private boolean isAutoTextSupport;

    /**
     * The constructor replaces this with the tk_text attribute, which is null when the attribute
     * is absent; onDraw draws nothing while it is null.
     */
    private String mText = "";

    /**
     * Protected so the skinning subclass can replace it; it reaches the paint only when autoFit
     * runs.
     */
    protected int mTextColor;

    /**
     * Starts as 16 and serves as a dp default in the constructor, e.g. 16 dp becomes 32 px at
     * density 2; after that it holds pixels.
     */
    private float mTextSize = 16;

    private boolean mIsTextBold;

    /**
     * onMeasure reads these bounds for wrap-content sizing; init, setText and autoFit each write
     * them.
     */
    private Rect mTextBound;

    private int textGravity;

    private int textStyle;

    /**
     * Cached in onLayout and read by autoFit and chanageXY, so drawing relies on a layout pass
     * having run first.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Written by chanageXY and used straight away by onDraw.
     */
    private float textBaselineY;
    private float textCenterX;

    private Paint.FontMetrics mFontMetrics;

    public TkAutoTextView(Context context) {
        this(context, null);
    }

    public TkAutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TkAutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ANDROID_ATTRS);

        // A side explicitly set to 0 also falls back to the general padding, because 0 is also the
        // absent value; e.g. padding 8 dp with paddingLeft 0 gives a left padding of 8 dp.
        int padding = a.getDimensionPixelSize(0, 0);
        int paddingLeft = a.getDimensionPixelSize(1, 0);
        if (paddingLeft == 0) {
            paddingLeft = padding;
        }
        int paddingTop = a.getDimensionPixelSize(2, 0);
        if (paddingTop == 0) {
            paddingTop = padding;
        }
        int paddingRight = a.getDimensionPixelSize(3, 0);
        if (paddingRight == 0) {
            paddingRight = padding;
        }
        int paddingBottom = a.getDimensionPixelSize(4, 0);
        if (paddingBottom == 0) {
            paddingBottom = padding;
        }
        a.recycle();

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        TypedArray topDefBb = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TkAutoTextView,
                defStyleAttr, 0);
        // Auto-fit defaults to on and gravity to LEFT; a missing color gives 0xFF888888.
        isAutoTextSupport = topDefBb.getBoolean(R.styleable.TkAutoTextView_tk_autoTextSupport, true);
        mText = topDefBb.getString(R.styleable.TkAutoTextView_tk_text);
        mTextColor = topDefBb.getColor(R.styleable.TkAutoTextView_tk_textColor, 0xFF888888);
        // The default is the 16 dp field value converted to pixels and truncated to an int.
        mTextSize = topDefBb.getDimensionPixelSize(R.styleable.TkAutoTextView_tk_textSize, (int) applyDimension(mTextSize));
        textGravity = topDefBb.getInt(R.styleable.TkAutoTextView_tk_gravity, Gravity.LEFT);
        textStyle = topDefBb.getInt(R.styleable.TkAutoTextView_tk_textStyle, 0);
        topDefBb.recycle();

        // init needs mTextSize, mTextColor and textStyle, which are read above.
        init();

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The starting paint size is 1.5 times mTextSize; this only affects the bounds measured
        // below, because autoFit restores mTextSize before each draw.
        mPaint.setTextSize(mTextSize * 1.5f);
        mPaint.setColor(mTextColor);

        setTextStyle(textStyle);

        mTextBound = new Rect();
        // Measures a four-character CJK sample so mTextBound has a width and height before any
        // setText call. Text given only through tk_text is not measured here, so wrap-content
        // sizing uses this sample until setText runs.
        mPaint.getTextBounds("中文字体", 0, "中文字体".length(), mTextBound);
    }

    public Paint getPaint() {
        return this.mPaint;
    }

    /**
     * Converts dp to pixels and uses the system resources when there is no context.
     */
    private float applyDimension(float dpValue) {
        Resources res;
        Context context = this.getContext();
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, res.getDisplayMetrics());
    }

    public final void setTextSize(float textSize) {
        // Compares against the paint's current size, which autoFit may have shrunk, not against
        // mTextSize.
        if (textSize != mPaint.getTextSize()) {
            mTextSize = textSize;
            mPaint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    /**
     * Converts from the given TypedValue unit, e.g. COMPLEX_UNIT_SP, to pixels and passes the
     * result to setTextSize(float).
     */
    public final void setTextSize(int unit, float size) {
        Resources res;
        Context context = this.getContext();
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }

        setTextSize(TypedValue.applyDimension(unit, size, res.getDisplayMetrics()));
    }

    public final void setText(int textRes) {
        setText(getContext().getResources().getText(textRes).toString());
    }

    public final void setText(String text) {
        mText = text;
        if (text != null) {
            // Restores the unscaled size first so mTextBound reflects the full-size text that
            // onMeasure uses for wrap-content sizing.
            mPaint.setTextSize(mTextSize);
            mPaint.getTextBounds(text, 0, text.length(), mTextBound);
        }
        // Null text skips the bounds update but still requests layout; onDraw then draws nothing.
        requestLayout();
        invalidate();
    }

    public final String getText() {
        return mText;
    }

    public final void setTextColor(int color) {
        mTextColor = color;
        // No relayout is needed because autoFit copies mTextColor into the paint on the next draw.
        invalidate();
    }

    /**
     * Style 0 and unknown values clear bold, 1 and 3 set it, and 2 keeps the current bold state;
     * the result is then applied to the paint.
     */
    public final void setTextStyle(int style) {
        switch (style) {
            case 0:
                mIsTextBold = false;
                break;
            case 1:
            case 3:
                mIsTextBold = true;
                break;
            case 2:
                break;
            default:
                mIsTextBold = false;
                break;
        }
        mPaint.setFakeBoldText(mIsTextBold);
    }

    /**
     * Fake bold lasts across draws because autoFit resets only the size and color.
     */
    public final void setTextBold(boolean isBold) {
        mIsTextBold = isBold;
        mPaint.setFakeBoldText(isBold);
        invalidate();
    }

    public void setGravity(int textGravity) {
        this.textGravity = textGravity;
        invalidate();
    }

    /**
     * Sets textCenterX to the middle of the text, because the paint is center-aligned, and sets
     * textBaselineY to place the text at the requested edge or middle. midBaseY centers the glyph
     * box vertically: with height 100, ascent -40, descent 10 and bottom 12 it gives 50 + 25 - 12
     * = 63.
     */
    private void chanageXY(float textWidth) {
        float midBaseY = (viewHeight / 2.0f) + ((mFontMetrics.descent - mFontMetrics.ascent) / 2) - mFontMetrics.bottom;
        switch (textGravity) {
            // Only the exact combinations listed match; any other value, including Gravity.CENTER,
            // falls to default and centers the text on both axes.
            case Gravity.LEFT:
            case Gravity.CENTER_VERTICAL:
            case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                // Left-aligned: with textWidth 80 and left padding 10 the center is 50, so the
                // text spans 10 to 90.
                textCenterX = textWidth / 2 + getPaddingLeft();
                textBaselineY = midBaseY;
                break;
            case Gravity.RIGHT:
            case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                textCenterX = viewWidth - textWidth / 2 - getPaddingRight();
                textBaselineY = midBaseY;
                break;

            case Gravity.TOP:
                textCenterX = textWidth / 2 + getPaddingLeft();
                // A baseline of -ascent puts the top of the ascent at y 0; top padding is not
                // applied.
                textBaselineY = -mFontMetrics.ascent;
                break;
            case Gravity.LEFT | Gravity.TOP:
                textCenterX = textWidth / 2 + getPaddingLeft();
                textBaselineY = -mFontMetrics.ascent;
                break;
            case Gravity.RIGHT | Gravity.TOP:
                textCenterX = viewWidth - textWidth / 2 - getPaddingRight();
                textBaselineY = -mFontMetrics.ascent;
                break;
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                // Horizontal centering ignores padding and uses the full view width.
                textCenterX = viewWidth / 2.0f;
                textBaselineY = -mFontMetrics.ascent;
                break;

            case Gravity.BOTTOM:
                textCenterX = textWidth / 2 + getPaddingLeft();
                // Puts the lowest glyph extent, the bottom metric, on the bottom edge; bottom
                // padding is not applied.
                textBaselineY = viewHeight - mFontMetrics.bottom;
                break;
            case Gravity.LEFT | Gravity.BOTTOM:
                textCenterX = textWidth / 2 + getPaddingLeft();
                textBaselineY = viewHeight - mFontMetrics.bottom;
                break;
            case Gravity.RIGHT | Gravity.BOTTOM:
                textCenterX = viewWidth - textWidth / 2 - getPaddingRight();
                textBaselineY = viewHeight - mFontMetrics.bottom;
                break;
            case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                textCenterX = viewWidth / 2.0f;
                textBaselineY = viewHeight - mFontMetrics.bottom;
                break;

            default:
                textCenterX = viewWidth / 2.0f;
                textBaselineY = midBaseY;
                break;
        }
    }

    /**
     * 文字大小自适应
     */
    private float autoFit() {
        // Returns the width of mText at the final paint size; the paint keeps that size, the font
        // metrics and the color for the draw that follows.
        float textWidth;

        // Starts from the unscaled size each time so an earlier shrink does not compound.
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);

        mFontMetrics = mPaint.getFontMetrics();
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        textWidth = mPaint.measureText(mText);

        if (isAutoTextSupport) {
            //设置了padding，需要重新调整文字大小
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            float realWidth = viewWidth - paddingLeft - paddingRight;

            // Scales the size by the ratio of available to measured width: viewWidth 200 with
            // paddings 10 and 10 gives realWidth 180, so a 240 px line at 48 px becomes 48 × 0.75
            // = 36 px. Text that already fits is never enlarged.
            if (textWidth > realWidth) {
                float percent = realWidth / textWidth;
                mPaint.setTextSize(mTextSize * percent);
                // Metrics and width are taken again at the new size so chanageXY positions the
                // shrunk text.
                mFontMetrics = mPaint.getFontMetrics();

                mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
                textWidth = mPaint.measureText(mText);
            }
        }

        return textWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // These are the measured sizes, cached for drawing, not the left/top/right/bottom
        // arguments.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mText == null) {
            return;
        }

        // autoFit must run before chanageXY because the positions depend on the metrics and width
        // it computes.
        float textWidth = autoFit();
        chanageXY(textWidth);

        //绘制文本
        canvas.drawText(mText, textCenterX, textBaselineY, mPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the cached bounds rather than measureText, i.e. whatever init, setText or autoFit
        // last wrote.
        float textWith = mTextBound.width();

        // For AT_MOST and UNSPECIFIED the size wraps the text, e.g. paddings 8 and 8 around a 100
        // px bound give 116, even if that exceeds an AT_MOST limit.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            width = (int) (getPaddingLeft() + textWith + getPaddingRight());
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            height = getPaddingTop() + getPaddingBottom() + mTextBound.height();
        }
        setMeasuredDimension(width, height);
    }
}
