/*
 * Builds the personal-info screen: initViews, run from onViewCreated, chooses which header,
 * service rows, back button and account-opening buttons are shown from the login state,
 * ServiceUtils.isEnabled() and the session channel number. The first time LazyBaseFragment reports
 * the fragment visible, onFirstShow requests the current user through the quote API and writes the
 * client's name into vPhoneNum. One click handler routes each clickable view by id to an activity,
 * the phone dialer or the bundled help PDF. Views and click listeners are attached by
 * VisitorMyFragmentNew_ViewBinding.
 */
package com.gartalix.gwms_client.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.AboutUsActivity;
import com.gartalix.gwms_client.activity.AccountMenuActivity;
import com.gartalix.gwms_client.activity.FeedBackActivity;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.activity.PdfViewActivity;
import com.gartalix.gwms_client.activity.setting.SystemSettingsActivity;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.openaccount.MainActivity;

import rx.Subscriber;

/**
 *
 * 用户的个人信息界面
 *
 */

public class VisitorMyFragmentNew extends LazyBaseFragment {

    /**
     * Fields are package-private so VisitorMyFragmentNew_ViewBinding can assign them; they are
     * null between onDestroyView and the next onCreateView. Annotations use R2 ids, and the
     * binding class resolves the same names through R.
     */
    @BindView(R2.id.toolbar_back)//返回按钮
    ImageView vToolbarBack;
    @BindView(R2.id.toolbar)//标题
    RelativeLayout vToolbar;
    @BindView(R2.id.visitor_open_account)
            TextView vVisitorOpenAccount;
    @BindView(R2.id.to_login_header)//点击登陆框
            ConstraintLayout vToLoginHeader;
    @BindView(R2.id.phone_num)
            TextView vPhoneNum;
    @BindView(R2.id.mobile_open_account)
            TextView vMobileOpenAccount;
    @BindView(R2.id.mobile_login_header) //手机登陆头框
            ConstraintLayout vMobileLoginHeader;
    @BindView(R2.id.custom_service)
            ImageView vCustomService;
    @BindView(R2.id.contact_attendant)
            TextView vContactAttendant;
    @BindView(R2.id.custom_service_layout)
            RelativeLayout vCustomServiceLayout;//客服电话
    @BindView(R2.id.help_center)//帮助中心图标
            ImageView vHelpCenter;
    @BindView(R2.id.help_center_layout)
            RelativeLayout vHelpCenterLayout;//帮助中心框
    @BindView(R2.id.about_us_icon)//关于我们的图标
            ImageView vAboutUsIcon;
    @BindView(R2.id.about_us_new)
           LinearLayout vAboutUsNew;
    @BindView(R2.id.about_us_button)
            ImageView vAboutUsButton;
    @BindView(R2.id.about_us_layout)//关于我们的框
            RelativeLayout vAboutUsLayout;
    @BindView(R2.id.config_icon)//设置的图标
            ImageView vConfigIcon;
    @BindView(R2.id.settings_layout)
            RelativeLayout vSettingsLayout;//设置的框
    @BindView(R2.id.info_icon)
            ImageView vInfoIcon;
    @BindView(R2.id.to_login_icon)
            ImageView vToLoginIcon;
    @BindView(R2.id.feedback_layout)
            RelativeLayout vFeedbackLayout;//意见反馈的框


