/*
 * Runs a wizard-style purchase for one order. The order is read from the launching intent into
 * orderData, and a PrivateFundStepAdapter is placed on the StepperLayout at the order's step. When
 * the actual step is SP-SIGN, a PDF overlay is shown instead, and its confirm button stays
 * disabled during a ten-second countdown. Confirming calls the digital-sign API and then does a
 * forced order refresh. Step fragments reach the activity through ClientOrderHost, and each
 * refresh replaces orderData. The refresh result then either moves the stepper to a changed step,
 * notifies the fragment's listener, or, for a cancelled order, shows a notice that may lead to a
 * two-step withdrawal.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.gwms_client.adapter.PrivateFundStepAdapter;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.ProductDocument;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.fragment.private_fund.ClientOrderHost;
import com.gartalix.gwms_client.fragment.private_fund.OrderMessageListener;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client_app.R;
import com.google.gson.Gson;
import com.stepstone.stepper.StepperLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 向导式购买流程
 */
public class StepBuyActivity extends BaseActivity2 implements ClientOrderHost, StepperLayout.StepperListener {
    /**
     * Returns the same object as getOrderData, but typed as Object to satisfy the host interface
     * the step fragments use.
     */
    @Override
    public Object getOrderCombined() {
        return this.getOrderData();
    }

    @BindView(R.id.stepperLayout)
    StepperLayout vStepperLayout;
    @BindView(R.id.right_button)
    Space vRightButton;
    //私募PDF文件的显示
    @BindView(R.id.pdfView)
    CiccPdfView vPdfView;
    @BindView(R.id.pdf_layout)
    RelativeLayout vPdfLayout;
    @BindView(R.id.pdf_header)
    TextView vPdfHeader;
    @BindView(R.id.pdf_tip)
    TextView vPdfTip;
    @BindView(R.id.pdf_next_button)
    Button vPdfNextButton;

    @BindView(R.id.file_view_layout)
    RelativeLayout vFileViewLayout;
    @BindView(R.id.remind_questionnaire)
    TextView vRemindQuestionnaire;
    @BindView(R.id.questionnaire_trans_btn)
    Button vQuestionnaireTransBtn;
    @BindView(R.id.remind_layout)
    LinearLayout vRemindLayout;

