/*
 * Holds the scroll offset and scale of one SmartTable together with the table's content size, and
 * clamps and applies that offset on refresh. SmartTable gives it the content size on measure and
 * draw, and moves the offset as the user scrolls. refresh then passes the values to an
 * OnMatrixChangedListener, which decides how to apply them, or calls SmartTable.zoom directly. It
 * also passes on the table's ready signal.
 */
package com.gartalix.gwms_client.view.smarttable;

import android.graphics.Rect;

/**
 * The offset of a SmartTable: how far the table is moved left (translateX) and up (translateY)
 * inside the view. refresh() keeps the offset within the table and tells the listener, which
 * applies it (SmartTable.zoom) and may move other views along.
 */
public class MatrixHelper {

    /** Told when the offset changes: the scale and the new offsets. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(float scale, float translateX, float translateY);
    }

    private final SmartTable table;
    private int translateX;
    private int translateY;
    private float zoom = 1f;
    private final Rect contentRect = new Rect();
    private OnMatrixChangedListener onMatrixChangedListener;
    private OnReadyListener onReadyListener;

    MatrixHelper(SmartTable table) {
        this.table = table;
    }

    public int getTranslateX() {
        return translateX;
    }

    /**
     * The setters store the value as given; the range is enforced only in refresh().
     */
    public void setTranslateX(int translateX) {
        this.translateX = translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    public void setTranslateY(int translateY) {
        this.translateY = translateY;
    }

    /** The whole table's size, at the top left. */
    public Rect getContentRect() {
        return contentRect;
    }

    public void setOnMatrixChangedListener(OnMatrixChangedListener listener) {
        this.onMatrixChangedListener = listener;
    }

    public OnReadyListener getOnReadyListener() {
        return onReadyListener;
    }

    public void setOnReadyListener(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    float getZoom() {
        return zoom;
    }

    void setZoom(float zoom) {
        this.zoom = zoom;
    }

    void setContentSize(int width, int height) {
        contentRect.set(0, 0, width, height);
    }

    /**
     * Keeps the offset between 0 and the part of the table the view cannot show, then applies it:
     * through the listener when there is one, else straight on the table.
     */
    public void refresh() {
        // The visible area comes from getShowRect, so a view larger than the table clamps the
        // offset to 0. Example: content 1000 wide and a view 400 wide allow translateX from 0 to
        // 600.
        int maxX = Math.max(0, contentRect.width() - table.getShowRect().width());
        int maxY = Math.max(0, contentRect.height() - table.getShowRect().height());
        translateX = Math.max(0, Math.min(maxX, translateX));
        translateY = Math.max(0, Math.min(maxY, translateY));
        // A listener takes the place of the direct table update, so the table moves only if the
        // listener calls zoom on it.
        if (onMatrixChangedListener != null) {
            onMatrixChangedListener.onMatrixChanged(zoom, translateX, translateY);
        } else {
            table.zoom(zoom, translateX, translateY);
        }
    }

    void notifyReady() {
        // Does nothing without a listener; SmartTable calls it at most once per setTableData.
        if (onReadyListener != null) {
            onReadyListener.onReady();
        }
    }
}
