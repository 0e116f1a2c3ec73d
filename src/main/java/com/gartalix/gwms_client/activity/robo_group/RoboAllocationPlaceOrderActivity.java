/*
 * Opens the allocation order screen for a recommended allocation. The whole screen comes from
 * RoboAllocationOrderActivity, and this subclass adds only the launcher that packs the chosen sum,
 * the group detail, the per-class weights, the product map and the fee into Intent extras under
 * the keys that the order screen reads.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;
import android.content.Intent;

import com.gartalix.gwms_client.activity.robo.RoboAllocationOrderActivity;
import com.gartalix.gwms_client.api.model.robo.RoboAllocationCombinedProduct;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;

import java.util.HashMap;

/**
 * Order page of the recommended allocation (next step of RoboAllocationOriginalActivity). The order
 * screen itself is RoboAllocationOrderActivity (sum, asset-class grids, fee, disclosures, place
 * order), which loads the allocation route again; the chosen sum, weights, products and fee travel
 * along as extras.
 */
public class RoboAllocationPlaceOrderActivity extends RoboAllocationOrderActivity {

    /**
     * The maps are passed as HashMap because putExtra accepts it as a Serializable. The sum and
     * the fee travel as floats, so the receiver must read them with float getters.
     */
    public static void start(Context context, float sum, RoboGroupDetail groupDetail,
                             HashMap<String, Float> assetAllocation,
                             HashMap<String, RoboAllocationCombinedProduct> productMap, float fee) {
        Intent intent = new Intent(context, RoboAllocationPlaceOrderActivity.class);
        intent.putExtra("KEY_ROBO_ORIGINAL_AMOUNT", sum);
        intent.putExtra("KEY_ROBO_GROUP_DETAIL", groupDetail);
        intent.putExtra("KEY_ASSET_ALLOCATION_VALUE", assetAllocation);
        intent.putExtra("KEY_ASSET_ALLOCATION_PRODUCTS", productMap);
        intent.putExtra("KEY_ROBO_ORDER_FEE", fee);
        context.startActivity(intent);
    }
}
