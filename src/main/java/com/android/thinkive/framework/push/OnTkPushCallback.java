package com.android.thinkive.framework.push;

import android.support.annotation.NonNull;

import com.android.jalvirex.framework.push.interfaces.IPush;

import org.json.JSONObject;

/**
 * 推送回调
 */
public interface OnTkPushCallback extends IPush {
    /**
     * 回调
     */
    @Override
    public void pushQuotationData(int funcNo, @NonNull JSONObject pojo);
}
