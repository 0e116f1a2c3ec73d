/*
 * Shows the final page of a purchase: the product name and fund code from the product detail, and
 * the claim amount with a 元 suffix from the order. Each value is set only when its source object
 * is present. Both buttons finish the host activity; the order button first opens the order list,
 * so going back from there does not return to this page.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.MyOrdersActivity;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.ProductSimple;
import com.gartalix.gwms_client.util.NumberFormatter;

public class K_CompleteFragment extends PrivateFundBaseFragment {
    @BindView(R.id.order_info)
    TextView vOrderInfo;
    @BindView(R.id.product_name)
    TextView vProductName;
    @BindView(R.id.product_code)
    TextView vProductCode;
    @BindView(R.id.order_total)
    TextView vOrderTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.k_complete_main;
    }

    @Override
    protected void isParentHidden() {
        super.isParentHidden();

        ClientOrderCombined orderCombined = getOrderCombined();
        ProductSimple productDetail = orderCombined.getProductDetail();
        // A missing product detail or order leaves those text views showing whatever the layout
        // provides.
        if (productDetail != null) {
            vProductName.setText(productDetail.getProductName());
            vProductCode.setText(productDetail.getFundCode());
        }
        if (orderCombined.getOrder() != null) {
            vOrderTotal.setText(NumberFormatter.toThousandSeparate2Decimal(orderCombined.getOrder().getClaimAmount()) + "元");
        }

    }

    @OnClick({R.id.complete_button, R.id.order_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complete_button:
                getActivity().finish();
                break;
            case R.id.order_button:
                Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
