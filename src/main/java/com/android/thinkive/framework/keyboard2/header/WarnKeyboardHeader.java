/*
 * Fills the shared bar layout with the price-warning title and gives the bar full width and the
 * configured header height.
 */
package com.android.thinkive.framework.keyboard2.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.thinkive.framework.R;

/**
 * The bar of the price-warning keyboard: its title and the hide button.
 */
public class WarnKeyboardHeader extends BaseKeyHeader {

    private final View view;

    public WarnKeyboardHeader(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.tk_keyboard2_header, null);
        ((TextView) view.findViewById(R.id.tk_keyboard_title)).setText(R.string.tk_warn_keyboard_title);
        // The inflated root has no layout params from a parent, so these are the params
        // BaseKeyHeader.getHeight measures.
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.tk_keyboard_header_height)));
    }

    @Override
    public View getView() {
        return view;
    }
}
