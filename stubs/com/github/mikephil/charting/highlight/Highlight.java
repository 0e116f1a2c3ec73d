// Stand-in for MPAndroidChart: a selected value: its x/y, the data set it belongs to and where it was drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {
    protected final float x;
    protected final float y;
    protected final int dataSetIndex;
    /** Index of the ChartData inside a CombinedData (-1 otherwise). */
    protected final int dataIndex;
    protected float drawX;
    protected float drawY;

    public Highlight(float x, float y, int dataSetIndex, int dataIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.dataIndex = dataIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }

    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }
}
