/*
 * Builds a bar of three equal tabs from a string array and tracks which one is chosen. A tab click
 * first updates the highlight and currentIndex through clickItem, then passes the index to the
 * listener, so the listener can already read it from getCurrentIndex. A skin change repaints the
 * tab text colours through the same clickItem.
 */
package com.android.thinkive.framework.keyboard2.header;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.R;

/**
 * The bar of the futures keyboards: three tabs (letters, digits, signs) and the hide button.
 */
public class ComKeyboardHeader extends BaseKeyHeader {

    public interface OnClickListener {
        void onClick(int index);
    }

    private final View view;
    /**
     * Fixed at three, so R.array.tk_keyboard_qh_tabs must hold at least three names or the
     * constructor throws ArrayIndexOutOfBoundsException.
     */
    private final TextView[] tabs = new TextView[3];
    private int currentIndex;
    private OnClickListener listener;

    public ComKeyboardHeader(Context context) {
        super(context);
        // Inflated with no parent, so the layout root's params are not kept; the params set next
        // give the bar full width and the dimension's pixel height, which getHeight reports.
        view = LayoutInflater.from(context).inflate(R.layout.tk_keyboard2_header, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.tk_keyboard_header_height)));
        LinearLayout tabBar = (LinearLayout) view.findViewById(R.id.tk_keyboard_tabs);
        String[] names = context.getResources().getStringArray(R.array.tk_keyboard_qh_tabs);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(names[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // Zero width with weight 1 makes the three tabs share the bar's width equally.
            tabs[i].setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(index);
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            tabBar.addView(tabs[i]);
        }
        // Starts with the first tab chosen and colours the others for the light skin, because
        // isBlackSkin is still false here.
        clickItem(0);
    }

    /** Marks tab index as the chosen one. */
    public void clickItem(int index) {
        // An index outside 0..2 is stored, but every tab is then drawn in the unchosen colour.
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? 0xFF1199EE : (isBlackSkin ? 0xFFFFFFFF : 0xFF333333));
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBlackSkinEnable(boolean isBlackSkin) {
        super.setBlackSkinEnable(isBlackSkin);
        // The base class only repaints the background; this re-colours the tab texts for the new
        // skin and keeps the chosen tab.
        clickItem(currentIndex);
    }

    @Override
    public View getView() {
        return view;
    }
}
