/*
 * Shows an account diagnosis screen. On creation it binds its views, sets up the toolbar and
 * requests an allocation diagnosis through the notice API, with a loading dialog shown while it
 * waits. The response's step value picks one of three step fragments, which then replaces whatever
 * is in the fragment container. The response data is kept in diagnoseResult, which
 * getDiagnoseResult returns to callers.
 */
package com.gartalix.gwms_client.activity.robo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.robo.RoboAccountDiagnoseResult;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.fragment.LazyBaseFragment;
import com.gartalix.gwms_client.fragment.robo.diagnose.AccountDiagnoseFirstFragment;
import com.gartalix.gwms_client.fragment.robo.diagnose.AccountDiagnoseResultFragment;
import com.gartalix.gwms_client.fragment.robo.diagnose.AccountDiagnoseSecondFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client_app.R;

import rx.Observable;
import rx.Subscriber;

public class AccountDiagnoseActivity extends BaseActivity2
{
    /**
     * The binding class looks the field up by R.id.fragment_container, the container that the
     * step fragments are placed in.
     */
    @BindView(R.id.fragment_container)
    FrameLayout vFragmentContainer;

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.right_button)
    Space vRightButton;
    @BindView(R.id.toolbar)
    RelativeLayout vToolbar;

    /**
     * Holds the data from the latest successful response; it stays null until onNext first runs,
     * so getDiagnoseResult returns null before then.
     */
    public RoboAccountDiagnoseResult diagnoseResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks the required ids
        // up in the content view and throws if one is missing.
        setContentView(com.gartalix.gwms_client.R.layout.robo_account_diagnose_main);
        ButterKnife.bind(this);

        // initToolbar must come after binding, since the toolbar fields are null until
        // ButterKnife.bind assigns them.
        initToolbar();
        loadDiagnose();
    }

    /**
     * finish() runs after the default back handling, so back, including the toolbar arrow that
     * routes here, closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    private void initToolbar(){
        vToolbarTitle.setText("账户诊断");

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so it closes the screen the same way the
                // system back key does.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Public, so it can be called again; each call shows a new loading dialog, adds another
     * subscription and, on success, swaps in a fresh step fragment.
     */
    public void loadDiagnose(){
        LoadingDialog.show(this, com.gartalix.gwms_client.R.string.base_requesting);

        Observable<ApiBaseMessage<RoboAccountDiagnoseResult>> observable =
                ServiceLocator.getInstance2().getNoticeApi().getAllocationDiagnosis();
        // Applies the shared API transformer before subscribing; the explicit type witness lets
        // the generic method match the observable's element type.
        observable = observable.compose(SchedulerTransformers.<ApiBaseMessage<RoboAccountDiagnoseResult>>getApiTransformer());
        addSubscription(observable.subscribe(new Subscriber<ApiBaseMessage<RoboAccountDiagnoseResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed and the exception message is shown in a confirm
                // dialog; no fragment is placed and diagnoseResult keeps its earlier value.
                LoadingDialog.dismiss();
                DialogToastHelper.showConfirmDialog(AccountDiagnoseActivity.this, e.getMessage());
            }

            @Override
            public void onNext(ApiBaseMessage<RoboAccountDiagnoseResult> newMsg) {
                // onCompleted does nothing, so all handling happens per emitted response.
                showResult(newMsg);
            }
            private void showResult(ApiBaseMessage<RoboAccountDiagnoseResult> apiResult) {
                LoadingDialog.dismiss();
                diagnoseResult = apiResult.getData();
                LazyBaseFragment page = null;

                // Example: step "rating" places AccountDiagnoseSecondFragment; a step other than
                // "asset", "rating" or "score" leaves page null and the container unchanged.
                switch(diagnoseResult.getStep()){
                    case "asset":
                        page = new AccountDiagnoseFirstFragment();
                        break;
                    case "rating":
                        page = new AccountDiagnoseSecondFragment();
                        break;
                    case "score":
                        page = new AccountDiagnoseResultFragment();
                        break;
                    default:
                        page = null;
                        break;
                }

                if(page!=null) {
                    FragmentManager fragmentManager = AccountDiagnoseActivity.this.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace removes the fragment already in the container, so repeated loads
                    // swap pages instead of stacking them; with no back stack entry, back does not
                    // return to an earlier step.
                    transaction.replace(com.gartalix.gwms_client.R.id.fragment_container, page);
                    transaction.commit();
                }
            }
        }));
    }

    public RoboAccountDiagnoseResult getDiagnoseResult(){
        return diagnoseResult;
    }
}
