/*
 * Renders the account tab: the signed-in client's name, account ID and bound phone, plus total and
 * usable funds, with an eye icon that masks the amounts and saves that choice per device.
 * trackPage sets which menu entries show, based on the restricted-account flag, the session
 * channel code and permissions, then wires the pull-to-refresh and mask toggle. A refresh calls
 * refreshAsset, then getOverview through loadProfile, and the result lands in the shared userAsset
 * field. setVisibleState and isVisibleFlag render from userAsset and capitalVisible. onClick and
 * the listeners in onViewCreated route taps to other screens, web pages, the phone dialer or the
 * lookups in queryZjbInfo.
 */
package com.gartalix.gwms_client.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.AboutUsActivity;
import com.gartalix.gwms_client.activity.AccountMenuActivity;
import com.gartalix.gwms_client.activity.AssetCertifyActivity;
import com.gartalix.gwms_client.activity.DemoAssetActivity;
import com.gartalix.gwms_client.activity.FeedBackActivity;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.ModifyPhoneActivity;
import com.gartalix.gwms_client.activity.MyAssetActivity;
import com.gartalix.gwms_client.activity.MyOrdersActivity;
import com.gartalix.gwms_client.activity.MyPositionActivity;
import com.gartalix.gwms_client.activity.NewMyPositionActivity;
import com.gartalix.gwms_client.activity.PdfViewActivity;
import com.gartalix.gwms_client.activity.ServiceHallActivity;
import com.gartalix.gwms_client.activity.TransferInActivity;
import com.gartalix.gwms_client.activity.TransferOutActivity;
import com.gartalix.gwms_client.activity.bank_transfer.TransferInActivityNew;
import com.gartalix.gwms_client.activity.bank_transfer.TransferOutActivityNew;
import com.gartalix.gwms_client.activity.setting.SystemSettingsActivity;
import com.gartalix.gwms_client.activity.stock.options.OptionsMenuActivity;
import com.gartalix.gwms_client.activity.wsc_group.WscGroupHomeActivity;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.api.model.CapitalAccount;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.ProfileOverview;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.MyIcInfo;
import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.SysLoginResponse;
import com.gartalix.gwms_client.biz.asset_certify.AssetCertifyActivityNew;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.openaccount.OpenAccountManager;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Each network call is registered through addSubscription and runs through
 * SchedulerTransformers.getApiTransformer(). Every handler casts the emitted Object to
 * ApiBaseMessage and checks isSuccess() before reading getData().
 */
public class MyFragmentNew extends LazyBaseFragment{

    @BindView(R.id.meun_layout)
    LinearLayout vMenuLayout;

    @BindView(R.id.fund_investment)
    LinearLayout vFundInvestment;

    @BindView(R.id.options_layout)
    LinearLayout vOptionsLayout;

    @BindView(R.id.options_layout_old)
    LinearLayout vOptionsLayoutOld;

    @BindView(R.id.net_hall_layout)
    LinearLayout vNetHallLayout;

    @BindView(R.id.about_us_layout)
    RelativeLayout vAboutUsLayout;

    @BindView(R.id.about_us_layout_old)
    LinearLayout vAboutUsLayoutOld;

    @BindView(R.id.assert_certify_EQ_layout_old)
    LinearLayout vAssertCertifyEQLayoutOld;

    @BindView(R.id.assert_certify_EQ_layout)
    LinearLayout vAssertCertifyEQLayout;

    @BindView(R.id.help_center_layout)
    RelativeLayout vHelpCenterLayout;

    @BindView(R.id.help_center_layout_old)
    LinearLayout vHelpCenterLayoutOld;

    @BindView(R.id.demo_asset)
    TextView vDemoAsset;

    @BindView(R.id.transfer_in_btn)
    TextView vTransferInBtn;

    @BindView(R.id.transfer_out_btn)
    TextView vTransferOutBtn;

    @BindView(R.id.v_name)
    AppCompatTextView vName;

