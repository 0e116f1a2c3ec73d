/*
 * Bundles what an H5 page sent for a screen and derives the request parameters for that screen's
 * server calls. createParameterMap merges requestParam and url into the map the request tasks
 * consume, and they take "url" out as the address. Values are kept as the page sent them, flags
 * mostly as strings. Only moduleName, mRoomId, seatId and customId have setters.
 */
package com.jalvirex.fxc.open.base;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The parameters an H5 page passes to an account-opening screen (mapped by Gson from the message content, field
 * names as the page sends them), carried between screens as one intent extra.
 */
public class IntentTransformer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String moduleName;
    private String requestParam;
    private String imgType;
    private String action;
    private String mainColor;
    private String topTips;
    private String bottomTips;
    private String lockTips;
    private String isAlbum;
    private String isTake;
    private int isAppUpload;
    private boolean isNeedOcrAffirmView;
    private String isCheckComplete;
    private String needLocalOcr;
    private String isCopies;
    private String isNeedSample;
    private String fileUploadKey;
    private String watermarkImgName;
    private int compressSize;
    /**
     * getExtParams returns this map itself, not a copy.
     */
    private HashMap<String, String> extParams;

    private String userId;
    private String userName;
    private String orgId;
    private String bizType;
    private String appId;
    private String level;
    private String origin;
    private String netWorkStatus;
    private String serviceTipString;
    private String showVideoKinds;
    private String isShowHeadRect;
    private String isShowHangUp;
    private String isRejectToH5;

    /**
     * These fields and moduleName are the only ones with setters, so they can be changed after the
     * page's values are mapped.
     */
    private int mRoomId;
    private int seatId;
    private String customId;

    /**
     * The request parameters for the screen's server calls: the page's requestParam ("k1=v1&amp;k2=v2" or a JSON
     * object) and the server url under "url".
     */
    public HashMap<String, String> createParameterMap() {
        // A new map on every call, so callers may change it freely; with an empty requestParam and
        // a null url it stays empty.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(requestParam)) {
            // Only the outer spaces are trimmed; a leading "{" selects JSON, and anything else is
            // read as key=value pairs.
            String param = requestParam.trim();
            if (param.startsWith("{")) {
                try {
                    // Malformed JSON throws here, before any entry is put, so the map then carries
                    // only "url".
                    JSONObject json = new JSONObject(param);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optString turns every value into text: {"a":1,"b":true} gives a="1" and
                        // b="true".
                        map.put(key, json.optString(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Splits at every "&", then at the first "=" of each pair. For "a=1&b=x=y&c&&=z"
                // it gives a="1", b="x=y" and c="", drops the empty pair, and keeps "=z" whole as
                // a key with an empty value. A repeated key keeps its last value, and values are
                // not URL-decoded.
                for (String pair : param.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        map.put(pair.substring(0, eq), pair.substring(eq + 1));
                    } else if (pair.length() > 0) {
                        map.put(pair, "");
                    }
                }
            }
        }
        // Put last, so the page's url replaces any "url" key found in requestParam; the request
        // tasks remove this entry and use it as the server address.
        if (url != null) {
            map.put("url", url);
        }
        return map;
    }

    public String getUrl() {
        return url;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public String getImgType() {
        return imgType;
    }

    public String getAction() {
        return action;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getTopTips() {
        return topTips;
    }

    public String getBottomTips() {
        return bottomTips;
    }

    public String getLockTips() {
        return lockTips;
    }

    public String getIsAlbum() {
        return isAlbum;
    }

    public String getIsTake() {
        return isTake;
    }

    public int getIsAppUpload() {
        return isAppUpload;
    }

    public boolean getIsNeedOcrAffirmView() {
        return isNeedOcrAffirmView;
    }

    public String getIsCheckComplete() {
        return isCheckComplete;
    }

    public String getNeedLocalOcr() {
        return needLocalOcr;
    }

    public String getIsCopies() {
        return isCopies;
    }

    public String getIsNeedSample() {
        return isNeedSample;
    }

    public String getFileUploadKey() {
        return fileUploadKey;
    }

    public String getWatermarkImgName() {
        return watermarkImgName;
    }

    public int getCompressSize() {
        return compressSize;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getAppId() {
        return appId;
    }

    public String getLevel() {
        return level;
    }

    public String getOrigin() {
        return origin;
    }

    public String getNetWorkStatus() {
        return netWorkStatus;
    }

    public String getServiceTipString() {
        return serviceTipString;
    }

    public String getShowVideoKinds() {
        return showVideoKinds;
    }

    public String getIsShowHeadRect() {
        return isShowHeadRect;
    }

    public String getIsShowHangUp() {
        return isShowHangUp;
    }

    public String getIsRejectToH5() {
        return isRejectToH5;
    }

    public int getmRoomId() {
        return mRoomId;
    }

    public void setmRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
