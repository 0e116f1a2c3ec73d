/*
 * Shows a list dialog of the accounts handed in by setAccounts, one entry per account labelled
 * with its company and department ids, and reports the choice or a cancel to the listener.
 * setAccounts must be called before the dialog is created, because onCreateDialog builds the items
 * from the list at that moment. The negative button and a back or outside cancel each call the
 * listener's onCancel.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.login.CapitalAcctInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择账号: when an account belongs to more than one company or branch, the user picks the one
 * to log in with.
 */
public class AccountSelectDialog extends DialogFragment {

    public interface OnAccountSelectListener {
        void onCancel();

        void onAccountSelected(CapitalAcctInfo accountInfo);
    }

    /**
     * setAccounts copies the caller's list into this one, so later changes to the caller's list do
     * not affect the dialog. A null list leaves it empty.
     */
    private final List<CapitalAcctInfo> accounts = new ArrayList<>();
    private OnAccountSelectListener listener;

    public void setAccounts(List<CapitalAcctInfo> accounts, OnAccountSelectListener listener) {
        this.accounts.clear();
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no accounts, the dialog shows only the title and the cancel button.
        String[] items = new String[accounts.size()];
        for (int i = 0; i < items.length; i++) {
            CapitalAcctInfo info = accounts.get(i);
            items[i] = getString(R.string.login_account_select_item, info.getMainCompanyId(), info.getDepartmentId());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_account_select_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the index into items, which is built in the same order as
                            // accounts, so it picks the matching account.
                            listener.onAccountSelected(accounts.get(which));
                        }
                    }
                })
                .setNegativeButton(R.string.base_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
