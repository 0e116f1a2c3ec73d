/*
 * Request codes and broadcast action strings for the call-center background service: one action
 * names the service, and the others request or cancel a session or cancel its notification.
 */
package com.gartalix.openaccount.common;

public class CallCenterConstants {
	/*
	 * 呼叫中心服务广播常量
	 */
	public static final int REQUEST_CODE_SESSION = 0x33;
	public static final int REQUEST_CODE_NOTIFICATION = 0x34;
	public static final String ACTION_SERVICE = "com.bairuitech.callcenter.backservice";
	public static final String ACTION_REQUEST_SESSION = "com.bairuitech.callcenter.backrequestsession";
	public static final String ACTION_CANCEL_SESSION = "com.bairuitech.callcenter.backcancelsession";
	public static final String ACTION_CANCEL_NOTIFICATION = "com.bairuitech.callcenter.backcancelnotifytion";
}
