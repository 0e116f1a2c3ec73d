package com.jalvirex.faceliveness.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 活体检测遮罩：视图尺寸变化时由子类生成取景框路径，框外绘制半透明遮罩
 */
public abstract class AbstractOverlayView extends View {
    private final Path mPath = new Path();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractOverlayView(Context context) {
        this(context, null);
    }

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
    }

    /**
     * Builds the opening of the mask for a view of the given width and height.
     */
    protected abstract void buildPath(@NonNull Path path, int width, int height);

    /**
     * The area, in view coordinates, where the face is expected.
     */
    public abstract Rect getMaskBounds();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        buildPath(mPath, w, h);
        mPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mMaskPaint);
    }
}
