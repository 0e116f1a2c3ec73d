/*
 * Reads settings for a recorded smart-video witness session from the H5 message and requests
 * storage, camera and microphone permissions. Once they are granted, it starts an activity by
 * class name, with the values copied into Intent extras. Missing string fields default to empty
 * strings through optString, except questionWords and url, which have their own defaults. Integer
 * limits fall back to the defaults given to optInt. The return value does not reflect whether
 * permissions were granted or the activity started. A denial shows a tip naming the refused
 * permission.
 */
package com.jalvirex.android.message.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.grand.PermissionsManager;
import com.jalvirex.fxc.open.base.grand.PermissionsResultAction;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.grand.PermissionsUtil;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.Locale;

import org.json.JSONObject;

/**
 * <p>类名称：Message60062</p>
 * <p>类描述：新版智能见证模块接口 </p>
 */

public class Message60062 implements IMessageHandler {
    @Override
    public String handlerMessage ( Context context, AppMessage message ) {
        // getContent is used without a null check, so the message must carry a JSON body.
        JSONObject params = message.getContent();

        //模块名，用于区分来自于哪个业务模块
        final String moduleName = params.optString( "moduleName" );
        //弹出问题窗口的问题
        final String questionJson = params.optString( "questionJson" );
        // 初始化阶段提示语
        final String startWords = params.optString( "startWords" );
        //准备阶段提示语
        final String prepareWords = params.optString( "prepareWords" );
        //结束阶段提示语
        final String endWords = params.optString( "endWords" );
        //问题阶段提示语
        final String questionWords = params.optString( "questionWords", "请问您是否自愿在我司开户，并同意相关协议吗？请回答是或否" );
        //上传提示语
        final String uploadTipString = params.optString( "uploadTipString" );

        // These credentials and app ids are not validated here. Empty values are forwarded to the
        // activity unchanged.
        final String aliYunToken = params.optString( "aliYunToken" );
        final String aliYunKey = params.optString( "aliYunKey" );
        final String aliYunUrl = params.optString( "aliYunUrl" );

        final String tencentYunAppId = params.optString( "tencentYunAppId" );
        final String tencentYunSecretId = params.optString( "tencentYunSecretId" );
        final String tencentYunSecretKey = params.optString( "tencentYunSecretKey" );
        final String iflyAppid = params.optString( "iflyAppid" );

        // The defaults apply when a key is absent or not convertible to int: an interval of 2, 5
        // detect failures and 3 compare failures.
        final int faceDetectInterval = params.optInt( "faceDetectInterval", 2 );
        final int maxFailureCountPerFaceDetect = params.optInt( "maxFailureCountPerFaceDetect", 5 );
        final int maxFailureCountPerFaceCompare = params.optInt( "maxFailureCountPerFaceCompare", 3 );

        // 人脸检测功能号
        final String faceDetectFuncNo = params.optString( "faceDetectFuncNo" );
        // 人脸检测组合功能号
        final String faceDetectCompositeFuncNo = params.optString( "faceDetectCompositeFuncNo" );

        // 人脸检测失败时的退回方式
        final int isRejectToH5 = params.optInt( "isRejectToH5", 0 );
        // 人脸检测失败时退回到H5中，重试次数
        final int totalFaceDetectFailureCount = params.optInt( "totalFaceDetectFailureCount", 3 );
        // 人脸比对失败时退回到H5中，重试次数
        final int totalFaceCompareFailureCount = params.optInt( "totalFaceCompareFailureCount", 3 );

        // 上传视频接口需要的参数
        final String requestParam = params.optString( "requestParam" );
        // 上传接口地址
        final String url = params.optString( "url", null );

        // mainColor, takeType and resultType are passed through as plain strings without
        // interpretation.
        final String mainColor = params.optString( "mainColor" );
        final String takeType = params.optString( "takeType" );
        final String resultType = params.optString( "resultType" );
        // Runs before the permission request, so this setup from the message happens whichever way
        // the request ends.
        NetWorkRequestCompat.initFromH5Message( message );


        PermissionsManager manager = PermissionsManager.getInstance();

        // Storage, camera and audio are requested together. The recording activity is launched
        // only from onGranted.
        String[] needReqPermission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here.
        manager.requestPermissionsIfNecessaryForResult( (Activity)context, needReqPermission, new PermissionsResultAction() {
            @Override
            public void onGranted () {


                Intent intent = new Intent();
                // The target is named by a string, so an absent activity fails only when
                // startActivity runs, with ActivityNotFoundException, not at compile time.
                intent.setClassName( context, "com.jalvirex.onewayvideobl.SmartVideoActivity" );
                //模块名，用于区分来自于哪个业务模块
                intent.putExtra( "moduleName", moduleName );
                intent.putExtra( "questionJson", questionJson );
                intent.putExtra( "uploadTipString", uploadTipString );
                intent.putExtra( "requestParam", requestParam );
                // url may be null here because its optString default is null, unlike most other
                // string extras, which default to empty.
                intent.putExtra( "url", url );

                //问题阶段提示语
                intent.putExtra( "questionWords", questionWords );
                //初始化阶段提示语
                intent.putExtra( "startWords", startWords );
                //准备阶段提示语
                intent.putExtra( "prepareWords", prepareWords );
                //结束阶段提示语
                intent.putExtra( "endWords", endWords );


                intent.putExtra( "aliYunToken", aliYunToken );
                intent.putExtra( "aliYunKey", aliYunKey );
                intent.putExtra( "aliYunUrl", aliYunUrl );

                intent.putExtra( "tencentYunAppId", tencentYunAppId );
                intent.putExtra( "tencentYunSecretId", tencentYunSecretId );
                intent.putExtra( "tencentYunSecretKey", tencentYunSecretKey );
                intent.putExtra( "iflyAppid", iflyAppid );
                intent.putExtra( "faceDetectFuncNo", faceDetectFuncNo );
                intent.putExtra( "faceDetectCompositeFuncNo", faceDetectCompositeFuncNo );
                // Integer values are stored as int extras, so the receiving activity has to read
                // them with getIntExtra.
                intent.putExtra( "faceDetectInterval", faceDetectInterval );

                intent.putExtra( "uploadTipString", uploadTipString );
                intent.putExtra( "maxFailureCountPerFaceDetect", maxFailureCountPerFaceDetect );
                intent.putExtra( "maxFailureCountPerFaceCompare", maxFailureCountPerFaceCompare );
                intent.putExtra( "totalFaceDetectFailureCount", totalFaceDetectFailureCount );
                intent.putExtra( "totalFaceCompareFailureCount", totalFaceCompareFailureCount );
                intent.putExtra( "isRejectToH5", isRejectToH5 );
                intent.putExtra( "mainColor", mainColor );
                intent.putExtra( "takeType", takeType );
                intent.putExtra( "resultType", resultType );

                // The context is the Activity cast above, so starting the activity needs no
                // new-task flag.
                context.startActivity( intent );
            }

            @Override
            public void onDenied ( String permission ) {
                // Builds the tip from the display name that PermissionsUtil returns for the
                // refused permission.
                String
                        formatTips =
                        String.format( Locale.getDefault(), "%s权限已被禁用，无法打开视频录制功能",
                                PermissionsUtil.getOpenNeedPermissionsName( permission ) );


                // Only a tip is shown on denial. Nothing is launched and no error is returned to
                // the caller.
                Common.tips( context, formatTips );
            }

        } );

        // Returns status 1 with no data, whatever the permission outcome.
        return MessageManager.getInstance( context ).buildMessageReturn( 1, null, null );
    }
}
