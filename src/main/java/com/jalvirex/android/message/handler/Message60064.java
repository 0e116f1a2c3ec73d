/*
 * Validates a business-licence upload request from the H5 message. After storage and camera
 * permissions are granted, it starts the upload activity with the whole request passed as one
 * IntentTransformer extra. Gson maps the JSON content onto IntentTransformer, and four fields are
 * checked in order, each with its own negative error code. The first empty field ends the call.
 * Only a request that passes all checks reaches the permission step and returns status 1.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.IntentTransformer;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.Locale;

import org.json.JSONObject;

/**
 * <p>类名称：Message60064</p>
 * <p>类描述：营业执照上传</p>
 */
public class Message60064 implements IMessageHandler {
    @Override
    public String handlerMessage ( final Context context, AppMessage message ) {

        final JSONObject params = message.getContent();
        // Converts the content to a string so that Gson fills IntentTransformer from the matching
        // JSON keys. Keys without a matching field are ignored.
        final IntentTransformer transformer = new Gson().fromJson( params.toString(), IntentTransformer.class );
        // Checks run in the order requestParam, imgType, url, moduleName, with codes -6001401 to
        // -6001404. When several fields are empty, only the first is reported.
        if ( TextUtils.isEmpty( transformer.getRequestParam() ) ) {
            return MessageManager.getInstance( context ).buildMessageReturn( -6001401,
                    "requestParam不能为空", null );
        }

        if ( TextUtils.isEmpty( transformer.getImgType() ) ) {
            return MessageManager.getInstance( context ).buildMessageReturn( -6001402, "imgType不能为空", null );
        }
        if ( TextUtils.isEmpty( transformer.getUrl() ) ) {
            return MessageManager.getInstance( context ).buildMessageReturn( -6001403, "url不能为空", null );
        }
        if ( TextUtils.isEmpty( transformer.getModuleName() ) ) {
            return MessageManager.getInstance( context ).buildMessageReturn( -6001404, "moduleName不能为空", null );
        }
        // Runs only after validation succeeds, so rejected requests leave the network helper
        // untouched.
        NetWorkRequestCompat.initFromH5Message( message );


        PermissionsManager manager = PermissionsManager.getInstance();

        String[] needReqPermission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        manager.requestPermissionsIfNecessaryForResult( (Activity)context, needReqPermission, new PermissionsResultAction() {
            @Override
            public void onGranted () {

                // Posts the launch to the handler from JalvirexInitializer, so it runs as a
                // separate task on that handler's thread rather than inside the permission
                // callback.
                JalvirexInitializer.getInstance().getHandler().post( new Runnable() {
                    @Override
                    public void run () {
                        Intent intent = new Intent();
                        intent.setClassName( context, "com.jalvirex.mobile.account.idscanerbl.activity.TKBusinessLicenseUploadActivity" );

                        // The whole transformer goes in one extra under
                        // BaseConstant.INTENT_TRANS_PARAMS. This putExtra overload needs
                        // IntentTransformer to be Parcelable or Serializable.
                        intent.putExtra( BaseConstant.INTENT_TRANS_PARAMS, transformer );
                        context.startActivity( intent );
                    }
                } );
            }

            @Override
            public void onDenied ( String permission ) {
                String
                        formatTips =
                        String.format( Locale.getDefault(), "%s权限已被禁用，无法打开拍照功能", PermissionsUtil.getOpenNeedPermissionsName( permission ) );


                Common.tips( context, formatTips );
            }

        } );


        return MessageManager.getInstance( context ).buildMessageReturn( 1, null, null );
    }
}
