/*
 * First page of a private-fund redemption: on first show it loads the redemption detail for the
 * host RedeemActivity's fund code, fills spinners for capital account, large-redemption method and
 * maturity transfer method, and shows the selected position's usable share. bindRedeemData also
 * tells the activity whether the product allows only pre-confirmed redemption, which
 * RedeemSecondFragment later reads. The selection listeners keep selectedPosition,
 * selectedLargeRedemption and expireTo in step with the spinners. On next, the typed share is
 * parsed and checked, then a ClientOrder built from those selections is posted as JSON, and
 * success moves the activity to its confirmation step.
 */
package com.gartalix.gwms_client.fragment.private_fund;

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
import com.gartalix.gwms_client.activity.RedeemActivity;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.FundPosition;
import com.gartalix.gwms_client.api.model.GlobalConstInfo;
import com.gartalix.gwms_client.api.model.ProductDetail;
import com.gartalix.gwms_client.api.model.RedeemDetail;
import com.gartalix.gwms_client.api.model.RedeemToItem;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.Subscriber;

/**
 * 私募赎回第一步
 */
public class RedeemFirstFragment extends PrivateFundBaseFragment {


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
    @BindView(R.id.expire_to_method)
    Spinner vExpireToMethod;

    @BindView(R.id.expire_to_layout)
    LinearLayout vExpireToLayout;

    /**
     * Set by onAttach with a direct cast, so this fragment must be attached to a RedeemActivity.
     */
    private RedeemActivity activity;
    /**
     * Null until loadRedeemDetail succeeds; bindRedeemData and the expire-to listener read it
     * after that.
     */
    private RedeemDetail redeemDetail;
    private FundPosition selectedPosition;

    /**
     * Replaced by the detail's position list in bindRedeemData; capital-account spinner position i
     * maps to element i.
     */
    private List<FundPosition> positions = new ArrayList<>();
    private List<GlobalConstInfo> largeRedemptions;
    /**
     * Null until selectLargeRedemption picks an entry; submitRedeemOrder then leaves the
     * large-redemption flag unset.
     */
    private GlobalConstInfo selectedLargeRedemption;
    /**
     * Interior id of the chosen maturity transfer item; stays null until the spinner reports a
     * selection, and is passed to the order as is.
     */
    private String expireTo;

    // 赎回份额
    private double applyVolume;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a RedeemActivity.
        activity = (RedeemActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Loading starts when the page is first shown, not at view creation.
        loadRedeemDetail();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.redemption_main;
    }


