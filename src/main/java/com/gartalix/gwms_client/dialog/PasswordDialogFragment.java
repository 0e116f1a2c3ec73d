/*
 * Collects a password for a payment step, showing a product name, an amount and, in one of its two
 * modes, a card number. setData must be called before the view is created. onCreateView runs
 * refreshViews once, which copies the stored values into the bound views, so later setData calls
 * do not update a dialog already shown. OK rejects empty input with a toast; otherwise it passes
 * the text to onConfirm and dismisses. Cancel calls onCancel. Back press is disabled, so the two
 * buttons are the only way out.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.DialogToastHelper;

public class PasswordDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.product_name)
    TextView vProductName;
    @BindView(R.id.sum)
    TextView vSum;
    @BindView(R.id.card_num)
    TextView vCardNum;
    @BindView(R.id.password)
    EditText vPassword;
    @BindView(R.id.cancel)
    TextView vCancel;
    @BindView(R.id.ok)
    TextView vOk;

    /**
     * Selects which title text is shown and whether the card number row is visible.
     */
    private boolean tradePasswordMode;
    private String productName;
    private String sum;
    private String cardNum;
    /**
     * May be null; both button handlers check it and still dismiss.
     */
    private PasswordListener listener;

    /**
     * Only stores values; the views read them when onCreateView calls refreshViews.
     */
    public void setData(boolean tradePasswordMode, String productName, String sum, String cardNum, PasswordListener listener) {
        this.tradePasswordMode = tradePasswordMode;
        this.productName = productName;
        this.sum = sum;
        this.cardNum = cardNum;
        this.listener = listener;
    }
    public interface PasswordListener {
        void onConfirm(String password);
        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the Holo light dialog theme with its minimum width and no title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.password_dialog_main, container);
        unbinder = ButterKnife.bind(this, view);
        // Must run after bind, because refreshViews writes to the injected views and sets their
        // listeners.
        refreshViews();
        return view;
    }

    private void refreshViews() {
        vProductName.setText(productName);
        vSum.setText(sum);
        if (tradePasswordMode) {
            vTitle.setText("请输入您的交易密码");
            // GONE rather than INVISIBLE, so the hidden card row takes no space.
            vCardNum.setVisibility(View.GONE);
        } else {
            vTitle.setText("请输入您的理财账户支付密码");
            vCardNum.setVisibility(View.VISIBLE);
            vCardNum.setText(cardNum);
        }
        vOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only zero-length text, so a password made only of
                // spaces is passed on.
                if(TextUtils.isEmpty(vPassword.getText().toString())) {
                    DialogToastHelper.showShortReusableToast(getActivity(), "请输入密码");
                } else {
                    if(listener != null) {
                        listener.onConfirm(vPassword.getText().toString());
                    }
                    // Dismisses whether or not a listener is set, after the callback has run.
                    dismiss();
                }
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies listener.onCancel, if any, then dismisses.
                if(listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // No gravity or width is set, so the window keeps the default dialog position and the
        // theme's width.
        window.setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }
}
