/*
 * Shows a non-cancelable alert with up to two buttons and routes their clicks through one static
 * listener. showDialog copies the current listener when it is called, so setOnClickListener
 * affects only dialogs shown after it. Buttons are created with null listeners and rebound once
 * the dialog is shown. This replaces the dialog's own click handling, which would otherwise
 * dismiss on every click.
 */
package com.jalvirex.fxc.open.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * One-message alert of the account-opening screens. The listener set last is told which button was pressed
 * ({@link #BUTTON_POSITIVE} 24 or {@link #BUTTON_NEGATIVE} 25); the dialog closes when it returns true.
 */
public class CommonAlertDialog {
    public static final int BUTTON_POSITIVE = 24;
    public static final int BUTTON_NEGATIVE = 25;

    /**
     * All dialogs share this field, and the listener stays set between dialogs until it is
     * replaced.
     */
    private static OnUserClickListener sListener;

    public interface OnUserClickListener {
        boolean onClick(DialogInterface dialog, int which);
    }

    public static void setOnClickListener(OnUserClickListener listener) {
        sListener = listener;
    }

    public static AlertDialog showDialog(Context context, String message, String positive, String negative) {
        final OnUserClickListener listener = sListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false);
        // A null or empty label leaves that button out.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, null);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, null);
        }
        final AlertDialog dialog = builder.create();
        // The button views exist only once the dialog is shown, so binding happens in onShow
        // rather than right after create.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog, AlertDialog.BUTTON_POSITIVE, BUTTON_POSITIVE, listener);
                bind(dialog, AlertDialog.BUTTON_NEGATIVE, BUTTON_NEGATIVE, listener);
            }
        });
        dialog.show();
        return dialog;
    }

    private static void bind(final AlertDialog dialog, int button, final int which, final OnUserClickListener listener) {
        if (dialog.getButton(button) == null) {
            return;
        }
        dialog.getButton(button).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // With no listener, any button closes the dialog. A listener that returns false
                // keeps it open.
                if (listener == null || listener.onClick(dialog, which)) {
                    dialog.dismiss();
                }
            }
        });
    }
}
