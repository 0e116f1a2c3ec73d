/*
 * Shows the signed-in user's account-opening details, fetched once per page creation. onCreate
 * binds the views, sets a literal title, wires back navigation and starts one person-info request
 * through the home API. A loading dialog stays up until the request reports data or an error. A
 * success message fills seven text views from the returned user info, while a failed message or an
 * error shows a confirm dialog.
 */
package com.gartalix.gwms_client.activity.wsc_group;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.wscgroup.UserInfoData;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;

import rx.Subscriber;

/**
 * 开户信息
 */
public class WscGroupUserInfoActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;
    @BindView(R.id.robo_email)
    TextView vRoboEmail;
    @BindView(R.id.robo_idno)
    TextView vRoboIdno;
    @BindView(R.id.robo_address)
    TextView vRoboAddress;
    @BindView(R.id.robo_postal_code)
    TextView vRoboPostalCode;
    @BindView(R.id.robo_telephone)
    TextView vRoboTelephone;
    @BindView(R.id.robo_mobile)
    TextView vRoboMobile;
    @BindView(R.id.robo_name)
    TextView vRoboName;
    @BindView(R.id.open_account_layout)
    LinearLayout vOpenAccountLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wsc_user_info_main);
        ButterKnife.bind(this);
        // The title is a literal string here, not a string resource.
        vToolbarTitle.setText("开户信息");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so any back handling in the activity
                // chain also runs.
                onBackPressed();
            }
        });

        // The request starts only after binding, because its callbacks write into the bound text
        // views.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // The dialog is shown before subscribing and is dismissed only in onError and in
        // handleResult.
        LoadingDialog.show(this, R.string.base_requesting);
        // The subscription is handed to BaseActivity2's addSubscription rather than kept in a
        // field here.
        addSubscription(
                ServiceLocator.getInstance2()
                        .getHomeApi()
                        .getPersonInfo()
                        .compose(SchedulerTransformers.getApiTransformer())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                // The throwable's own message goes straight into the dialog, so
                                // its wording comes from wherever the error was raised.
                                DialogToastHelper.showConfirmDialog(WscGroupUserInfoActivity.this, e.getMessage());
                            }

                            @Override
                            public void onNext(Object o) {
                                // The unchecked cast checks only the ApiBaseMessage class at
                                // runtime. A wrong payload type shows up later, where getData is
                                // used, not here.
                                handleResult((ApiBaseMessage<UserInfoData>) o);
                            }

                            // Dismissing first means both branches close the loading dialog.
                            public void handleResult(ApiBaseMessage<UserInfoData> message) {
                                LoadingDialog.dismiss();
                                // Only a success flag leads to filling the views; otherwise the
                                // data is ignored and a fixed failure message is shown.
                                if (message.isSuccess()) {
                                    showUserInfo(message.getData());
                                } else {
                                    DialogToastHelper.showConfirmDialog(WscGroupUserInfoActivity.this, "获取用户信息失败");
                                }
                            }
                        })
        );
    }

    private void showUserInfo(UserInfoData data) {
        // A missing payload or user info returns silently: the views keep their layout defaults
        // and no dialog appears.
        if (data == null || data.getUserInfo() == null) return;

        // Each getter result goes straight to setText, and TextView shows a null value as empty
        // text.
        vRoboName.setText(data.getUserInfo().getName());
        vRoboEmail.setText(data.getUserInfo().getEmail());
        vRoboIdno.setText(data.getUserInfo().getIdNo());
        vRoboAddress.setText(data.getUserInfo().getAddress());
        vRoboPostalCode.setText(data.getUserInfo().getPostalCode());
        vRoboTelephone.setText(data.getUserInfo().getTelephone());
        vRoboMobile.setText(data.getUserInfo().getMobile());
    }

    /**
     * Returns a fixed page name to BaseActivity2's hook.
     */
    @Override
    protected String getPageName() {
        return "WscGroupUserInfo";
    }

}
