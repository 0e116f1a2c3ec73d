/*
 * Account menu screen. After its views are bound, it chooses which menu rows are visible from
 * login, session, service and config flags, and it routes row taps to other screens or to logout.
 * Logout clears HTTP cookies and the MQTT connection, then calls one of two logout APIs through
 * SchedulerTransformers.getApiTransformer(). The subscription goes to addSubscription, and the
 * reply goes to handleLogoutResult, which resets SessionState and closes the screen on success or
 * shows a retry toast otherwise. A helper fills a spinner with quote server addresses from the
 * shared quotation link and switches that link's server when an entry is selected.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.link.TcpLink;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.activity.pf.VideoInfoActivity;
import com.gartalix.gwms_client.activity.setting.TaxRelatedActivity;
import com.gartalix.gwms_client.api.model.BasicCurrentUser;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.login.CapitalAcctInfo;
import com.gartalix.gwms_client.biz.asset_certify.AssetCertifyActivityNew;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.helper.UserInfoHelper;
import com.gartalix.gwms_client.biz.HttpClientFactory;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.google.gson.Gson;
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class AccountMenuActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.user_info_layout)
    RelativeLayout vUserInfoLayout;
    @BindView(R.id.adequacy_layout)
    RelativeLayout vAdequacyLayout;
    @BindView(R.id.assert_certify_layout)
    RelativeLayout vAssertCertifyLayout;
    @BindView(R.id.logout_button)
    Button vLogoutButton;
    @BindView(R.id.bank_layout)
    RelativeLayout vBankLayout;
    @BindView(R.id.hqAddressSpinner)
    Spinner hqAddressSpinner;
    @BindView(R.id.currentAddress)
    TextView currentAddressTextView;
    @BindView(R.id.tax_related_layout)
    RelativeLayout vTaxRelatedLayout;
    @BindView(R.id.video_info_layout)
    RelativeLayout vVideoInfoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_menu_main);

        ButterKnife.bind(this);
        // setupViews must run after ButterKnife.bind, since it touches bound fields that are null
        // before binding.
        setupViews();
    }

    private void setupViews() {
        vToolbarTitle.setText(R.string.account_menu_title);
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A logged-in user with an initialized session loses three rows here; the next check then
        // decides the bank row again on its own.
        if (NewAuthHelper.getInstance().isLoggedIn()
                && SessionState.isInitialized()) {
            vAssertCertifyLayout.setVisibility(View.GONE);
            vBankLayout.setVisibility(View.GONE);
            vTaxRelatedLayout.setVisibility(View.GONE);
        }

        // This runs after the login check and overrides it for the bank row: when
        // ServiceUtils.isEnabled() is false, the row is made visible even if the block above hid
        // it.
        if (ServiceUtils.isEnabled()) {
            vBankLayout.setVisibility(View.GONE);
        } else {
            vBankLayout.setVisibility(View.VISIBLE);
        }

        // robo_menu has no bound field, so it is looked up directly; it is hidden in every case.
        findViewById(R.id.robo_menu).setVisibility(View.GONE);
        if (!AppConfig.ENABLE_CONTACTS) {
            vVideoInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both the address list and the current address come from the single shared hqLink of
     * QuotationConn, so the spinner and the label reflect that one link.
     */
    private void setupAddressSpinner() {

        TcpLink hqLink = QuotationConn.getInstance(GwmsApplication.getInstance()).hqLink;
        currentAddressTextView.setText("当前行情：" + hqLink.getAddress());

        final List<String> addList = new ArrayList<>();
        String currentAddress = hqLink.getAddress();
        // The list string is split on '&' and blank entries are skipped. For example, "a&b" with
        // current address "b" gives addList [a, b] and currentIndex 1; with no match, index 0 is
        // kept, and a null or empty split leaves an empty adapter.
        String[] adds = StockUtils.splitToArray(hqLink.getAddressList(), "&");
        int currentIndex = 0;
        if (adds != null && adds.length > 0) {
            for (int i = 0; i < adds.length; i++) {
                String addrName = adds[i];
                if (!StockUtils.isBlank(addrName)) {
                    if (addrName.equals(currentAddress))
                        currentIndex = i;
                    addList.add(addrName);
                }
            }

        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, addList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        hqAddressSpinner.setAdapter(arrayAdapter);

        hqAddressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The server is switched to the address at the chosen position, then the label is
                // re-read from hqLink, so it shows what the link reports rather than the picked
                // string.
                hqLink.selectServer(true, addList.get(position));
                currentAddressTextView.setText("当前行情：" + hqLink.getAddress());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The selection is set after the listener is attached, so the listener can fire for the
        // preselected entry and call selectServer with it.
        hqAddressSpinner.setSelection(currentIndex);
    }


    @OnClick({R.id.user_info_layout, R.id.adequacy_layout, R.id.bank_layout,
            R.id.logout_button, R.id.assert_certify_layout,
            R.id.tax_related_layout, R.id.video_info_layout})
    public void onClick(View view) {
        // Branches on view id; only the ids listed in the annotation have their taps delivered to
        // this method.
        int viewId = view.getId();
        if (viewId == R.id.user_info_layout) {

            UserInfoHelper.launchUserInfo(this);

        } else if (viewId == R.id.adequacy_layout) {

            Intent adequacyIntent = new Intent(this, AdequacyActivity.class);
            startActivity(adequacyIntent);

        } else if (viewId == R.id.bank_layout) {

            if (ServiceUtils.isInvsAccount()) {
                Intent bankTransferIntent = new Intent(this, BankTransferInfoActivityNew.class);
                startActivity(bankTransferIntent);
            } else {
                Intent bankTransferIntent = new Intent(this, BankTransferInfoActivity.class);
                startActivity(bankTransferIntent);
            }

        } else if (viewId == R.id.assert_certify_layout) {

            if (!AppConfig.ENABLE_CAMERA) {
                Intent assertCertifyIntent = new Intent(this, AssetCertifyActivity.class);
                startActivity(assertCertifyIntent);
            } else {
                Intent assertCertifyIntent = new Intent(this, AssetCertifyActivityNew.class);
                startActivity(assertCertifyIntent);
            }

        } else if (viewId == R.id.about_wm_layout) {

            Intent aboutWMIntent = new Intent(this, AboutWMActivity.class);
            startActivity(aboutWMIntent);

        } else if (viewId == R.id.logout_button) {

            logout();

        } else if (viewId == R.id.tax_related_layout) {

            Intent taxRelatedIntent = new Intent(this, TaxRelatedActivity.class);
            startActivity(taxRelatedIntent);

        } else if (viewId == R.id.video_info_layout) {

            Intent videoInfoIntent = new Intent(this, VideoInfoActivity.class);
            startActivity(videoInfoIntent);

        }
    }

    /**
     * Local teardown comes first: cookies and the MQTT connection are cleared before the server
     * call, so they stay cleared even if the logout request fails.
     */
    private void logout() {
        HttpClientFactory.clearCookies();
        MQTTConnectionHelper.INSTANCE.disConnect();

        Observable<ApiBaseMessage<BasicCurrentUser>> observableToCall;
        // There are two request shapes. Without the service flag, the code from
        // ServiceUtils.getCodeTwo() is sent as mainCompanyId inside a UTF-8 JSON body; with the
        // flag, the same code goes straight to logoutWithCompanyId.
        if (!ServiceUtils.isEnabled()) {
            CapitalAcctInfo currentCapitalAcctInfo = new CapitalAcctInfo();
            currentCapitalAcctInfo.setMainCompanyId(ServiceUtils.getCodeTwo());
            String postData = new Gson().toJson(currentCapitalAcctInfo);
            RequestBody postDataBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postData);
            observableToCall = ServiceLocator.getInstance2().getUserApi().logout(postDataBody);
        } else {
            observableToCall = ServiceLocator.getInstance2().getUserApi().logoutWithCompanyId(ServiceUtils.getCodeTwo());
        }
        // Only onNext and onError act. A failed call shows the retry toast, while any reply that
        // arrives goes to handleLogoutResult, which checks the success flag itself.
        Subscriber<ApiBaseMessage<BasicCurrentUser>> subscriber =
                new Subscriber<ApiBaseMessage<BasicCurrentUser>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        DialogToastHelper.showShortReusableToast(AccountMenuActivity.this, "退出登录失败,请重试");

                    }

                    @Override
                    public void onNext(ApiBaseMessage<BasicCurrentUser> basicCurrentUserApiBaseMessage) {

                        handleLogoutResult(basicCurrentUserApiBaseMessage);

                    }
                };

        Subscription subscription = observableToCall
                .compose(SchedulerTransformers.<ApiBaseMessage<BasicCurrentUser>>getApiTransformer())
                .subscribe(subscriber);

        // The subscription is registered through the base activity's addSubscription rather than
        // kept in a field here.
        addSubscription(subscription);
    }

    /**
     * On success the session is cleared first, and then both the current and default role are
     * taken from the returned user, so result.getData() must be non-null whenever isSuccess() is
     * true.
     */
    private void handleLogoutResult(ApiBaseMessage<BasicCurrentUser> result) {
        if (result.isSuccess()) {
            //SessionState 相关信息清空
            SessionState.logout();

            SessionState.setCurrentRole(result.getData().getRole());
            SessionState.setDefaultRole(result.getData().getRole());

            // The toast, the analytics sign-off and the MQTT topic request all run before
            // finish(), while the activity is still alive.
            DialogToastHelper.showShortReusableResToast(this, R.string.my_logout_success);

            // 注销回调 友盟统计
            MobclickAgent.onProfileSignOff();

            requestMqttTopicSilently();

            finish();

        } else {

            // A reply whose success flag is false shows the same retry toast as onError, and the
            // screen stays open.
            DialogToastHelper.showShortReusableToast(this, "退出登录失败,请重试");

        }
    }

    @Override
    protected String getPageName() {
        return "UserCenter";
    }
}
