package com.gartalix.gwms_client.helper;

import android.content.Context;

import com.gartalix.gwms_client.api.InfoApi;
import com.gartalix.gwms_client.constant.AppConfig;

/**
 * URL 拼接工具，统一管理 BASE_URL / ImageUrl 的拼接逻辑。
 */
public class UrlBuilder {

    /**
     * 相对路径转完整 H5 URL，缺少开头的 "/" 时自动补上。
     * 绝对 URL 原样返回。
     */
    public static String buildUrl(String relativeOrAbsolutePath) {
        if (isAbsoluteUrl(relativeOrAbsolutePath)) {
            return relativeOrAbsolutePath;
        }
        // The slash check runs before trimming. " /a" does not start with "/", so it becomes "/
        // /a"; trimming leaves that unchanged, and the result is BASE_URL + "/ /a".
        if (relativeOrAbsolutePath != null && relativeOrAbsolutePath.startsWith("/")) {
            return AppConfig.BASE_URL + relativeOrAbsolutePath.trim();
        }
        // "m/page" gives BASE_URL + "/m/page". A null input is concatenated as text, giving
        // BASE_URL + "/null".
        String path = "/" + relativeOrAbsolutePath;
        return AppConfig.BASE_URL + path.trim();
    }

    /**
     * 相对路径转 API 图片 URL
     * 绝对 URL 原样返回。
     */
    public static String buildApiUrl(String relativeOrAbsolutePath) {
        if (isAbsoluteUrl(relativeOrAbsolutePath)) {
            return relativeOrAbsolutePath;
        }
        // Unlike buildUrl, no slash is inserted: "a.png" yields imageUrl + "a.png". String.valueOf
        // turns null into "null".
        return InfoApi.imageUrl + String.valueOf(relativeOrAbsolutePath).trim();
    }

    /**
     * 构建本地资源 URI
     * 格式: res://packageName/resId
     */
    public static String buildResourceUri(Context context, int resId) {
        return "res://" + context.getPackageName() + "/" + resId;
    }

    /**
     * 拼接资讯文章 URL
     * 格式: {BASE_URL}/m/articleDetail?id={articleId}&ename={ename}
     */
    public static String buildArticleUrl(String articleId, String ename) {
        // Both values go through String.valueOf and trim but are not URL-encoded, so a null id
        // yields "id=null".
        return AppConfig.BASE_URL + "/m/articleDetail?id="
                + String.valueOf(articleId).trim()
                + "&ename=" + String.valueOf(ename).trim();
    }

    /**
     * 判断是否为绝对 URL
     */
    public static boolean isAbsoluteUrl(String url) {
        // A string containing "://" anywhere counts as absolute, not only when it appears at the
        // start.
        return url != null && url.contains("://");
    }
}
