/*
 * Process-wide singleton that launches a witness-video activity, chosen by class name from the
 * caller's parameters. It keeps those parameters and the callback so the launched screen can read
 * them back through getParams and getVideoCallback. Empty input shows a tip and starts nothing.
 */
package com.jalvirex.fxc.open.base.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class JalvirexVideoPlugin {
    private IVideoCallback videoCallback;
    private final static JalvirexVideoPlugin plugin = new JalvirexVideoPlugin();
    private HashMap<String, String> params;

    public IVideoCallback getVideoCallback() {
        return videoCallback;
    }

    public static JalvirexVideoPlugin getInstance() {
        return plugin; // 每次生成的都是一个对象
    }

    // 构造函数私有化，不能在类文件以外创建对象
    private JalvirexVideoPlugin() {
    }

    public HashMap<String, String> getParams() {
        HashMap<String, String> params = this.params;
        return this.params;
    }

    public void call(Context context, HashMap<String, String> params, IVideoCallback videoCallback) {

        // The callback is stored before validation, so it is replaced even when the call is
        // rejected below.
        this.videoCallback = videoCallback;
        if (params == null || params.size() == 0 || params.isEmpty()) {
            String msg = "启动视频组件参数不能为空！";
            Common.tips(context, msg);
            return;
        }
        this.params = params;
        String videotype = params.get("videotype");
        String videoTypeKey = params.get("videoType");
        String className;
        // Three checks pick the class: videoType "tChat", videotype "tchat" or videoType "0" each
        // select the queue activity. Any other combination, including both keys absent, falls back
        // to the AnyChat activity, and later checks only ever override toward the queue activity.
        if (!TextUtils.isEmpty(videoTypeKey) && videoTypeKey.equals("tChat")) {
            className = "com.jalvirex.presenter.video.queue.JalvirexQueueWitnessVideoActivity";
        } else {
            className = "com.jalvirex.fxc.anychat.activities.AnyChatApplyWitnessActivity";
        }
        String className2;
        if (!TextUtils.isEmpty(videotype) && videotype.equals("tchat")) {
            className2 = "com.jalvirex.presenter.video.queue.JalvirexQueueWitnessVideoActivity";
        } else {
            className2 = className;
        }
        String className3;
        if (!TextUtils.isEmpty(videoTypeKey) && videoTypeKey.equals("0")) {
            className3 = "com.jalvirex.presenter.video.queue.JalvirexQueueWitnessVideoActivity";
        } else {
            className3 = className2;
        }
        Intent intent = new Intent();
        // The target is named by string, so it is resolved only when startActivity runs; an
        // undeclared class throws ActivityNotFoundException there, and nothing here catches it.
        intent.setClassName(context, className3);
        context.startActivity(intent);
    }
}
