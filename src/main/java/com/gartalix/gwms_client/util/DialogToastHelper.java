/*
 * Shows confirmation, message and error dialogs built on ColorDialog, plus toasts, all from static
 * methods. Every dialog method first dismisses the dialog still showing in the shared static
 * field, then builds a new ColorDialog for the given context, sets its colour from a theme
 * attribute through resolveThemeColor, and stores it back, so this helper tracks at most one
 * dialog at a time. Button listeners run the caller's optional callback before dismissing. The
 * reusable toast methods share one static Toast created on first use and afterwards only change
 * its text; cancelToast and dismissDialogForContext act on these shared instances.
 */
package com.gartalix.gwms_client.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.widget.Toast;

import cn.refactor.lib.colordialog.ColorDialog;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.NegativeClickListener;

public class DialogToastHelper {
    //将Dialog保存为成员变量，避免重复创建的时候能及时释放引用。
    private static ColorDialog dialog;
    //将Toast保存为成员变量，避免重复创建的时候能及时释放引用。
    private static Toast toast;

    /**
     * Unlike the reusable methods below, this builds a new Toast on every call and never touches
     * the shared toast field, so cancelToast cannot stop it and repeated calls can queue several
     * toasts.
     */
    public static void showShortToast(Context context, String message){
        Toast toastTemp = Toast.makeText(context, message, Toast.LENGTH_LONG);// 三个参数,确认时间长短
        toastTemp.setGravity(Gravity.TOP, 0, 50);// 显示在屏幕顶部，向下偏移50
        toastTemp.show();
    }

