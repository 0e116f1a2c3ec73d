/*
 * Bottom-anchored menu dialog. with() builds it cancelable on outside touch and shown at the
 * bottom, and setMenus and setOnMenuClickListener store the items and the callback. convertView
 * then adds, for each item, a thin divider and an inflated TextView to the ll_parent layout. A tap
 * dismisses the dialog and passes the tapped view and its BottomMenu to the listener.
 */
package com.jalvirex.framework.support.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirex.framework.support.R;
import com.jalvirex.framework.support.model.BottomMenu;
import com.jalvirex.framework.support.util.TKDensityUtil;

import java.util.ArrayList;

public class TkBottomMenu extends BaseNiceDialog<TkBottomMenu> {
    private String type; //创建一个分辨标识
    private ArrayList<BottomMenu> menuArrayList; //显示的Menu数组
    private OnMenuClickListener mOnMenuClickListener; //显示Menu的点击事件

    /**
     * 创建底部菜单弹框
     */
    public static TkBottomMenu with() {
        Bundle bundle = new Bundle();
        // Stored as a fragment argument and read back into type in onCreate.
        bundle.putString("type", "type");
        TkBottomMenu tkBottomMenu = new TkBottomMenu();
        tkBottomMenu.setArguments(bundle);
        tkBottomMenu.setOutCancel(true); //设置点击外部区域是否有效
        //设置背景样式(底部靠上无间隙即可)
        tkBottomMenu.setShowBottom(true);
        return tkBottomMenu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments survive recreation, so type is restored from them rather than from
        // the saved state.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        type = bundle.getString("type");
    }

    @Override
    public int intLayoutId() {
        return R.layout.tk_framework_support_dialog_bottom_menu_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final TkBottomMenu tkBottomMenu) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_parent);
        // setMenus must be called before the view is created; with no list, the layout stays as
        // inflated.
        if (menuArrayList == null) return;
        for (int i = 0; i < menuArrayList.size(); i++) {
            View view = new View(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, TKDensityUtil.dp2px(0.5f));
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(0xffececec);
            // Inflated with a null parent, so the item root's layout_ attributes are ignored and
            // addView applies the LinearLayout's default params.
            TextView textView = (TextView) this.mInflater.inflate(R.layout.tk_framework_support_menu_item_textview, null);
            final BottomMenu bottomMenu = menuArrayList.get(i);
            textView.setText(bottomMenu.getTitle());
            linearLayout.addView(view);
            linearLayout.addView(textView);
            textView.setOnClickListener(new MyOnClickListener(bottomMenu));
        }
    }

    public TkBottomMenu setMenus(ArrayList<BottomMenu> menuArrayList) {
        this.menuArrayList = menuArrayList;
        return this;
    }

    public interface OnMenuClickListener {
        void onClick(View v, BottomMenu bottomMenu);
    }

    public TkBottomMenu setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
        return this;
    }

    private class MyOnClickListener implements View.OnClickListener {
        private BottomMenu bottomMenu;

        public MyOnClickListener(BottomMenu bottomMenu) {
            this.bottomMenu = bottomMenu;
        }

        @Override
        public void onClick(View view) {
            // The dialog is closed even when no listener is set.
            dismiss();
            if (TkBottomMenu.this.mOnMenuClickListener != null) {
                TkBottomMenu.this.mOnMenuClickListener.onClick(view, bottomMenu);
            }
        }
    }
}
