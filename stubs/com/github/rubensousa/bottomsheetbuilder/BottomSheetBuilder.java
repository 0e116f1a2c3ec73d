// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder): builds a list bottom sheet of menu items.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBuilder {
    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;

    private static final int KIND_ITEM = 0;
    private static final int KIND_TITLE = 1;
    private static final int KIND_DIVIDER = 2;

    private final Context context;
    private final int theme;
    private final Menu menu;
    private final List<Object[]> rows = new ArrayList<>();
    private int mode = MODE_LIST;
    private int dividerBackground;
    private int backgroundColor = Color.WHITE;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context) {
        this(context, 0);
    }

    public BottomSheetBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        this.menu = new PopupMenu(context, new View(context)).getMenu();
    }

    public BottomSheetBuilder setMode(int mode) {
        // Stored but never read: createDialog always builds a vertical list, while the library
        // lays MODE_GRID items out in a grid.
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder setMenu(int menuRes) {
        new android.view.MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            rows.add(new Object[]{KIND_ITEM, menu.getItem(i)});
        }
        return this;
    }

    public BottomSheetBuilder addItem(int id, String title, Drawable icon) {
        MenuItem item = menu.add(Menu.NONE, id, menu.size(), title);
        if (icon != null) {
            item.setIcon(icon);
        }
        rows.add(new Object[]{KIND_ITEM, item});
        return this;
    }

    public BottomSheetBuilder addTitleItem(String title) {
        rows.add(new Object[]{KIND_TITLE, title});
        return this;
    }

    public BottomSheetBuilder addDividerItem() {
        rows.add(new Object[]{KIND_DIVIDER, null});
        return this;
    }

    public BottomSheetBuilder setDividerBackground(int drawableRes) {
        this.dividerBackground = drawableRes;
        return this;
    }

    public BottomSheetBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context, theme);
        if (itemClickListener != null) {
            dialog.setBottomSheetItemClickListener(itemClickListener);
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(backgroundColor);
        int pad = dp(16);
        for (Object[] row : rows) {
            int kind = (Integer) row[0];
            if (kind == KIND_DIVIDER) {
                View divider = new View(context);
                if (dividerBackground != 0) {
                    divider.setBackgroundResource(dividerBackground);
                } else {
                    divider.setBackgroundColor(Color.LTGRAY);
                }
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                continue;
            }
            TextView text = new TextView(context);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            if (kind == KIND_TITLE) {
                text.setText((String) row[1]);
                text.setTextColor(Color.GRAY);
            } else {
                final MenuItem item = (MenuItem) row[1];
                // Only the title is shown; an icon given to addItem is set on the menu item but
                // never drawn, unlike the library's rows.
                text.setText(item.getTitle());
                text.setTextColor(Color.BLACK);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onItemClicked(item);
                        dialog.dismiss();
                    }
                });
            }
            list.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        return dialog;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
