/*
 * Shows a capital account that is already activated and lets the user bind it again. Binding
 * writes the account id into the row and wires the button to open a password dialog. Confirming
 * the dialog passes the id, the typed password, the connection id and the fund type to bindAccount
 * on the BindAccountActivity given to the constructor. The framework hooks forward to protected
 * create, bind and release methods.
 */
package com.gartalix.gwms_client.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BindAccountActivity;
import com.gartalix.gwms_client.api.model.CapitalAccount;
import com.jaychang.srv.SimpleViewHolder;

/**
 * desc   : 绑定账户active cell
 */

public class BindAccountAcctivatedCell extends ViewTypeItem<CapitalAccount, SimpleViewHolder> {

    /**
     * Receives every confirmed rebind request from this cell's button; the cell holds this
     * reference for as long as the cell exists.
     */
    protected BindAccountActivity activity;

    public BindAccountAcctivatedCell(int viewType, CapitalAccount entity, BindAccountActivity activity) {
        super(viewType, entity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.bind_account_activated_item;
    }

    @NonNull
    @Override
    protected SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        return createViewHolder(parent, cellView);
    }

    @Override
    protected void onUnbindViewHolder(SimpleViewHolder viewHolder) {
        releaseViewHolder((ViewHolder) viewHolder);
    }

    @Override
    protected void onBindViewHolder(SimpleViewHolder viewHolder, int position, Context context, Object payload) {
        bindViewHolder((ViewHolder) viewHolder, position, context, payload);
    }

    @NonNull
    protected ViewHolder createViewHolder(ViewGroup parent, View cellView) {
        return new ViewHolder(cellView);
    }

    public static class ViewHolder extends SimpleViewHolder {

        @BindView(R.id.account_activated)
        TextView vAccountActivated;
        @BindView(R.id.reactive_button)
        Button vReactiveButton;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    protected void bindViewHolder(ViewHolder holder, int position, Context context, Object e) {

        // Declared final so the listeners below can capture it; the click acts on the account that
        // was current when the row was bound.
        final CapitalAccount account = getItem();

        // The row shows only the account id; the connection id and fund type are used only when
        // the dialog is confirmed.
        holder.vAccountActivated.setText(account.getAcctId());

        // A new listener is set on every bind and replaces the previous one, so a reused button
        // always acts on the most recently bound account.
        holder.vReactiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //弹出输入密码对话框,点击完成回调input

                new MaterialDialog.Builder(context)
                        .content(R.string.bind_account_password_dialog_hint)
                        .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        .inputRange(2, 16)
                        .positiveText(R.string.base_confirm)
                        .negativeText(R.string.base_dialog_cancel)
                        .input("", "", false, new MaterialDialog.InputCallback() {
                            // The builder requires an input callback, but it does nothing here.
                            // With empty input disallowed and inputRange(2, 16), the dialog only
                            // accepts passwords of 2 to 16 characters.
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                //do nothing

                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // The password is read straight from the dialog's edit field when
                                // confirm is pressed, not through the input callback.
                                String pwd = dialog.getInputEditText().getText().toString();

                                // Every argument except the password comes from the account
                                // captured at bind time.
                                activity.bindAccount(account.getAcctId(), pwd, account.getConnectionId(), account.getFundType());

                            }

                        }).show();


            }
        });

    }

    /**
     * Left empty: the click listener stays on the button until the next bind replaces it.
     */
    protected void releaseViewHolder(ViewHolder holder) {
    }

}
