/*
 * Shows a dialog for choosing how to pay for a product, with the header built from productName and
 * productCode. setParams must be called before the view is created, because setupViews reads those
 * fields and the listener there. The list receives one of two cells, chosen by whether
 * SessionState has a device id. With an id, the cell reports the "default" account to the
 * PaymentChoiceListener. Without one, the cell leads to fetching the current user, directly or
 * through a bind-or-open choice. A successful fetch opens CapitalAccountBindActivity and finishes
 * the host activity.
 */
package com.gartalix.gwms_client.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.CapitalAccountBindActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.cell.BankChooseBankOrCapitalAccountCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client_app.R;
import com.gartalix.openaccount.MainActivity;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import rx.Subscriber;

public class OrderChooseAccountPaymentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.product_name)
    AutoResizeTextView vProductName;

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    @BindView(R.id.favorite_button)
    ImageView vFavoriteButton;

    @BindView(R.id.list)
    SimpleRecyclerView vList;

    private String productName;
    private String productCode;

    private PaymentChoiceListener paymentListener;

    public interface PaymentChoiceListener {
        void onAccountSelected(String accountId);

        void onCancel();
    }

    public void setParams(String productName, String productCode, PaymentChoiceListener paymentListener) {
        this.productName = productName;
        this.productCode = productCode;
        this.paymentListener = paymentListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it belongs in onCreate. It
        // removes the title and applies a Holo no-action-bar theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar_Overscan);
        setCancelable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(com.gartalix.gwms_client.R.layout.order_choose_account_paymenmt_dialog_main, container);
        this.unbinder = ButterKnife.bind(this, root);

        setupViews();

        return root;
    }

    private void setupViews() {
        // The back arrow dismisses and then calls onCancel. Dismissal by back press or an outside
        // tap, which setCancelable(true) allows, does not call onCancel.
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (paymentListener != null) {
                    paymentListener.onCancel();
                }
            }
        });

        // Example: name "Fund A" and code "000001" show as "Fund A(000001)". A null value prints
        // as the text null.
        vProductName.setText(productName + "(" + productCode + ")");

        // Gives each added cell the next position, so whichever cell is added first receives 0.
        int offset = 0;

        if (!TextUtils.isEmpty(SessionState.getDeviceId())) {
            BankChooseBankOrCapitalAccountCell cell1 = new BankChooseBankOrCapitalAccountCell(offset ++, 1);
            cell1.setOnCellClickListener2(new SimpleCell.OnCellClickListener2() {
                @Override
                public void onCellClicked(Object o, Object o2, Object o3) {
                    // The listener gets the fixed id "default" before the dialog closes.
                    if (paymentListener != null) {
                        paymentListener.onAccountSelected("default");
                    }

                    dismiss();
                }
            });
            vList.addCell(cell1);
        }

        if (TextUtils.isEmpty(SessionState.getDeviceId())) {
            BankChooseBankOrCapitalAccountCell cell2 = new BankChooseBankOrCapitalAccountCell(offset ++, 2);
            cell2.setOnCellClickListener2(new SimpleCell.OnCellClickListener2() {
                @Override
                public void onCellClicked(Object o, Object o2, Object o3) {
                    // A restricted account goes straight to the user fetch. Any other account
                    // first sees BindOrOpenAccountDialogFragment, whose bind choice leads to the
                    // same fetch and whose open choice starts MainActivity with LoginActivity's
                    // class name.
                    if (ServiceUtils.isRestrictedAccount()) {
                        loadCurrentUser();
                    } else {
                        new BindOrOpenAccountDialogFragment().setListener(new BindOrOpenAccountDialogFragment.AccountChoiceListener() {
                            @Override
                            public void onBindAccount() {
                                loadCurrentUser();
                            }

                            @Override
                            public void onOpenAccount() {
                                MainActivity.openActivity(
                                        getActivity(),
                                        "",
                                        LoginActivity.class.getName());
                            }
                        }).show(getFragmentManager(), "");
                    }
                }
            });
            vList.addCell(cell2);
        }
    }

    /**
     * Shows a loading dialog, then requests the current user from the quote API on the schedulers
     * from getApiTransformer. The subscription goes through addSubscription so the base fragment
     * holds it. Both onError and onNext dismiss the loading dialog, so it closes whether the call
     * fails or returns.
     */
    private void loadCurrentUser() {
        LoadingDialog.show(getActivity(), com.gartalix.gwms_client.R.string.base_requesting);

        this.addSubscription(
                ServiceLocator.getInstance2().getQuoteApi()
                        .getCurrentUser()
                        .compose(SchedulerTransformers.<ApiBaseMessage<CurrentUser>>getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showErrorDialog(getActivity(), throwable.getMessage());
                            }

                            @Override
                            public void onNext(ApiBaseMessage<CurrentUser> result) {
                                LoadingDialog.dismiss();
                                // On success with data, the user is passed to
                                // CapitalAccountBindActivity under KEY_CURRENT_USER. This dialog
                                // is then dismissed and the host activity finished, so back
                                // navigation does not return here. A failed or empty result keeps
                                // both open and shows a fixed message.
                                if (result.isSuccess() && result.getData() != null) {
                                    CurrentUser user = result.getData();
                                    Intent intent = new Intent(getActivity(), CapitalAccountBindActivity.class);
                                    intent.putExtra("KEY_CURRENT_USER", user);
                                    startActivity(intent);

                                    dismiss();

                                    getActivity().finish();
                                } else {
                                    DialogToastHelper.showConfirmDialog(getActivity(), "获取用户信息失败");
                                }
                            }
                        }));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs before content is attached, which requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setWindowAnimations(com.gartalix.gwms_client.R.style.dialog_anim);

        return dialog;
    }
}
