package com.jalvirex.android.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A button the user can drag about its parent; let go, it goes to the nearer side. A touch that does not move is a
 * click.
 */
public class DragTextView extends TextView {

    public interface onDragViewClickListener {
        void onDragViewInit(boolean isOnLeftScreen);

        void onDragViewsScrolling(boolean isOnLeftScreen);

        void onDragViewsEnd(boolean isOnLeftScreen);

        void onDragViewClick();
    }

    private onDragViewClickListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean initTold;

    public DragTextView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        this.listener = listener;
        initTold = false;
        if (getWidth() > 0) {
            tellInit();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initTold) {
            tellInit();
        }
    }

    private void tellInit() {
        if (listener != null) {
            initTold = true;
            listener.onDragViewInit(isOnLeftScreen());
        }
    }

    private boolean isOnLeftScreen() {
        View parent = (View) getParent();
        int parentWidth = parent == null ? 0 : parent.getWidth();
        return getX() + getWidth() / 2f <= parentWidth / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getRawX() - downX) > touchSlop
                        || Math.abs(event.getRawY() - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                    if (listener != null) {
                        listener.onDragViewsScrolling(isOnLeftScreen());
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    View parent = (View) getParent();
                    boolean left = isOnLeftScreen();
                    setX(left || parent == null ? 0 : parent.getWidth() - getWidth());
                    if (listener != null) {
                        listener.onDragViewsEnd(left);
                    }
                } else {
                    performClick();
                    if (listener != null) {
                        listener.onDragViewClick();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        ViewGroup parent = (ViewGroup) getParent();
        float x = getX() + dx;
        float y = getY() + dy;
        if (parent != null) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
