/*
 * Shows a confirmation dialog for redeeming one fund position. The dialog is anchored to the
 * bottom of the screen, uses a custom window animation, and is sized to 80% of the screen width
 * each time it resumes. The caller passes the position and a callback through setData before
 * showing it. The redeem button hands that position to the callback and closes the dialog, while
 * the cancel button only closes it and does not call onCancel.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.FundPosition;

public class RedeemDialogFragment extends BaseDialogFragment {

    public interface RedeemCallback {
        void onCancel();

        void onRedeem(FundPosition fund);
    }

    private FundPosition position;

    private RedeemCallback listener;

    /**
     * Both values are stored as given; with a null callback the redeem button neither reports nor
     * closes the dialog.
     */
    public void setData(FundPosition fund, RedeemCallback l
    ) {
        this.position = fund;
        this.listener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches no longer close the dialog, so it closes only through
        // its buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.position_redeem_dialog, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the width is recomputed from the current display metrics
        // each time.
        updateDialogWidth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateDialogWidth() {
        // 宽度为[屏幕宽度]x80%
        WindowManager m = getActivity().getWindowManager();
        DisplayMetrics display = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(display);
        Window window = getDialog().getWindow();
        // The cast truncates: a 1080-pixel-wide display gives 864, and 1081 pixels gives 864.8,
        // stored as 864.
        window.setLayout((int) (display.widthPixels * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.redeem_button, R.id.cancel_button})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.redeem_button) {
            if (listener != null) {
                listener.onRedeem(position);
                dismiss();
            }
        } else if (id == R.id.cancel_button) {
            dismiss();
        }
    }

}
