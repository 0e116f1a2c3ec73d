/*
 * Shows a non-cancelable confirm dialog with a title, a message and OK/Cancel buttons, and reports
 * the choice to a ConfirmDialogListener. The setters only store values in fields. fillViews copies
 * those values onto the bound views when onCreateView runs, so the setters must be called before
 * the view is created to have any effect. Either button dismisses the dialog first and then
 * notifies the listener, if one was set.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;

public class BaseConfirmDialogFragment extends BaseDialogFragment {
    private ConfirmDialogListener listener;

    @BindView(R.id.title) TextView vTitle;
    @BindView(R.id.content) TextView vContent;
    @BindView(R.id.ok) TextView vOk;
    @BindView(R.id.cancel) TextView vCancel;
    @BindView(R.id.space) Space vSpace;
    private CharSequence title;
    private CharSequence okText;
    private CharSequence cancelText;
    private CharSequence content;
    /**
     * fillViews only ever makes Cancel and its spacer VISIBLE and never hides them, so with true
     * they keep whatever visibility the layout gives them.
     */
    private boolean hideCancel = false;


    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setOkText(String ok) {
        this.okText = ok;
    }

    public void setCancelText(String cancel) {
        this.cancelText = cancel;
    }

    /**
     * This method and setContentAndHideCancel are the only ways to set the listener; without one,
     * either button just closes the dialog.
     */
    public void setContent(CharSequence msg, ConfirmDialogListener listener) {
        this.content = msg;
        this.listener = listener;
    }

    public void setContentAndHideCancel(CharSequence msg, ConfirmDialogListener listener, boolean hide) {
        setContent(msg, listener);
        hideCancel = hide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_confirm_dialog_main, container);
        unbinder = ButterKnife.bind(this, rootView);

        fillViews();

        return rootView;
    }

    private void fillViews() {
        // A null or empty title, OK text or Cancel text keeps the layout's own label instead of
        // blanking it.
        if (!TextUtils.isEmpty(title)) vTitle.setText(title);
        if (!TextUtils.isEmpty(okText)) vOk.setText(okText);
        if (!TextUtils.isEmpty(cancelText)) vCancel.setText(cancelText);
        // LinkMovementMethod makes link spans inside a CharSequence message respond to taps.
        vContent.setMovementMethod(LinkMovementMethod.getInstance());
        vContent.setText(content);
        if (!hideCancel) {
            vCancel.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);

        return dialog;
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Both branches dismiss before calling back, so the listener runs while this
                // dialog is already closing.
                dismiss();
                if (listener != null) listener.onCancel();
                break;
            case R.id.ok:
                dismiss();
                if (listener != null) listener.onConfirm();
                break;
        }
    }

}
