/*
 * Offers a cancelable choice between opening a new account and binding an existing one, and
 * forwards the pick to an AccountChoiceListener. setListener returns the fragment so it can be
 * chained before the dialog is shown. Click handlers are attached in setupViews during
 * onCreateView rather than through annotations. Each option dismisses the dialog before calling
 * the listener, and the close icon only dismisses.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;

public class BindOrOpenAccountDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title) AutoResizeTextView vTitle;
    @BindView(R.id.toolbar_back) ImageView vToolbarBack;
    @BindView(R.id.cancel) AppCompatImageView vCancel;
    @BindView(R.id.vertical_guideline) Guideline vVerticalGuideline;
    @BindView(R.id.open_account_icon) AppCompatImageView vOpenAccountIcon;
    @BindView(R.id.open_account_text) TextView vOpenAccountText;
    @BindView(R.id.open_account_layout) RelativeLayout vOpenAccountLayout;
    @BindView(R.id.bind_account_icon) AppCompatImageView vBindAccountIcon;
    @BindView(R.id.bind_account_text) TextView vBindAccountText;
    @BindView(R.id.bind_account_layout) RelativeLayout vBindAccountLayout;
    /**
     * Both option handlers use this without a null check, so setListener must be called before the
     * user can tap an option.
     */
    private AccountChoiceListener listener;

    public BindOrOpenAccountDialogFragment setListener(AccountChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the confirm dialogs, this one uses the device-default dialog theme and stays
        // cancelable by back press or outside touch, in which case no listener method is called.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        setCancelable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bind_open_account_dialog_main, container);
        unbinder = ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    private void setupViews() {
        // The title is a fixed literal, and nothing else in the class changes it.
        vTitle.setText("添加证券账户");
        vOpenAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; the close icon below does the
                // dismissal without any callback.
                dismiss();
                listener.onOpenAccount();
            }
        });
        vBindAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onBindAccount();
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);

        return dialog;
    }

    /**
     * Implemented by the host; each option tap calls exactly one of these methods.
     */
    public interface AccountChoiceListener {
        void onOpenAccount();
        void onBindAccount();
    }
}
