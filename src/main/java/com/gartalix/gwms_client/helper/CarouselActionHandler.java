package com.gartalix.gwms_client.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.POFProductDetailActivity;
import com.gartalix.gwms_client.activity.ProductDetailActivity;
import com.gartalix.gwms_client.api.model.info.Carouselinfo;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.util.DialogToastHelper;

/**
 * 统一的轮播图（Banner）跳转处理器
 */
public class CarouselActionHandler {

    /**
     * Double-checked lazy singleton. The field must stay volatile so another thread never sees a
     * partly built instance.
     */
    private static volatile CarouselActionHandler instance;

    private CarouselActionHandler() {}

    public static CarouselActionHandler getInstance() {
        if (instance == null) {
            synchronized (CarouselActionHandler.class) {
                if (instance == null) {
                    instance = new CarouselActionHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 处理轮播图跳转，权限校验通过后再跳转
     */
    public void handle(Context context, Carouselinfo carouselinfo) {
        // Navigation runs only from the success callback, so nothing opens when the auth check
        // does not pass.
        NewAuthHelper.getInstance().checkAuth(context, carouselinfo.getResource_code(), carouselinfo.getAction_code(), new ActionCallback() {
            @Override
            public void onPass() {
                dispatchAction(context, carouselinfo);
            }
        });
    }

    /**
     * 根据 action_type 分发
     * action_type: 1.产品，2.H5
     */
    private void dispatchAction(Context context, Carouselinfo carouselinfo) {
        String actionType = carouselinfo.getAction_type();
        // A null or empty action type opens nothing.
        if (TextUtils.isEmpty(actionType)) {
            return;
        }
        switch (actionType) {
            case "1": // 产品（跳转产品详情页）
                // 权限为空或为 2 时跳转产品详情，为 1 时仅提示
                if ("2".equals(carouselinfo.getPermission()) || TextUtils.isEmpty(carouselinfo.getPermission())) {
                    String productType = carouselinfo.getProduct_type();
                    // Product type is compared ignoring case, so "pof" also opens the POF page. A
                    // null type goes to ProductDetailActivity.
                    if ("POF".equalsIgnoreCase(productType)) {
                        Intent intent = new Intent(context, POFProductDetailActivity.class);
                        intent.putExtra("KEY_FUND_CODE", carouselinfo.getFund_code());
                        context.startActivity(intent);
                    } else {
                        ProductDetailActivity.Companion.start(context, productType, carouselinfo.getFund_code());
                    }
                } else if ("1".equals(carouselinfo.getPermission())) {
                    DialogToastHelper.showToast(context, context.getResources().getString(R.string.product_expected_text));
                }
                break;
            case "2": // H5页面
                InfoFullScreenActivity.start(context, UrlBuilder.buildUrl(carouselinfo.getSource_url()), carouselinfo.getTitle());
                break;
            // Unknown action types are silently ignored.
            default:
                break;
        }
    }

}
