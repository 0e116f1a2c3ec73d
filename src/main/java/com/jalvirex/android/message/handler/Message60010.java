/*
 * Fetches the device location for a page request and posts it back as message 60056 to module
 * "open". handlerMessage stores the context in mContext and requests fine location, coarse
 * location and phone-state permissions. On grant, startLocation registers a listener on the
 * LocationService and starts it. The first fix stops the service and goes to returnLocationToH5,
 * which builds the reply JSON and posts the send to the framework handler. handlerMessage returns
 * code 1 at once, before any location arrives.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.framework.support.grand.IPermissionCallback;
import com.jalvirex.framework.support.grand.TKPermission;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.mobile.account.tools.LocationService;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位信息
 */
public class Message60010 implements IMessageHandler
{
    /**
     * Context of the latest call, read by the permission callbacks and the posted send; a later
     * call replaces it.
     */
    Context mContext;

    @Override public String handlerMessage(Context context, AppMessage appMessage)
    {
        mContext = context;
        TKPermission.with((Activity) context).permissions(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE
        }).callback(new IPermissionCallback()
        {
            @Override public void onGrant()
            {
                startLocation(mContext);
            }

            @Override public void onDenied(List<String> permissions)
            {
                // The names of the denied permissions are placed in the tip; no 60056 reply is
                // sent on denial.
                String tips = String.format(Locale.getDefault(), "%s权限已被禁用，无法使用位置功能", PermissionsUtil.getPermissionsNameStr(mContext, permissions));

                Common.tips(mContext, tips);
            }

            // No rationale is shown; the request proceeds as is.
            @Override public void needShowRationale(List<String> permissions) { }
        }).request();

        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    private void startLocation(Context context)
    {
        LocationService locationService = LocationService.getInstance(context);
        // The listener is set before startLocation so the first fix reaches it.
        locationService.setLocationListener(new LocationService.LocationListener()
        {
            @Override public void onReceiveLocation(LocationService.Location location)
            {
                // Stopping inside the first callback makes each request one-shot.
                locationService.stopLocation();
                returnLocationToH5(location);
            }
        });
        locationService.startLocation();
    }

    public void returnLocationToH5(LocationService.Location location)
    {
        JSONObject json = new JSONObject();
        try
        {
            if (location != null)
            {
                // Code and message pass through from LocationService; lon and lat are added as
                // strings only when a GPS value is present.
                json.put("errorNo", location.getCode());
                json.put("errorInfo", location.getMessage());
                json.put("province", location.getProvince());
                json.put("city", location.getCity());
                if (location.getGps() != null)
                {
                    json.put("lon", String.valueOf(location.getGps().getWgLon()));
                    json.put("lat", String.valueOf(location.getGps().getWgLat()));
                }
            }
            else
            {
                // A null location yields this fixed error code and a default failure message
                // instead of coordinates.
                json.put("errorNo", "-6001001");
                json.put("errorInfo", "定位失败");
            }

            // The send is posted to the framework handler, so it runs on that handler's thread
            // rather than in the location callback.
            JalvirexInitializer.getInstance().getHandler().post(new Runnable()
            {
                @Override public void run()
                {
                    AppMessage appMessage = new AppMessage("open", 60056, json);
                    MessageManager.getInstance(mContext).sendMessage(appMessage);
                }
            });
        }
        catch (JSONException e) { }
    }
}
