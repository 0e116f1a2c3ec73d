/*
 * Runs the first step of a redemption. It loads the redeem methods, then the fund quotation, and
 * then, for products whose productProfileType is not "banking", the user's position. It then fills
 * the form and submits either a share redemption or a banking redemption. Each load starts from
 * the previous one's onNext, so constInfoList, fundQuotation and positionItem are set in that
 * order before populateViews reads them. Any failed load shows a toast and closes the host
 * activity. The host must be a PublicFundRedeemActivity, which supplies the fund code, product
 * type and banking fields, and which goToFinishStep moves to the result step.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.GlobalConstInfo;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.pof.POFFundQuotation;
import com.gartalix.gwms_client.api.model.pof.POFQueryPositionItem;
import com.gartalix.gwms_client.api.model.pof.POFRedeemResult;
import com.gartalix.gwms_client.biz.public_fund.PublicFundRedeemActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.fragment.private_fund.PrivateFundBaseFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * @desc 公募赎回
 */
public class POFRedeemFirstFragment extends PrivateFundBaseFragment {

    /**
     * Host activity, cast in onAttach. It supplies the fund code, productProfileType, usableVolume
     * and the banking fields, and it receives finish and goToFinishStep calls.
     */
    private PublicFundRedeemActivity activity;
    //基金份额
    private POFQueryPositionItem positionItem;
    //赎回方式
    private List<GlobalConstInfo> constInfoList;
    /**
     * Set by selectRedeemMethod; it stays null if the server returned no redeem methods, and
     * submitRedeem then does not submit.
     */
    private GlobalConstInfo selectedMethod;
    /**
     * First entry of the quotation list. It supplies the charge type shown on the form and the
     * fund company sent with a share redemption.
     */
    private POFFundQuotation fundQuotation;
    //赎回份额
    private double redeemAmount;
    /**
     * The view fields below are filled by POFRedeemFirstFragment_ViewBinding and set back to null
     * by its unbind, so callbacks that arrive after unbind find them null.
     */
    @BindView(R.id.capital_account)
    Spinner vCapitalAccount;
    @BindView(R.id.available_share)
    TextView vAvailableShare;
    @BindView(R.id.amount)
    EditText vAmount;
    @BindView(R.id.redeem_all)
    Button vRedeemAll;
    @BindView(R.id.redeem_method)
    Spinner vRedeemMethod;
    @BindView(R.id.charge_type)
    TextView vChargeType;
    @BindView(R.id.next_button)
    Button vNextButton;
    @BindView(R.id.redemption_account_layout)
    LinearLayout vRedemptionAccountLayout;//基金账户：只在赎回基金份额时显示

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        activity = (PublicFundRedeemActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pof_redemption_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the load chain only once the view exists, so the bound views are in place before
        // any callback fills them.
        isVisibleFlag();
    }

    @Override
    protected String getPageName() {
        return "PofRedeem";
    }

    /**
     * Used for load failures: the form cannot work without that data, so the whole redeem activity
     * is closed instead of being left half filled.
     */
    private void showErrorAndFinish(String error) {
        DialogToastHelper.showShortReusableToast(getActivity(), error);
        if (activity != null)
            activity.finish();
    }

