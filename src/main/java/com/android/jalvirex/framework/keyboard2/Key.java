/*
 * Draws one keyboard key as a custom view: a filled background, rounded on Lollipop and later when
 * roundEnable is set, then either its text label or, if the label is empty, its icon centered and
 * scaled down when large. A single Paint is shared by the background and the text, so its color is
 * reset before each part is drawn. The background size comes from the layout params, while text
 * and icon placement use the size saved in onLayout, so both must be set before drawing. Text
 * color can follow a ColorStateList, which is re-read whenever the view's drawable state changes.
 */
package com.android.jalvirex.framework.keyboard2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.thinkive.framework.util.ScreenUtil;

/**
 * @description : 自定义控件 ：键盘item的样式
 */
public class Key extends View {
    /**
     * Each flag sits in its own hex digit, so one horizontal flag and one vertical flag can be
     * ORed together; setTextLocation only recognizes those nine exact pairs.
     */
    public static final int TEXT_ALIGN_LEFT = 0x0001;
    public static final int TEXT_ALIGN_RIGHT = 0x0010;
    public static final int TEXT_ALIGN_TOP = 0x0001 << 16;
    public static final int TEXT_ALIGN_BOTTOM = 0x0001 << 20;
    public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 0x0001 << 12;
    public static final int TEXT_ALIGN_CENTER_VERTICAL = 0x0001 << 8;

    public int keyCurrentXmlId;
    /**
     * -10000 lies outside the character ranges that KeyContentView shuffles, so a key left without
     * a code keeps its place.
     */
    public int codes = -10000;

    public String keyLabel = "";

    private ColorStateList mTextColorList;
    private int mCurrTextColor = 0xFF030303;

    public int keyBackgroundColor;
    public int keyPressedBackgroundColor;
    public Drawable keyIcon;
    private Paint paint;
    /**
     * Set in onLayout and zero until the first layout, so text and icon positions are only right
     * after layout.
     */
    private int viewHeight;
    private int viewWidth;

    private int textSize;
    private int textAlign;

    private boolean oldClickEnable = true;
    private Paint.FontMetrics fm;

    private float textCenterX;

    private float textBaselineY;
    public boolean roundEnable;
    private Context context;

    public Key(Context context) {
        this(context, null);
    }

    public Key(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The default label size is 20dp converted to pixels; setTextSize replaces it.
        textSize = (int) ScreenUtil.dpToPx(context, 20);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // With CENTER alignment the x passed to drawText is the middle of the text, which
        // setTextLocation relies on.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(mCurrTextColor);
        // 4352 is 0x1000 | 0x0100, that is TEXT_ALIGN_CENTER_HORIZONTAL |
        // TEXT_ALIGN_CENTER_VERTICAL, so labels start centered both ways.
        textAlign = 4352;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (oldClickEnable) {
            setClickEnable(true);
        } else {
            setClickEnable(false);
        }

        KeyLayoutParams lp = (KeyLayoutParams) getLayoutParams();
        // The background uses the size in the KeyLayoutParams rather than the measured view size,
        // in local coordinates from 0,0.
        Rect rect = new Rect(0, 0, lp.width, lp.height);
        RectF rectF = new RectF(rect);
        // The pressed color only shows while the key is enabled; KeyContentView sets the pressed
        // state during touches.
        if (isEnabled() && isPressed()) {
            paint.setColor(keyPressedBackgroundColor);
        } else {
            paint.setColor(keyBackgroundColor);
        }

        if (roundEnable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                canvas.drawRoundRect(rectF, 10, 10, paint);
            }else {
                canvas.drawRect(rectF, paint);
            }
        } else {
            canvas.drawRect(rectF, paint);
        }

