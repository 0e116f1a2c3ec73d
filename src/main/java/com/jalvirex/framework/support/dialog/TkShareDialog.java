/*
 * Supplies a share dialog shell on BaseNiceDialog. with() builds an instance carrying a "type"
 * argument, and onCreate copies that argument into the type field when arguments are present.
 * intLayoutId supplies the share layout. convertView binds nothing, so the layout is shown exactly
 * as inflated.
 */
package com.jalvirex.framework.support.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvirex.framework.support.R;

/**
 * 分享 -- 自定义dialog
 */

public class TkShareDialog extends BaseNiceDialog {


    private String type;

    public static TkShareDialog with() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "type");
        TkShareDialog singleDialog = new TkShareDialog();
        singleDialog.setArguments(bundle);
        return singleDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        type = bundle.getString("type");
    }

    @Override
    public int intLayoutId() {
        return R.layout.tk_framework_support_dialog_share_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

    }

}
