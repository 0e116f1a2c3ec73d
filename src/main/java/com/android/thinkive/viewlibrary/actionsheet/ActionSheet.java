/*
 * Turns each SheetItem into a BottomMenu that carries only its name, shows the menus through
 * TkBottomMenu, and maps a tapped menu back to its item by position. setItems and
 * setOnItemClickListener chain, and show should come after them, because the menus are built from
 * the items held at that moment.
 */
package com.android.thinkive.viewlibrary.actionsheet;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jalvirex.framework.support.dialog.TkBottomMenu;
import com.jalvirex.framework.support.model.BottomMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices shown from the bottom of the screen (the framework's TkBottomMenu); a tap
 * closes it and tells the listener which item was chosen.
 */
public class ActionSheet {

    public interface OnItemClickListener {
        void onClick(View view, SheetItem item);
    }

    private List<SheetItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public static ActionSheet create() {
        return new ActionSheet();
    }

    public ActionSheet setItems(List<SheetItem> items) {
        this.items = items;
        return this;
    }

    public ActionSheet setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // menus is built in the same order as items, so an index in one is the index in the other;
        // the click callback relies on this.
        final ArrayList<BottomMenu> menus = new ArrayList<>();
        for (SheetItem item : items) {
            BottomMenu menu = new BottomMenu();
            menu.setTitle(item.getName());
            menus.add(menu);
        }
        TkBottomMenu.with().setMenus(menus).setOnMenuClickListener(new TkBottomMenu.OnMenuClickListener() {
            @Override
            public void onClick(View v, BottomMenu bottomMenu) {
                if (listener != null) {
                    // The tapped menu's index in menus picks the matching SheetItem; with no
                    // listener the tap is ignored.
                    listener.onClick(v, items.get(menus.indexOf(bottomMenu)));
                }
            }
        }).show(manager);
    }
}
