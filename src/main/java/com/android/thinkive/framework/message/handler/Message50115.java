/*
 * Opens a web page in a new screen using options taken from the message content. handlerMessage
 * reads the options and inserts exParamFlagChars as query parameters before the URL's '#'. It can
 * also URL-encode the whole URL, then posts the activity start to the framework handler. The
 * screen class comes from the constructor, or falls back to ThinkiveWebActivity. The result is 1
 * once the start is posted, or -5011501 when moduleName or url is empty.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.activity.ThinkiveWebActivity;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 打开第三方webview页面
 */
public class Message50115 implements IMessageHandler {
    /**
     * These five values are fields rather than locals. The posted Runnable reads them when it
     * runs, so another call on the same instance before then changes what that Runnable sends.
     */
    private String moduleName;
    private String url;
    private String openLoadBar;
    private String clearWebCache;
    private String isSupportPullDownRefresh;
    /**
     * Null after the no-argument constructor; getTagActivity then uses ThinkiveWebActivity.
     */
    private Class<ThinkiveWebActivity> tagActivityClass;

    public Message50115() {
    }

    /**
     * Lets a caller open its own screen class instead of the default one; a null argument gives
     * the same result as the no-argument constructor.
     */
    public Message50115(Class<ThinkiveWebActivity> tagActivityClass) {
        this.tagActivityClass = tagActivityClass;
    }