    @BindView(R.id.phone_num)
    TextView vPhoneNum;

    @BindView(R.id.amt_dispatch)
    TextView vAmtDispatch;

    @BindView(R.id.arrow_right)
    ImageView vArrowRight;

    @BindView(R.id.ic_name)
    TextView vIcName;

    @BindView(R.id.im_icon)
    ImageView vImIcon;

    @BindView(R.id.im_num)
    TextView vImNum;

    @BindView(R.id.ic_im_icon)
    AppCompatImageView vIcImIcon;

    @BindView(R.id.ic_phone_icon)
    AppCompatImageView vIcPhoneIcon;

    @BindView(R.id.avaliable_amt)
    TextView vAvailableAmt;

    @BindView(R.id.total_amt)
    TextView vTotalAmt;

    @BindView(R.id.title)
    TextView vTitle;

    @BindView(R.id.options_center_layout_old)
    LinearLayout vOptionsCenterLayoutOld;

    @BindView(R.id.options_center_layout)
    LinearLayout vOptionsCenterLayout;

    @BindView(R.id.custom_service_layout)
    RelativeLayout vCustomServiceLayout;

    @BindView(R.id.custom_service_layout_tab)
    LinearLayout vCustomServiceLayoutTab;

    @BindView(R.id.contact_attendant)
    TextView vContactAttendant;

    @BindView(R.id.feedback_layout)
    RelativeLayout vFeedbackLayout;

    @BindView(R.id.wsc_group_layout)
    LinearLayout vWscGroupLayoutTab;

    @BindView(R.id.vMini50)
    LinearLayout vMini50;

    @BindView(R.id.amt_status_icon)
    ImageView vAmtStatusIcon;

    @BindView(R.id.my_ic_layout)
    ConstraintLayout vMyIcLayout;

    @BindView(R.id.settings_layout)
    RelativeLayout vSettingsLayout;

    @BindView(R.id.invs_yewubanli)
    RelativeLayout vINVS_yewubanli;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout vRefreshLayout;

    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;

    @BindView(R.id.back)
    ImageView vToolbarBack;

    @BindView(R.id.zjb_layout)
    LinearLayout vZjbLayout;

    /**
     * Last asset snapshot from a successful overview. It is null before the first load, after
     * isParentHidden, or when the overview carries none. While null, setVisibleState shows dashes,
     * isVisibleFlag hides the detail link, and onClick refuses to open the asset screen.
     */
    private UserAsset userAsset;
    /**
     * In-memory copy of the boolean preference "CAPITAL_VISIBLE_" + device ID, which defaults to
     * true. It is reread from preferences at setup, on each refresh and on each toggle, so the
     * stored value is what counts.
     */
    private boolean capitalVisible;