    /**
     * Created at most once, in showPdf, so later calls do not restart the countdown; cancelled in
     * onDestroy.
     */
    private PdfConfirmTimer timer;
    /**
     * Shared by the stepper, the toolbar title and every API call here, and replaced wholesale on
     * each successful refresh.
     */
    private ClientOrderCombined orderData;
    /**
     * Only built when the intent carried order data; goToStep and the refresh path use it without
     * a null check.
     */
    private PrivateFundStepAdapter stepAdapter;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_buy_main);
        ButterKnife.bind(this);

        //获得数据
        orderData = (ClientOrderCombined)getIntent().getSerializableExtra("KEY_ORDER_DATA_OF_STEP");
        if (orderData != null) {
            ClientOrder order = orderData.getOrder();
            stepAdapter = new PrivateFundStepAdapter(getSupportFragmentManager(), this, orderData);

            // A saved position wins over the order's own steps, so after a rotation the stepper
            // returns to where the user was; on a fresh start the position comes from
            // indexOfStep(actual, current).
            int currentStepPosition = savedInstanceState != null
                    ?savedInstanceState.getInt(KEY_CURRENT_STEP_POSITION)
                    : stepAdapter.indexOfStep(order.getActualStepId(), order.getCurrentStepId());
            vStepperLayout.setAdapter(stepAdapter,currentStepPosition);
            // Runs after setAdapter so that an order already at SP-SIGN opens the PDF overlay at
            // once; for other steps it may move the stepper again to the actual step.
            goToStep(order.getActualStepId());
        }
        vStepperLayout.setListener(this);


        //初始化Toolbar
        initToolbar();
        //初始化界面
        initViews();
    }


    private static final String KEY_CURRENT_STEP_POSITION = "KEY_CURRENT_STEP_POSITION";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the stepper position before the base class saves state, so onCreate can restore
        // it instead of recomputing it.
        outState.putInt(KEY_CURRENT_STEP_POSITION, vStepperLayout.getCurrentStepPosition());
        super.onSaveInstanceState(outState);
    }

    private void initToolbar() {
        vToolbarTitle.setText(orderData.getProductDetail().getProductName());
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The toolbar back arrow and the system back key both come here, so the activity only finishes
     * after the user confirms the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    private void showExitConfirm() {
        BaseConfirmDialogFragment dlgFragment = new BaseConfirmDialogFragment();
        dlgFragment.setContent(getString(R.string.step_tip_exit_confirm), new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        dlgFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * The stepper's own callbacks do nothing; step changes are driven only by goToStep, from
     * onCreate and from refresh results.
     */
    @Override
    public void onStepSelected(int newStepPosition) {

    }

    @Override
    public void onCompleted(View completeButton) {

    }

    @Override
    public void onReturn() {

    }

    @Override
    public void onError(com.stepstone.stepper.VerificationError verificationError) {

    }

    public ClientOrderCombined getOrderData(){
        return orderData;
    }



    /**
     * Passive refresh: no loading dialog, and the stepper is never moved. On success the listener
     * gets onOrderRefreshed, and on an API error it gets the error message through onOrderMessage.
     */
    @Override
    public void registerListener(final OrderMessageListener listener) {
        refreshOrder(false,listener);
    }

    /**
     * Forced refresh with no listener: a loading dialog is shown, a changed step moves the
     * stepper, and errors appear in a dialog.
     */
    @Override
    public void refreshOrder() {
        refreshOrder(true, null);
    }

    @Override
    public void unregisterListener(final OrderMessageListener listener) {
        // Runs a forced refresh that still passes the given listener, so an unchanged step calls
        // that listener's onOrderRefreshed.
        refreshOrder(true, listener);
    }


    /**
     * SP-SIGN returns early, after only showing the PDF overlay, and the stepper position is left
     * as it was.
     */
    @Override
    public void goToStep(String actualStepId) {
        //如果到了SP-SIGN，直接显示PDFConfirm
        if ("SP-SIGN".equalsIgnoreCase(actualStepId)) {
            showPdf();
            return;
        }

        //跳过没有的步骤
        int actualStepIndex = stepAdapter.indexOfStep(actualStepId, orderData.getOrder().getCurrentStepId());
        // An index at or past the adapter count means there is no step left to show; for example,
        // with 4 steps an index of 4 shows the completion toast and the position is not changed.
        if (actualStepIndex < stepAdapter.getCount())
            vStepperLayout.setCurrentStepPosition(actualStepIndex);
        else
            DialogToastHelper.showShortReusableToast(StepBuyActivity.this, "已完成所有步骤");
    }

    private void refreshOrder(final boolean forceRefresh, final OrderMessageListener listener) {
        // Only a forced refresh shows the loading dialog, but every result path dismisses it
        // anyway.
        if (forceRefresh) LoadingDialog.show(this, R.string.base_requesting);
        subscribe(ServiceLocator.getInstance().getMessageApi()
                        .queryOrder(orderData.getOrder().getOrderId())
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            // Uses forceRefresh and listener from the enclosing call to decide
                            // between navigating, notifying the listener or showing a dialog.
                            private void handleRefreshResult(ApiBaseMessage<ClientOrderCombined> response) {
                                //返回结果处理
                                LoadingDialog.dismiss();
                                if (response.isSuccess()) {
                                    // 请求成功
                                    String lastStepId = "";
                                    // The previous step is read before orderData is replaced, so
                                    // that the old step can be compared with the new one below.
                                    if (orderData != null && orderData.getOrder() != null)
                                        lastStepId = orderData.getOrder().getActualStepId();

                                   orderData = response.getData();
                                    // A successful response with no data leaves orderData null,
                                    // and nothing else happens.
                                    if (orderData == null) return;

                                    ClientOrder order = orderData.getOrder();

                                    //如果订单已失效（用PE步骤X表示），提示用户
                                    String newLastStepId = order.getActualStepId();
                                    boolean isNewStepCancelled = "X".equalsIgnoreCase(newLastStepId);

                                    if (isNewStepCancelled) {
                                        //如果订单有过期提醒则提示是否撤单
                                        if (order.getActualDeadline() != 0) {
                                            BaseConfirmDialogFragment dlgFragment = new BaseConfirmDialogFragment();
                                            String content = getString(R.string.product_buy_tip_expired,
                                                    DateUtils2.formatMinute(order.getActualDeadline()));
                                            dlgFragment.setOkText(getString(R.string.product_buy_button_withdraw));
                                            dlgFragment.setContent(content, new ConfirmDialogListener() {
                                                @Override
                                                public void onConfirm() {
                                                    confirmWithdraw(order);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                            dlgFragment.show(getSupportFragmentManager(), "");

                                            //没有撤单提醒，仅提示
                                        } else {
                                            BaseConfirmDialogFragment dlgFragment = new BaseConfirmDialogFragment();
                                            dlgFragment.setContent(getString(R.string.product_buy_tip_cancel), new ConfirmDialogListener() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onConfirm() {

                                                }
                                            });
                                            dlgFragment.show(getSupportFragmentManager(), "");
                                        }

                                    } else {
                                        if (forceRefresh) {
                                            boolean isResponseProcessing = false;
                                            // If the old and new steps are both processing steps,
                                            // the step counts as unchanged even when the IDs
                                            // differ. For example, moving from one processing step
                                            // to another calls the listener rather than moving the
                                            // stepper.
                                            if (OrderConstants.PeStep.isProcessingStep(lastStepId)
                                                    && OrderConstants.PeStep.isProcessingStep(orderData.getOrder().getActualStepId()))
                                                isResponseProcessing = true;

                                            //如果步骤没有变化，调用回调函数
                                            if (isResponseProcessing
                                                    || (lastStepId != null && lastStepId.equalsIgnoreCase(orderData.getOrder().getActualStepId()))) {
                                                if (listener != null) listener.onOrderRefreshed();
                                                //如果步骤有变化，切换到新步骤
                                            } else goToStep(newLastStepId);
                                            //被动刷新
                                        } else if (listener != null) {
                                            listener.onOrderRefreshed();
                                        }
                                    }

                                    //请求出错,
                                } else {
                                    // A passive refresh with a listener passes the failed response
                                    // to that listener. Any other case shows the server's error
                                    // text in a dialog.
                                    if (!forceRefresh && listener != null) {
                                        listener.onOrderMessage(response);
                                    } else {
                                        DialogToastHelper.showConfirmDialog(StepBuyActivity.this, response.getError());
                                    }
                                }
                            }

                            @Override
                            public void onNext(Object response) {
                                // The raw Subscriber hands over an Object, which is cast to the
                                // response type that queryOrder is expected to emit.
                                handleRefreshResult((ApiBaseMessage<ClientOrderCombined>) response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a transport failure the dialog is dismissed and the exception
                                // message is shown, for both passive and forced refreshes, and no
                                // listener is called.
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(StepBuyActivity.this, e.getMessage());
                            }
                        }));
    }

    /**
     * Asks for a second confirmation before any network call; cancelling leaves the order
     * untouched.
     */
    private void confirmWithdraw(final ClientOrder order) {
        BaseConfirmDialogFragment dlgFragment = new BaseConfirmDialogFragment();
        dlgFragment.setContent(getString(R.string.product_withdraw_tip_confirm), new ConfirmDialogListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onConfirm() {
                doWithdraw(order);
            }
        });
        dlgFragment.show(getSupportFragmentManager(), "");
    }

    private void doWithdraw(final ClientOrder order) {

        LoadingDialog.show(this, R.string.base_requesting);
        //把对象转成JSON字符串
        Gson g = new Gson();
        // The whole ClientOrder is serialized with Gson and sent as a JSON request body.
        String jsonStr = g.toJson(order);
        MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        RequestBody jsonBody = RequestBody.create(jsonType, jsonStr);
        subscribe(ServiceLocator.getInstance().getMessageApi()
                        .withdrawOrder(jsonBody)
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            public void handleWithdrawResult(ApiBaseMessage response) {
                                // After a withdrawal the order is not refreshed; only a toast or
                                // the error dialog is shown.
                                LoadingDialog.dismiss();
                                if (response.isSuccess()) {
                                    DialogToastHelper.showShortReusableResToast(StepBuyActivity.this, R.string.query_underway_order_tip_withdraw_success);
                                } else {
                                    DialogToastHelper.showConfirmDialog(StepBuyActivity.this, response.getError());
                                }
                            }

                            @Override
                            public void onNext(Object response) {
                                handleWithdrawResult((ApiBaseMessage) response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(StepBuyActivity.this, e.getMessage());
                            }
                        }));
    }

    /**
     * ButterKnife binds this handler only to the PDF confirm button, which the countdown keeps
     * disabled until it finishes.
     */
    @OnClick(R.id.pdf_next_button)
    public void onClick(View v) {
        if (v.getId() == R.id.pdf_next_button) {
            confirmPdfRead();
        }
    }

    /**
     * Inner class so that it can update vPdfNextButton directly on every tick and when the
     * countdown ends.
     */
    class PdfConfirmTimer extends CountDownTimer {
        public PdfConfirmTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            vPdfNextButton.setEnabled(false);
            // Integer division truncates the remaining time, so 9500 ms left shows 9 seconds.
            long timeLeft = l / 1000;
            vPdfNextButton.setText(timeLeft + "秒后可确认");
        }

        @Override
        public void onFinish() {
            vPdfNextButton.setEnabled(true);
            vPdfNextButton.setText(R.string.base_confirm);
        }
    }
    private void showPdf() {
        //展示PDF界面
        vFileViewLayout.setVisibility(View.VISIBLE);
        // The overlay and the countdown start before any document checks, so they run even when
        // the document is missing or fails to load.
        if (timer == null) {
            timer = new PdfConfirmTimer(10000, 1000);
            timer.start();
        }
        if (getOrderData().getMainDoc() == null) {
            return;
        }
        ProductDocument doc = getOrderData().getMainDoc();
        if (doc == null) return;
        String folder = doc.getFullPath();
        String fileName = doc.getFileName();
        // A document without a folder or a file name cannot be downloaded, so the failure dialog
        // is shown and no request is made.
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(fileName)) {
            DialogToastHelper.showResourceDialog(this, R.string.f_tip_sign_file_fail);
            return;
        }

        vPdfView.showLoading();
        // Uses the IO transformer rather than the API one, because the response is a raw file body
        // rather than an API message.
        subscribe(ServiceLocator.getInstance().getTradeApi()
                        .directDownloadFile(folder, fileName)
                        .compose(SchedulerTransformers.getIoTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            private void handlePdfResponse(ResponseBody responseFile) {
                                //加载PDF
                                vPdfView
                                        .fromStream(responseFile.byteStream())
                                        .enableSwipe(true)
                                        .swipeHorizontal(false)
                                        .enableDoubletap(true)
                                        .defaultPage(0)
                                        .enableAnnotationRendering(false)
                                        .password(null)
                                        .scrollHandle(null)
                                        .load();
                            }

                            @Override
                            public void onNext(Object responseFile) {
                                handlePdfResponse((ResponseBody) responseFile);
                            }

                            @Override
                            public void onError(Throwable e) {
                                DialogToastHelper.showResourceDialog(StepBuyActivity.this, R.string.f_tip_sign_file_fail);
                            }
                        }));
    }

    //确定已读
    private void confirmPdfRead() {
        // The sign request sends no order data. On success the overlay is hidden and a forced
        // refresh follows, which moves the stepper if the server reports a new step.
        LoadingDialog.show(this, R.string.base_requesting);
        subscribe(ServiceLocator.getInstance().getMessageApi()
                        .doDigitalSign()
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(Object response) {
                                handleConfirmResult((ApiBaseMessage) response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                DialogToastHelper.showConfirmDialog(StepBuyActivity.this, e.getMessage());
                            }

                            private void handleConfirmResult(ApiBaseMessage response) {
                                LoadingDialog.dismiss();
                                if (response.isSuccess()) {
                                    // The overlay is hidden before the refresh, so that the step
                                    // chosen by goToStep is visible under it.
                                    vFileViewLayout.setVisibility(View.GONE);

                                    // 请求成功
                                    refreshOrder();
                                    //请求出错,
                                } else {
                                    DialogToastHelper.showConfirmDialog(StepBuyActivity.this, response.getError());
                                }
                            }
                        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the activity is gone.
        if (timer != null) timer.cancel();
    }

    private void initViews() {
    }

    @Override
    protected String getPageName() {
        return "PfLnStepBuy";
    }
}