    @Override
    public String handlerMessage(final Context context, final AppMessage appMessage) {
        // optString returns the given default, or an empty string when none is given, for a
        // missing key. As a result, none of the option strings read below are null.
        JSONObject jsonObject = appMessage.getContent();
        // 模块模名称
        moduleName = jsonObject.optString("moduleName");
        url = jsonObject.optString("url", ""); // 链接地址  断言 notNull
        String isShowShareBtn = jsonObject.optString("isShowShareBtn", "0"); // 是否显示分享按钮 1：显示、0：不显示
        final String shareExtParam = jsonObject.optString("shareExtParam"); // 分享参数（例如：{"title":"分享标题","img":"分享图标中文或英文","text":"分享内容","url":"分享的链接地址"，"tel":"4000000，为空时隐藏电话分享功能","isShowQrcode":"0为隐藏二维码分享1为显示二维码分享","isShowUrl":"0为隐藏分享链接功能1为显示分享链接功能","isShowSMS":"0为隐藏短信分享功能1为显示短信分享功能","isShowEmail":"0为隐藏Email分享功能1为显示Email分享功能","isShowSinaWb":"0为隐藏新浪微博分享功能1为显示新浪微博分享功能","isShowWeChat":"0为隐藏微信分享功能1为显示微信分享功能","isShowWeChatTimeLine":"0为隐藏微信朋友圈分享功能1为显示微信朋友圈分享功能","isShowQQ":"0为隐藏QQ分享功能1为显示QQ分享功能","isShowQZone":"0为隐藏QQ空间分享功能1为显示QQ空间分享功能","isShowWeChatFavorite":"0为隐藏微信收藏分享功能1为显示微信收藏分享功能","isShowWxProg":"0为隐藏微信小程序分享功能1为显示微信小程序分享功能","wxProgType":"微信小程序的类型, MiniProgramType_Release:正式版, MiniProgramType_Test:体验版,MiniProgramType_Preview:预览版","wxProgId":"微信小程序的原始ID","wxProgLink":"此链接为低版本微信分享出来的链接，微信小程序无网页分享链接","wxProgPath":"微信小程序的路径"}）。
        String statusColor = jsonObject.optString("statusColor", ""); // 状态栏颜色(例如：ff000000透明度+rgb十六进制：ff为透明度，000000为深黑色) 只有状态栏样式为3时才有效
        String statusStyle = jsonObject.optString("statusStyle", "1"); // 状态栏样式（1：默认，2：取反，3：自定义颜色,注:只有IOS7及以上有效。Android没有2取反功能）
        String title = jsonObject.optString("title"); // 标题
        String titleColor = jsonObject.optString("titleColor", ""); // 标题颜色
        String isChangeTitleFlag = jsonObject.optString("isChangeTitle", "0"); // 当用户点击返回按钮是否改变标题为模块名称，即网页的head标签title
        String isShowBackBtnFlag = jsonObject.optString("isShowBackBtn", "1"); // 是否显示返回按钮 1：显示、0：不显示
        String isShowCloseBtnFlag = jsonObject.optString("isShowCloseBtn", "0"); // 是否显示关闭按钮 1：显示、0：不显示(注：滑动返回和右上角叉不关联 只有 android)
        String bgColor = jsonObject.optString("bgColor");
        String isEncodeUrl = jsonObject.optString("isEncodeURL", "0"); // 是否对地址进行URI编码 1：进行编码、0：不处理
        String exParamFlags = jsonObject.optString("exParamFlagChars"); // 前端传过来的参数标识，例如传入:exParamFlagChars=["用户号":"userid","用户类型":"usertype","客户端ID":"0"]解析成exParamFlagChars的值为userid=xxaa&usertype=1&0=03，
        String btnMode = jsonObject.optString("btnMode", "0"); // 标题栏按钮布局模式(0:左返回按钮/右空间按钮 、1:左空间按钮/右返回按钮)
        final String isShowCloseBtn = isShowCloseBtnFlag; //是否显示左侧关闭按钮
        String isShowLoading = jsonObject.optString("isShowLoading", "");
        // When isShowLoading is given, openLoadBar changes only for "1", which sets it to "0". Any
        // other value leaves the field as an earlier call on this instance set it, or null on a
        // fresh instance. The openLoadBar key is read only when isShowLoading is empty.
        if (!TextUtils.isEmpty(isShowLoading)) {
            //兼容新框架
            if ("1".equals(isShowLoading)) {
                openLoadBar = "0";
            }

        } else {
            //兼容老框架
            openLoadBar = jsonObject.optString("openLoadBar", "0");  // 是打开loadbar进度条，主要用在第一次加载H5网页（例如：https://www.baidu.com）。1：打开、0：关闭
        }
        clearWebCache = jsonObject.optString("clearWebCache", "0"); // 清楚缓存，1：清除、0：不处理
        isSupportPullDownRefresh = jsonObject.optString("isSupportPullDownRefresh", "0"); // 是否支持下拉刷新H5 1：支持、0：不支持

        // 如果   存在参数标识   并且   url中包含锚点：http://m.example/default.html#/cust/account=
        if (!TextUtils.isEmpty(exParamFlags) && url.indexOf("#") > 0) {
            // 将锚点(#)前后的部分分开，参数标识插入到锚点之前

            StringBuilder finalUrl = new StringBuilder();
            // Example: "a.html#/x" with flags "u=1" becomes "a.html?u=1#/x". When the part before
            // "#" already has "?", an "&" is put before the flags unless a separator is already
            // present.
            String temp1 = url.substring(0, url.indexOf("#"));
            // temp2 keeps the '#' itself. The test above needs '#' after the first character, so a
            // URL that starts with '#' is left unchanged.
            String temp2 = url.substring(url.indexOf("#"), url.length());
            finalUrl.append(temp1);

            // With flags u=1: "a.html#/p" gives "a.html?u=1#/p", "a.html?x=1#/p" gives
            // "a.html?x=1&u=1#/p", and "a.html?x=1&#/p" gives "a.html?x=1&u=1#/p" with no extra
            // '&'.
            if (!temp1.contains("?")) {
                finalUrl.append("?");
            } else if (!temp1.endsWith("?") && !temp1.endsWith("&") && !exParamFlags.startsWith("&")) {
                finalUrl.append("&");
            }

            finalUrl.append(exParamFlags);
            finalUrl.append(temp2);

            url = finalUrl.toString();
        }


        if ("1".equals(isEncodeUrl)) {
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (Exception ignored) {
                //ignore
            }
        }

        // Checked after the flags are added and the URL is encoded, so url here is the final
        // value. An empty moduleName on its own also gives -5011501.
        if (!moduleName.isEmpty() && !url.isEmpty()) {
            final String isChangeTitle = isChangeTitleFlag;
            final String isShowBackBtn = isShowBackBtnFlag;
            // The activity starts later, when the handler runs this. handlerMessage returns 1
            // without waiting, so an error while starting is not reported in the return value.
            JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The screen class is chosen when the Runnable runs, not when the message
                    // arrives.
                    Intent intent = new Intent(context, getTagActivity());
                    intent.putExtra("moduleName", moduleName); // 模块模名称  界面的title
                    intent.putExtra("btnMode", btnMode); // 标题栏按钮布局模式(0:左返回按钮/右空间按钮 、1:左空间按钮/右返回按钮)
                    intent.putExtra("isShowShareBtn", isShowShareBtn); // 是否显示分享按钮 1：显示、0：不显示
                    intent.putExtra("shareExtParam", shareExtParam); // 分享参数（例如：{"title":"分享标题","img":"分享图标中文或英文","text":"分享内容","url":"分享的链接地址"，"tel":"4000000，为空时隐藏电话分享功能","isShowQrcode":"0为隐藏二维码分享1为显示二维码分享","isShowUrl":"0为隐藏分享链接功能1为显示分享链接功能","isShowSMS":"0为隐藏短信分享功能1为显示短信分享功能","isShowEmail":"0为隐藏Email分享功能1为显示Email分享功能","isShowSinaWb":"0为隐藏新浪微博分享功能1为显示新浪微博分享功能","isShowWeChat":"0为隐藏微信分享功能1为显示微信分享功能","isShowWeChatTimeLine":"0为隐藏微信朋友圈分享功能1为显示微信朋友圈分享功能","isShowQQ":"0为隐藏QQ分享功能1为显示QQ分享功能","isShowQZone":"0为隐藏QQ空间分享功能1为显示QQ空间分享功能","isShowWeChatFavorite":"0为隐藏微信收藏分享功能1为显示微信收藏分享功能","isShowWxProg":"0为隐藏微信小程序分享功能1为显示微信小程序分享功能","wxProgType":"微信小程序的类型, MiniProgramType_Release:正式版, MiniProgramType_Test:体验版,MiniProgramType_Preview:预览版","wxProgId":"微信小程序的原始ID","wxProgLink":"此链接为低版本微信分享出来的链接，微信小程序无网页分享链接","wxProgPath":"微信小程序的路径"}）。
                    intent.putExtra("url", url); // 链接地址  断言 notNull
                    intent.putExtra("statusColor", statusColor); //状态栏颜色(例如：ff000000透明度+rgb十六进制：ff为透明度，000000为深黑色) 只有状态栏样式为3时才有效
                    intent.putExtra("statusStyle", statusStyle); // 状态栏样式（1：默认，2：取反，3：自定义颜色,注:只有IOS7及以上有效。Android没有2取反功能）
                    intent.putExtra("title", title); // 标题
                    intent.putExtra("titleColor", titleColor); // 标题颜色
                    intent.putExtra("bgColor", bgColor); // 标题背景颜色
                    intent.putExtra("isChangeTitle", isChangeTitle); // 当用户点击返回按钮是否改变标题为模块名称，即网页的head标签title
                    intent.putExtra("isShowBackBtn", isShowBackBtn); // 是否显示返回按钮 1：显示、0：不显示
                    intent.putExtra("isShowCloseBtn", isShowCloseBtn); // 是否显示关闭按钮 1：显示、0：不显示(注：滑动返回和右上角叉不关联 只有 android)
                    intent.putExtra("openLoadBar", openLoadBar); // 是打开loadbar进度条，主要用在第一次加载H5网页（例如：https://www.baidu.com）。1：打开、0：关闭
                    intent.putExtra("clearWebCache", clearWebCache); // 清楚缓存，1：清除、0：不处理
                    intent.putExtra("isSupportPullDownRefresh", isSupportPullDownRefresh); // 是否支持下拉刷新H5 1：支持、0：不支持
                    // NEW_TASK lets startActivity work when context is not an Activity, such as an
                    // application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            return MessageManager.getInstance(context)
                    .buildMessageReturn(-5011501, "链接地址不能为空", null);
        }
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    /**
     * Returns the class given to the constructor, or ThinkiveWebActivity when none was given.
     */
    private Class<?> getTagActivity() {
        return tagActivityClass == null ? ThinkiveWebActivity.class : tagActivityClass;
    }

}