    /**
     * 获取赎回方式数据
     */
    private void isVisibleFlag() {
        // Without the host there is no fund code to query, so the page is closed through
        // getActivity() before any request is made.
        if (activity == null) {
            getActivity().finish();
            return;
        }
        String fundCode = activity.getFundCode();
        // The dialog stays up across this request and the quotation request. It is dismissed in
        // loadQuotation's or loadPositionInfo's callbacks, or by an error here.
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getFundApi().queryRedeemInfo(fundCode)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<List<GlobalConstInfo>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        showErrorAndFinish(e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<GlobalConstInfo>> message) {
                        // On success the list is kept for populateViews and selectRedeemMethod and
                        // the quotation request starts; the loading dialog is left open for it.
                        if (message.isSuccess()) {
                            constInfoList = message.getData();
                            loadQuotation();
                        } else {
                            showErrorAndFinish(message.getError());
                        }
                    }
                }));
    }

    private void loadQuotation() {
        addSubscription(ServiceLocator.getInstance2().getFundApi().queryQuotation(activity.getFundCode())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<List<POFFundQuotation>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        showErrorAndFinish(e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<POFBaseResponse<List<POFFundQuotation>>> message) {
                        LoadingDialog.dismiss();
                        // Success needs both the outer message flag and a non-null payload, and an
                        // empty quotation list below is also treated as a failure.
                        if (message.isSuccess() && message.getData() != null) {
                            List<POFFundQuotation> fundQuotationList = message.getData().getData();
                            if (fundQuotationList != null && fundQuotationList.size() > 0) {
                                // Only the first quotation is used, even if the server returns
                                // several.
                                fundQuotation = fundQuotationList.get(0);
                                // Banking products skip the position query, because their
                                // available volume comes from the activity's usableVolume.
                                if (!TextUtils.equals(activity.productProfileType, "banking")) {
                                    //查询基金份额
                                    loadPositionInfo();
                                } else {
                                    populateViews();
                                }
                            } else {
                                showErrorAndFinish("获取基金行情失败");
                            }
                        } else {
                            showErrorAndFinish(message.getError());
                        }
                    }
                }));
    }

    private void loadPositionInfo() {
        addSubscription(ServiceLocator.getInstance2().getFundApi().queryPosition(activity.getFundCode(), "1")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<List<POFQueryPositionItem>>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        showErrorAndFinish(e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<POFBaseResponse<List<POFQueryPositionItem>>> message) {
                        LoadingDialog.dismiss();
                        // Three checks in turn: the outer message, the inner response and a
                        // non-empty list. Any failure closes the page with the same text.
                        if (!message.isSuccess()) {
                            showErrorAndFinish("获取份额信息失败");
                            return;
                        }

                        POFBaseResponse<List<POFQueryPositionItem>> response = message.getData();
                        if (!response.isSuccess()) {
                            showErrorAndFinish("获取份额信息失败");
                            return;
                        }

                        List<POFQueryPositionItem> list = response.getData();
                        if (list == null || list.size() == 0) {
                            showErrorAndFinish("获取份额信息失败");
                            return;
                        }

                        // Scans the whole list. If several items match the fund code the last one
                        // is kept, and if none match, positionItem stays as it was.
                        for (POFQueryPositionItem item : list) {
                            if (TextUtils.equals(item.getFundCode(), activity.getFundCode())) {
                                positionItem = item;
                            }
                        }
                        populateViews();
                    }
                }));
    }

    /**
     * Fills the form from the loaded data: a capital account spinner, the redeem method spinner,
     * the charge type and the available amount. The available amount comes from positionItem for
     * funds and from activity.usableVolume for banking products.
     */
    private void populateViews() {
        List<String> capitalLists = new ArrayList<>();
        // The capital account spinner holds a single entry, the session's device id, and that
        // entry is preselected.
        String deviceId = SessionState.getDeviceId();
        capitalLists.add(deviceId);
        ArrayAdapter<String> capitalAdapter = new ArrayAdapter<>(getActivity(), R.layout.redemption_fund_account, capitalLists);
        vCapitalAccount.setAdapter(capitalAdapter);
        vCapitalAccount.setSelection(0);
        // The fund account row is shown only for non-banking products.
        if (TextUtils.equals(activity.productProfileType, "banking")) {
            //银行理财
            vRedemptionAccountLayout.setVisibility(View.GONE);
        } else {
            vRedemptionAccountLayout.setVisibility(View.VISIBLE);
        }
        //赎回方式
        List<String> methodNames = new ArrayList<>();
        for (GlobalConstInfo info : constInfoList) {
            methodNames.add(info.getDisplayName());
        }
        ArrayAdapter<String> methodsAdapter = new ArrayAdapter<>(getActivity(), R.layout.redemption_fund_account, methodNames);
        vRedeemMethod.setAdapter(methodsAdapter);
        // Each spinner pick updates selectedMethod; onNothingSelected keeps the previous choice.
        vRedeemMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectRedeemMethod(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Selects the first method directly so selectedMethod is set without waiting for the
        // listener; with an empty list the size guard leaves it null.
        selectRedeemMethod(0);


        //收费方式
        String typeName = fundQuotation.getTypeName();
        // Charge type text comes from the first quotation, whatever the product type.
        vChargeType.setText(typeName);

        //可用份额
        if (!TextUtils.equals(activity.productProfileType, "banking")) {
            //基金
            vAvailableShare.setText(NumberFormatter.toThousandSeparate2Decimal(positionItem.getEnableRedeemShare()));
        } else {
            // Banking products show the volume the activity already holds, since no position was
            // queried for them.
            vAvailableShare.setText(NumberFormatter.toThousandSeparate2Decimal(activity.usableVolume));
        }
    }

    private void selectRedeemMethod(int position) {
        // Ignores a position past the end of the list, for example position 0 on an empty list,
        // and leaves selectedMethod unchanged.
        if (position >= constInfoList.size())
            return;

        selectedMethod = constInfoList.get(position);
    }

    //解析金额或者份额
    private void parseAmountInput() {
        // Empty text becomes "0". Text that Double cannot parse gives 0, and a negative number is
        // clamped to 0: "-5" gives 0 and "12.5" gives 12.5.
        String amountStr = vAmount.getText().toString();
        amountStr = TextUtils.isEmpty(amountStr) ? "0" : amountStr;
        try {
            redeemAmount = Double.parseDouble(amountStr);
            if (redeemAmount < 0)
                redeemAmount = 0;
        } catch (Exception e) {
            redeemAmount = 0;
        }
    }

    /**
     * Parses as a side effect, so submitRedeem depends on this call to refresh redeemAmount before
     * either redeem path reads it.
     */
    private boolean isAmountZero() {
        parseAmountInput();
        return redeemAmount == 0;
    }

    /**
     * 提交赎回
     */
    private void submitRedeem() {
        // Checks run in this order: a non-zero amount, then a chosen method, then the product type
        // picks the request.
        if (isAmountZero()) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.redeem_tip_amount_empty);
            return;
        }
        if (selectedMethod == null) {
            DialogToastHelper.showConfirmDialog(getActivity(), "请选择赎回方式");
            return;
        }
        if (!TextUtils.equals(activity.productProfileType, "banking")) {
            redeemByShare();
        } else {
            redeemByAmount();
        }
    }

    /**
     * 银行理财赎回
     */
    private void redeemByAmount() {
        // Compares the amount with usableVolume. With usableVolume 100, an input of 150 shows an
        // error and sends nothing, while exactly 100 is sent.
        if (redeemAmount > activity.usableVolume) {//赎回份额
            DialogToastHelper.showConfirmDialog(getActivity(), "赎回份额超出可用份额");
        } else {//赎回份额
            LoadingDialog.show(getActivity(), R.string.base_requesting);
            String fundCode = activity.getFundCode();
            // Fields are passed as they stand: taSerialNo goes in as bankCode and fundCompany as
            // taSerialNo. Keep the argument order of bankingRedeem in mind when changing
            // this.
            String bankCode = activity.taSerialNo;
            String taSerialNo = activity.fundCompany;
            // The interiorId of the chosen method is sent as the redeem type.
            String redeemType = selectedMethod.getInteriorId();
            addSubscription(ServiceLocator.getInstance2().getFundApi().bankingRedeem(fundCode, bankCode, taSerialNo, redeemAmount,
                    redeemType)
                    .compose(SchedulerTransformers.getApiTransformer())
                    .subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.dismiss();
                            // Submit errors only show a dialog, unlike load errors, so the form
                            // stays open for another try.
                            DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onNext(ApiBaseMessage<POFBaseResponse> message) {
                            LoadingDialog.dismiss();
                            if (message.isSuccess()) {
                                // The step advances only when both the outer message and the inner
                                // POFBaseResponse succeed. Otherwise the matching error is shown
                                // and the user stays on the form.
                                if (message.getData().isSuccess()) {
                                    activity.goToFinishStep();
                                } else {
                                    DialogToastHelper.showConfirmDialog(getActivity(), message.getData().getError());
                                }
                            } else {
                                DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                            }
                        }
                    }));

        }
    }

    /**
     * 基金赎回
     */
    private void redeemByShare() {
        // Sends redeemAmount as shares, together with the selected method's interiorId and the
        // fund company from the loaded quotation.
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(
                ServiceLocator.getInstance2().getFundApi().redeemFund(activity.getFundCode(), redeemAmount, selectedMethod.getInteriorId()
                        , fundQuotation.getFundCompany())
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<POFRedeemResult>>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                            }

                            @Override
                            public void onNext(ApiBaseMessage<POFBaseResponse<POFRedeemResult>> message) {
                                LoadingDialog.dismiss();
                                // The same two-level check as the banking path: outer message
                                // first, then the inner response, before goToFinishStep.
                                if (message.isSuccess()) {
                                    POFBaseResponse<POFRedeemResult> response = message.getData();
                                    if (response.isSuccess()) {
                                        activity.goToFinishStep();
                                    } else {
                                        DialogToastHelper.showConfirmDialog(getActivity(), response.getError());
                                    }
                                } else {
                                    DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                                }
                            }
                        }));
    }

    /**
     * Both buttons reach this method through the binding's debouncing listeners.
     */
    @OnClick({R.id.redeem_all, R.id.next_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.redeem_all:
                double number = 0;
                // Redeem all copies the full available amount, taken from positionItem for funds
                // or usableVolume for banking products, into the input. Submitting still goes
                // through parseAmountInput.
                if (!TextUtils.equals(activity.productProfileType, "banking")) {
                    //基金
                    number = positionItem.getEnableRedeemShare();
                } else {
                    number = activity.usableVolume;
                }
                // The formatted text written here is what parseAmountInput later parses back with
                // Double.parseDouble.
                vAmount.setText(NumberFormatter.toOptionalDecimal(number));
                break;
            case R.id.next_button:
                submitRedeem();
                break;
        }
    }
}
