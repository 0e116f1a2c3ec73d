/*
 * Puts the iOS-style keyboard title on the shared bar layout and makes the bar full-width at the
 * configured header height.
 */
package com.android.thinkive.framework.keyboard2.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.thinkive.framework.R;

/**
 * The bar of the iOS-style keyboards: the keyboard's title and the hide button.
 */
public class IOSKeyboardHeader extends BaseKeyHeader {

    private final View view;

    public IOSKeyboardHeader(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.tk_keyboard2_header, null);
        ((TextView) view.findViewById(R.id.tk_keyboard_title)).setText(R.string.tk_ios_keyboard_title);
        // Set here because the layout was inflated without a parent; BaseKeyHeader.getHeight reads
        // this height.
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.tk_keyboard_header_height)));
    }

    @Override
    public View getView() {
        return view;
    }
}
