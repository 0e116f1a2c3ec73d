package com.android.thinkive.framework.network;

import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.CatalogBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.http.HttpRequestBean;
import com.android.thinkive.framework.network.http.RequestMethod;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.jalvirex.framework.support.util.TKNetReqParams;

import java.util.HashMap;

import org.json.JSONObject;

public class CatalogReqService {

	private String catalogName;
	private HashMap<String, String> mParams;
	private static final String UPDATE_URL_PRE_HTTP = "http://";
	private static final String UPDATE_URL_PRE_HTTPS = "https://";
	private static final String UPDATE_URL_PRE_SOCKET = "socket://";
	private static final String UPDATE_URL_PRE_SEVER = "server://";

	/**
	 * If reading the shared parameters throws, mParams stays null: addParam then drops values, and
	 * request substitutes an empty map.
	 */
	private CatalogReqService(String catalogName) {
		this.catalogName = catalogName;
		try {
			TKNetReqParams mReqParams = TKNetReqParams.getInstance();
			mReqParams.initGrayControlParam(null, null);
			// Without a signed privacy agreement these device fields are overwritten with empty
			// strings before the map is taken, so they are sent blank.
			if (!JalvirexInitializer.getInstance().isSignPrivacyAgreement()) {
				mReqParams.put("device_os_version", "");
				mReqParams.put("device_os_sdk_code", "");
				mReqParams.put("phone_num", "");
				mReqParams.put("device_network_type", "");
				mReqParams.put("device_network_operator", "");
			}
			mParams = mReqParams.get();
		} catch (Exception e) {

		}
	}

	public static CatalogReqService with(String catalogName) {
		return new CatalogReqService(catalogName);
	}

	public CatalogReqService addParam(String key, String value) {
		if (mParams != null) {
			mParams.put(key, value);
		}
		return this;
	}

	/**
	 * 往请求中添加funcNo
	 */
	public void request(String funcNo, ResponseListener<JSONObject> listener) {
		// A "funcNo" already set through addParam is replaced here, since a map keeps one value
		// per key.
		if (mParams != null) {
			mParams.put("funcNo", funcNo);
		}
		request(listener);
	}

	public void request(ResponseListener<JSONObject> listener) {
		// The "url" attribute of the named catalog entry; a null entry or empty value ends the
		// call silently.
		CatalogBean catalogBean = ConfigManager.getInstance().getCatalogConfig(
				catalogName, "url");
		if (catalogBean == null)
			return;
		String url = catalogBean.getValue();
		if (TextUtils.isEmpty(url))
			return;

		RequestBean requestBean = null;
		if (url.startsWith(UPDATE_URL_PRE_HTTP)
				|| url.startsWith(UPDATE_URL_PRE_HTTPS)) {
			HttpRequestBean httpRequestBean = new HttpRequestBean();
			httpRequestBean.setRequestMethod(RequestMethod.POST);
			httpRequestBean.setProtocolType(ProtocolType.HTTP);
			httpRequestBean.setUrlAddress(url);
			// Retry count 0 means a failed HTTP request is not retried by this bean.
			httpRequestBean.setReTryCount(0);
			requestBean = httpRequestBean;
		} else if (url.startsWith(UPDATE_URL_PRE_SEVER)) {
        	String urlSplit = url.contains("?") ? url.substring(UPDATE_URL_PRE_SEVER.length(),url.indexOf("?")) : url.substring(UPDATE_URL_PRE_SEVER.length());
			requestBean = new RequestBean();
            requestBean.setProtocolType(ProtocolType.HTTP);
            requestBean.setUrlName(urlSplit);
		} else if (url.startsWith(UPDATE_URL_PRE_SOCKET)) {
			SocketRequestBean socketRequestBean = new SocketRequestBean();
			socketRequestBean.setProtocolType(ProtocolType.SOCKET);
			HashMap<String, String> header = new HashMap<>();
			// Defaults for the header, replaced only when the query string carries companyId or
			// systemId.
			String companyId = "JALVIREX";
			String systemId = "COMMBUS";
			String urlSplit;
			if (url.contains("?")) {
				urlSplit = url.substring(UPDATE_URL_PRE_SOCKET.length(),
						url.indexOf("?"));
				String paramStr = url.substring(url.indexOf("?") + 1,
						url.length());
				if (!TextUtils.isEmpty(paramStr)) {
					paramStr = paramStr + "&";
					String[] children = paramStr.split("&");
					for (String child : children) {
						if (child != null && child.contains("=")) {
							// With "a=b=c" the split yields three parts and only "b" is used as
							// the value.
							String[] childs = child.split("=");
							if (childs != null) {
								if (TextUtils.isEmpty(childs[0])) {
									continue;
								}
								switch (childs[0]) {
								case "companyId":
									companyId = childs[1];
									break;
								case "systemId":
									systemId = childs[1];
									break;
								default:
									addParam(childs[0], childs[1]);
								}
							}
						}
					}
				}
			} else {
				urlSplit = url.substring(UPDATE_URL_PRE_SOCKET.length());
			}
			header.put("companyId", companyId);
			header.put("systemId", systemId);
			header.put("msgType", "3");
			socketRequestBean.setHeader(header);
			socketRequestBean.setUrlName(urlSplit);
			socketRequestBean.setSocketType(SocketType.TK_SOCKET);
			requestBean = socketRequestBean;
		} else {
			// Any other prefix sends nothing, so the listener never hears back.
			return;
		}
		if (mParams == null) {
			mParams = new HashMap<>();
		}
		requestBean.setParam(mParams);
		// The same mParams instance is reused, so a second request on this object also carries
		// every key added before.
		NetWorkService.getInstance().request(requestBean, listener);
	}
}