    public static void showConfirmDialog(Context context, String message){
        // Dismissing a still-showing dialog before the field is overwritten keeps the earlier
        // window from staying on screen with no reference left to close it; the same step opens
        // every dialog method here.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // The new dialog is stored in the shared field before it is shown, so a later show call or
        // dismissDialogForContext acts on this one.
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.setContentText(message);
        // The only button just closes the dialog; this variant takes no callback.
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * Both callbacks are optional: with a null confirmCallback or cancelCallback, that button
     * still closes the dialog but runs nothing else.
     */
    public static void showDialogWithTwoButtons(Context context, String title, String message,String positiveBtnLabel, final ConfirmCallback confirmCallback, String negativeBtnLabel, final NegativeClickListener cancelCallback) {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.a(title);
        dialog.setContentText(message);
        dialog.setPositiveListener(positiveBtnLabel, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
               // If onConfirm opens another dialog through this helper, that call dismisses this
               // one and replaces the field; the dismiss that follows then acts only on this old
               // dialog, so the new one stays on screen.
               if(null!=confirmCallback){
                   confirmCallback.onConfirm();
               }
                colorDialog.dismiss();
            }
        });
        dialog.setNegativeListener(negativeBtnLabel, new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=cancelCallback){
                    cancelCallback.onCancel();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * Single-button variant with a title and caller-chosen button text; the button fires
     * confirmCallback, if any, and then closes.
     */
    public static void showConfirmWithTitle(Context context, String title, String message,String buttonText, final ConfirmCallback confirmCallback){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.a(title);
        dialog.setContentText(message);
        dialog.setPositiveListener(buttonText, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=confirmCallback){
                    confirmCallback.onConfirm();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }
    
    /**
     * Delegates with an empty title and the standard confirm and cancel labels. It matches
     * showCancelableConfirmDialog except that it does not call setCanceledOnTouchOutside(false),
     * so outside touches keep the dialog's default behaviour.
     */
    public static void showConfirmCancelDialog(Context context, String message, ConfirmCallback confirmCallback, NegativeClickListener cancelCallback) {
        showDialogWithTwoButtons(context, "", message, context.getString(R.string.base_dialog_confirm), confirmCallback, context.getString(R.string.base_dialog_cancel), cancelCallback);
    }
    public static void showCancelableConfirmDialog(Context context, String message, final ConfirmCallback confirmCallback, final NegativeClickListener cancelCallback) {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.a("");
        dialog.setContentText(message);
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null != confirmCallback){
                    confirmCallback.onConfirm();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setNegativeListener(context.getString(R.string.base_dialog_cancel), new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=cancelCallback){
                    cancelCallback.onCancel();
                }
                colorDialog.dismiss();
            }
        });
        // Touching outside does not close this dialog, but unlike showNonCancelableDialog,
        // setCancelable(false) is not called here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * Same layout as showConfirmDialog, but the confirm button also runs an optional callback.
     */
    public static void showMessageDialog(Context context, String message,final ConfirmCallback confirmCallback){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.setContentText(message);
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=confirmCallback){
                    confirmCallback.onConfirm();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * Both outside touches and cancelling are switched off below, leaving the confirm button as
     * the way the user closes it. With a null confirmCallback, that button only closes the dialog.
     */
    public static void showNonCancelableDialog(Context context, String message,final ConfirmCallback confirmCallback){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.setContentText(message);
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=confirmCallback){
                    confirmCallback.onConfirm();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The title argument becomes the positive button's label, and the dialog text comes from
     * message.
     */
    public static void showTitledDialog(Context context, String title, String message,final ConfirmCallback confirmCallback) {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.setContentText(message);
        dialog.setPositiveListener(title, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=confirmCallback){
                    confirmCallback.onConfirm();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }
    /**
     * The styled text goes to the dialog's a method instead of setContentText. As in
     * showTitledDialog, title is used as the positive button label.
     */
    public static void showSpannableDialog(Context context, String title, SpannableStringBuilder spannableStringBuilder, final ConfirmCallback confirmCallback) {
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.a(spannableStringBuilder);
        dialog.setPositiveListener(title, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                if(null!=confirmCallback){
                    confirmCallback.onConfirm();
                }
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }
    /**
     * Takes a CharSequence, so spans in the message are passed through to setContentText
     * unchanged.
     */
    public static void showTextDialog(Context context, CharSequence message){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.setContentText(message);
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * Passes the string resource id straight to setContentText instead of resolving it first.
     */
    public static void showResourceDialog(Context context, int message){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorAccent));
        dialog.d(0);
        dialog.setContentText(message);
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * The first reusable call creates the shared toast with its duration. Later calls from any
     * reusable method only swap the text, so the duration chosen at creation stays. Example:
     * showShortReusableToast followed by showLongReusableTextToast shows the second text for the
     * short duration.
     */
    public static void showShortReusableToast(Context context, String message){
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showShortReusableTextToast(Context context, CharSequence message){
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * setText(int) resolves the string through the toast's own context, which is the context
     * passed when the shared toast was first created.
     */
    public static void showShortReusableResToast(Context context, int stringId){
        if (toast == null) {
            toast = Toast.makeText(context, stringId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(stringId);
        }
        toast.show();
    }

    public static void showLongReusableTextToast(Context context, CharSequence message){
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showLongReusableResToast(Context context, int stringId){
        if (toast == null) {
            toast = Toast.makeText(context, stringId, Toast.LENGTH_LONG);
        } else {
            toast.setText(stringId);
        }
        toast.show();
    }

    /**
     * The duration argument applies only when no shared toast exists yet; otherwise it is ignored.
     */
    public static void showReusableToast(Context context, CharSequence message, int duration){
        if (toast == null) {
            toast = Toast.makeText(context, message, duration);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showReusableResToast(Context context, int stringId, int duration){
        if (toast == null) {
            toast = Toast.makeText(context, stringId, duration);
        } else {
            toast.setText(stringId);
        }
        toast.show();
    }

    /**
     * Cancels the current toast but keeps the reference, so the next reusable call sets the text
     * on that same Toast and shows it again.
     */
    public static void cancelToast(){
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Uses colorPrimaryDark instead of colorAccent and passes 2 to d, whereas the other dialogs
     * pass 0.
     */
    public static void showErrorDialog(Context context, CharSequence message) {
        //dialog 展示信息
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ColorDialog(context);
        dialog.setColor(DialogToastHelper.resolveThemeColor(context, R.attr.colorPrimaryDark));
        dialog.d(2);
        dialog.setContentText(message);
        dialog.setPositiveListener(context.getString(R.string.base_dialog_confirm), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                colorDialog.dismiss();
            }
        });
        dialog.setAnimationEnable(true);
        dialog.show();
    }

    /**
     * Reads one attribute from the context's theme and returns the resource id it points to. It
     * falls back to R.color.colorPrimaryDark when the attribute is not a resource reference.
     * recycle returns the TypedArray to the pool and must come after the read.
     */
    private static int resolveThemeColor(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        int panelBackgroundResID = a.getResourceId(0, R.color.colorPrimaryDark);
        a.recycle();
        return panelBackgroundResID;
    }

    public static void showPlaceholder(Context mContext, CharSequence message) {}
    
    /**
     * Closes the tracked dialog only when it belongs to the given context and leaves the field
     * set. Dialog.getContext normally returns a ContextThemeWrapper around the context passed in,
     * so one layer is unwrapped before the equals check; any other context is compared directly.
     */
    public static void dismissDialogForContext(Context context) {
        if (dialog != null) {
            if (dialog.getContext() instanceof ContextWrapper) {
                if (((ContextWrapper)dialog.getContext()).getBaseContext().equals(context)) {
                    dialog.dismiss();
                }
            } else {
                if (dialog.getContext().equals(context)) {
                    dialog.dismiss();
                }
            }
        }
    }
}
