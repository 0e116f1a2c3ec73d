/*
 * Shows a bottom-anchored confirmation dialog for withdrawing one POFQueryTodayOrderItem that the
 * user cannot dismiss with the back key. The caller stores the item and a WithdrawListener through
 * setItemAndListener before showing, and the withdraw click passes that same item to onWithdraw.
 * onCreateDialog removes the title, sets bottom gravity and the animation. onResume then sets the
 * window width to 80% of the display width.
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
import com.gartalix.gwms_client.api.model.pof.POFQueryTodayOrderItem;

public class POFWithdrawDialogFragment extends BaseDialogFragment {
    /**
     * The order row being withdrawn; passed unchanged to onWithdraw.
     */
    private POFQueryTodayOrderItem item;
    /**
     * May be null; the withdraw branch checks it.
     */
    private WithdrawListener listener;

    public void setItemAndListener(POFQueryTodayOrderItem item, WithdrawListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public interface WithdrawListener {
        void onWithdraw(POFQueryTodayOrderItem item);

        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press cannot close the dialog; one of the two buttons has to.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pof_withdraw_dialog, container);
        // Binding also attaches onClick to the withdraw and cancel buttons.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, after the dialog window exists.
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
        // Example: a 720-pixel-wide display gives (int)(0.8 * 720) = 576 pixels; the height
        // follows the content.
        dialogWindow.setLayout((int) (0.8 * metrics.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.withdraw_button, R.id.cancel_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_button:
                // Without a listener, a withdraw click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onWithdraw(item);
                    dismiss();
                }
                break;
            // Cancel only dismisses; onCancel on the listener is not called from here.
            case R.id.cancel_button:
                dismiss();
                break;
        }
    }
}
