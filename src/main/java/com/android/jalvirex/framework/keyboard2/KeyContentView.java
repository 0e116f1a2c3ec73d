/*
 * Lays out Key views at absolute positions taken from each key's KeyLayoutParams and turns touches
 * into key events. addKeys fills the view and can shuffle keys whose codes are ASCII digits or
 * letters while every slot keeps its position and size. On each touch event the key under the
 * finger is found and marked pressed, and on release or cancel its xml id and code go to the
 * OnClickKeyListener. The view's height is whatever setSpaceHeight last set, so that call should
 * come before measuring.
 */
package com.android.jalvirex.framework.keyboard2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description : 键盘布局类（添加item所有属性）
 */
public class KeyContentView extends ViewGroup {

    private Context mContext;

    private TextView mLabel;

    private Key mCurrTouchKey;


    private OnClickKeyListener mOnClickKeyListener;

    private Key mOldTouchKey;

    private int keyboardHeight;

    public KeyContentView(Context context) {
        this(context, null);
    }

    public KeyContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
    }

    //设置键盘高度
    public void setSpaceHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    //添加所有item
    public void addKeys(List<Key> keyList, boolean radomKey) {
        // Existing keys are removed first, so each call replaces the whole keyboard.
        removeAllViews();
        if (!radomKey) {
            for (Key key : keyList) {
                addView(key);
            }
        } else {
            // Indices of keys whose codes are ASCII 0-9, a-z or A-Z form the pool to shuffle; all
            // other keys stay in their slot.
            List<Integer> randomIndexList = new ArrayList<>();
            for (int i = 0; i < keyList.size(); i++) {
                int code = keyList.get(i).codes;
                if (isRandomKey(code)) {
                    randomIndexList.add(i);
                }
            }

            // Layout params are recorded in the original order, before any key is added, so the
            // slot positions survive the shuffle.
            List<KeyLayoutParams> layoutParamsList = new ArrayList<>();
            Random random = new Random();
            for (int i = 0; i < keyList.size(); i++) {
                Key key = keyList.get(i);
                layoutParamsList.add((KeyLayoutParams) key.getLayoutParams());

                int code = key.codes;
                if (isRandomKey(code)) {
                    // Each shuffled slot takes a random key from the pool, and that key is then
                    // removed from the pool, so no key is added twice; the pool holds exactly one
                    // entry per shuffled slot.
                    int randomIndex = random.nextInt(randomIndexList.size());
                    int position = randomIndexList.get(randomIndex);
                    addView(keyList.get(position));
                    randomIndexList.remove(randomIndex);
                } else {
                    addView(key);
                }
            }

            // Child i gets the params of the key that was at index i, so a moved key takes its new
            // slot's position and size. Example: codes 49, 44, 50 give the pool {0, 2}; if slot 0
            // draws index 2, the key with code 50 becomes child 0 and takes the first key's
            // params.
            for (int i = 0; i < layoutParamsList.size(); i++) {
                KeyLayoutParams lp = layoutParamsList.get(i);
                View child = getChildAt(i);
                child.setLayoutParams(lp);
            }
        }
    }

    /**
     * Clears the pressed state of each key checked before a hit, then presses and returns the
     * first key whose bounds strictly contain the point, or null. Keys after the hit are not
     * visited, so onTouchEvent releases the previously touched key itself.
     */
    private Key getPositionKeyAndShowState(float x, float y) {
        Key key;
        for (int i = 0; i < getChildCount(); i++) {
            key = (Key) getChildAt(i);
            KeyLayoutParams lp = (KeyLayoutParams) key.getLayoutParams();
            if (key.isPressed()) {
                key.setPressed(false);
                key.invalidate();
            }
            if (x > (lp.x + lp.paddingLeft) && x < (lp.x + lp.paddingLeft + lp.width) && y > lp.y && y < (lp.y + lp.height)) {
                if (!key.isPressed()) {
                    key.setPressed(true);
                    key.invalidate();
                }
                return key;
            }
        }
        return null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCurrTouchKey = getPositionKeyAndShowState(event.getX(), event.getY());
        if (mCurrTouchKey != null) {
            // Sliding from one key onto another removes the earlier key's highlight.
            if (mOldTouchKey != null && mCurrTouchKey != mOldTouchKey) {
                mOldTouchKey.setPressed(false);
                mOldTouchKey.invalidate();
            }

            int keyCode = mCurrTouchKey.codes;
            int keyXmlId = mCurrTouchKey.keyCurrentXmlId;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                // Release and cancel both unpress the key and report it to the listener; moves
                // only update the highlight.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mCurrTouchKey.setPressed(false);
                    mCurrTouchKey.invalidate();
                    if (mOnClickKeyListener != null) {
                        mOnClickKeyListener.onKeyEvent(keyXmlId, keyCode);
                    }
                    break;
                default:
                    break;
            }
            mOldTouchKey = mCurrTouchKey;
            return true;
        } else {
            // Touches outside every key fall through to the default ViewGroup handling.
            return super.onTouchEvent(event);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is placed at its params' x and y plus padding and sized by the params; the
        // bounds passed to this view are not used.
        final int COUNT = getChildCount();
        for (int i = 0; i < COUNT; i++) {
            View child = getChildAt(i);
            KeyLayoutParams lp = (KeyLayoutParams) child.getLayoutParams();
            child.layout(lp.x + lp.paddingLeft, lp.y + lp.paddingTop, lp.x + lp.paddingLeft + lp.width,
                    lp.y + lp.paddingTop + lp.height);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both dimensions must be constrained, and an UNSPECIFIED parent spec throws.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("Dockbar cannot have UNSPECIFIED dimensions");
        }

        // The width is the full spec size and the height is keyboardHeight, which stays 0 until
        // setSpaceHeight is called.
        setMeasuredDimension(widthSize, keyboardHeight);
    }

    /**
     * 按键点击的回调接口
     */
    public void setOnKeyClickListener(OnClickKeyListener listener) {
        mOnClickKeyListener = listener;
    }

    private boolean isLetter(int code) {
        if ((code >= 65 && code <= 90) || (code >= 97 && code <= 122)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for ASCII digits (48-57), lowercase letters (97-122) and uppercase letters (65-90).
     */
    private boolean isRandomKey(int code) {
        if (code >= 48 && code <= 57) {
            return true;
        }else if (code >= 97 && code <= 122) {
            return true;
        }else if (code >= 65 && code <= 90) {
            return true;
        }else {
            return false;
        }
    }


    private boolean isSymbols(int code) {
        if ((code >= 33 && code <= 47) || (code >= 58 && code <= 64) || (code >= 91 && code <= 96)
                || (code >= 123 && code <= 126)) {
            return true;
        } else {
            return false;
        }
    }

}