    @Override
    protected String getPageName() {
        return "MainTab_My";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_capital_new_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The robo entries and the asset chart get plain listeners here, not @OnClick bindings.
        // trackPage runs after them and configures the rest of the page.
        super.onViewCreated(view, savedInstanceState);

        // robo advisory entries, beside the WSC advisory entry (core: robo2)
        view.findViewById(R.id.vRoboGroupPlatform).setOnClickListener(v -> startActivity(new Intent(getActivity(), com.gartalix.gwms_client.activity.robo.RoboGroupPlatformActivity.class)));
        view.findViewById(R.id.vAccountDiagnose).setOnClickListener(v -> startActivity(new Intent(getActivity(), com.gartalix.gwms_client.activity.robo.AccountDiagnoseActivity.class)));
        view.findViewById(R.id.vRoboAllocationOrder).setOnClickListener(v -> startActivity(new Intent(getActivity(), com.gartalix.gwms_client.activity.robo.RoboAllocationOrderActivity.class)));
        view.findViewById(R.id.vRoboGroupPosition).setOnClickListener(v -> startActivity(new Intent(getActivity(), com.gartalix.gwms_client.activity.robo_group.RoboGroupPositionActivity.class)));
        trackPage();
        // core: prodme: my assets (chart)
        view.findViewById(R.id.vMyAssetChart).setOnClickListener(v -> com.gartalix.gwms_client.activity.MyAssetActivityNew.Companion.launchActivity(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        requestRefresh();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();

        // The system-settlement check runs from onFirstShow, not on every visit, so its dialog is
        // tied to the first showing of this fragment.
        checkReckoning();
    }

    @Override
    public void refreshIfAccountChanged() {
        super.refreshIfAccountChanged();

        // vRefreshLayout stays null until the layout is bound, so an account change reported
        // before that does nothing here.
        if (vRefreshLayout != null) {
            // Ends any refresh still in progress so autoRefresh can start a new one; the new one
            // fires the onRefresh listener set in trackPage.
            vRefreshLayout.finishRefresh();
            vRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Three display cases: hidden shows "***" for both amounts, whatever the data; visible with no
     * userAsset shows "- -"; visible with data formats usable and total funds through
     * NumberFormatter. The eye icon switches between the show and hide drawables to match.
     */
    private void setVisibleState(boolean isVisible) {
        if (isVisible) {
            vAmtStatusIcon.setImageResource(R.drawable.v_amt_show);
            if (userAsset == null) {
                vAvailableAmt.setText("可用资金 - -");
                vTotalAmt.setText("- -");
            } else {
                vAvailableAmt.setText("可用资金 " + NumberFormatter.toThousandSeparate2Decimal(userAsset.getUsableAmt()));
                vTotalAmt.setText(NumberFormatter.toThousandSeparate2Decimal(userAsset.getFundTotalAsset()));
            }
        } else {
            vAmtStatusIcon.setImageResource(R.drawable.v_amt_hide);
            vAvailableAmt.setText("可用资金 ***");
            vTotalAmt.setText("***");
        }
    }

    /**
     * Sets up the page: status-bar translucency over the toolbar, an optional back button, entry
     * visibility, the refresh listener and the mask toggle. It ends by clearing the profile fields
     * and drawing the amounts in the stored mask state.
     */
    private void trackPage() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), vToolbar);

        // The back button appears only when ServiceUtils.isEnabled(); it finishes the hosting
        // activity rather than popping the fragment.
        if (ServiceUtils.isEnabled()) {
            vToolbarBack.setVisibility(View.VISIBLE);
            vToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // Non-restricted accounts start from service hall, about-us and customer service shown and
        // feedback hidden. The channel-code switch then overrides some of these defaults.
        if (!ServiceUtils.isRestrictedAccount()) {
            vNetHallLayout.setVisibility(View.VISIBLE);
            vAboutUsLayout.setVisibility(View.VISIBLE);
            vCustomServiceLayout.setVisibility(View.VISIBLE);
            vFeedbackLayout.setVisibility(View.GONE);
            // Only the codes "04" and "22" get their own layouts; any other code, including
            // unlisted ones, takes the default branch.
            switch (SessionState.getChannelCode()) {
                // Channel "04" hides the menu and the new options-center and old options entries.
                // It shows the old options center and the old asset-certify entry. The old help,
                // tab-service and old about slots are set INVISIBLE rather than GONE, so they keep
                // their space in the layout.
                case "04":
                    vMenuLayout.setVisibility(View.GONE);
                    vOptionsCenterLayout.setVisibility(View.GONE);
                    vOptionsCenterLayoutOld.setVisibility(View.VISIBLE);
                    vAssertCertifyEQLayoutOld.setVisibility(View.VISIBLE);
                    vHelpCenterLayoutOld.setVisibility(View.INVISIBLE);
                    vCustomServiceLayoutTab.setVisibility(View.INVISIBLE);
                    vAboutUsLayoutOld.setVisibility(View.INVISIBLE);
                    vCustomServiceLayout.setVisibility(View.GONE);
                    vAboutUsLayout.setVisibility(View.GONE);
                    vOptionsLayoutOld.setVisibility(View.GONE);
                    vINVS_yewubanli.setVisibility(View.GONE);
                    break;
                // Channel "22" hides both options centers, the menu, about-us, customer service
                // and fund investment. It shows feedback and the invs_yewubanli entry, and
                // replaces the contact text with the invs_tel_text string.
                case "22":
                    vOptionsCenterLayout.setVisibility(View.GONE);
                    vOptionsCenterLayoutOld.setVisibility(View.GONE);
                    vMenuLayout.setVisibility(View.GONE);
                    vAboutUsLayout.setVisibility(View.GONE);
                    vContactAttendant.setText(getResources().getString(R.string.invs_tel_text));
                    vCustomServiceLayout.setVisibility(View.GONE);
                    vFeedbackLayout.setVisibility(View.VISIBLE);
                    vFundInvestment.setVisibility(View.GONE);
                    vINVS_yewubanli.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Default channels show the menu, both options entries and fund investment,
                    // and hide both asset-certify entries. The remaining entries depend on
                    // permission checks below.
                    vMenuLayout.setVisibility(View.VISIBLE);
                    vAssertCertifyEQLayout.setVisibility(View.GONE);
                    vAssertCertifyEQLayoutOld.setVisibility(View.GONE);
                    vOptionsLayout.setVisibility(View.VISIBLE);
                    vOptionsLayoutOld.setVisibility(View.VISIBLE);
                    vFundInvestment.setVisibility(View.VISIBLE);
                    // The Mini50 entry shows only if NewAuthHelper grants "View" on
                    // "Mini50-Trade".
                    if (NewAuthHelper.getInstance().hasPermission("Mini50-Trade", "View")) {
                        vMini50.setVisibility(View.VISIBLE);
                    } else {
                        vMini50.setVisibility(View.GONE);
                    }
                    // "View" on "InStrategy-Trade" selects the new options center and also shows
                    // customer service and about-us. Without it, the old options center shows and
                    // those two are hidden.
                    if (NewAuthHelper.getInstance().hasPermission("InStrategy-Trade", "View")) {
                        vOptionsCenterLayout.setVisibility(View.VISIBLE);
                        vOptionsCenterLayoutOld.setVisibility(View.GONE);
                        vCustomServiceLayout.setVisibility(View.VISIBLE);
                        vAboutUsLayout.setVisibility(View.VISIBLE);
                    } else {
                        vOptionsCenterLayout.setVisibility(View.GONE);
                        vOptionsCenterLayoutOld.setVisibility(View.VISIBLE);
                        vCustomServiceLayout.setVisibility(View.GONE);
                        vAboutUsLayout.setVisibility(View.GONE);
                    }
                    vINVS_yewubanli.setVisibility(View.GONE);
                    break;
            }
            // Set after the switch, so every non-restricted channel shows the zjb entry whatever
            // branch ran.
            vZjbLayout.setVisibility(View.VISIBLE);
        } else {
            // Restricted accounts lose settings, both options centers, the menu, about-us,
            // customer service, zjb and fund investment. They get the invs_yewubanli entry and the
            // invs_tel_text contact text.
            vSettingsLayout.setVisibility(View.GONE);
            vOptionsCenterLayout.setVisibility(View.GONE);
            vOptionsCenterLayoutOld.setVisibility(View.GONE);
            vMenuLayout.setVisibility(View.GONE);
            // Transfer buttons use the same isEnabled() flag as the toolbar back button, but
            // reversed: when the back button shows, the transfer buttons are hidden.
            if (ServiceUtils.isEnabled()) {
                vTransferInBtn.setVisibility(View.GONE);
                vTransferOutBtn.setVisibility(View.GONE);
            } else {
                vTransferInBtn.setVisibility(View.VISIBLE);
                vTransferOutBtn.setVisibility(View.VISIBLE);
            }
            vAboutUsLayout.setVisibility(View.GONE);
            vContactAttendant.setText(getResources().getString(R.string.invs_tel_text));
            vCustomServiceLayout.setVisibility(View.GONE);
            vZjbLayout.setVisibility(View.GONE);
            vFundInvestment.setVisibility(View.GONE);
            vINVS_yewubanli.setVisibility(View.VISIBLE);
        }

        // A pull rereads the mask preference, so a change saved elsewhere takes effect. It then
        // starts the refreshAsset → loadProfile chain in releaseResources.
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                capitalVisible = SharedPrefsUtils.getBooleanPref(getActivity(), "CAPITAL_VISIBLE_" + SessionState.getDeviceId(), true);
                releaseResources();
            }
        });
        // Only pull-down refresh is used; load-more is turned off.
        vRefreshLayout.setEnableLoadMore(false);

