/*
 * Screen for choosing the backend environment before the app goes on. It lists preset server
 * entries as cells, accepts a typed address, and toggles AppConfig.IS_TEST_MODE and the
 * ServerAddresses test mode through two switches. Picking an address stores it in
 * AppConfig.BASE_URL. If RetrofitHolder already holds a retrofit instance, it also shows a loading
 * dialog, initializes the quotation connection and HTTP quote server, and calls checkAppVersion
 * from the splash base class.
 */
package com.gartalix.gwms_client.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.cell.AddressChooseCell;
import com.gartalix.gwms_client.constant.AppConfig;
import com.gartalix.gwms_client.model.AddressItem;
import com.gartalix.gwms_client.biz.RetrofitHolder;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.quotation.QuotationConn;
import com.gartalix.zzt_module.constant.ServerAddresses;
import com.jaeger.library.StatusBarUtil;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseDevActivity extends SplashActivity {

    @BindView(R.id.simpleRecyclerView)
    SimpleRecyclerView simpleRecyclerView;

    @BindView(R.id.mEditText)
    EditText mEditText;

    @BindView(R.id.mButtonConfirm)
    TextView mButtonConfirm;

    @BindView(R.id.isTestAddressSwitch)
    Switch isTestAddressSwitch;

    @BindView(R.id.mVertifyTelSwitch)
    Switch mVertifyTelSwitch;

    @BindView(R.id.toolbar_title)
    AutoResizeTextView titlebar;

    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;

    /**
     * Filled by initSdkAndStart; each cell's index i is its position in this list.
     */
    private List<AddressItem> addressList = new ArrayList<>();

    /**
     * Appends without clearing, so running it twice would show every entry twice.
     */
    private void initSdkAndStart() {

        addressList.add(new AddressItem("QA_8006", "http://mobile-test.example:8006"));

        addressList.add(new AddressItem("QA_6006", "http://mobile-test.example:6006"));

        addressList.add(new AddressItem("UAT_8006", "http://uat.example:8006"));

        addressList.add(new AddressItem("ZZT_Test", "https://partner-test.example"));

        addressList.add(new AddressItem("Gray_Release", "http://203.0.113.10"));

        addressList.add(new AddressItem("Release", "https://mobile.example"));
    }

    /**
     * Replaces the splash base class's view setup with the chooser layout; binding follows
     * setContentView so the fields resolve.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.layout_address_choose);
        ButterKnife.bind(this);

        initBackground();
    }

    private void initBackground() {
        initSdkAndStart();

        StatusBarUtil.setTransparent(this);

        titlebar.setText("选择运行环境");
        toolbar_back.setVisibility(View.INVISIBLE);
        mVertifyTelSwitch.setText("验证手机号");
        mVertifyTelSwitch.setChecked(false);
        // Starts true to match the unchecked verify switch above; the listener keeps the two
        // inverted, so checked means IS_TEST_MODE is false.
        AppConfig.IS_TEST_MODE = true;  // 初始设为true
        mVertifyTelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    AppConfig.IS_TEST_MODE = false;
                } else {
                    AppConfig.IS_TEST_MODE = true;
                }
            }
        });
        isTestAddressSwitch.setText("是否为全网测试行情");
        // setChecked runs before the listener is attached, so the default does not call
        // ServerAddresses.setTestMode; only user toggles do.
        isTestAddressSwitch.setChecked(false);
        isTestAddressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ServerAddresses.setTestMode(true, AddressChooseDevActivity.this);
                } else {
                    ServerAddresses.setTestMode(false, AddressChooseDevActivity.this);
                }
            }
        });
        for (int i = 0; i < addressList.size(); i ++) {

            AddressChooseCell addressChooseCell = new AddressChooseCell(i, addressList.get(i));

            simpleRecyclerView.addCell(addressChooseCell);

            // The third callback argument is cast to AddressItem, so the cell must pass its item
            // in that slot; a click then takes the same path as the confirm button.
            addressChooseCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2() {
                @Override
                public void onCellClicked(Object sender, Object pos, Object action) {

                    AddressItem addressItem = (AddressItem) action;

                    showGuestLoginError(addressItem.getAddress());
                }
            });
        }

        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text made only of spaces counts as empty and just shows the
                // prompt dialog.
                String text = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    DialogToastHelper.showConfirmDialog(AddressChooseDevActivity.this, "请输入服务器地址或者选择列表中地址!");
                } else {
                    showGuestLoginError(text);
                }
            }
        });
    }

    private void showGuestLoginError(String path) {

        // BASE_URL is assigned before the retrofit check, so the chosen address is kept even when
        // the method returns early.
        AppConfig.BASE_URL = path;

        // With no retrofit instance, the method stops after saving the address, with no dialog,
        // connection setup or version check.
        if(RetrofitHolder.getInstance().retrofit == null) return;

        LoadingDialog.show(this);
        // 初始化行情通讯
        QuotationConn.getInstance(getApplication());
        // 初始化http行情服务器
        StockUtils.initHttpServer(getApplication());

        checkAppVersion();

    }

    @Override
    protected String getPageName() {
        return "Splash";
    }

    /**
     * The body is empty, so this screen does nothing when this hook is called.
     */
    @Override
    protected void checkPrivacyAndStart() {

    }
}
