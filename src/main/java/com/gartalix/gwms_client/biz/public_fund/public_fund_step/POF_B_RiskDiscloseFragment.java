/*
 * Shows a risk disclosure for a public fund purchase step and makes the user confirm having read
 * it before the step is submitted. trackPage picks the disclosure text, naming the fund from
 * getQuotation2 unless ServiceUtils reports a restricted account. It shows that text and keeps it
 * in riskText, so the submitted confirmation repeats what was displayed. Tapping the checkbox row
 * toggles the checkbox, and the next button submits step "2" only while it is checked, with this
 * fragment as the callback. onRequestDone then sets visibility from the order detail and either
 * calls refreshAssets or sets the step progress to 2.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.pof.POFOpenAccountInfo;
import com.gartalix.gwms_client.api.model.pof.PofOrderDetail;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import java.util.List;

import rx.Subscriber;

/**
 * 风险揭示书
 */
public class POF_B_RiskDiscloseFragment extends PublicFundStepFragment implements PublicFundStepFragment.OnConfirmCallback {

    @BindView(R.id.header)
    TextView vHeader;
    @BindView(R.id.tip)
    TextView vTip;
    @BindView(R.id.content_layout)
    ScrollView vContentLayout;
    @BindView(R.id.checkbox_read_already)
    CheckBox vCheckboxReadAlready;
    @BindView(R.id.checkbox_layout)
    LinearLayout vCheckboxLayout;
    @BindView(R.id.next_button)
    Button vNextButton;
    @BindView(R.id.content)
    TextView vContent;
    /**
     * Filled by trackPage and reused by onClick when it builds the submitted text, so the two
     * match only if trackPage has already run.
     */
    private String riskText;

    private SparseBooleanArray checkStates;

    @Override
    protected int getLayoutId() {
        return R.layout.pof_b_risk_disclose_main;
    }

    /**
     * Chooses one of two string resources: unrestricted accounts get pof_b_content with the fund
     * name substituted, and restricted accounts get the fixed pof_b_content_invs. The chosen text
     * is both stored and shown.
     */
    @Override
    protected void trackPage() {
        if (!ServiceUtils.isRestrictedAccount()) {
            riskText = getString(R.string.pof_b_content, getQuotation2().getFundName());
        } else {
            riskText = getString(R.string.pof_b_content_invs);
        }

        vContent.setText(riskText);
    }

    private void requestFundAccountInfo() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getFundApi()
                .queryFundAccountInfo(getQuotation2().getFundCompany())
                .compose(SchedulerTransformers.<ApiBaseMessage<POFBaseResponse<List<POFOpenAccountInfo>>>>getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<POFBaseResponse<List<POFOpenAccountInfo>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showResourceDialog(getActivity(), R.string.pof_c_tip_get_fund_account_info_fail);
                    }

                    @Override
                    public void onNext(ApiBaseMessage<POFBaseResponse<List<POFOpenAccountInfo>>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiBaseMessage<POFBaseResponse<List<POFOpenAccountInfo>>> response) {
                        LoadingDialog.dismiss();
                        if (response.isSuccess()) {
                            POFOpenAccountInfo openAccountInfo = null;
                            if (response.getData() != null && response.getData().getData() != null && response.getData().getData().size() > 0) {
                                openAccountInfo = response.getData().getData().get(0);
                            }
                            if (openAccountInfo != null
                                    && (openAccountInfo.getHolderStatus().equals("b") || openAccountInfo.getHolderStatus().equals("0"))) {
                                setVisibleState(false);
                                showOpenAccountPrompt();
                            } else {
                                setVisibleState(true);
                                refreshAssets();
                            }
                        } else {
                            DialogToastHelper.showResourceDialog(getActivity(), R.string.pof_c_tip_get_fund_account_info_fail);
                        }
                    }
                }));
    }


    /**
     * One handler serves both bound ids, and the switch on the view id picks the action.
     */
    @OnClick({R.id.next_button, R.id.checkbox_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                if (vCheckboxReadAlready.isChecked()) {
                    // The submitted text joins three parts with newlines: the displayed
                    // disclosure, the read-confirmation resource, and the literal "确认". For
                    // example, disclosure "A" and tip "B" give "A\nB\n确认". Passing this fragment
                    // means onRequestDone is the callback.
                    submitOrder("2", riskText + "\n" + getString(R.string.pof_b_tip_read_already) + "\n确认", this);
                } else {
                    // The read-confirmation resource is reused here as the warning shown when the
                    // box is unchecked, and nothing is submitted.
                    DialogToastHelper.showResourceDialog(getActivity(), R.string.pof_b_tip_read_already);
                }
                break;
            case R.id.checkbox_layout:
                // Toggling from the row makes the whole row, not just the checkbox, a tap target.
                vCheckboxReadAlready.setChecked(!vCheckboxReadAlready.isChecked());
                break;
            default:
                break;

        }
    }

    /**
     * Runs as the OnConfirmCallback after submitOrder. A null order detail, or one whose fund
     * company is not opened, gives setVisibleState(true); otherwise false. canProceed then chooses
     * between refreshing assets and setting the step progress to 2.
     */
    @Override
    public void onRequestDone() {
        PofOrderDetail orderDetail = getOrderDetail();
        if (orderDetail == null || !orderDetail.isFundCompanyOpened()) {
            setVisibleState(true);
        } else {
            setVisibleState(false);
        }
        if (canProceed()){
            refreshAssets();
        } else {
            setStepProgress(2);
        }
    }

    @Override
    protected String getPageName() {
        return "PofStepBuyRiskDisclose";
    }
}
