/*
 * Bottom-anchored dialog that can't be dismissed from outside, offering continue, withdraw or
 * cancel for one trade order. Callers must call setOrderParams before showing it, because
 * onCreateView reads the order type and the withdraw click hands the stored order to the listener.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.TradeOrder;
import com.gartalix.gwms_client.constant.QueryTabType;

/**
 * 操作当日委托,撤销或者继续
 */

public class TodayOrderOperateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.continue_button)
    TextView vContinueButton;
    @BindView(R.id.withdraw_button)
    TextView vWithdrawButton;
    @BindView(R.id.cancel_button)
    Button vCancelButton;
    @BindView(R.id.dialog_container)
    LinearLayout vDialogContainer;

    private QueryTabType orderType;
    private TradeOrder order;
    private OrderOperateListener listener;

    public TodayOrderOperateDialogFragment() {
    }

    public void setOrderParams(QueryTabType orderType, TradeOrder order, OrderOperateListener listener) {
        this.orderType = orderType;
        this.order = order;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches don't close the dialog; one of the three buttons must
        // be used.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.underway_order_operate_dialog, container);
        unbinder = ButterKnife.bind(this, rootView);
        // For the 当日订单 and 历史订单 tab types, only withdraw and cancel are offered.
        if (orderType == QueryTabType.当日订单 || orderType == QueryTabType.历史订单) {
            vContinueButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart has shown the dialog, so this size replaces the theme's window width.
        updateDialogWidth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog gets its content view, which is set after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        return dialog;
    }

    private void updateDialogWidth() {
        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        // 80% of the screen width, truncated, so 1080 px gives 864 px; the height wraps the
        // content.
        window.setLayout((int)(metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({ R.id.continue_button, R.id.withdraw_button, R.id.cancel_button })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_button) {
            // Continue and cancel only dismiss; no listener method is called.
            dismiss();
        } else if (id == R.id.withdraw_button) {
            if (listener != null) {
                // Passes the order given to setOrderParams back for withdrawal before the dialog
                // closes.
                listener.onWithdraw(order);
                dismiss();
            }
        } else if (id == R.id.cancel_button) {
            dismiss();
        }
    }

    public interface OrderOperateListener {
        void onWithdraw(TradeOrder order);
        void onCancel();
    }
}
