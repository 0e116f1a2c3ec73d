/*
 * Shows a confirmation dialog for redeeming one item of type T that the user cannot dismiss with
 * the back key. Before showing it, the caller passes the item and a RedeemListener through
 * setItemAndListener, and onClick hands that stored item back to onRedeem. Window setup is split
 * in two. onCreateDialog removes the title, anchors the window to the bottom and sets the
 * animation. onResume then sizes the window to 80% of the screen width.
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

public class POFRedeemDialogFragment<T> extends BaseDialogFragment {
    /**
     * Stored as given and only passed back to the listener; the dialog never reads it.
     */
    private T item;
    /**
     * May stay null; onClick checks it before use.
     */
    private RedeemListener listener;

    public void setItemAndListener(T item, RedeemListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public interface RedeemListener<T> {
        void onRedeem(T item);

        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches do not close the dialog, so only the buttons end it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.position_redeem_dialog, container);
        // ButterKnife.bind also attaches the @OnClick handler below to both buttons.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the width is applied again whenever the dialog comes back to
        // the foreground.
        setDialogWidth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    private void setDialogWidth() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        Window dialogWindow = getDialog().getWindow();
        // Example: a display 1080 pixels wide gives (int)(0.8 * 1080) = 864 pixels; the height
        // wraps the content.
        dialogWindow.setLayout((int) (0.8 * metrics.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.redeem_button, R.id.cancel_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.redeem_button:
                // The redeem click notifies and dismisses only when a listener is set; otherwise
                // the dialog stays open.
                if (listener != null) {
                    listener.onRedeem(item);
                    dismiss();
                }
                break;
            // Cancel just dismisses; the listener is not called here.
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }
}
