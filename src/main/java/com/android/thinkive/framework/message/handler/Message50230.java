/*
 * Opens a share dialog for text, a link and an image, then reports back to the JS side which
 * platform was used and whether sharing succeeded. Values come from the message content, except
 * for the TKDefault source module, whose "content" field is itself a JSON string holding a "param"
 * object with the real values. The handler returns 1 once the dialog is shown. Results come later
 * through shareCallback, which answers mAppMessage with shareType, flag and info.
 */
package com.android.thinkive.framework.message.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.framework.support.share.interfaces.ShareCallback;
import com.jalvirex.framework.support.share.util.ShareAppUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Message50230 implements IMessageHandler {
	// 调用Jslogic的activity
	private Activity mActivity;

	/**
	 * Read by shareCallback after the dialog closes, so it answers whichever message this instance
	 * handled last.
	 */
	private AppMessage mAppMessage;
	// 源模块
	private String mSourceModule;

	@Override
	public String handlerMessage(Context context, AppMessage appMessage) {
		mActivity = (Activity) context;
		mAppMessage = appMessage;
		JSONObject content = appMessage.getContent();

		mSourceModule = content.optString("moduleName"); // 模块ID
		content.optString("shareTypeList"); // 分享类型
		String title = content.optString("title"); // 分享内容的标题
		String articleContent = content.optString("content"); // 分享内容的文本
		String linkUrl = content.optString("link"); // 分享跳转链接
		String imgUrl = content.optString("imgUrl"); // app图片地址
		String imgPath = content.optString("imgPath"); // view图片路径

		// 根据模块ID解析入参参数
		if (TextUtils.equals("TKDefault", appMessage.getSourceModule())) {
			try {
				// If "content" is not valid JSON or has no "param" object, the top-level values are kept.
				JSONObject jsonObject = new JSONObject(content.optString("content"));
				jsonObject = jsonObject.optJSONObject("param");
				// When "param" exists, every value is replaced, and a key missing from it becomes
				// an empty string rather than keeping the top-level value.
				if (jsonObject != null) {
					articleContent = jsonObject.optString("content");
					linkUrl = jsonObject.optString("linkUrl");
					title = jsonObject.optString("title");
					imgUrl = jsonObject.optString("imgUrl");
					imgPath = jsonObject.optString("imgPath");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A share needs text or an image path. For example, empty content with imgPath set still
		// opens the dialog, while both empty returns -5023002 without showing it.
		if (TextUtils.isEmpty(articleContent) && TextUtils.isEmpty(imgPath)) {
			return MessageManager.getInstance(context).buildMessageReturn(-5023002, "\u5206\u4eab\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", null);
		}

		ShareAppUtil.showShareDilog(mActivity, title, articleContent, linkUrl, imgUrl, imgPath, shareCallback);

		return MessageManager.getInstance().buildMessageReturn(1, null, null);
	}

	/**
	 * Success sends flag "1", error and cancel both send flag "0", and info is always empty.
	 */
	private ShareCallback shareCallback = new ShareCallback() {
		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			onJsAsynCallback(platform.getName(), "0", "");
		}

		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
			Log.d("onComplete " + platform.getName());
			onJsAsynCallback(platform.getName(), "1", "");
		}

		@Override
		public void onCancel(Platform platform, int i) {
			Log.d("onCancel " + platform.getName());
			onJsAsynCallback(platform.getName(), "0", "");
		}
	};

	/**
	 * 回调给Js分享结果
	 *
	 * @param shareType
	 *            分享平台名称
	 * @param flag
	 *            分享结果 1成功,0 失败
	 * @param info
	 *            分享失败信息
	 */
	private void onJsAsynCallback(String shareType, String flag, String info) {
		JSONObject dataObj = new JSONObject();
		try {
			dataObj.put("shareType", shareType);
			dataObj.put("flag", flag);
			dataObj.put("info", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the JS asynchronous callback is answered here, not the native one.
		MessageManager.getInstance().onJsAsynCallback(mAppMessage, dataObj);
	}

}
