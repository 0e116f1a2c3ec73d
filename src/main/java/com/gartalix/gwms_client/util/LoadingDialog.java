/*
 * Shows one app-wide progress dialog held in a static field. Every show overload returns at once
 * while a dialog is already visible, so only one shows at a time. The plain overloads build a
 * custom-layout dialog with createDialog; the cancel-listener overloads use ProgressDialog.show
 * with a fixed title and always let the user cancel. dismiss closes whichever dialog is stored.
 */
package com.gartalix.gwms_client.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.R;

public class LoadingDialog {
    /**
     * Only one dialog is held; a new show replaces the reference only after the previous dialog
     * has stopped showing.
     */
    private volatile static ProgressDialog dialog;

    public static void show(final Context context) {
        show(context, "", true);
    }

    public static void show(final Context context, boolean cancelable) {
        show(context, "", cancelable);
    }

    public static void show(final Context context, @StringRes int resId) {
        show(context, context.getString(resId), true);
    }

    public static void show(final Context context, final String message) {
        show(context, message, true);
    }


    public static void show(final Context context, final String message,  boolean cancelable) {
        // If a dialog is already visible, the new message and cancel setting are ignored rather
        // than applied to it.
        if (isShowing()) {
            return;
        }
        dialog = createDialog(context, message, cancelable);
    }

    public static void show(final Context context, @StringRes int resId, final DialogInterface.OnCancelListener onCancelListener) {
        show(context, context.getString(resId), onCancelListener);
    }

    public static void show(final Context context, final String message, final DialogInterface.OnCancelListener onCancelListener) {
        if (isShowing()) {
            return;
        }
        // indeterminate and cancelable are both true here, and the listener runs when the user
        // cancels.
        dialog = ProgressDialog.show(context, "请等待", message, true, true, onCancelListener);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static ProgressDialog createDialog(Context context, String msg, boolean isCanceledOnTouchOutside) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_progress_dialog, null);
        TextView msgView = (TextView) layout.findViewById(R.id.message);

        // An empty message hides the text view, so only the spinner layout shows.
        if (TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.GONE);
        } else {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msg);
        }
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.myProgressDialog);

        // Despite the parameter name, this sets whether back-press cancels the dialog, through
        // setCancelable.
        progressDialog.setCancelable(isCanceledOnTouchOutside);
        // show comes before setContentView because ProgressDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        progressDialog.show();
        progressDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return progressDialog;
    }

}
