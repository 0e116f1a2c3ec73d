/*
 * Builds the app's modal dialogs and keeps the newest one in static fields. showDialog goes
 * through the shared instance, which caches the activity and its inflater, records the type, and
 * creates a dialog that neither the back key nor an outside touch can cancel. It fills that dialog
 * only for the end-session type. createConfirmDialog builds a confirm dialog from any context
 * without using the instance. Both return the dialog unshown, so the caller must call show().
 */
package com.gartalix.openaccount.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.gartalix.openaccount.R;
import com.gartalix.openaccount.dialog.ConfirmListener;
import com.gartalix.openaccount.video.VideoCallManager;

public class DialogManager {
    // 对话框类别
    public static final int TYPE_NONE = -1;
    /**
     * Only type 5 gets content in showDialogInternal; for any other type the new dialog is created
     * and stored but has no content view.
     */
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    // 对话框按钮类别
    public static final int BUTTON_ACCEPT = 1;
    public static final int BUTTON_REFUSE = 2;
    public static final int BUTTON_ALL = 3;

    /**
     * The activity and its inflater are cached as a pair; the inflater is fetched again only when
     * a different activity is passed in.
     */
    private Activity activity;
    private LayoutInflater layoutInflater;

    private EditText firstInput;
    private EditText secondInput;
    private TextView promptView;
    private VideoConfig videoConfig;
    /**
     * Holds the dialog from the latest showDialog or createConfirmDialog call, replacing the
     * previous one.
     */
    private static Dialog currentDialog;
    /**
     * Set to the type passed to showDialog, to TYPE_NONE by createConfirmDialog, and to 0 by
     * reset.
     */
    public static int lastDialogType;

    public static DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }
    public static DialogManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DialogManager();
        }
        return INSTANCE;
    }
    /**
     * Returns the dialog without showing it, for example showDialog(TYPE_5, userId,
     * activity).show().
     */
    public static Dialog showDialog(int type, Object data, Activity activity) {
        INSTANCE.showDialogInternal(type, data, activity);
        return currentDialog;
    }

    public static int getLastDialogType() {
        return lastDialogType;
    }



    public void showDialogInternal(final int type, Object data, final Activity activity) {
        if (this.activity != activity) {
            this.activity = activity;
            layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        lastDialogType = type;
        currentDialog = new Dialog(this.activity, R.style.CommonDialog);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(false);

        switch (type) {

            // For this type the data argument must be an Integer user id, because
            // buildEndSessionDialog casts and unboxes it.
            case 5:
                buildEndSessionDialog(currentDialog, activity, data);
                break;

            default:
                break;
        }
    }
    /**
     * Clears the shared statics; getInstance builds a fresh instance on its next call.
     */
    public static void reset() {

        lastDialogType=0 ;
        currentDialog=null ;
        INSTANCE=null ;
    }



    public void buildEndSessionDialog(final Dialog dialog, final Activity activity, final Object userIdValue) {
        // A null or non-Integer value throws here, before any view is built.
        int userId = (Integer) userIdValue;
        Log.e("userID", userId + "");
        // Uses the inflater cached by showDialogInternal.
        View v = layoutInflater.inflate(R.layout.dialog_resumeorcancel, null);

        TextView btnResume = (TextView) v.findViewById(R.id.btn_resume);
        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);

        btnResume.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Steps run in this order: the queue index from SessionState goes to the AnyChat
                // object control, then a call control carrying this user id and the current
                // VideoCallManager.callState is sent, then a toast appears. The dialog stays open.
                AnyChatCoreSDK.ObjectControl(5,
                        SessionState.getQueueIndex(), 502, 0,
                        0, 0, 0, "");
                VideoCallManager.sendVideoCallControl(4,
                        userId, 0, 0, VideoCallManager.callState, "");
                UiUtils.showToast("正在结束视频通话...", activity);
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only closes the dialog; no call control is sent.
                dialog.dismiss();
            }
        });

        setPromptText(v, this.activity.getString(R.string.str_endsession));

        dialog.setContentView(v);
    }

    /**
     * Inflates from the given context rather than the cached activity. Mode ok shows only the
     * accept button, cancel shows only the refuse button, and all or null shows both with the
     * divider between them.
     */
    public static Dialog createConfirmDialog(final Context context, String content, ConfirmMode mode,
                                             final ConfirmListener listener) {
        lastDialogType = TYPE_NONE;
        currentDialog = new Dialog(context, R.style.CommonDialog);
        final Dialog dialog = currentDialog;
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        TextView btnAccept = (TextView) v.findViewById(R.id.btn_accept);
        TextView btnRefuse = (TextView) v.findViewById(R.id.btn_refuse);
        TextView prompt = (TextView) v.findViewById(R.id.txt_dialog_prompt);
        View view = v.findViewById(R.id.btn_divider);
        if (mode == ConfirmMode.ok) {
            btnAccept.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else if (mode == ConfirmMode.cancel) {
            btnAccept.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        } else {
            btnAccept.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        prompt.setText(content);

        btnAccept.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional; with null, the buttons only close the dialog. The
                // callback runs before dismiss.
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismisses the dialog created by this call, even if another dialog has been
                // created since.
                dialog.dismiss();
            }
        });

        btnRefuse.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });

        currentDialog.setContentView(v);
        return currentDialog;
    }

    /**
     * Also keeps the prompt view in promptView, replacing any earlier one.
     */
    private void setPromptText(View v, String str) {

        promptView = (TextView) v.findViewById(R.id.txt_dialog_prompt);
        promptView.setTextColor(Color.WHITE);
        promptView.setText(str);
    }

    private void setStyledPromptText(View v, String str, int color) {

        promptView = (TextView) v.findViewById(R.id.txt_dialog_prompt);
        promptView.setTextColor(Color.BLUE);
        promptView.setTextSize(20);
        promptView.setText(str);
    }
    public enum ConfirmMode {
        all, ok, cancel
    }
}
