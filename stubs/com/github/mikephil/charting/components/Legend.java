// Stand-in for MPAndroidChart: the legend: a colour square and the label of each data set (or pie entry).
package com.github.mikephil.charting.components;

/**
 * Holds the two alignments that charts use to place the legend.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER,
        LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, ABOVE_CHART_LEFT,
        ABOVE_CHART_RIGHT, ABOVE_CHART_CENTER, PIECHART_CENTER
    }

    private LegendVerticalAlignment mVertical = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontal = LegendHorizontalAlignment.LEFT;

    public Legend() {
        mXOffset = 5f;
        mYOffset = 3f;
    }

    public void setVerticalAlignment(LegendVerticalAlignment v) {
        mVertical = v;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return mVertical;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment h) {
        mHorizontal = h;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontal;
    }

    /** Old-style position: sets the two alignments it stands for. */
    public void setPosition(LegendPosition p) {
        // Side positions map differently than in the library: RIGHT_OF_CHART gives CENTER
        // vertically here but TOP there, and RIGHT_OF_CHART_CENTER gives CENTER horizontally here
        // but RIGHT there.
        String n = p.name();
        mVertical = n.startsWith("ABOVE") ? LegendVerticalAlignment.TOP
                : n.startsWith("BELOW") ? LegendVerticalAlignment.BOTTOM : LegendVerticalAlignment.CENTER;
        mHorizontal = n.endsWith("CENTER") ? LegendHorizontalAlignment.CENTER
                : n.contains("RIGHT") ? LegendHorizontalAlignment.RIGHT : LegendHorizontalAlignment.LEFT;
    }

    public LegendPosition getPosition() {
        if (mVertical == LegendVerticalAlignment.TOP) {
            return mHorizontal == LegendHorizontalAlignment.CENTER ? LegendPosition.ABOVE_CHART_CENTER
                    : mHorizontal == LegendHorizontalAlignment.RIGHT ? LegendPosition.ABOVE_CHART_RIGHT : LegendPosition.ABOVE_CHART_LEFT;
        }
        return mHorizontal == LegendHorizontalAlignment.CENTER ? LegendPosition.BELOW_CHART_CENTER
                : mHorizontal == LegendHorizontalAlignment.RIGHT ? LegendPosition.BELOW_CHART_RIGHT : LegendPosition.BELOW_CHART_LEFT;
    }
}