        // A non-empty label takes precedence, and the icon is drawn only when there is no label.
        if (!TextUtils.isEmpty(keyLabel)) {

            setTextLocation();
            paint.setColor(mCurrTextColor);
            canvas.drawText(keyLabel, textCenterX, textBaselineY, paint);
        } else if (keyIcon != null) {
            int width = keyIcon.getIntrinsicWidth();
            int height = keyIcon.getIntrinsicHeight();

            // Large icons are shrunk to 55% along their dominant side, keeping the aspect ratio.
            // Example: key 100x80 and icon 90x30 gives 90 > 75; ratio 3 exceeds 1.25, so width 55
            // and height 18, drawn at offset 22, 31.
            if (width > viewWidth * 3 / 4 || height > viewHeight * 3 / 4) {
                float screenRatio = (float) keyIcon.getIntrinsicWidth() / keyIcon.getIntrinsicHeight();
                float keyRatio = (float) viewWidth / viewHeight;
                if (screenRatio > keyRatio) {
                    width = (int) (viewWidth * 0.55f);
                    height = (int) (width / screenRatio);
                } else {
                    height = (int) (viewHeight * 0.55f);
                    width = (int) (height * screenRatio);
                }
            }
            int translateX = (viewWidth - width) / 2;
            int translateY = (viewHeight - height) / 2;
            // The canvas is shifted so the icon's 0,0 bounds land centered, then shifted back so
            // later drawing on the canvas is not offset.
            canvas.translate(translateX, translateY);
            keyIcon.setBounds(0, 0, width, height);
            keyIcon.draw(canvas);
            canvas.translate(-translateX, -translateY);
        }
    }

    /**
     * Looks up the text color for the current drawable state, with the current color as the
     * fallback, and redraws only when the color changed; with no color list, state changes leave
     * the color alone.
     */
    private void updateState() {
        boolean changed = false;
        if (mTextColorList == null) {
            return;
        }
        int[] stateSet = getDrawableState();
        int currStateColor = mTextColorList.getColorForState(stateSet, mCurrTextColor);
        if (currStateColor != mCurrTextColor) {
            mCurrTextColor = currStateColor;
            changed = true;
        }
        if (changed) {
            invalidate();
        }
    }

    private void setTextLocation() {

        paint.setTextSize(textSize);
        fm = paint.getFontMetrics();
        float alphaTextLength = paint.measureText(keyLabel);

        // Since ascent is negative, this equals viewHeight/2 + (|ascent| - descent)/2, which
        // centers the glyph box vertically around the view's middle.
        float textCenterY = viewHeight / 2 - fm.descent + (fm.descent - fm.ascent) / 2;
        // Any textAlign value other than the nine pairs leaves textCenterX and textBaselineY as
        // they were.
        switch (textAlign) {
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_TOP:
                // Centering at half the text width makes the text start at x = 0.
                textCenterX = alphaTextLength / 2;

                // A baseline at -ascent puts the top of the tallest glyphs at y = 0.
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_TOP:
                textCenterX = viewWidth / 2;
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_TOP:
                textCenterX = viewWidth - alphaTextLength / 2;
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_CENTER_VERTICAL:
                textCenterX = alphaTextLength / 2;
                textBaselineY = textCenterY;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL:
                textCenterX = viewWidth / 2.0f;
                textBaselineY = textCenterY;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_CENTER_VERTICAL:
                textCenterX = viewWidth - alphaTextLength / 2;
                textBaselineY = textCenterY;
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_BOTTOM:
                textCenterX = alphaTextLength / 2;
                // fm.bottom is the lowest extent below the baseline, so subtracting it keeps
                // descenders inside the view.
                textBaselineY = viewHeight - fm.bottom;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_BOTTOM:
                textCenterX = viewWidth / 2;
                textBaselineY = viewHeight - fm.bottom;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_BOTTOM:
                textCenterX = viewWidth - alphaTextLength / 2;
                textBaselineY = viewHeight - fm.bottom;

                break;
        }
    }

    public void setClickEnable(boolean clickable) {
        oldClickEnable = clickable;
        if (clickable) {
            setClickable(false);
        } else {
            setClickable(true);
        }
    }

    public void setText(String text) {
        this.keyLabel = text;
        invalidate();
    }
    public void setLabel(String label) {
        this.keyLabel = label;
        invalidate();
    }

    /**
     * Sizes of zero or less are ignored, but the key is still redrawn.
     */
    public void setTextSize(int size) {
        if (size > 0) {
            this.textSize = size;
        }
        invalidate();
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    /**
     * The chosen color takes effect on the next drawable state change, when updateState reads this
     * list.
     */
    public void setTextColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            this.mTextColorList = new ColorStateList(new int[][]{}, new int[]{mCurrTextColor});
        } else {
            this.mTextColorList = colorStateList;
        }
        invalidate();

    }

    /**
     * Sets the current color directly; if a color list is set, the next drawable state change can
     * replace it.
     */
    public void setTextColor(int defaultTextColor) {
        this.mCurrTextColor = defaultTextColor;
        invalidate();

    }

    public void setKeyIcon(int iconRes) {
        // Loads through the context saved in the constructor; an unknown resource id makes the
        // Resources call throw.
        keyIcon = context.getResources().getDrawable(iconRes);
        invalidate();
    }

    /**
     * 设置文字粗体
     */
    public void setTextBold(boolean fakeBold) {
        // Fake bold only changes how text is drawn, so the background fill is unaffected.
        paint.setFakeBoldText(fakeBold);
        invalidate();
    }
}
