/*
 * Drives the purchase screen for a fund product: isParentHidden and onOrderRefreshed rebind the
 * view from the host's ClientOrderCombined, filling product facts, start point and step, attached
 * documents, payment and return methods, and either the amount input or a notice about an order
 * already submitted. Pressing the order button runs submitOrder, which reads the typed amount into
 * sumAmount and checks it against the documents, available funds, minimum and step before
 * confirmSubmit asks for confirmation. Confirming leads to a password or SMS dialog, and from
 * there isVisibleFlag sends the order with sumAmount, payMethod and returnMethod. The fields
 * sumAmount, minAmount, minStep, usableAmount, payMethod, returnMethod and bankCardIndex are
 * shared state: binding, input handlers and spinners write them, and submission reads them.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.BankTransferInfoActivity;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.PdfViewActivity;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.adapter.AddCardListAdapter;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.api.model.AccountProductInfo;
import com.gartalix.gwms_client.api.model.BankCardListItem;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.ProductDocument;
import com.gartalix.gwms_client.api.model.ProductSimple;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.ZjbGetfundHoldingListItem;
import com.gartalix.gwms_client.cell.SingleCheckOptionCell;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.dialog.PasswordDialogFragment;
import com.gartalix.gwms_client.dialog.SmsCodeVerifyDialogFragment;
import com.gartalix.gwms_client.dialog.Support24hOrderReserveStatusDialog;
import com.gartalix.gwms_client.helper.ApiErrorHandler;
import com.gartalix.gwms_client.reactive.ClickObservables;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.CapitalAmountUtils;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client_app.R;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action0;

public class F_PlaceOrderFragment extends PrivateFundBaseFragment {

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id bound below, because each view field is injected
        // from it.
        return R.layout.f_place_order_main;
    }

    @BindView(R.id.order_layout)
    ScrollView vOrderLayout;

    @BindView(R.id.product_name)
    TextView vProductName;

    @BindView(R.id.net_value_latest_title)
    TextView vNetValueLatestTitle;

    @BindView(R.id.net_value)
    TextView vNetValue;

    @BindView(R.id.net_value_accumulated)
    TextView vNetValueAccumulated;

    @BindView(R.id.ln_info_layout)
    LinearLayout vLnInfoLayout;

    @BindView(R.id.private_fund_info_layout)
    LinearLayout vPrivateFundInfoLayout;

    @BindView(R.id.ln_product_type_by_income)
    TextView vLnProductTypeByIncome;

    @BindView(R.id.ln_fund_income_ratio)
    TextView vLnFundIncomeRatio;

    @BindView(R.id.ln_float_profit_ratio)
    TextView vLnFloatProfitRatio;

    @BindView(R.id.ln_effective_date)
    TextView vLnEffectiveDate;

    @BindView(R.id.ln_maturity_date)
    TextView vLnMaturityDate;

    // 可用金额
    @BindView(R.id.available_fund)
    AutoResizeTextView vAvailableFund;

    @BindView(R.id.capital_account_layout)
    View vCapitalAccountLayout;

    @BindView(R.id.capital_account)
    TextView vCapitalAccount;

    @BindView(R.id.account_charge)
    TextView vAccountCharge;

    @BindView(R.id.charge_type)
    TextView vChargeType;

    @BindView(R.id.buy_start_point)
    TextView vBuyStartPoint;

    @BindView(R.id.bank_account_layout)
    ConstraintLayout vBankAccountLayout;

    @BindView(R.id.bank_card_choose_button)
    TextView vBankCardChooseButton;

    @BindView(R.id.bank_card_num)
    Spinner vBankCardNum;

    @BindView(R.id.no_input_order_layout)
    LinearLayout vNoInputOrderLayout;

    @BindView(R.id.no_input_order_tip)
    TextView vNoInputOrderTip;

    @BindView(R.id.no_input_order_button)
    Button vNoInputOrderButton;

    @BindView(R.id.order_input_layout)
    LinearLayout vOrderInputLayout;

    @BindView(R.id.title_sum)
    TextView vTitleSum;

    @BindView(R.id.sum_input_layout)
    RelativeLayout vSumInputLayout;

    @BindView(R.id.sum_input)
    EditText vSumInput;

    @BindView(R.id.sum_minus_button)
    ImageView vSumMinusButton;

    @BindView(R.id.sum_add_button)
    ImageView vSumAddButton;

    @BindView(R.id.chinese_num)
    TextView vChineseNum;

    @BindView(R.id.amount_limit_layout)
    LinearLayout vAmountLimitLayout;

    @BindView(R.id.amount_limit)
    TextView vAmountLimit;

    @BindView(R.id.amount_limit_percent)
    TextView vAmountLimitPercent;

    @BindView(R.id.payment_label)
    TextView vPaymentLabel;

    @BindView(R.id.file_list)
    SimpleRecyclerView vFileList;

    @BindView(R.id.return_method_layout)
    ConstraintLayout vReturnMethodLayout;

    @BindView(R.id.return_method)
    Spinner vReturnMethod;

    @BindView(R.id.place_order_button)
    Button vPlaceOrderButton;

    @BindView(R.id.refresh_asset_button)
    LinearLayout vRefreshAssetButton;

    @BindView(R.id.refresh_asset_progressbar)
    ProgressBar vRefreshAssetProgressbar;

    /**
     * Check state per attached document, keyed by the document's index in the product's related
     * documents. It is created once, on the first bind that finds documents, and reused on later
     * rebinds so ticks survive a refresh. The same array is handed to every document cell, and
     * hasUncheckedFile reads it at submission; while it is null no document check is done.
     */
    private SparseBooleanArray fileCheckStates;

    /**
     * Payment source code: "0" selects the capital account layout and "2" the Zjb layout, as set
     * by selectPayMethod. returnMethod uses the same two codes, picked from spinner positions 0
     * and 1.
     */
    private String payMethod;
    private String returnMethod;

    /**
     * Available balance of the capital account, taken from the order data in showCapitalAccount
     * and updated by refreshUserAsset; isSumAboveAvailable compares the amount against it only
     * when paying from the capital account.
     */
    private double usableAmount;
    /**
     * Amount being ordered, parsed from the input by readSumInput (never negative).
     * showSubmittedOrder overwrites it with the claim amount of an order that already exists, and
     * isVisibleFlag sends it.
     */
    private double sumAmount;
    /**
     * Minimum purchase from the place-order info; 0 when that info reports -1. It gives the first
     * step of the plus button and the lower bound checked at submission.
     */
    private double minAmount;
    /**
     * Increment used by the plus and minus buttons and by checkStepMultiple; it falls back to 100
     * when the info gives no positive step or reports no minimum.
     */
    private double minStep;

    /**
     * Selected bank card position in the spinner list, or -1 while none is chosen; submitOrder
     * refuses a "banking" purchase while it is still -1.
     */
    private int bankCardIndex = -1;

    /**
     * Held so that the amount listener is attached only on the first bind; later rebinds see it
     * non-null and neither add a second listener nor refill the input.
     */
    private TextWatcher sumWatcher;

    /**
     * Defaults both methods to the capital account code "0"; bindProductDetail replaces them with
     * the values of an existing order.
     */
    public F_PlaceOrderFragment() {
        payMethod = "0";
        returnMethod = "0"; //默认保证金账户
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that both info-page launches in bindProductDetail use, so on
        // return the screen registers for the next order refresh and then rebinds.
        if (requestCode == 1000) {
            //中金宝开户流程结束后，回来刷新页面
            orderHost.registerListener(new OrderMessageListener() {
                @Override
                public void onOrderRefreshed() {
                    // Rebinds the whole screen from the refreshed order data.
                    isParentHidden();
                }

                @Override
                public void onOrderMessage(ApiBaseMessage<ClientOrderCombined> message) {

                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every tap on the order button starts the validation chain in submitOrder.
        ClickObservables.onClick(vPlaceOrderButton).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitOrder();
            }
        });
    }

    /**
     * Makes the order layout visible, hides the account charge link when ServiceUtils.isEnabled()
     * is true, and then rebuilds every section from the current order data.
     */
    @Override
    protected void isParentHidden() {
        super.isParentHidden();
        vOrderLayout.setVisibility(View.VISIBLE);
        if (ServiceUtils.isEnabled()) {
            vAccountCharge.setVisibility(View.GONE);
        } else {
            vAccountCharge.setVisibility(View.VISIBLE);
        }
        bindProductDetail();
    }

    /**
     * Fills the whole screen from getOrderCombined(): name and type-specific facts, remaining
     * quota, start point and step, then documents, amount input, payment and return options, and
     * finally the input or submitted-order layout. If the place-order info is null it stops after
     * the quota section, so the remaining sections are not set up on that bind.
     */
    private void bindProductDetail() {
        ClientOrderCombined orderCombined = getOrderCombined();
        final ProductSimple productSimple = orderCombined.getProductDetail();

        // 基金代码部分单独着色
        String title = productSimple.getProductName() + " ";

        // Only the fund code after the trailing space is coloured; for a name "Alpha " and code
        // "000001" the span covers characters 6 to 12.
        SpannableString name = new SpannableString(title + productSimple.getFundCode());
        name.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(),R.attr.c_text)),
                title != null ? title.length() : 0,
                name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vProductName.setText(name);

        if ("PF".equalsIgnoreCase(productSimple.getInnerType())) {
            //私募
            String netValueTitle = getString(R.string.f_place_order_label_net_value_latest)
                    + (productSimple.getNetValueDate() == 0 ? "" : "(" + DateUtils2.formatDate(productSimple.getNetValueDate()) + ")");
            // A net value date of 0 leaves the title without the bracketed date.
            vNetValueLatestTitle.setText(netValueTitle);

            vNetValue.setText(NumberFormatter.toFixed4Decimal(productSimple.getNetValue()));
            vNetValueAccumulated.setText(NumberFormatter.toFixed4Decimal(productSimple.getAccumulativeNav()));

            vPrivateFundInfoLayout.setVisibility(View.VISIBLE);
        } else if ("LN".equalsIgnoreCase(productSimple.getInnerType())) {
            vLnProductTypeByIncome.setText(productSimple.getProductTypeByIncome());
            vLnFundIncomeRatio.setText(TextUtils.isEmpty(productSimple.getFundIncomeRatio()) ?
                    "" : (productSimple.getFundIncomeRatio() + "%"));
            vLnFloatProfitRatio.setText(TextUtils.isEmpty(productSimple.getFloatProfitRatio()) ?
                    "" : (productSimple.getFloatProfitRatio() + "%"));

            vLnEffectiveDate.setText(productSimple.getEffectiveDate());
            vLnMaturityDate.setText(productSimple.getMaturityDate());

            vLnInfoLayout.setVisibility(View.VISIBLE);
        }

        if (productSimple.isAmtDisplay()) {
            // The available share of the total quota decides the tip below: a result of 20.0 or
            // more gives tip 1, anything above 0.0 gives tip 2, and 0.0 or less gives tip 3.
            double percentAvailableAmt = NumberParser.formatPercent((productSimple.getAvailableAmt()) / (productSimple.getTotalAmt()));

            int color = ThemeUtils.getThemeColor(getActivity(),R.attr.c_product_available_amt_tip1);
            String content = "";
            if (percentAvailableAmt >= 20.0) {
                color = ThemeUtils.getThemeColor(getActivity(),R.attr.c_product_available_amt_tip1);
                content = getString(R.string.product_available_amt_tip_1);
            } else if (percentAvailableAmt > 0.0) {
                color = ThemeUtils.getThemeColor(getActivity(),R.attr.c_product_available_amt_tip2);
                content = getString(R.string.product_available_amt_tip_2);
            } else {
                color = ThemeUtils.getThemeColor(getActivity(),R.attr.c_product_available_amt_tip3);
                content = getString(R.string.product_available_amt_tip_3);
            }

            vAmountLimit.setTextColor(color);
            vAmountLimit.setText(content);

            vAmountLimitLayout.setVisibility(View.VISIBLE);
        } else {
            vAmountLimitLayout.setVisibility(View.GONE);
        }

        String buyStartPointStr = "";

        final AccountProductInfo accountProductInfo = orderCombined.getPlaceOrderInfo();
        if (accountProductInfo == null) {
            // Without place-order info there is no minimum or step to apply, so every later
            // section keeps whatever state it had.
            return;
        }

        // -1.0 marks a product without a minimum: the minimum becomes 0, the step 100, and the
        // start point shows the not-applicable text.
        if (accountProductInfo.getMinAmt() == -1.0) {
            minAmount = 0f;
            minStep = 100f;

            buyStartPointStr = getString(R.string.f_min_amt_na);
        } else {
            minAmount = accountProductInfo.getMinAmt();
            // A step of zero or less is replaced by 100 and only the minimum is shown; otherwise
            // the text gives both the minimum and the step.
            if (accountProductInfo.getMinStep() <= 0f) {
                minStep = 100f;

                buyStartPointStr = NumberFormatter.toThousandSeparate2Decimal(minAmount);
            } else {
                minStep = accountProductInfo.getMinStep();

                buyStartPointStr = getString(R.string.f_start_point,
                        NumberFormatter.toThousandSeparate2Decimal(minAmount),
                        NumberFormatter.toThousandSeparate2Decimal(minStep));
            }
        }

        vBuyStartPoint.setText(buyStartPointStr);
        // Also loads usableAmount from the order data, which the available-funds check relies on.
        showCapitalAccount();

        //相关附件
        final List<ProductDocument> docs = productSimple.getRelatedDocuments();
        // Clearing first keeps rebinds from stacking a second copy of the document rows.
        vFileList.removeAllCells();
        if (docs != null && docs.size() > 0) {
            //勾选状态只在首次创建，之后刷新时复用
            if (fileCheckStates == null) {
                fileCheckStates = new SparseBooleanArray(docs.size());
                for (int i = 0; i < docs.size(); i++) {
                    fileCheckStates.put(i, false);
                }
            }

            for (int i = 0; i < docs.size(); i++) {
                // Each cell carries its document index; the click handler uses that index to look
                // up the file id, so the cells must be added in the same order as docs.
                final SingleCheckOptionCell cell = new SingleCheckOptionCell(i, docs.get(i).getFileName());
                cell.setCheckedStates(fileCheckStates);
                vFileList.addCell(cell);
                cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<SingleCheckOptionCell, SingleCheckOptionCell.ViewHolder, String>() {
                    @Override
                    public void onCellClicked(SingleCheckOptionCell srvCell, SingleCheckOptionCell.ViewHolder viewHolder, String s) {
                        Intent intent = new Intent(getActivity(), PdfViewActivity.class);
                        // Tapping a document opens the PDF viewer for that file's uuid, with
                        // download type 1.
                        intent.putExtra("KEY_PDF_DOWNLOAD_TYPE", 1);
                        intent.putExtra("KEY_PRODUCT_DETAIL_FILE_UUID", docs.get(srvCell.getIndex()).getFileUuid());
                        getActivity().startActivity(intent);
                    }
                }); //设置 Item 点击事件
            }
        }

        //购买金额
        if (sumWatcher == null) {
            sumWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable text) {
                    // Every edit reparses sumAmount and refreshes the amount written in Chinese
                    // capital numerals below the input.
                    readSumInput();
                    vChineseNum.setText(CapitalAmountUtils.toChineseCapital(sumAmount));
                }
            };
            vSumInput.addTextChangedListener(sumWatcher);

            // Prefills the minimum on the first bind only; this setText runs the watcher, so
            // sumAmount and the numeral text are set at once. A minimum of 0 leaves the input
            // empty.
            if(minAmount!=0) {
                vSumInput.setText(NumberFormatter.toFixedInt(minAmount));
            }
        }

        vCapitalAccountLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Tapping the capital account row selects payment code "0".
                selectPayMethod("0");
            }
        });

        //资金资产
        if ("03".equalsIgnoreCase(SessionState.getChannelCode())
                && !ServiceUtils.isRestrictedAccount()) {
            // This branch runs only for channel code "03" with an account that
            // ServiceUtils.isRestrictedAccount() does not report; every other session hides the
            // Zjb row.
            vZjbLayout.setVisibility(View.VISIBLE);

            // With a Zjb account the row is selectable (code "2") and shows its balance with
            // refresh and overview actions; without one the row is disabled and greyed and offers
            // the open-account link instead.
            if (getOrderCombined().isHasZjb()) {
                vZjbLayout.setEnabled(true);
                vZjbLabel.setTextColor(ThemeUtils.getThemeColor(getActivity(),R.attr.c_text2));
                vZjbAssetLayout.setVisibility(View.VISIBLE);
                vZjbUnavailableTip.setVisibility(View.GONE);
                vZjbOpenAccount.setVisibility(View.GONE);

                vZjbLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        selectPayMethod("2");
                    }
                });

                // 中金宝可用资产
                showZjbAsset(getOrderCombined().getZjbBalance());
                // 中金宝刷新资产

                vZjbRefreshAssetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads the Zjb balance through the holdings list in refreshZjbAsset.
                        refreshZjbAsset();
                    }
                });

                // 中金宝账户总览
                vZjbDeposit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InfoFullScreenActivity.class);
                        intent.putExtra("KEY_INFO_URL", ProfileApi.zjbOverviewUrl);
                        intent.putExtra("KEY_INFO_TITLE", "");
                        intent.putExtra("KEY_INFO_IS_ONLY_PORTRAIT_SCREEN", true);
                        intent.putExtra("KEY_INFO_IS_INFO_BUY_PAGE", false);
                        intent.putExtra("KEY_INFO_IS_NO_TOOL_BAR", true);
                        // Request code 1000 makes onActivityResult rebind the screen once the
                        // overview page returns.
                        startActivityForResult(intent, 1000);
                    }
                });
            } else {
                // Disabling the row, and leaving it without a click listener, prevents selecting
                // payment code "2".
                vZjbLayout.setEnabled(false);
                vZjbLabel.setTextColor(Color.parseColor("#a3a3a3"));
                vZjbAssetLayout.setVisibility(View.GONE);
                vZjbUnavailableTip.setVisibility(View.VISIBLE);
                vZjbOpenAccount.setVisibility(View.VISIBLE);

                vZjbOpenAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InfoFullScreenActivity.class);
                        intent.putExtra("KEY_INFO_URL", ProfileApi.zjbStartupUrl);
                        intent.putExtra("KEY_INFO_TITLE", "");
                        intent.putExtra("KEY_INFO_IS_ONLY_PORTRAIT_SCREEN", true);
                        intent.putExtra("KEY_INFO_IS_INFO_BUY_PAGE", false);
                        intent.putExtra("KEY_INFO_IS_NO_TOOL_BAR", true);
                        // Same request code 1000 as the overview launch, so finishing the
                        // open-account page triggers a rebind that can then find a Zjb account.
                        startActivityForResult(intent, 1000);
                    }
                });
            }
        } else {
            vZjbLayout.setVisibility(View.GONE);
        }

        // An existing order's stored payment method and expiry destination replace the defaults
        // before the selection is drawn.
        if(getOrderCombined().getOrder() != null){
            payMethod = getOrderCombined().getOrder().getPaymentMethod();
            returnMethod = getOrderCombined().getOrder().getExpireTo();
        }
        // Applies the highlight; a code other than "0" or "2" leaves both rows unselected.
        selectPayMethod(payMethod);

        //支付方式及到期去向
        if ("03".equalsIgnoreCase(SessionState.getChannelCode())
                && !ServiceUtils.isRestrictedAccount()
                && "LN".equalsIgnoreCase(
                getOrderCombined().getProductDetail().getInnerType())) {
            // The return destination spinner appears only for "LN" products in the same channel
            // and account conditions as the Zjb row.
            vPaymentLabel.setText("支付方式及到期去向");

            vReturnMethodLayout.setVisibility(View.VISIBLE);
            List<String> options = null;
            // The Zjb option is offered only when the account has one, so position 1 exists only
            // in that case.
            if (getOrderCombined().isHasZjb()) {
                options = Arrays.asList("保证金账户", "中金宝账户");
            } else {
                options = Arrays.asList("保证金账户");
            }
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(getActivity(), R.layout.my_spinner_item,options);
            vReturnMethod.setAdapter(adapter);
            vReturnMethod.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // Spinner position 0 maps to return code "0" and position 1 to "2"; the
                    // listener is attached before the selection is restored, so restoring also
                    // writes returnMethod.
                    switch (position){
                        case 0:
                            returnMethod = "0";
                            break;
                        case 1:
                            returnMethod = "2";
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Restores the spinner from returnMethod; any other value keeps the spinner's default
            // first item.
            if ("0".equalsIgnoreCase(returnMethod)) {
                vReturnMethod.setSelection(0);
            } else if ("2".equalsIgnoreCase(returnMethod)) {
                vReturnMethod.setSelection(1);
            }
        } else {
            vPaymentLabel.setText("支付方式");

            vReturnMethodLayout.setVisibility(View.GONE);
        }

        // A non-zero claim amount means an order was already placed, so the amount input is hidden
        // and the submitted-order notice takes its place.
        if (orderCombined.getOrder().getClaimAmount() != 0) {
            //有在途订单
            vOrderInputLayout.setVisibility(View.GONE);
            showSubmittedOrder();
        } else {
            // For a new order the notice is hidden and the input shown, which resets the layouts
            // after an earlier bind showed the notice.
            vNoInputOrderLayout.setVisibility(View.GONE);
            vOrderInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets which payment row is highlighted and stores the matching code; a code other than "0" or
     * "2" changes nothing, not even payMethod.
     */
    private void selectPayMethod(String method){
        if("0".equalsIgnoreCase(method)) {
            vCapitalAccountLayout.setSelected(true);
            vZjbLayout.setSelected(false);
            payMethod = "0";
        }else if("2".equalsIgnoreCase(method)){
            vCapitalAccountLayout.setSelected(false);
            vZjbLayout.setSelected(true);
            payMethod = "2";
        }
    }

    @BindView(R.id.zjb_layout)
    ConstraintLayout vZjbLayout;

    @BindView(R.id.zjb_label)
    TextView vZjbLabel;

    @BindView(R.id.zjb_asset_layout)
    LinearLayout vZjbAssetLayout;

    @BindView(R.id.zjb_asset)
    AutoResizeTextView vZjbAsset;

    @BindView(R.id.zjb_refresh_asset_button)
    LinearLayout vZjbRefreshAssetButton;

    @BindView(R.id.zjb_refresh_asset_progressbar)
    ProgressBar vZjbRefreshAssetProgressbar;

    @BindView(R.id.zjb_open_account)
    TextView vZjbOpenAccount;

    @BindView(R.id.zjb_unavailable_tip)
    TextView vZjbUnavailableTip;

    @BindView(R.id.zjb_deposit)
    TextView vZjbDeposit;

    /**
     * Shows the balance in the highlight colour followed by the available-unit label, in the same
     * format as the capital account balance.
     */
    private void showZjbAsset(double zjbAsset) {
        CharSequence zjbAssetStr = SpanUtils.concat(
                SpanUtils.foregroundColor(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight),
                        new CharSequence[]{NumberFormatter.toThousandSeparate2Decimal(zjbAsset)}),
                getString(R.string.f_place_order_label_available_unit));
        vZjbAsset.setText(zjbAssetStr);
    }

    /**
     * Takes the existing order's claim amount as sumAmount so a resubmission sends that amount. A
     * reserved order shows only the reserve status dialog and leaves the notice hidden; otherwise
     * the notice states the amount and its button resubmits.
     */
    private void showSubmittedOrder() {
        final ClientOrderCombined orderCombined = getOrderCombined();
        final ClientOrder order = orderCombined.getOrder();

        //已报单金额
        sumAmount = orderCombined.getOrder().getClaimAmount();

        if (orderCombined.isReservedFlag()) {
            //该单为预约单
            Support24hOrderReserveStatusDialog dialog = new Support24hOrderReserveStatusDialog();
            dialog.setOrder(orderCombined);
            dialog.show(getFragmentManager(), "");
            return;
        }

        vNoInputOrderTip.setText("您已提交订单，金额" + NumberFormatter.toThousandSeparate2Decimal(order.getClaimAmount()) + "元，请点击“确定”继续");
        vNoInputOrderTip.setVisibility(View.VISIBLE);

        vNoInputOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resubmits directly with the claim amount and current payment choices, skipping
                // the validation in submitOrder.
                isVisibleFlag();
            }
        });

        vNoInputOrderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the capital account row in place of the bank card row and fills its available funds,
     * account id and charge type from the order data.
     */
    private void showCapitalAccount() {
        vCapitalAccountLayout.setVisibility(View.VISIBLE);
        vBankAccountLayout.setVisibility(View.GONE);

        final ClientOrderCombined orderCombined = getOrderCombined();
        usableAmount = orderCombined.getUsableAmt();

        CharSequence vAvailableAmtStr = SpanUtils.concat(
                SpanUtils.foregroundColor(ThemeUtils.getThemeColor(getActivity(),R.attr.c_text_highlight),
                        new CharSequence[]{NumberFormatter.toThousandSeparate2Decimal(usableAmount)}),
                getString(R.string.f_place_order_label_available_unit));
        vAvailableFund.setText(vAvailableAmtStr);
        vCapitalAccount.setText(orderCombined.getOrder().getAccountId());
        vChargeType.setText(orderCombined.getProductDetail().getChargeType());
    }

    /**
     * Builds a bank card spinner from the order's card list, with an add-card entry always last,
     * and shows that row in place of the capital account row.
     */
    private void showBankAccount() {
        vBankAccountLayout.setVisibility(View.VISIBLE);
        vCapitalAccountLayout.setVisibility(View.GONE);

        final List<BankCardListItem> bankCardListData = getOrderCombined().getBankingCardList();

        List<String> options = new ArrayList<>();
        if (bankCardListData != null && bankCardListData.size() > 0) {
            for (BankCardListItem b : bankCardListData) {
                options.add(b.getBankName() + "(" + NumberFormatter.maskBankCardNumber(b.getCardNo()) + ")");
            }
        }
        // The add-card entry is always the final option, so with n cards it sits at position n.
        options.add("添加其他银行卡");

        AddCardListAdapter adapter = new AddCardListAdapter(getActivity(), R.layout.my_spinner_item, options);
        vBankCardNum.setAdapter(adapter);
        vBankCardNum.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // With only the add-card entry present, selecting it does nothing; with cards,
                // positions below the last store the card index and the last opens the card
                // payment page.
                if (parent.getCount() > 1) { //有绑定的卡
                    if (position < (parent.getCount() - 1)) { //选择的是某张卡
                        bankCardIndex = position;
                    } else {
                        InfoFullScreenActivity.start(getActivity(), ProfileApi.cardPaymentUrl, "添加银行卡", true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // When cards exist and none was chosen, the first card becomes the selection, so
        // bankCardIndex is 0 rather than -1 after binding.
        if (options.size() > 1) {
            if (bankCardIndex == -1) {
                bankCardIndex = 0;
            }
            vBankCardNum.setSelection(bankCardIndex);
        }

        vBankAccountLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row opens the card spinner's dropdown.
                vBankCardNum.performClick();
            }
        });
    }

    /**
     * Handles the refresh, minus, plus and charge views, told apart by view id.
     */
    @OnClick({R.id.refresh_asset_button, R.id.sum_minus_button, R.id.sum_add_button, R.id.account_charge})
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_asset_button) { //刷新资产
            refreshAsset();
        } else if (v.getId() == R.id.sum_minus_button) { //减
            setVisibleState(false);
        } else if (v.getId() == R.id.sum_add_button) { //加
            setVisibleState(true);
        } else if (v.getId() == R.id.account_charge) { //开户入金
            // ServiceUtils.isInvsAccount() decides which bank transfer screen is opened.
            if (ServiceUtils.isInvsAccount()) {
                startActivity(new Intent(getActivity(), BankTransferInfoActivityNew.class));
            } else {
                startActivity(new Intent(getActivity(), BankTransferInfoActivity.class));
            }
        }
    }

    /**
     * Asks the server to refresh the asset first and, on success, loads the new figures in
     * refreshUserAsset; the spinner stays visible across both calls and is hidden on every error
     * or failure path.
     */
    private void refreshAsset() {
        vRefreshAssetProgressbar.setVisibility(View.VISIBLE); //转圈动画显示
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().refreshAsset()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        vRefreshAssetProgressbar.setVisibility(View.GONE);
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage msg) {
                        if (msg.isSuccess()) {
                            // The progress bar is left visible here because refreshUserAsset hides
                            // it when its own call ends.
                            refreshUserAsset();
                        } else {
                            vRefreshAssetProgressbar.setVisibility(View.GONE);
                            DialogToastHelper.showConfirmDialog(getActivity(), msg.getError());
                        }
                    }
                }));
    }

    /**
     * Loads the user's asset and shows the new usable amount; it is reached only after
     * refreshAsset succeeds.
     */
    private void refreshUserAsset() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getAssetInfo()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<UserAsset>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        vRefreshAssetProgressbar.setVisibility(View.GONE);
                        DialogToastHelper.showErrorDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiBaseMessage<UserAsset> msg) {
                        vRefreshAssetProgressbar.setVisibility(View.GONE);

                        if (msg.isSuccess()) {
                            usableAmount = msg.getData().getUsableAmt();
                            // Writing back to the order data keeps later rebinds, which read
                            // getUsableAmt in showCapitalAccount, from showing the old balance.
                            getOrderCombined().setUsableAmt(usableAmount); //更新 ClientOrderCombined 中的可用额度

                            CharSequence vAvailableAmtStr = SpanUtils.concat(
                                    SpanUtils.foregroundColor(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight),
                                            new CharSequence[]{NumberFormatter.toThousandSeparate2Decimal(usableAmount)}),
                                    getString(R.string.f_place_order_label_available_unit));
                            vAvailableFund.setText(vAvailableAmtStr);
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), getString(R.string.my_assert_tip_fail, msg.getError()));
                        }
                    }
                }));
    }

    /**
     * Fetches the Zjb holdings list and shows the usable volume of the default holding as the
     * balance.
     */
    private void refreshZjbAsset() {
        vZjbRefreshAssetProgressbar.setVisibility(View.VISIBLE); //转圈动画显示
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getZjbFundHoldingList()
                .compose(SchedulerTransformers.getApiTransformer())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Hides the spinner when the stream ends in either way, in addition to the
                        // hides in the callbacks.
                        vZjbRefreshAssetProgressbar.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Subscriber<ApiBaseMessage<List<ZjbGetfundHoldingListItem>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        vZjbRefreshAssetProgressbar.setVisibility(View.GONE);
                        DialogToastHelper.showErrorDialog(getActivity(), "查询中金宝可用余额失败");
                    }

                    @Override
                    public void onNext(ApiBaseMessage<List<ZjbGetfundHoldingListItem>> msg) {
                        vZjbRefreshAssetProgressbar.setVisibility(View.GONE);

                        if (msg.isSuccess() && msg.getData() != null) {
                            double zjbBalance = 0d;
                            for (ZjbGetfundHoldingListItem item : msg.getData()) {
                                // Only the first holding whose default flag is "1" counts; if none
                                // has it, the balance shown is 0.
                                if ("1".equalsIgnoreCase(item.getDefaultFund())) {
                                    zjbBalance = item.getSumUsableVol();
                                    break;
                                }
                            }

                            showZjbAsset(zjbBalance);
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), "查询中金宝可用余额失败：" + msg.getError());
                        }
                    }
                }));
    }

    /**
     * Steps the amount: plus from 0 jumps to the minimum, otherwise plus adds and minus subtracts
     * minStep, and the result never goes below 0. With minimum 1,000,000 and step 100,000, plus
     * from empty gives 1,000,000, another plus 1,100,000, and minus from 50,000 gives 0.
     */
    private void setVisibleState(boolean up) {
        readSumInput();

        if (up) {
            if (sumAmount == 0f && minAmount != 0f) {
                sumAmount += minAmount;
            } else {
                sumAmount += minStep;
            }
        } else {
            sumAmount -= minStep;
        }

        if (sumAmount < 0f) {
            sumAmount = 0f;
        }

        // Writing the input runs the amount watcher, which reparses sumAmount from the formatted
        // whole-number text.
        vSumInput.setText(NumberFormatter.toFixedInt(sumAmount));
    }

    /**
     * Parses the input into sumAmount; empty text counts as 0, and text that fails to parse or is
     * negative also becomes 0.
     */
    private void readSumInput() {
        String sumInputStr = vSumInput.getText().toString();
        if (TextUtils.isEmpty(sumInputStr)) {
            sumInputStr = "0";
        }

        try {
            sumAmount = Double.parseDouble(sumInputStr);
            if (sumAmount < 0f) {
                sumAmount = 0f;
            }
        } catch (Exception e) {
            sumAmount = 0f;
        }
    }

    /**
     * True for an empty, unparsable or zero input, since readSumInput turns all of those into 0.
     */
    private boolean isSumEmpty() {
        return sumAmount == 0f;
    }

    /**
     * Checks the amount against usableAmount only when paying with code "0" and the product's
     * getIsOffLine value is not "Y"; payment code "2", offline products and missing order data
     * always pass.
     */
    private boolean isSumAboveAvailable() {
        String innerType = (getOrderCombined() == null || getOrderCombined().getProductDetail() == null) ? "" : getOrderCombined().getProductDetail().getIsOffLine();
        //线下产品不需要判断可用余额
        if(!"Y".equalsIgnoreCase(innerType) && "0".equalsIgnoreCase(payMethod)){
            //保证金账户需要做本地校验
            return sumAmount > usableAmount;
        }
        return false;
    }

    /**
     * Compares against minAmount, which is 0 for products without a minimum, so those never fail
     * here.
     */
    private boolean isSumBelowMin() {
        return sumAmount < minAmount;
    }

    /**
     * When the amount equals the minimum exactly, the charge type is "前收费" and a subscription fee
     * is set, it shows a fee warning and returns true so submitOrder stops; confirming the warning
     * goes straight to confirmSubmit.
     */
    private boolean checkChargeConfirm() {
        if (sumAmount == minAmount //最小起投
                && "前收费".equals(getOrderCombined().getProductDetail().getChargeType()) //前收费
                && !TextUtils.isEmpty(getOrderCombined().getProductDetail().getSubscriptionFee())) { //有费率

            String content1 = getString(R.string.f_tip_sum_less_than_start_point_with_charge1);
            String content2 = getString(R.string.f_tip_sum_less_than_start_point_with_charge2);
            String content3 = getString(R.string.f_tip_sum_less_than_start_point_with_charge3);

            // The middle string is highlighted, from the end of content1 to the end of content2.
            SpannableString s = new SpannableString(content1 + content2 + content3);
            s.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                    content1.length(),
                    content1.length() + content2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            final BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
            dialog.setContent(s, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    confirmSubmit();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getFragmentManager(), "");

            return true;
        }

        return false;
    }

    /**
     * Rejects an amount whose excess over the minimum is not a whole multiple of minStep, and
     * returns true after showing a single-button notice. With minimum 1,000,000 and step 100,000,
     * 1,150,000 leaves 50,000 and is rejected, while 1,200,000 leaves 0 and passes.
     */
    private boolean checkStepMultiple() {
        if ((int) ((sumAmount - minAmount) % minStep) != 0) {
            String content = "下单金额只能以" + NumberFormatter.toThousandSeparate2Decimal(minStep) + "元的整数倍递增";

            final BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
            dialog.setContentAndHideCancel(content, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            }, true);
            dialog.show(getFragmentManager(), "");

            return true;
        }

        return false;
    }

    /**
     * Returns true and shows the notice at the first document not ticked; no documents means no
     * check.
     */
    private boolean hasUncheckedFile() {
        if (fileCheckStates != null) {
            for (int i = 0; i < fileCheckStates.size(); i++) {
                if (!fileCheckStates.get(i)) {
                    DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_file_no_check);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Runs the checks in a fixed order, each stopping at its own message: documents ticked, amount
     * non-zero, within available funds, at least the minimum, fee warning, step multiple, and a
     * chosen card for "banking" purchases; only then does confirmSubmit open the confirmation.
     */
    private void submitOrder() {
        if (hasUncheckedFile()) {
            return;
        }

        // Parsing again here makes the checks use the text as it stands at the tap, not a value
        // left by an earlier bind.
        readSumInput();

        if (isSumEmpty()) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_sum_empty);
            return;
        }

        if (isSumAboveAvailable()) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_sum_greater_than_available);
            return;
        }

        if (isSumBelowMin()) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_sum_less_than_start_point);
            return;
        }

        if (checkChargeConfirm()) { //用户是否确认收最小起投费用
            return;
        }

        if (checkStepMultiple()) { //检查是否为 minStep 的整数倍递增
            return;
        }

        // Only a "banking" purchase type needs a card; other types pass without one.
        if ("banking".equalsIgnoreCase(getOrderCombined().getPurchaseType())) {
            if (bankCardIndex == -1) {
                DialogToastHelper.showConfirmDialog(getActivity(), "请选择银行卡");
                return;
            }
        }

        confirmSubmit();
    }

    /**
     * Shows the amount twice, as a formatted number and in Chinese capitals, and on confirm picks
     * the verification path from the order's verify method; a null order data does nothing.
     */
    private void confirmSubmit() {
        String content1 = getString(R.string.f_tip_submit_order1);
        String content2 = getString(R.string.f_tip_submit_order2);
        String content3 = getString(R.string.f_tip_submit_order3);
        String inputSumStr = NumberFormatter.toThousandSeparate2Decimal(sumAmount);
        String chineseSumStr = CapitalAmountUtils.toChineseCapital(sumAmount);

        // Both amounts are highlighted: the first span starts at the end of content1 and covers
        // the formatted amount, and the second starts after content2. With content1 of length 5
        // and "1,000,000.00", the first span is 5 to 17.
        SpannableString s = new SpannableString(content1 + inputSumStr + content2 + chineseSumStr + content3);
        s.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                content1.length(),
                content1.length() + inputSumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                content1.length() + inputSumStr.length() + content2.length(),
                content1.length() + inputSumStr.length() + content2.length() + chineseSumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
        dialog.setContent(s, new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                final ClientOrderCombined orderCombined = getOrderCombined();
                if (orderCombined != null) {
                    // "password" leads to the trading password dialog; any other value, including
                    // null, leads to the SMS code dialog.
                    if ("password".equalsIgnoreCase(orderCombined.getVerifyMethod())) { //输入交易密码
                        verifyByPassword();
                    } else { //输入短信验证码
                        verifyBySms();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Shows the SMS code dialog and places the order when the dialog reports confirmation.
     */
    private void verifyBySms() {
        SmsCodeVerifyDialogFragment dialog = new SmsCodeVerifyDialogFragment();
        dialog.setCallback(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                isVisibleFlag();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Shows a password dialog with the product name, fund code and amount and no card line; the
     * password is checked by placeOrderWithPassword.
     */
    private void verifyByPassword() {
        PasswordDialogFragment dialog = new PasswordDialogFragment();
        final ProductSimple productSimple = getOrderCombined().getProductDetail();
        dialog.setData(true,
                productSimple.getProductName() + "(" + productSimple.getFundCode() + ")",
                NumberFormatter.toThousandSeparateIntOrDash(sumAmount) + "元",
                "",
                new PasswordDialogFragment.PasswordListener() {
                    @Override
                    public void onConfirm(String password) {
                        // The keyboard is hidden on both confirm and cancel so it does not stay
                        // over the screen after the dialog closes.
                        hideKeyboard();
                        placeOrderWithPassword(password);
                    }

                    @Override
                    public void onCancel() {
                        hideKeyboard();
                    }
                }
        );
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Checks the password with the server and places the order only if that succeeds; the loading
     * dialog is dismissed on every outcome before any message is shown.
     */
    private void placeOrderWithPassword(String password) {
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getUserApi().verifyCa(password)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_order_submit_failed);
                    }

                    @Override
                    public void onNext(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        // Success places the order through isVisibleFlag; failure shows the
                        // server's error text and submits nothing.
                        if (message.isSuccess()) {
                            isVisibleFlag();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                        }
                    }
                }));
    }

    /**
     * Password dialog for bank card payment that also shows the chosen card's bank name and masked
     * number; the password goes to confirmOrderWithPassword.
     */
    private void showBankPasswordDialog() {
        PasswordDialogFragment dialog = new PasswordDialogFragment();
        final ProductSimple productSimple = getOrderCombined().getProductDetail();

        String cardInfo = "";

        // Adds the card line only when the card list exists and is longer than bankCardIndex;
        // otherwise it stays empty.
        if (getOrderCombined().getBankingCardList() != null &&
                getOrderCombined().getBankingCardList().size() > bankCardIndex) {
            cardInfo = getOrderCombined().getBankingCardList().get(bankCardIndex).getBankName() + "("
                    + NumberFormatter.maskBankCardNumber(getOrderCombined().getBankingCardList().get(bankCardIndex).getCardNo()) + ")";
        }

        dialog.setData(false,
                productSimple.getProductName() + "(" + productSimple.getFundCode() + ")",
                NumberFormatter.toThousandSeparateIntOrDash(sumAmount) + "元",
                cardInfo,
                new PasswordDialogFragment.PasswordListener() {
                    @Override
                    public void onConfirm(String password) {
                        hideKeyboard();
                        confirmOrderWithPassword(password);
                    }

                    @Override
                    public void onCancel() {
                        hideKeyboard();
                    }
                }
        );
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Verifies the bank payment password against the existing order id and, on success, places the
     * order through isVisibleFlag.
     */
    private void confirmOrderWithPassword(String password) {
        LoadingDialog.show(getActivity(), R.string.base_requesting);

        final ClientOrder order = getOrderCombined().getOrder();

        addSubscription(ServiceLocator.getInstance2().getMessageApi()
                .verifyBanking(order.getOrderId(), password)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_order_submit_failed);
                    }

                    @Override
                    public void onNext(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            isVisibleFlag();
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), message.getError());
                        }
                    }
                }));
    }

    /**
     * Sends the order to the server with the order id, sumAmount, product inner type, payMethod
     * and returnMethod. Every verification path ends here, as does the resubmit button of the
     * submitted-order notice.
     */
    protected void isVisibleFlag() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        final ClientOrder order = getOrderCombined().getOrder();

        addSubscription(ServiceLocator.getInstance2().getMessageApi().submitOrder(order.getOrderId(), sumAmount, getOrderCombined().getProductDetail().getInnerType(), payMethod, returnMethod)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error shows the generic submit-failed message after the
                        // loading dialog is closed.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showResourceDialog(getActivity(), R.string.f_tip_order_submit_failed);
                    }

                    @Override
                    public void onNext(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess()) {
                            DialogToastHelper.showShortReusableResToast(getActivity(), R.string.f_tip_order_submit_success);

                            if (orderHost != null) {
                                // After a successful order the fragment stops listening, so later
                                // order refreshes no longer rebind this screen.
                                orderHost.unregisterListener(F_PlaceOrderFragment.this);
                            }
                        } else {
                            // A server-side failure is passed to ApiErrorHandler rather than shown
                            // as raw text.
                            ApiErrorHandler.handleApiError(getActivity(), message);
                        }
                    }
                }));
    }

    /**
     * Called when the order data is refreshed; rebuilds the screen from the new data.
     */
    @Override
    public void onOrderRefreshed() {
        isParentHidden();
    }

    @Override
    protected String getPageName() {
        // Fixed identifier that names this page.
        return "PfLnStepBuy_F_PlaceOrder";
    }
}