    private void loadRedeemDetail() {
        // Without a RedeemActivity there is no fund code, so the hosting activity is closed
        // instead of sending a request.
        if (activity == null) {
            getActivity().finish();
            return;
        }

        String fundCode = activity.getFundCode();
        // 发送请求
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2()
                .getMessageApi()
                .getRedeemDetail(fundCode)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate closes the dialog on both completion and error, before the
                        // subscriber's own callbacks run.
                        LoadingDialog.dismiss();
                    }
                })
                .subscribe(new Subscriber() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail request leaves nothing to redeem against, so the toast
                        // is followed by closing the activity; a server-reported failure below is
                        // handled the same way.
                        DialogToastHelper.showShortReusableToast(getActivity(), e.getMessage());
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDetail((ApiBaseMessage<RedeemDetail>) o);
                    }

                    public void handleDetail(ApiBaseMessage<RedeemDetail> message) {
                        if (message.isSuccess()) {
                            // The detail must be stored before bindRedeemData, which reads
                            // redeemDetail, as does the expire-to listener later.
                            redeemDetail = message.getData();
                            bindRedeemData();
                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(), message.getError());
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                }));
    }


    /**
     * 到期转入方式
     */
    private void setupExpireToSpinner() {
        // Without a redeemTo list the spinner gets no adapter and expireTo stays null.
        if (redeemDetail == null || redeemDetail.getRedeemTo() == null) {
            return;
        }

        List<String> redeemToList = new ArrayList<>();

        for (RedeemToItem item : redeemDetail.getRedeemTo()) {
            redeemToList.add(item.getDisplayName());
        }

        // 方式 Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                // Spinner中每个Item使用的xml布局
                R.layout.my_spinner_item,
                // 需要填充数据的数据源
                redeemToList);

        vExpireToMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position i indexes the redeemTo list directly, because redeemToList was
                // built from it in the same order.
                RedeemToItem selectedItem = redeemDetail.getRedeemTo().get(i);
                expireTo = selectedItem.getInteriorId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        vExpireToMethod.setAdapter(adapter);
    }

    private void bindRedeemData() {
        // 根据是否只能预确认设置标志
        ProductDetail product = redeemDetail.getProductDetail();
        // True only when pre-confirmed redemption is the sole option: canPreRedeemU is "1" and
        // canUnPreRedeemU is not. E.g. ("1","0") sets true, while ("1","1") or ("0","0") sets
        // false; RedeemSecondFragment uses this flag to choose its result text.
        if ("1".equals(product.getCanPreRedeemU()) &&
                !"1".equals(product.getCanUnPreRedeemU())) {
            // 只能预确认
            if (activity != null) {
                activity.setCanProceed(true);
            }
        } else {
            if (activity != null) {
                activity.setCanProceed(false);
            }
        }

        // 资金账户
        positions = redeemDetail.getPositionList();
        largeRedemptions = redeemDetail.getLargeRedemption();

        List<String> acctIdList = new ArrayList<>();

        // Account ids are listed in position order, so spinner index i maps to positions.get(i) in
        // selectPosition.
        for (FundPosition position : positions) {
            acctIdList.add(position.getAcctId());
        }

        // 资金账户 Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                // Spinner中每个Item使用的xml布局
                R.layout.redemption_fund_account,
                // 需要填充数据的数据源
                acctIdList);

        vCapitalAccount.setAdapter(adapter);

        // 选择资金账户
        vCapitalAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // 默认选择第一个
        selectPosition(0);


        /**
         * 赎回方式
         */
        List<String> methodList = new ArrayList<>();

        for (GlobalConstInfo info : largeRedemptions) {
            methodList.add(info.getDisplayName());
        }

        // 方式 Spinner
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getActivity(),
                // Spinner中每个Item使用的xml布局
                R.layout.redemption_fund_account,
                // 需要填充数据的数据源
                methodList);

        vRedeemMethod.setAdapter(typeAdapter);

        vRedeemMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectLargeRedemption(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // 默认第一项
        selectLargeRedemption(0);

        // The charge type string is shown as received, without formatting.
        String chargeType = product.getChargeType();
        vChargeType.setText(chargeType);

        // 赎回到期转入方式
        setupExpireToSpinner();
    }


    /**
     * Indexes past the end are ignored, so the default call with 0 on an empty list selects
     * nothing and leaves the share text unchanged.
     */
    private void selectPosition(int index) {
        if (index >= positions.size()) {
            return;
        }
        selectedPosition = positions.get(index);

        // Usable volume is shown with thousand separators and two decimals.
        vAvailableShare.setText(NumberFormatter.toThousandSeparate2Decimal(selectedPosition.getUsableVol()));
    }

    /**
     * Same bounds guard as selectPosition; with an empty list selectedLargeRedemption stays null.
     */
    private void selectLargeRedemption(int index) {
        if (index >= largeRedemptions.size()) {
            return;
        }

        selectedLargeRedemption = largeRedemptions.get(index);
    }

    /**
     * Examples: "" becomes "0" and gives 0; "abc" throws and gives 0; "-5" is clamped to 0;
     * "1200.5" gives 1200.5.
     */
    private void parseAmount() {
        String amountStr = vAmount.getText().toString();

        if (TextUtils.isEmpty(amountStr)) {
            amountStr = "0";
        }

        try {
            applyVolume = Double.parseDouble(amountStr);
            if (applyVolume < 0) {
                applyVolume = 0;
            }
        } catch (Exception ex) {
            applyVolume = 0;
        }
    }

    /**
     * parseAmount sets every rejected input to literal 0, and "0.00" also parses to 0, so all of
     * these count as empty.
     */
    private boolean isAmountEmpty() {
        return applyVolume == 0;
    }


    @OnClick({R.id.redeem_all, R.id.next_button})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.redeem_all:

                // 选中持仓的可用份额全部赎回
                if (selectedPosition != null && selectedPosition.getUsableVol() != null) {
                    // The usable volume goes into the input field, where parseAmount reads it back
                    // on next; no request is sent here.
                    vAmount.setText(NumberFormatter.toOptionalDecimal(selectedPosition.getUsableVol()));
                }
                break;

            case R.id.next_button:

                validateAndSubmit();
                break;
        }
    }


    /**
     * 校验赎回份额，并提交赎回指令
     */
    private void validateAndSubmit() {
        // 先转换金额数据
        parseAmount();

        // 交易金额
        if (isAmountEmpty()) {
            // Zero, blank, negative or unparsable shares all stop here with a dialog.
            DialogToastHelper.showResourceDialog(getActivity(), R.string.redeem_tip_amount_empty);
            return;
        }

        // 提交赎回
        submitRedeemOrder();
    }

    /**
     * 提交赎回指令
     */
    private void submitRedeemOrder() {
        // The dialog stays up until doOnTerminate below closes it.
        LoadingDialog.show(getActivity(), getString(R.string.base_requesting), false);

        ClientOrder order = new ClientOrder();
        order.setFundCode(activity.getFundCode());
        // Account and large-redemption flag are set only when selected; expireTo is passed even
        // when null.
        if (selectedPosition != null) {
            order.setAccountId(selectedPosition.getAcctId());
        }
        order.setApplyVol(applyVolume);
        if (selectedLargeRedemption != null) {
            order.setLargeRedemptionFlag(selectedLargeRedemption.getInteriorId());
        }
        order.setExpireTo(expireTo);

        // The order is serialized with Gson and sent as a JSON request body rather than as form
        // fields.
        String json = new Gson().toJson(order);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);

        addSubscription(ServiceLocator.getInstance2()
                .getMessageApi()
                .submitRedeem(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialog.dismiss();
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOrderResult((ApiBaseMessage) o);
                    }

                    public void handleOrderResult(ApiBaseMessage message) {
                        if (message.isSuccess()) {
                            // Success hands navigation to the activity; a failure shows the server
                            // error and leaves the form as typed so the user can submit again.
                            activity.goToConfirmStep();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                        }
                    }
                }));
    }


    @Override
    protected String getPageName() {
        return "PfRedeem";
    }
}
