/*
 * Draws a 3x3 grid of circles and records the path a finger takes through them. onTouchEvent turns
 * touches into cells through cellAt and addCell, keeping the ordered pattern list and the selected
 * grid in step. It tells the listener as the pattern starts, grows and ends. onDraw paints the
 * joining line and each circle in the colours of the current DisplayMode. Callers react in
 * onPatternDetected, for instance by setting Wrong or clearing the pattern, and can turn input off
 * meanwhile.
 */
package com.android.thinkive.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 gesture grid: the user draws a pattern through its cells; listeners hear when it starts,
 * grows, is finished and is cleared.
 */
public class LockPatternView extends View {

    /** How the drawn pattern is shown. */
    public enum DisplayMode {
        /**
         * Wrong switches the line and the touched circles to the error colours; clearPattern
         * restores Correct.
         */
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /** One cell of the grid. */
    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Gives each of the nine cells its own value from 0 to 8, in line with equals.
            return row * 3 + column;
        }
    }

    /** The pattern as text: one digit (row * 3 + column) per cell, in drawing order. */
    public static String patternToString(List<Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            // E.g. an L down the left column and along the bottom, cells (0,0), (1,0), (2,0),
            // (2,1), (2,2), gives "03678"; an empty list gives an empty string.
            builder.append((char) ('0' + cell.row * 3 + cell.column));
        }
        return builder.toString();
    }

    /**
     * Holds the cells in the order they were reached. Each cell appears at most once, because
     * addCell checks selected first.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>();
    /**
     * selected[row][column] mirrors membership in pattern, so adding and drawing can look a cell
     * up without searching the list.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * True between a down and the matching up. Only then do moves add cells and the line trail to
     * the finger.
     */
    private boolean drawing;
    /**
     * The last touch point, which is the loose end of the line while drawing.
     */
    private float touchX;
    private float touchY;

    private int defaultOuterColor = Color.LTGRAY;
    private int defaultInnerColor = Color.LTGRAY;
    private int touchedOuterColor = Color.BLUE;
    private int touchedInnerColor = Color.BLUE;
    private int errorOuterColor = Color.RED;
    private int errorInnerColor = Color.RED;
    private int moveArrowColor = Color.BLUE;
    private int errorArrowColor = Color.RED;
    private int pathLineWidth = 4;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        // Does not notify the listener; onTouchEvent sends onPatternCleared itself after calling
        // this.
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        drawing = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /** Lets go of what the view holds; nothing is kept beyond the pattern. */
    public void release() {
        pattern.clear();
        // After release no callbacks are sent until a new listener is set.
        listener = null;
    }

    public void setDefaultOuterCircleColor(int color) {
        defaultOuterColor = color;
    }

    public void setDefaultInnerCircleColor(int color) {
        defaultInnerColor = color;
    }

    public void setTouchedOuterCircleColor(int color) {
        touchedOuterColor = color;
    }

    public void setTouchedInnerCircleColor(int color) {
        touchedInnerColor = color;
    }

    public void setErrorOuterCircleColor(int color) {
        errorOuterColor = color;
    }

    public void setErrorInnerCircleColor(int color) {
        errorInnerColor = color;
    }

    public void setMoveAspectArrowColor(int color) {
        moveArrowColor = color;
    }

    public void setErrorAspectArrorColor(int color) {
        errorArrowColor = color;
    }

    public void setMovePathLineWidth(int width) {
        pathLineWidth = width;
    }

    private float cellSize() {
        // The grid is square and sized by the smaller side inside the padding. E.g. a 900x1200
        // view with no padding gives 300 px cells, with centres at 150, 450 and 750 on both axes;
        // the extra height below stays blank.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** The cell under the point, when the point lies within the cell's circle. */
    private Cell cellAt(float x, float y) {
        float size = cellSize();
        // Before layout the size is 0, so no point can hit a cell.
        if (size <= 0) {
            return null;
        }
        // The int cast truncates toward zero, so a point half a cell left of the padding still
        // gives column 0; the circle test below then rejects it, since dx is a whole cell.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Only a disc with radius 35% of the cell size counts, the same size as the outer ring
        // drawn, so a finger crossing the gap between circles adds nothing; with 300 px cells the
        // hit radius is 105 px.
        float radius = size * 0.35f;
        return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
    }

    private void addCell(Cell cell) {
        // Revisiting a cell does nothing, so a pattern holds at most nine cells.
        if (cell == null || selected[cell.row][cell.column]) {
            return;
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            // Listeners get a copy, so keeping or changing the list does not disturb the view's
            // own pattern.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here gives up the whole gesture, so its later moves are not delivered to
        // this view.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch first discards the previous pattern and any Wrong display. The
                // listener then hears cleared, then start, then the first cell added if the finger
                // lands on a circle.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(cellAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addCell(cellAt(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    // Lifting the finger without having touched any circle ends the gesture
                    // silently, with no onPatternDetected.
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            // A cancelled gesture, such as one a parent takes over, discards the pattern without
            // reporting it.
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        // Every handled event redraws, so the loose end of the line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        // The mode colours the line and the selected circles; unselected circles always use the
        // default colours.
        boolean wrong = displayMode == DisplayMode.Wrong;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(pathLineWidth);
        if (pattern.size() > 0) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            // While the finger is down, the line runs on from the last cell to the touch point.
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            paint.setColor(wrong ? errorArrowColor : moveArrowColor);
            canvas.drawPath(path, paint);
        }
        // The circles are drawn after the line, so they sit on top of it. Each has an outer ring
        // at 35% of the cell size and a filled dot at 10%.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = selected[row][column];
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(on ? (wrong ? errorOuterColor : touchedOuterColor) : defaultOuterColor);
                canvas.drawCircle(centerX(column), centerY(row), size * 0.35f, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(on ? (wrong ? errorInnerColor : touchedInnerColor) : defaultInnerColor);
                canvas.drawCircle(centerX(column), centerY(row), size * 0.1f, paint);
            }
        }
    }
}
