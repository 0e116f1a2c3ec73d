/*
 * Answers the web page's location request with latitude and longitude. handlerMessage first checks
 * that network or GPS location is on and that the privacy agreement is signed. It then removes any
 * listener left from an earlier request and uses the last known fix of the network provider, or of
 * GPS when network location is off. If no fix is stored, it registers a listener that removes
 * itself on the first fix. In every case the coordinates reach the page later through returnToH5
 * as an asynchronous callback, while handlerMessage returns code 1 at once.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地理位置
 */
public class Message50025 implements IMessageHandler {

    /**
     * Fetched again on every call; the listener uses it to unregister itself.
     */
    private LocationManager locationManager;
    // The listener of a request still waiting for a fix; the next request removes it, so
    // listeners do not pile up.
    private android.location.LocationListener pendingListener;

    /**
     * The provider check runs before the agreement check, so when both fail the caller gets
     * -6001001, not -6001002.
     */
    @Override
    public String handlerMessage(final Context context, final AppMessage appMessage) {
        locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                && !locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-6001001, "定位失败，请检查网络或GPS是否可用", null);
        }
        if (!JalvirexInitializer.getInstance().isSignPrivacyAgreement()) {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-6001002, "定位失败，因政策要求，未签署隐私协议, 不可定位", null);
        }
        //定位监听
        android.location.LocationListener locationListener = new android.location.LocationListener() {

            @Override
            public void onStatusChanged(String s, int i, android.os.Bundle bundle) {
                Log.e("asos", "onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String s) {
                Log.e("asos", "onProviderEnabled");
            }

            @Override
            public void onProviderDisabled(String s) {
                Log.e("asos", "onProviderDisabled");
            }

            // Null fixes are ignored. The first non-null fix unregisters the listener, so each
            // request sends at most one callback to the page.
            @Override
            public void onLocationChanged(android.location.Location location) {
                if (location != null) {
                    locationManager.removeUpdates(this);
                    // A newer request may already have replaced pendingListener; clearing it only
                    // when it is this listener keeps the newer one registered for removal.
                    if (pendingListener == this) {
                        pendingListener = null;
                    }
                    returnToH5(location, context, appMessage);
                }
            }

        };
        // Unregisters the listener of an earlier request that never got a fix; that earlier
        // request then gets no callback.
        if (pendingListener != null) {
            locationManager.removeUpdates(pendingListener);
            pendingListener = null;
        }
        // 优先使用NETWORK_PROVIDER快速定位，网络定位不可用时使用GPS_PROVIDER
        if (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            // A stored fix answers at once without waiting for a new one, but it can be an old
            // position.
            android.location.Location location = locationManager
                    .getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                returnToH5(location, context, appMessage);
            } else {
                // Stored before registering, so the next request can find and remove it.
                pendingListener = locationListener;
                // A minimum time and distance of zero make the very first update trigger the
                // answer.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0,
                        0, locationListener);
            }
        } else if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // Reached only when network location is off and GPS is on.
            android.location.Location location = locationManager
                    .getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (location != null) {
                returnToH5(location, context, appMessage);
            } else {
                pendingListener = locationListener;
                locationManager
                        .requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 0,
                                locationListener);
            }
        }
        // Code 1 only means the request was accepted; the coordinates arrive separately, either
        // already sent above or sent later by the listener.
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    /**
     * Sends only lat and lng. Province, city and address are empty strings and paramExt is an
     * empty object, because no address lookup is done here.
     */
    private void returnToH5(android.location.Location location, Context context, AppMessage appMessage) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        JSONObject data = new JSONObject();
        try {
            data.put("lat", lat);
            data.put("lng", lng);
            data.put("province", "");
            data.put("city", "");
            data.put("address", "");
            data.put("paramExt", new JSONObject());
        } catch (JSONException e) {
            // put throws only for non-finite numbers; the callback below is still sent with the
            // fields put so far.
            e.printStackTrace();
        }

        MessageManager.getInstance().onJsAsynCallback(appMessage, data);

    }


}
