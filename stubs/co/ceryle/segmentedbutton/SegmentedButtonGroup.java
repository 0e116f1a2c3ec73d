// Stand-in for SegmentedButton (com.github.ceryle:SegmentedButton): the group of segments, one selected; a tap selects a segment.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnClickedButtonListener clickedListener;
    private OnPositionChangedListener positionListener;
    private int position;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    /**
     * The attributes go to LinearLayout, but this stub reads none of the group's own, unlike the
     * library, whose layout attributes set its colours and starting position.
     */
    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                if (index < 0) {
                    return;
                }
                if (clickedListener != null) {
                    clickedListener.onClickedButton(index);
                }
                setPosition(index);
            }
        });
        updateSegments();
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.clickedListener = listener;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int newPosition) {
        if (newPosition < 0 || newPosition >= getChildCount()) {
            return;
        }
        boolean changed = newPosition != position;
        position = newPosition;
        updateSegments();
        if (changed && positionListener != null) {
            positionListener.onPositionChanged(newPosition);
        }
    }

    private void updateSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            // In this stub, selection shows only as a fixed red or gray text colour, with no
            // animated selector.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? Color.rgb(0xC0, 0x30, 0x2F) : Color.GRAY);
            }
        }
    }
}
