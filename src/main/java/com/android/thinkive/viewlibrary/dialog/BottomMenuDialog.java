/*
 * Builds its dialog in code: a white vertical list of centred text rows, one per item, in a
 * borderless window pinned to the bottom edge at full width. Items and the listener are set by
 * chained calls before show. Rows are made when the dialog is created, so later setItems calls do
 * not change a menu that is already open. A row click dismisses first, then passes the clicked
 * MenuItem to the listener.
 */
package com.android.thinkive.viewlibrary.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom of the screen, one row per {@link MenuItem}; a click closes it and
 * reports the item.
 */
public class BottomMenuDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onClick(View view, MenuItem item);
    }

    private List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public static BottomMenuDialog newInstance() {
        return new BottomMenuDialog();
    }

    public BottomMenuDialog setItems(List<MenuItem> items) {
        this.items = items;
        return this;
    }

    public BottomMenuDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Every instance is added under the same tag, the class's simple name, in the fragment
     * manager.
     */
    public void show(FragmentManager manager) {
        show(manager, BottomMenuDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Density turns the 14 dp vertical padding into pixels; at density 2.0 each row gets 28 px
        // above and 28 px below.
        float density = getResources().getDisplayMetrics().density;
        for (final MenuItem item : items) {
            TextView row = new TextView(getActivity());
            row.setText(item.getTitle());
            // The item's tag is also set on the row view, so the listener can read it from the
            // clicked view as well as from the item.
            row.setTag(item.getTag());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(Color.parseColor("#ff333333"));
            row.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissAllowingStateLoss lets the click close the menu even if the host has
                    // already saved its state.
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onClick(v, item);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background removes the default dialog frame, so only the
            // white list shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
