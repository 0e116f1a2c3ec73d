/*
 * Uses TkNormalDialog's flow with its own scrolling content layout. onContentLayoutResId supplies
 * that layout, and setContentText records whether the text is long. Once the parent has built and
 * filled the views, convertView sets a fixed height on sv_ScrollView: half the screen for text
 * longer than 200 characters, otherwise a third.
 */
package com.jalvirex.framework.support.dialog;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalvirex.framework.support.R;
import com.jalvirex.framework.support.util.TKDensityUtil;

public class TkScrollDialog extends TkNormalDialog {

    private boolean isSetMaxHeight;

    public static TkScrollDialog with() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "type");
        TkScrollDialog scrollDialog = new TkScrollDialog();
        scrollDialog.setArguments(bundle);
        scrollDialog.setMargin(37);
        scrollDialog.setOutCancel(false);
        return scrollDialog;
    }

    @Override
    public int onContentLayoutResId() {
        // Because this is overridden, setContentLayoutResId has no effect in NORMAL mode. CENTER
        // mode ignores this hook.
        return R.layout.tk_framework_scroll_dialog_content;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        ScrollView sv_ScrollView = holder.getView(R.id.sv_ScrollView);
        if(null != sv_ScrollView) {

            if (isSetMaxHeight) {
                // 如果内容长度超过200个字符，则高度设置为屏幕一半高度
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, TKDensityUtil.getScreenHeight()/2);
                sv_ScrollView.setLayoutParams(layoutParams);
            }else{
                // 高度设置为屏幕的 1/3
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, TKDensityUtil.getScreenHeight()/3);
                sv_ScrollView.setLayoutParams(layoutParams);
            }

        }
    }


    @Override
    public TkNormalDialog setContentText(String contentText) {
        // Must be called before convertView for the height to apply, and the text must be non-null
        // because length() is called on it.
        isSetMaxHeight = contentText.length() > 200;
        return super.setContentText(contentText);
    }
}
