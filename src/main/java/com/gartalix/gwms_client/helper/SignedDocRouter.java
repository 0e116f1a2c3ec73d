/*
 * Picks the next screen for options signing from the sign method, compared case-insensitively. H5
 * opens the transaction code as a full-screen page. Digital or handwritten signing opens the
 * service screen only when the signed-document list has entries. Every other case, including NONE,
 * null and unknown methods, opens the exercise screen.
 */
package com.gartalix.gwms_client.helper;

import android.content.Context;
import android.content.Intent;

import com.gartalix.gwms_client.activity.InfoFullScreenActivity;
import com.gartalix.gwms_client.activity.stock.options.OptionsStkServiceActivity;
import com.gartalix.gwms_client.activity.stock.options.OptionsStockExerciseActivity;
import com.gartalix.gwms_client.api.model.stock.option.SignedDocDetail;

import java.util.ArrayList;

public class SignedDocRouter {

    /**
     * 根据签约方式("signMethod")的类型 跳转到不同地方
     */
    public static void routeSignedDoc(Context context,String signMethod, String tranCode, ArrayList<SignedDocDetail> signedDocList) {
        if ("H5".equalsIgnoreCase(signMethod)){
            // tranCode is treated as a path or URL and expanded through UrlBuilder.buildUrl. The
            // page title is empty.
            InfoFullScreenActivity.start(context, UrlBuilder.buildUrl(tranCode), "", false, false, true);
        } else if ("DIGITAL_SIGN".equalsIgnoreCase(signMethod) || "HAND_WRITTEN_SIGN".equalsIgnoreCase(signMethod)){
            // A null or empty document list leads to the exercise screen, the same target used for
            // NONE and for unknown methods.
            if (signedDocList == null || signedDocList.size() == 0){
                Intent intent = new Intent(context, OptionsStockExerciseActivity.class);
                context.startActivity(intent);
            } else  {
                OptionsStkServiceActivity.Companion.launchActivity(context);
            }
        } else if ("NONE".equalsIgnoreCase(signMethod)){
            Intent intent = new Intent(context, OptionsStockExerciseActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OptionsStockExerciseActivity.class);
            context.startActivity(intent);
        }
    }
}
