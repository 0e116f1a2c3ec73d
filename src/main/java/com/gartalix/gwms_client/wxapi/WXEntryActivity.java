/*
 * Empty subclass; all its behaviour comes from the inherited Umeng WeChat callback activity.
 */
package com.gartalix.gwms_client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