    /**
     * Inflated once by LazyBaseFragment.onCreateView; later view creations reuse the same tree.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.visitor_my_fragment_new_main;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every onCreateView, including when the cached root is returned, so visibility
        // is recomputed each time from the current login and session state.
        initViews();
    }
    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Runs once per fragment instance, on its first transition to visible, after the base
        // class tracks the page.
        loadUserInfo();
    }
    /**
     * 控制哪些框显示，哪些框不显示
     */
    private void initViews() {
        // Uses the StatusBarUtil library to make the status bar translucent, passing vToolbar as
        // the view to offset below it.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(getActivity(),vToolbar);
        // Exactly one of the two headers is visible: the login prompt when logged out, the mobile
        // header when logged in.
        if (NewAuthHelper.getInstance().isLoggedIn()){
            vToLoginHeader.setVisibility(View.GONE);//设置为不显示
            vMobileLoginHeader.setVisibility(View.VISIBLE);//手机登陆框为显示
        }else {
            vToLoginHeader.setVisibility(View.VISIBLE);//设置为显示，点击进入登陆界面
            vMobileLoginHeader.setVisibility(View.GONE);//手机登陆框为不显示
        }
        // Service disabled: no back button, About Us shown, feedback hidden, then the channel
        // refines this. Service enabled (the else branch): service, help, about, settings and
        // open-account rows hidden, and a back button that finishes the activity.
        if (!ServiceUtils.isEnabled())  {
            vToolbarBack.setVisibility(View.GONE);
            vAboutUsLayout.setVisibility(View.VISIBLE);
            vFeedbackLayout.setVisibility(View.GONE);

            // getChannelNo must not return null, since a switch on a null String throws
            // NullPointerException.
            switch (SessionState.getChannelNo()) {//不同的渠道，对应着不同的服务
                // Channel "04" hides both open-account buttons; the other rows keep the settings
                // made above.
                case "04":
                    vMobileOpenAccount.setVisibility(View.GONE);
                    vVisitorOpenAccount.setVisibility(View.GONE);
                    break;
                // Channel "22" hides the same rows as the service-enabled branch, then sets the
                // back button from a second isEnabled check.
                case "22":
                    vContactAttendant.setVisibility(View.GONE);
                    vCustomServiceLayout.setVisibility(View.GONE);
                    vHelpCenterLayout.setVisibility(View.GONE);
                    vToolbarBack.setVisibility(View.VISIBLE);
                    vAboutUsLayout.setVisibility(View.GONE);
                    vVisitorOpenAccount.setVisibility(View.GONE);
                    vMobileOpenAccount.setVisibility(View.GONE);
                    vSettingsLayout.setVisibility(View.GONE);
                    if (ServiceUtils.isEnabled()) {
                        vToolbarBack.setVisibility(View.VISIBLE);
                        vToolbarBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getActivity().finish();

                            }
                        });
                    } else {
                        vToolbarBack.setVisibility(View.GONE);
                    }
                    break;
                // Any other channel shows both open-account buttons.
                default:
                    vMobileOpenAccount.setVisibility(View.VISIBLE);//开户按钮显示
                    vVisitorOpenAccount.setVisibility(View.VISIBLE);

            }

        }else {
            vContactAttendant.setVisibility(View.GONE);
            vCustomServiceLayout.setVisibility(View.GONE);
            vHelpCenterLayout.setVisibility(View.GONE);
            vToolbarBack.setVisibility(View.VISIBLE);
            vAboutUsLayout.setVisibility(View.GONE);
            vVisitorOpenAccount.setVisibility(View.GONE);
            vMobileOpenAccount.setVisibility(View.GONE);
            vSettingsLayout.setVisibility(View.GONE);
            // The click listener calls getActivity() only when tapped, finishing whichever
            // activity hosts the fragment then.
            if (ServiceUtils.isEnabled()){
                vToolbarBack.setVisibility(View.VISIBLE);
                vToolbarBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();

                    }
                });
            }else {
                vToolbarBack.setVisibility(View.GONE);
            }

        }
        //关于我们的标签
        if (SessionState.getUpdateInfo()!=null){
            // Reached only when update info exists; with none, vAboutUsNew keeps its layout
            // visibility. A recommended or mandatory update shows the badge; otherwise INVISIBLE
            // hides it but keeps its space.
            if (SessionState.getUpdateInfo().isRecommend()||SessionState.getUpdateInfo().isMust()){
                vAboutUsNew.setVisibility(View.VISIBLE);
            }else {
                vAboutUsNew.setVisibility(View.INVISIBLE);
            }
        }




    }
    /**
     * 已登录时获取用户信息并显示姓名
     */
    private void loadUserInfo() {
        // Logged-out users send no request, so vPhoneNum keeps its layout text.
        if (!NewAuthHelper.getInstance().isLoggedIn()) return;
        // Added through addSubscription, so LazyBaseFragment unsubscribes it in onStop and
        // onDestroyView, before the views are unbound.
        addSubscription(ServiceLocator.getInstance2().getQuoteApi().getCurrentUser()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
                    @Override
                    public void onNext(ApiBaseMessage<CurrentUser> currentUserResult) {//获取用户信息
                        onUserInfoLoaded(currentUserResult);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors from the call show the throwable's message as a short toast.
                        DialogToastHelper.showShortReusableToast(getActivity(),e.getMessage());
                    }
                    // A reply with isSuccess() and non-null data sets the name only when
                    // getClientBasicInfo() is present; any other reply shows a fixed failure
                    // toast.
                    public void onUserInfoLoaded(final ApiBaseMessage<CurrentUser> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            CurrentUser currentUser = result.getData();
                            if (currentUser!=null){
                                if (currentUser.getClientBasicInfo()!=null){
                                   vPhoneNum.setText(currentUser.getClientBasicInfo().getName());
                                }
                            }

                        } else {
                            DialogToastHelper.showShortReusableToast(getActivity(),"获取用户信息失败");
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }

                }));

    }


    /**
     * 点击动作
     *
     * @param view
     */
    @OnClick({R2.id.info_icon,R2.id.visitor_open_account,R2.id.about_us_layout,
            R2.id.mobile_open_account, R2.id.custom_service_layout,R2.id.feedback_layout,R2.id.to_login_icon,
            R2.id.help_center_layout,R2.id.settings_layout,R2.id.capital_login,R2.id.login_regist})
    public void onClick(View view) {

        // The annotation names R2 ids while this compares R.id values; both refer to the same
        // views.
        int i = view.getId();
        if (i == R.id.custom_service_layout) {//拨打客服电话
            dialService();

        }else if (i == R.id.info_icon) {//账户管理界面
            Intent intent= new Intent(getActivity(), AccountMenuActivity.class);
            startActivity(intent);


        } else if (i == R.id.mobile_open_account||i == R.id.visitor_open_account) {//开户界面
            // Passes an empty string and LoginActivity's class name to MainActivity.openActivity.
            MainActivity.openActivity(getActivity(),"", LoginActivity.class.getName());


        }else if (i == R.id.capital_login) {//资金账户登陆
            // capital_login has no bound field, only this click route.
            LoginActivity.startActivityForCapital(getActivity());

        } else if (i == R.id.login_regist||i == R.id.to_login_icon) {//登陆或者注册
            // to_login_icon and login_regist share one route, starting LoginActivity with a null
            // second argument.
            LoginActivity.startActivity(getActivity(),null);


        } else if (i == R.id.help_center_layout) {//帮助中心界面
            // Opens help.pdf from the app's assets with a fixed title.
            PdfViewActivity.launchAssetWithTitle(getActivity(), "help.pdf", "帮助中心");

        }else if (i == R.id.about_us_layout) {//关于我们界面
            startActivity(new Intent(getActivity(), AboutUsActivity.class));


        }else if (i == R.id.settings_layout) {//设置界面
            startActivity(new Intent(getActivity(), SystemSettingsActivity.class));


        }else if (i == R.id.feedback_layout) {//意见反馈界面
            startActivity(new Intent(getActivity(), FeedBackActivity.class));

        }


    }
    /**
     * 拨打客服电话
     */
    private void dialService() {
        // ACTION_DIAL only fills in the dialer and does not place the call; getServiceTelText must
        // produce a URI string the dialer accepts. FLAG_ACTIVITY_NEW_TASK puts the dialer in a
        // task of its own.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(ServiceUtils.getServiceTelText(getActivity())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected String getPageName() {
        // Non-empty, so trackPage passes it to HttpClientFactory on each show.
        return "MainTab_My";
    }


}
