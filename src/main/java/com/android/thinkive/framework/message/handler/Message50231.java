/*
 * Shares text, a link and an image straight to one platform chosen by a numeric shareType code,
 * with no picker. Inputs are checked on the calling thread, while image preparation and the share
 * call are posted to the framework handler, so code 1 only means the share was scheduled. The
 * image is written to a fixed file in the app files directory from imgUrl, with the launcher icon
 * as fallback. The outcome is not returned to the caller; it is sent as a new message 50232 to the
 * "common" module, tagged with the moduleName from the content.
 */
package com.android.thinkive.framework.message.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.thinkive.framework.R;
import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Message50231 implements IMessageHandler {

	/**
	 * Used later by the posted share task and by the result message, so a second call on the same
	 * instance changes both.
	 */
	private Activity mActivity;

	// 源模块
	private String mSourceModule;

    /**
     * Static, so it is shared by every instance. initImagePath sets it right before setImagePath
     * reads it, and null means the image could not be written.
     */
    private static String TEST_IMAGE;

	@Override
	public String handlerMessage(Context context, AppMessage appMessage) {
		mActivity = (Activity) context;
		JSONObject content = appMessage.getContent();
		mSourceModule = content.optString("moduleName"); // 模块ID
		final String shareType = content.optString("shareType"); // 分享类型
		final String title = content.optString("title"); // 分享内容的标题
		final String content1 = content.optString("content"); // 分享内容的文本
		final String linkUrl = content.optString("link"); // 分享跳转链接
		final String imgUrl = content.optString("imgUrl"); // app图片地址

		// shareType is checked before content, so a request missing both gets -5023101.
		if (shareType.isEmpty()) {
			return MessageManager.getInstance(context).buildMessageReturn(-5023101, "\u5206\u4eab\u5e73\u53f0\u4e0d\u80fd\u4e3a\u7a7a", null);
		}
		if (content1.isEmpty()) {
			return MessageManager.getInstance(context).buildMessageReturn(-5023102, "\u5206\u4eab\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", null);
		}
		JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setTitle(title);
				sp.setText(content1);
				sp.setUrl(linkUrl);
				sp.setTitleUrl(linkUrl); // 标题的超链接

				initImagePath(mActivity,imgUrl);
				sp.setImagePath(TEST_IMAGE);
				sp.setShareType(4);
				Platform platform = null;
				// The recognised codes are 1, 2, 6, 22, 23 and 24. Any other code leaves platform
				// null, so nothing is shared and no 50232 message is sent, although code 1 was
				// already returned.
				if ("1".equals(shareType)) {
					platform = ShareSDK.getPlatform(SinaWeibo.NAME);
				} else if ("2".equals(shareType)) {
					platform = ShareSDK.getPlatform(TencentWeibo.NAME);
				} else if ("6".equals(shareType)) {
					platform = ShareSDK.getPlatform(QZone.NAME);
				} else if ("22".equals(shareType)) {
					platform = ShareSDK.getPlatform(Wechat.NAME);
				} else if ("23".equals(shareType)) {
					platform = ShareSDK.getPlatform(WechatMoments.NAME);
				} else if ("24".equals(shareType)) {
					platform = ShareSDK.getPlatform(QQ.NAME);
				}
				if (platform != null) {
					platform.setPlatformActionListener(mPlatformListener); // 分享回调监听处理
					platform.share(sp);
				}
			}
		});
		return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
	}

	/**
	 * Each outcome is posted to the framework handler and then reported with flag "1" for complete
	 * and "0" for error or cancel.
	 */
	private PlatformActionListener mPlatformListener = new PlatformActionListener() {
		public void onComplete(final Platform plat, int action, HashMap<String, Object> hashMap) {
			Log.d("onComplete " + plat.getName());
			JalvirexInitializer.getInstance().getHandler().post(new Runnable() {

				@Override
				public void run() {
					sendMessage50232(plat.getName(), "1", "");
				}
			});
		}

		public void onError(final Platform plat, int action, Throwable throwable) {
			Log.d("onError " + plat.getName());
			JalvirexInitializer.getInstance().getHandler().post(new Runnable() {

				@Override
				public void run() {
					sendMessage50232(plat.getName(), "0", "");
				}
			});

		}

		public void onCancel(final Platform plat, int action) {
			Log.d("onCancel " + plat.getName());
			JalvirexInitializer.getInstance().getHandler().post(new Runnable() {

				@Override
				public void run() {
					sendMessage50232(plat.getName(), "0", "");
				}
			});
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
	private void sendMessage50232(String shareType, String flag, String info) {
		JSONObject dataObj = new JSONObject();
		try {
			dataObj.put("shareType", shareType);
			dataObj.put("flag", flag);
			dataObj.put("info", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent as a new message rather than as a callback on the original request. The source
		// module is the content's moduleName, not the request's own source module.
		AppMessage appMessage = new AppMessage(50232, dataObj);
		appMessage.setTargetModule("common");
		appMessage.setSourceModule(mSourceModule);
		MessageManager.getInstance(mActivity).sendMessage(appMessage);
	}

	/**
	 * Rewrites the same file on every share: createNewFile leaves an earlier file in place and
	 * FileOutputStream then truncates it.
	 */
	private void initImagePath(Activity activity, String imgUrl) {
        try {
            // Both branches give the same path, <filesDir>/picShare.jpg.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().exists()) {
                TEST_IMAGE = activity.getApplication().getFilesDir()
                        .getAbsolutePath()
                        + "/picShare.jpg";
            } else {
                TEST_IMAGE = activity.getApplication().getFilesDir()
                        .getAbsolutePath()
                        + "/picShare.jpg";
            }
            File file = new File(TEST_IMAGE);
            file.createNewFile();
            Bitmap bm = null;
            try {
                // imgUrl is appended to <filesDir>/files as it is, so it needs a leading slash.
                // "/img/a.png" gives <filesDir>/files/img/a.png and is decoded, while "img/a.png"
                // gives <filesDir>/filesimg/a.png, which fails the containment check.
                File baseDir = new File(mActivity.getApplicationContext().getFilesDir().getAbsolutePath()
                        + "/files");
                String imgPath = mActivity.getApplicationContext().getFilesDir().getAbsolutePath()
                        + "/files"+imgUrl;
                // A path that resolves outside <filesDir>/files, such as "/../x.png", or an empty
                // imgUrl, leaves bm null, so the launcher icon is used.
                if (isInsideDir(baseDir, new File(imgPath))) {
                    bm = BitmapFactory.decodeFile(imgPath);
                }
            } catch (Exception e) {
                bm = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.ic_launcher);
            }
            // decodeFile gives null for a missing or undecodable file, which also falls back to
            // the icon.
            if (bm == null) {
                bm = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.ic_launcher);
            }

            FileOutputStream fos = new FileOutputStream(file);
            // Written as JPEG at quality 100.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Throwable t) {
            t.printStackTrace();
            TEST_IMAGE = null;
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The added separator
     * keeps a sibling such as <base>x from matching, and dir itself does not count as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base + File.separator);
    }
}