        capitalVisible = SharedPrefsUtils.getBooleanPref(getActivity(), "CAPITAL_VISIBLE_" + SessionState.getDeviceId(), true);
        vAmtStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换显隐资产
                capitalVisible = SharedPrefsUtils.getBooleanPref(getActivity(), "CAPITAL_VISIBLE_"
                        + SessionState.getDeviceId(), true);
                capitalVisible = !capitalVisible;
                setVisibleState(capitalVisible);
                //记录状态
                SharedPrefsUtils.putBooleanPref(getActivity(), "CAPITAL_VISIBLE_"
                        + SessionState.getDeviceId(), capitalVisible);
            }
        });
        // isParentHidden nulls userAsset before setVisibleState runs, so setup shows dashes (or
        // "***" when masked) until loadProfile supplies data.
        isParentHidden();
        setVisibleState(capitalVisible);
    }

    /**
     * Resets the profile display to placeholders: drops the asset snapshot, sets name and phone to
     * "- -", and hides the asset-detail link through isVisibleFlag.
     */
    private void isParentHidden() {
        userAsset = null;
        vName.setText("- -");
        vPhoneNum.setText("- -");
        isVisibleFlag();
    }

    private void isVisibleFlag()
    {
        // The detail link and arrow need a snapshot with a non-zero total. A total of exactly 0
        // hides them just like missing data, so onClick never offers the asset screen for an empty
        // account through these views.
        if (userAsset == null || userAsset.getFundTotalAsset() == 0) {
            vAmtDispatch.setVisibility(View.GONE);
            vArrowRight.setVisibility(View.GONE);
        } else {
            vAmtDispatch.setVisibility(View.VISIBLE);
            vArrowRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step of a refresh: calls refreshAsset and, only on a successful reply, goes on to
     * loadProfile. Each failure path ends the refresh animation here and shows a toast; on
     * success, ending it is left to loadProfile.
     */
    private void releaseResources() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().refreshAsset()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        vRefreshLayout.finishRefresh();
                        DialogToastHelper.showShortReusableToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage) o);
                    }

                    public void handleResponse(ApiBaseMessage message) {
                        if (message.isSuccess()) {
                            loadProfile();
                        } else {
                            vRefreshLayout.finishRefresh();
                            DialogToastHelper.showShortReusableToast(getActivity(), message.getError());
                        }
                    }
                }));
    }

    /**
     * Fetches the "default" overview and copies its asset snapshot and user details onto the page.
     * The refresh animation ends on every reply; on a transport error it ends in onError instead.
     */
    private void loadProfile() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getOverview("default")
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        vRefreshLayout.finishRefresh();
                        DialogToastHelper.showShortReusableToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage) o);
                    }

                    public void handleResponse(ApiBaseMessage<ProfileOverview> message) {
                        // Called before the success check, so the spinner stops on both good and
                        // failed replies.
                        vRefreshLayout.finishRefresh();
                        if (message.isSuccess() && message.getData() != null) {
                            ProfileOverview overview = message.getData();
                            // May set userAsset to null if the overview has no asset part. The
                            // next two calls then fall back to dashes and a hidden detail link,
                            // while still honouring capitalVisible.
                            userAsset = overview.getUserAsset();
                            setVisibleState(capitalVisible);
                            isVisibleFlag();

                            CurrentUser user = overview.getCurrentUser();
                            // Phone and name change only when basic client info is present.
                            // Otherwise they keep their earlier text, which is the "- -" from
                            // isParentHidden on first load.
                            if (user != null && user.getClientBasicInfo() != null) {
                                vPhoneNum.setText("已绑定的手机号 " + user.getClientBasicInfo().getMobile());

                                CapitalAccount capitalAccount = user.getCapitalAccount();
                                if (capitalAccount != null && user.getClientBasicInfo() != null) {
                                    // Shows the client name and capital account ID separated by
                                    // one space. It is skipped when there is no capital account,
                                    // leaving the name line unchanged.
                                    vName.setText(user.getClientBasicInfo().getName() + " " + capitalAccount.getAcctId());
                                }
                            }
                        } else {
                            // A reply that failed, or succeeded with no data, shows a confirm
                            // dialog with the server error inserted into the my_assert_tip_fail
                            // string. message.getError() may be empty in the second case.
                            DialogToastHelper.showConfirmDialog(getActivity(),getString(R.string.my_assert_tip_fail, message.getError()));
                        }
                    }
                }));
    }

    @OnClick({R.id.automatic_invest_layout, R.id.head, R.id.rebind, R.id.net_hall_layout,
            R.id.assert_certify_layout, R.id.assert_certify_EQ_layout, R.id.assert_certify_EQ_layout_old
            , R.id.help_center_layout, R.id.help_center_layout_old, R.id.product_order_btn,
            R.id.product_position_btn, R.id.wsc_group_layout,R.id.transfer_in_btn, R.id.transfer_out_btn, R.id.demo_asset, R.id.settings_layout,
            R.id.about_us_layout, R.id.about_us_layout_old, R.id.vMini50, R.id.options_layout, R.id.options_layout_old,
            R.id.feedback_layout, R.id.custom_service_layout, R.id.custom_service_layout_tab, R.id.amt_dispatch, R.id.arrow_right, R.id.zjb_layout,R.id.im_icon,R.id.invs_yewubanli
            ,R.id.fund_investment})
    public void onClick(View view) {
        // Routes every view listed in the @OnClick binding. Paired IDs share a case, so the new
        // and old variants of an entry open the same target.
        switch (view.getId()) {
            case R.id.amt_dispatch:
            case R.id.arrow_right:
                // Without a loaded snapshot, a dialog asks the user to refresh and retry. The
                // asset screen is launched with userAsset itself, so it needs data.
                if(userAsset == null) {
                    DialogToastHelper.showConfirmDialog(getActivity(),"缺少资产数据，请刷新后重试");
                } else {
                    MyAssetActivity.Companion.launchActivity(getActivity(), userAsset);
                }
                break;
            case R.id.net_hall_layout:
                Intent hallIntent = new Intent(getActivity(), ServiceHallActivity.class);
                // The service hall screen takes its page address from ProfileApi.serviceHallUrl
                // under the "KEY_INFO_URL" extra.
                hallIntent.putExtra("KEY_INFO_URL", ProfileApi.serviceHallUrl);
                startActivity(hallIntent);
                break;
            case R.id.head:
                startActivity(new Intent(getActivity(), AccountMenuActivity.class));
                break;
            case R.id.rebind:
                startActivity(new Intent(getActivity(), ModifyPhoneActivity.class));
                break;
            case R.id.help_center_layout:
            case R.id.help_center_layout_old:
                // Help opens the bundled "help.pdf" asset in the PDF viewer, titled "帮助中心" (help
                // centre).
                PdfViewActivity.launchAssetWithTitle(getActivity(), "help.pdf", "帮助中心");
                break;
            case R.id.about_us_layout:
            case R.id.about_us_layout_old:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.automatic_invest_layout:
                InfoFullScreenActivity.start(getActivity(), ProfileApi.investPlanOrderListUrl, getString(R.string.my_automatic_invest_position), true, false, true);
                // The slide transition is applied to the host activity right after the start call,
                // so it animates this launch.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.product_order_btn:
                startActivity(new Intent(getActivity(), MyOrdersActivity.class));
                break;
            case R.id.product_position_btn:
                // AppConfig.ENABLE_NOTIFICATION chooses between the two position screens.
                if (AppConfig.ENABLE_NOTIFICATION) {
                    startActivity(new Intent(getActivity(), NewMyPositionActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyPositionActivity.class));
                }
                break;
            case R.id.assert_certify_layout:
            case R.id.assert_certify_EQ_layout:
            case R.id.assert_certify_EQ_layout_old:
                // AppConfig.ENABLE_CAMERA chooses between the two asset-certify screens; all three
                // certify entries share this choice.
                if (AppConfig.ENABLE_CAMERA) {
                    startActivity(new Intent(getActivity(), AssetCertifyActivityNew.class));
                } else {
                    startActivity(new Intent(getActivity(), AssetCertifyActivity.class));
                }
                break;
            case R.id.transfer_in_btn:
                // isInvsAccount() picks the bank_transfer screens. Both variants get
                // "KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST" set to true.
                if (ServiceUtils.isInvsAccount()) {
                    Intent intent = new Intent(getActivity(), TransferInActivityNew.class);
                    intent.putExtra("KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TransferInActivity.class);
                    intent.putExtra("KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST", true);
                    startActivity(intent);
                }
                break;
            case R.id.transfer_out_btn:
                if (ServiceUtils.isInvsAccount()) {
                    Intent intent = new Intent(getActivity(), TransferOutActivityNew.class);
                    intent.putExtra("KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TransferOutActivity.class);
                    intent.putExtra("KEY_IS_NEED_BACK_TO_TRANSFER_INFO_LIST", true);
                    startActivity(intent);
                }
                break;
            case R.id.settings_layout:
                startActivity(new Intent(getActivity(), SystemSettingsActivity.class));
                break;
            case R.id.options_layout:
            case R.id.options_layout_old:
                startActivity(new Intent(getActivity(), OptionsMenuActivity.class));
                break;
            case R.id.zjb_layout:
                queryZjbInfo();
                break;
            case R.id.im_icon:
                break;
            case R.id.demo_asset:
                startActivity(new Intent(getActivity(), DemoAssetActivity.class));
                break;
            case R.id.custom_service_layout:
            case R.id.custom_service_layout_tab:
                dialService();
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case  R.id.wsc_group_layout:
                startActivity(new Intent(getActivity(), WscGroupHomeActivity.class));
                break;
            case R.id.fund_investment:
                // The advisor position page opens only from onPass, after NewAuthHelper confirms
                // "Exist" on "Base-CapitalAccount". Failing the check adds no handling here.
                NewAuthHelper.getInstance().checkAuth(getActivity(), "Base-CapitalAccount", "Exist", new ActionCallback() {
                    @Override
                    public void onPass() {
                        InfoFullScreenActivity.start(getActivity(), ProfileApi.advisorPositionUrl, "", true, false, true);
                    }
                });
                break;
            case R.id.vMini50:
                // The Mini50 position list is built from the relative route
                // "/mini50#/positionList" through UrlBuilder.
                InfoFullScreenActivity.start(getActivity(), UrlBuilder.buildUrl("/mini50#/positionList"), "", true, false, true);
                break;
            case R.id.invs_yewubanli:
                OpenAccountManager.toServiceHall(getActivity());
                break;
        }
    }

    /**
     * Shows a blocking loading dialog, then asks the server for the zjb open-account flag as a
     * string. "1" opens the overview page and "0" opens the startup page, case-insensitively. Any
     * other string just closes the dialog with no page and no message. Every reply path and
     * onError dismiss the dialog.
     */
    private void queryZjbInfo() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getZjbOpenAcctFlag()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showShortReusableToast(getActivity(), "获取聚财通信息失败: " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage) o);
                    }

                    public void handleResponse(ApiBaseMessage<String> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess() && message.getData() != null) {
                            if ("1".equalsIgnoreCase(message.getData())) {
                                InfoFullScreenActivity.start(getActivity(), ProfileApi.zjbOverviewUrl, "", true, false, true);
                            } else if ("0".equalsIgnoreCase(message.getData())) {
                                InfoFullScreenActivity.start(getActivity(), ProfileApi.zjbStartupUrl, "", true, false, true);
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(), "聚财通信息出错，请重试: " + message.getError());
                        }
                    }
                }));
    }
    /**
     * Same flow as queryZjbInfo, but hasZjb returns a Boolean: true opens the overview page and
     * false opens the startup page. A null Boolean is routed to the error toast before it can be
     * unboxed.
     */
    private void queryZjbStatus() {
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().hasZjb()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showShortReusableToast(getActivity(), "获取聚财通信息失败: " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage) o);
                    }

                    public void handleResponse(ApiBaseMessage<Boolean> message) {
                        LoadingDialog.dismiss();
                        if (message.isSuccess() && message.getData() != null) {
                            if (message.getData()) {
                                InfoFullScreenActivity.start(getActivity(), ProfileApi.zjbOverviewUrl, "", true, false, true);
                            } else {
                                InfoFullScreenActivity.start(getActivity(), ProfileApi.zjbStartupUrl, "", true, false, true);
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(), "聚财通信息出错，请重试: " + message.getError());
                        }
                    }
                }));
    }

    private void dialService() {
        // ACTION_DIAL only opens the dialer pre-filled with the number and places no call. The URI
        // string comes from ServiceUtils.getServiceTelText.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(ServiceUtils.getServiceTelText(getActivity())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Loads the advisor's details and shows their Chinese name after "我的投顾" (my advisor). The
     * phone icon then dials the advisor's mobile number. Both failure paths show the same fixed
     * toast.
     */
    private void loadIcInfo() {
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getIcInfo()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showShortReusableToast(getActivity(), "获取投顾信息失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage) o);
                    }

                    public void handleResponse(ApiBaseMessage<MyIcInfo> message) {
                        if (message.isSuccess() && message.getData() != null) {
                            final MyIcInfo icInfo = message.getData();

                            vIcName.setText("我的投顾 " + icInfo.getChineseName());
                            vIcImIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            // The listener captures icInfo at reply time, so a later tap dials the
                            // mobile from this reply even if another load has run since.
                            vIcPhoneIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + icInfo.getMobile()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(), "获取投顾信息失败");
                        }
                    }
                }));
    }

    /**
     * Posts an empty JSON object ("{}" from Gson) to the bank sysLogin endpoint, with the session
     * channel code. When the reply marks settlement time, it shows a notice dialog. Transport
     * errors and unsuccessful replies are ignored without any message.
     */
    private void checkReckoning() {
        Gson gson = new Gson();
        String route = gson.toJson(new Object());
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=utf-8"), route);
        addSubscription(ServiceLocator.getInstance2().getBankApi().sysLogin(SessionState.getChannelCode(), requestBody)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ApiBaseMessage) o);
                    }

                    public void handleResponse(ApiBaseMessage<SysLoginResponse> message) {
                        if (message.isSuccess() && message.getData() != null) {
                            // The constant comes first, so a null isReckoning() value counts as
                            // "not settling" and never throws.
                            if ("1".equals(message.getData().isReckoning())) {
                                DialogToastHelper.showConfirmDialog(getActivity(), "当前为系统清算时间，期间资产等相关数据可能与实际情况存在一定差异，仅供参考，给您带来不便敬请谅解！");
                            }
                        }
                    }
                }));
    }

}
