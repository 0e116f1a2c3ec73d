/*
 * Asks the user to confirm qualified-investor status, and accepts OK only when a checkbox is
 * ticked. onCreateView binds the views and builds the body text from four string resources,
 * bolding the first part and coloring the third with a theme highlight color. onClick handles
 * three ids: a tap on the checkbox row toggles the box, and cancel dismisses and then calls
 * onCancel. OK shows a toast if the box is unchecked; otherwise it dismisses and then calls
 * onConfirm. Back press is disabled, so the dialog closes only through cancel or a confirmed OK.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.DialogToastHelper;

public class QualifiedInvestorConfirmDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.content)
    TextView vContent;
    @BindView(R.id.checkbox)
    CheckBox vCheckbox;
    @BindView(R.id.ok)
    TextView vOk;
    @BindView(R.id.cancel)
    TextView vCancel;
    @BindView(R.id.checkbox_layout)
    LinearLayout vCheckboxLayout;

    /**
     * May stay null; both callbacks are guarded.
     */
    private ConfirmDialogListener listener;

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key cannot close the dialog, so the user must press cancel or confirm.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qualified_investor_confirm_dialog_main, container);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind, because it writes to vContent.
        bindContentSpans();
        return view;
    }

    private void bindContentSpans() {
        String s = getString(R.string.qualified_investor_confirm_content);
        String s2 = getString(R.string.qualified_investor_confirm_content2);
        String s3 = getString(R.string.qualified_investor_confirm_content3);
        String s4 = getString(R.string.qualified_investor_confirm_content4);
        // Example: with part lengths 10, 5, 8 and 3 the text is 26 characters long; bold covers
        // indexes 0 to 10 and the highlight color covers 15 to 23, while the second and fourth
        // parts keep the default style.
        SpannableStringBuilder ssb = new SpannableStringBuilder(s + s2 + s3 + s4);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorAccent = ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight);
        // The end index is the sum of the first three lengths, so the color stops exactly where
        // the fourth part begins.
        ssb.setSpan(new ForegroundColorSpan(colorAccent), s.length() + s2.length(), s.length() + s2.length() + s3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vContent.setText(ssb);
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass; no window sizing is done here.
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // No gravity is set, so the window stays in the default dialog position.
        window.setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    @OnClick({R.id.cancel, R.id.ok, R.id.checkbox_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_layout:
                // Toggling from the row makes the whole row a touch target, not just the box.
                vCheckbox.setChecked(!vCheckbox.isChecked());
                break;
            case R.id.cancel:
                // Dismisses before notifying, so the listener runs after the dismissal has been
                // requested.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.ok:
                if (!vCheckbox.isChecked()) {
                    // An unchecked box keeps the dialog open with a toast, and the listener is not
                    // called.
                    DialogToastHelper.showShortReusableResToast(getActivity(), R.string.qualified_tip_investor_confirm_pls);
                } else {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
                break;
        }
    }
}
