/*
 * Public fields with no checks; the constructor sets only the drawn width and height, so cell and
 * padding fields stay 0 until the layout code sets them.
 */
package com.android.jalvirex.framework.keyboard2;

import android.view.ViewGroup;

/**
 * Where a key sits in the keyboard: its cell (x, y, cellWidth, cellHeight) and the padding inside
 * the cell; width and height are the drawn key.
 */
public class KeyLayoutParams extends ViewGroup.LayoutParams {
    public int x;
    public int y;
    public int cellWidth;
    public int cellHeight;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public KeyLayoutParams(int width, int height) {
        super(width, height);
    }
}
