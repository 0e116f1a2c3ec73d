/*
 * Shows a bottom-anchored, non-cancelable action sheet for one ClientOrder with continue, withdraw
 * and cancel buttons. setParams must run before onCreateView, which reads orderType and order to
 * decide which buttons are visible. onResume then sets the width to 80% of the screen. Continue
 * and withdraw pass the order to the OrderOperateListener and then dismiss. Cancel only dismisses.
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

import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.constant.QueryTabType;
import com.gartalix.gwms_client_app.R;

public class OrderOperateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.continue_button)
    TextView vContinueButton;

    @BindView(R.id.withdraw_button)
    TextView vWithdrawButton;

    @BindView(R.id.cancel_button)
    Button vCancelButton;

    @BindView(R.id.dialog_container)
    LinearLayout vDialogContainer;

    private ClientOrder order;
    private QueryTabType orderType;

    private OrderOperateListener listener;

    public void setParams(QueryTabType type, ClientOrder order, OrderOperateListener listener) {
        this.orderType = type;
        this.order = order;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(com.gartalix.gwms_client.R.layout.underway_order_operate_dialog, container);
        this.unbinder = ButterKnife.bind(this, root);

        // For 在途订单, withdraw appears only when getCurrentOrderStatus is "1". Continue also needs
        // getCurrentStepStatusId other than 2 and getIsCanBuy equal to "1". Example: status "1"
        // with step 2 shows withdraw and hides continue. order is dereferenced only in this
        // branch.
        if (orderType == QueryTabType.在途订单) {
            if ("1".equals(order.getCurrentOrderStatus())) {
                vWithdrawButton.setVisibility(View.VISIBLE);
            } else {
                vWithdrawButton.setVisibility(View.GONE);
            }

            if ("1".equals(order.getCurrentOrderStatus()) &&
                    order.getCurrentStepStatusId() != 2 &&
                    "1".equals(order.getIsCanBuy())) {
                vContinueButton.setVisibility(View.VISIBLE);
            } else {
                vContinueButton.setVisibility(View.GONE);
            }
        } else if (orderType == QueryTabType.当日订单 || orderType == QueryTabType.历史订单) {
            vContinueButton.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialogWidth();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom edge; the horizontal size is set later in onResume.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.gartalix.gwms_client.R.style.dialog_anim);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void adjustDialogWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        Window dialogWindow = getDialog().getWindow();
        // Example: a display 1080 pixels wide gives a dialog 864 pixels wide, with the height
        // wrapping its content.
        dialogWindow.setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.continue_button, R.id.withdraw_button, R.id.cancel_button})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.gartalix.gwms_client.R.id.continue_button) {
            // With no listener set, continue and withdraw leave the dialog open. Because it is not
            // cancelable, cancel is then the only way to close it.
            if (listener != null) {
                listener.onContinue(order);
                dismiss();

            }
        } else if (id == com.gartalix.gwms_client.R.id.withdraw_button) {
            if (listener != null) {
                listener.onWithdraw(order);
                dismiss();
            }

        } else if (id == com.gartalix.gwms_client.R.id.cancel_button) {
            dismiss();
        }
    }

    public interface OrderOperateListener {
        void onContinue(ClientOrder order);
        void onWithdraw(ClientOrder order);
        void onCancel();
    }
}
