/*
 * Forwards H5 page-view events to TCAgent. A "start" action calls onPageStart, and any other
 * non-empty action calls onPageEnd, both with the current Activity and the page name. A missing
 * pageName or pageAction returns status 0 with an error message, and nothing is recorded.
 */
package com.jalvirex.android.message.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;

/**
 * <p>类名称：Message70001</p>
 * <p>类描述：页面统计</p>
 */

public class Message70001 implements IMessageHandler {
    @Override
    public String handlerMessage ( Context context, AppMessage message ) {
        // The context must be an Activity. Otherwise the cast throws ClassCastException before any
        // validation runs.
        Activity currentActivity = (Activity)context;
        JSONObject jsonObject = message.getContent();
        String pageName = jsonObject.optString( "pageName" );
        String pageAction = jsonObject.optString( "pageAction" );
        if ( TextUtils.isEmpty( pageName ) )
            return MessageManager.getInstance( context ).buildMessageReturn( 0, "pageName不能为空", null );
        if ( TextUtils.isEmpty( pageAction ) )
            return MessageManager.getInstance( context ).buildMessageReturn( 0, "pageAction不能为空", null );
        // The comparison is exact and case-sensitive, so "Start", "end" or any other value ends
        // the page.
        if ( pageAction.equals( "start" ) )
            TCAgent.onPageStart( currentActivity, pageName );
        else
            TCAgent.onPageEnd( currentActivity, pageName );

        return MessageManager.getInstance( context ).buildMessageReturn( 1, null, null );
    }
}
