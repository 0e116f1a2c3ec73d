/*
 * Shows one step of an order flow in which the user proves their assets by uploading certification
 * files, and switches its views to match the shared order state. isParentHidden reads the combined
 * order held by the base fragment and picks which buttons and notes are visible. If the order's
 * actual step is already E, only the next button is shown. Otherwise the server error message
 * picks between a re-upload layout and a still-auditing layout. onOrderRefreshed reruns the same
 * rendering, so the screen follows each refresh. Button clicks open a certification activity, open
 * the dialer, or detach this fragment from orderHost.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.AssetCertifyActivity;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.asset_certify.AssetCertifyActivityNew;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.reactive.ClickObservables;
import com.gartalix.gwms_client.util.LoadingDialog;

public class D_AssetCertifyFragment extends PrivateFundBaseFragment {
    /**
     * These nine view fields are filled from the inflated layout by
     * D_AssetCertifyFragment_ViewBinding, so they are only usable between binding and unbind.
     */
    @BindView(R.id.tip)
    TextView vTip;
    @BindView(R.id.asset_certificate_btn)
    Button vAssetCertificateBtn;
    @BindView(R.id.refresh_button)
    LinearLayout vRefreshButton;
    @BindView(R.id.contact_attendant)
    Button vContactAttendant;
    @BindView(R.id.upload_asset_note)
    ScrollView vUploadAssetNote;
    @BindView(R.id.next_button)
    Button vNextButton;
    @BindView(R.id.confirm_certify_status_note)
    TextView vConfirmCertifyStatusNote;
    @BindView(R.id.reload_certify_btn)
    Button vReloadCertifyBtn;
    @BindView(R.id.asset_certificate_note)
    TextView vAssetCertificateNote;


    @Override
    protected int getLayoutId() {
        return R.layout.d_asset_certificate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tap on the next button asks the host to move to step E; with no host attached the
        // tap does nothing.
        ClickObservables.onClick(vNextButton).subscribe(viewClick -> {
            if (orderHost != null) {
                orderHost.goToStep(OrderConstants.PeStep.E.name());
            }
        });
    }

    @Override
    protected void isParentHidden() {
        super.isParentHidden();

        // Assumes getOrderCombined() and its order are non-null whenever this runs.
        final ClientOrder order = getOrderCombined().getOrder();
        // Only an exact "1" picks the first note; null or any other value picks the asset-manager
        // note.
        if ("1".equals(getOrderCombined().getMissingAssetType())) {
            vAssetCertificateNote.setText(getResources().getText(R.string.d_asset_certificate_note_pf));
        } else {
            vAssetCertificateNote.setText(getResources().getText(R.string.d_asset_certificate_note_asset_manager));
        }
        // Enum.valueOf throws IllegalArgumentException for an id that names no PeStep constant and
        // NullPointerException for a null id, so the actual step id must be a valid constant name.
        if (OrderConstants.PeStep.valueOf(order.getActualStepId()) == OrderConstants.PeStep.E) {
            vTip.setText(R.string.d_asset_certificate_success_tip);
            vAssetCertificateBtn.setVisibility(View.GONE);
            vRefreshButton.setVisibility(View.GONE);
            vContactAttendant.setVisibility(View.GONE);
            vNextButton.setVisibility(View.VISIBLE);
            vUploadAssetNote.setVisibility(View.GONE);
            vConfirmCertifyStatusNote.setVisibility(View.GONE);
            vReloadCertifyBtn.setVisibility(View.GONE);
        } else {
            // Before step E the next button is always hidden; the other views depend on the
            // server's error message.
            vNextButton.setVisibility(View.GONE);
            String errorMessage  =  getOrderCombined().getErrorMessage();
            // Expired files: the tip shows the server memo, and the upload button, contact button
            // and upload note appear while refresh is hidden.
            if ("AssetFileExpired".equals(errorMessage)){
                vTip.setText(getOrderCombined().getMemo());
                vRefreshButton.setVisibility(View.GONE);
                vAssetCertificateBtn.setVisibility(View.VISIBLE);
                vContactAttendant.setVisibility(View.VISIBLE);
                vUploadAssetNote.setVisibility(View.VISIBLE);
                vConfirmCertifyStatusNote.setVisibility(View.GONE);
                vReloadCertifyBtn.setVisibility(View.GONE);
            } else if ("AssetFileAuditing".equals(errorMessage)){
                vTip.setText(getOrderCombined().getMemo());
                vRefreshButton.setVisibility(View.VISIBLE);
                vAssetCertificateBtn.setVisibility(View.GONE);
                vContactAttendant.setVisibility(View.GONE);
                vUploadAssetNote.setVisibility(View.GONE);
                vConfirmCertifyStatusNote.setVisibility(View.VISIBLE);
                vReloadCertifyBtn.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both certification launches in onClick; only a result code of
        // exactly 1 detaches the fragment, and any other result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (orderHost != null) {
                orderHost.unregisterListener(this);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "PfLnStepBuy_D_AssetCertify";
    }

    @Override
    public void onOrderRefreshed() {
        // Rerenders from the refreshed order so the visible buttons follow the latest step and
        // error message.
        isParentHidden();
    }

    @Override
    public void onOrderMessage(ApiBaseMessage<ClientOrderCombined> orderMessage) {

    }

    /**
     * The binding class routes clicks on these four ids here. The certificate and reload branches
     * build the same intent.
     */
    @OnClick({R.id.asset_certificate_btn, R.id.refresh_button, R.id.contact_attendant, R.id.reload_certify_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.asset_certificate_btn: {
                Intent intent;
                // AppConfig.ENABLE_CAMERA chooses which of the two certification activities opens.
                // The missing asset type is passed along, and request code 1 pairs the result with
                // onActivityResult.
                if (AppConfig.ENABLE_CAMERA) {
                    intent = new Intent(getActivity(), AssetCertifyActivityNew.class);
                } else {
                    intent = new Intent(getActivity(), AssetCertifyActivity.class);
                }
                intent.putExtra("KEY_ASSET_CERTIFY_TYPE", getOrderCombined().getMissingAssetType());
                startActivityForResult(intent, 1);
                // Assumes the fragment is still attached, because getActivity() is dereferenced
                // directly.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }

            case R.id.refresh_button: {
                if (orderHost != null) {
                    // The loading dialog appears before the listener is removed, and only when a
                    // host exists.
                    LoadingDialog.show(getActivity());
                    orderHost.unregisterListener(this);
                }
                break;
            }

            case R.id.contact_attendant: {
                // ACTION_DIAL opens the dialer with the service number filled in and does not
                // place the call; FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(ServiceUtils.getServiceTelText(getActivity())));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case R.id.reload_certify_btn: {
                Intent intent;
                if (AppConfig.ENABLE_CAMERA) {
                    intent = new Intent(getActivity(), AssetCertifyActivityNew.class);
                } else {
                    intent = new Intent(getActivity(), AssetCertifyActivity.class);
                }
                intent.putExtra("KEY_ASSET_CERTIFY_TYPE", getOrderCombined().getMissingAssetType());
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
        }

    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (orderHost != null) {
                orderHost.unregisterListener(D_AssetCertifyFragment.this);
            }
        }
    };
}
