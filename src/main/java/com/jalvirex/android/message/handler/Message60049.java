/*
 * Checks which optional capability modules are bundled in the app and returns them as flags in a
 * one-element JSON array. Each probe calls Class.forName on a fixed class name and sets its flag
 * only when loading succeeds. Any Throwable, such as ClassNotFoundException or a linkage error,
 * leaves the default "0". SDK-type values combine several hits with a pipe, so two present engines
 * yield "1|2". Two values come from system configuration rather than class probes. All results go
 * into one JSONObject, which is returned through MessageManager with status 1.
 */
package com.jalvirex.android.message.handler;

import android.content.Context;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>类名称：Message60049</p>
 * <p>类描述：获取平台支持的功能项 </p>
 */

public class Message60049 implements IMessageHandler {

    /**
     * The message content is ignored. The result depends only on which classes load and on two
     * configuration keys, so repeated calls return the same flags unless that configuration
     * changes.
     */
    @Override
    public String handlerMessage( final Context context, AppMessage message ) {

        // 身份证识别配置
        String canIDCardOcr = "0";
        // "0" means no ID-card engine was found. The later probes either replace this value or
        // append to it.
        String IDCardOSDKType = "0";
        try {
            Class.forName( "com.jalvirex.mobile.account.idscaner.activity.TKIDScannerMainActivity" );
            canIDCardOcr = "1";
        } catch ( Throwable e ) {

        }

        try {
            Class.forName( "com.pelrofen.idcardscan.sdk.IDCardScanSDK" );
            IDCardOSDKType = "1";
        } catch ( Throwable e ) {

        }

        try {
            Class.forName( "exocr.idcard.IDCardManager" );
            // Appends rather than overwrites, so both engines are reported: with the first engine
            // present the value becomes "1|2", otherwise just "2".
            if ( "0".equals( IDCardOSDKType ) ) {
                IDCardOSDKType = "2";
            } else {
                IDCardOSDKType += "|2";
            }
        } catch ( Throwable e ) {

        }

        // 银行卡识别配置
        String canBankCardOcr = "0";
        try {
            Class.forName( "com.jalvirex.mobile.account.idscaner.activity.TKBankScannerMainActivity" );
            canBankCardOcr = "1";
        } catch ( Throwable e ) {

        }

        // Starts at "0" and is built with the same replace-or-append rule as IDCardOSDKType.
        String bankCardSDKType = "0";
        try {
            Class.forName( "com.pelrofen.ccrengine.CCREngine" );
            bankCardSDKType = "1";
        } catch ( Throwable e ) {

        }

        try {
            Class.forName( "exocr.bankcard.BankManager" );
            // Same combining rule as the ID-card type: "1" becomes "1|2" and "0" becomes "2".
            if ( "0".equals( bankCardSDKType ) ) {
                bankCardSDKType = "2";
            } else {
                bankCardSDKType += "|2";
            }
        } catch ( Throwable e ) {

        }

        // 人脸识别配置
        String canLiveDetect = "0";
        try {
            Class.forName( "com.jalvirex.faceliveness.FaceLivenessActivity" );
            canLiveDetect = "1";
        } catch ( Throwable e ) {

        }

        String liveDetectSDKType;
        String type;
        try {
            // The liveness type comes from this config key, not from a class probe. "10" maps to
            // "2", "11" maps to "3", and anything else, including a null value or a thrown error,
            // gives "0".
            type = ConfigManager.getInstance().getSystemConfigValue( "FXC.InteractiveLiveType" );
            if ( "10".equals( type ) ) {
                liveDetectSDKType = "2";
            } else if ( "11".equals( type ) ) {
                liveDetectSDKType = "3";
            } else {
                liveDetectSDKType = "0";
            }
        } catch ( Throwable e ) {
            liveDetectSDKType = "0";
        }

        // The chat and video flags start off and are raised only by the probes below.
        String canChat = "0";
        String chatSDKType = "0";
        String canUseTwoWayVideo = "0";    //设备是否支持双向视频见证
        String canSpeech = "0";
        String canUseIntelligentOneWayVideo = "0";
        boolean isSupportNewOneWayVideo = false;

        // AnyChat SDK
        try {
            // Tries three witness activities in order and stops at the first that loads. All three
            // branches set the same values, so the order only decides how many lookups run.
            Class.forName( "com.jalvirex.fxc.anychat.activities.AnyChatApplyWitnessActivityNew" );
            canChat = "1";
            chatSDKType = "1";
            canUseTwoWayVideo = "1";
        } catch ( Throwable e1 ) {

            try {
                Class.forName( "com.jalvirex.fxc.anychat.activities.AnyChatApplyWitnessActivity" );
                canChat = "1";
                chatSDKType = "1";
                canUseTwoWayVideo = "1";
            } catch ( Throwable e2 ) {

                try {
                    Class.forName( "com.jalvirex.account.support.v3.video.activities.ApplyVideoActivityNew" );
                    canChat = "1";
                    chatSDKType = "1";
                    canUseTwoWayVideo = "1";
                } catch ( Throwable e ) {

                }
            }
        }
        // TChat SDK
        try {
            // Probed independently of the first chain. When both chains succeed, chatSDKType
            // becomes "1|2"; when only this one succeeds, it becomes "2".
            Class.forName( "com.jalvirex.fxc.tchat.video.queue.TChatQueueWitnessActivityNew" );
            canChat = "1";
            canUseTwoWayVideo = "1";
            chatSDKType = ( "0".equals( chatSDKType ) ? "2" : ( chatSDKType + "|2" ) );
        } catch ( Throwable e1 ) {
            try {
                Class.forName( "com.jalvirex.fxc.tchat.video.queue.TChatQueueWitnessActivity" );
                canChat = "1";
                canUseTwoWayVideo = "1";
                chatSDKType = ( "0".equals( chatSDKType ) ? "2" : ( chatSDKType + "|2" ) );
            } catch ( Throwable e ) {
            }

        }
        // 智能单向视频
        try {
            Class.forName( "com.jalvirex.onewayvideo.SmartVideoActivity" );
            canSpeech = "1";
            canUseIntelligentOneWayVideo = "1";
        } catch ( Throwable e ) {

        }
        // 应用后台配置的语音合成类型
        String speechSDKType;
        try {
            // Maps the config value to a speech type. "0" and "3" both give "2", "1" gives "1",
            // and "2" gives "5". Any other value, null, or an error gives "0".
            type = ConfigManager.getInstance().getSystemConfigValue( "FXC.SpeechSynthesisType" );
            if ( "0".equals( type ) ) {
                speechSDKType = "2";
            } else if ( "1".equals( type ) ) {
                speechSDKType = "1";
            } else if ( "2".equals( type ) ) {
                speechSDKType = "5";
            } else if ( "3".equals( type ) ) {
                speechSDKType = "2";
            } else {
                speechSDKType = "0";
            }
        } catch ( Throwable e ) {
            speechSDKType = "0";
        }
        // 配置支持新版录制视频
        try {
            Class.forName( "com.jalvirex.account.v4.mobile.account.activitys.RecordVideoActivity" );
            isSupportNewOneWayVideo = true;
        } catch ( Throwable e ) {

        }

        // 配置支持新版双向见证模式
        String canUseNewTwoWayVideo;
        try {
            // Either of the two witness activities sets the flag. The value is "0" only when
            // neither class loads.
            Class.forName( "com.jalvirex.fxc.anychat.activities.AnyChatVideoWitnessCommonAct" );
            canUseNewTwoWayVideo = "1";
        } catch ( Throwable e ) {
            try {
                Class.forName( "com.jalvirex.fxc.tchat.video.witness.TChatVideoWitnessCommonAct" );
                canUseNewTwoWayVideo = "1";
            } catch ( Throwable throwable ) {
                canUseNewTwoWayVideo = "0";
            }
        }

        JSONArray info = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            // These four keys are always reported as "0", with no probe behind them.
            data.put( "canTKShare", "0" );
            data.put( "canSharePlatform", "0" );
            data.put( "canTKPay", "0" );
            data.put( "canPayPlatform", "0" );

            data.put( "canIDCardOcr", canIDCardOcr );
            data.put( "IDCardOSDKType", IDCardOSDKType );
            data.put( "canBankCardOcr", canBankCardOcr );
            data.put( "bankCardSDKType", bankCardSDKType );
            data.put( "canLiveDetect", canLiveDetect );
            data.put( "liveDetectSDKType", liveDetectSDKType );
            data.put( "canChat", canChat );
            data.put( "chatSDKType", chatSDKType );
            data.put( "canSpeech", canSpeech );
            data.put( "speechSDKType", speechSDKType );
            data.put( "canUseTwoWayVideo", canUseTwoWayVideo );
            data.put( "canUseIntelligentOneWayVideo", canUseIntelligentOneWayVideo );

            // The one boolean flag is converted so that it is reported as a "1"/"0" string like
            // the other flags.
            data.put( "canUseNewOneWayVideo", (isSupportNewOneWayVideo ? "1" : "0") );
            data.put( "canUseNewTwoWayVideo", canUseNewTwoWayVideo );
        } catch ( JSONException e1 ) {
            e1.printStackTrace();
        }

        // The single object becomes the only element of the array, which is the shape passed to
        // buildMessageReturn.
        info.put( data );

        // Status 1 with a null message. MessageManager is obtained through the application context
        // rather than the caller's context.
        return MessageManager.getInstance( context.getApplicationContext() ).buildMessageReturn(
                1, null, info );
    }
}
