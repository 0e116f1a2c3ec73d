/*
 * Asks the user to confirm binding a CapitalAccount in a non-cancelable dialog that shows the
 * account name. The OK or Cancel choice goes to a ConfirmDialogListener. setAccount stores the
 * account and the listener. onCreateView then inflates the layout, binds the views and fills in
 * the name from the stored account. Both buttons dismiss first and then call the listener, if one
 * was given.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.CapitalAccount;

public class BindAccountConfirmDialogFragment extends BaseDialogFragment {

    private CapitalAccount account;
    private ConfirmDialogListener listener;

    /**
     * Nothing in this class sets text on the title, certificate type or certificate id views, so
     * they show whatever the layout holds.
     */
    @BindView(R.id.title) TextView vTitle;
    @BindView(R.id.name) TextView vName;
    @BindView(R.id.cert_type) TextView vCertType;
    @BindView(R.id.cert_id) TextView vCertId;
    @BindView(R.id.ok) TextView vOk;
    @BindView(R.id.cancel) TextView vCancel;

    /**
     * Should be called before the view is created; otherwise showAccountName leaves the name
     * empty.
     */
    public void setAccount(CapitalAccount account, ConfirmDialogListener listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches are blocked, so the dialog can only be closed through
        // onClick.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bind_account_confirm_dialog_main, container);
        unbinder = ButterKnife.bind(this, rootView);

        showAccountName();

        return rootView;
    }

    private void showAccountName() {
        // With no account set, the name view keeps its layout text rather than failing.
        if (account == null) return;
        vName.setText(account.getAcctName());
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
                // With a null listener, pressing either button only closes the dialog.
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
