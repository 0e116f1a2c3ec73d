/*
 * Channel and service-state helpers keyed on the channel code from SessionState. Channel "22"
 * selects the Invs service phone text and marks the account as Invs; any other code falls back to
 * the standard text and is not treated as Invs.
 */
package com.gartalix.gwms_client;

import android.content.Context;

import com.gartalix.gwms_client.config.SessionState;

public class ServiceUtils {

    /**
     * 统一设置服务电话
     */
    public static String getServiceTelText(Context context) {
        String serviceTelText = "";

        switch (SessionState.getChannelCode()) {
            // Any code other than "22", "03" included, takes the default text.
            case "22":
                serviceTelText += context.getResources().getString(R.string.invs_tel_text);
                break;
            case "03":
            default:
                serviceTelText += context.getResources().getString(R.string.cicc_tel_text);
                break;
        }

        return serviceTelText;
    }

    /**
     * 是否是Invs特殊服务渠道
     */
    public static boolean isInvsAccount() {
        if ("22".equals(SessionState.getChannelCode())) {
            return true;
        }
        return false;
    }

    /**
     * 服务功能停用或为Invs渠道时返回true
     */
    public static boolean isRestrictedAccount() {
        // isEnabled returns false here, so the result depends only on whether the channel code is
        // "22".
        if (ServiceUtils.isEnabled() || ServiceUtils.isInvsAccount()) {
            return true;
        }
        return false;
    }

    /**
     * 账户类型代码 2
     */
    public static String getCodeTwo() {
        return "2";
    }



    /**
     * 账户类型代码 3
     * */
    public static String getCodeThree(){
        return "3";
    }

    /**
     * 服务功能是否停用
     */
    public static boolean isEnabled() {
        return false;
    }
}
