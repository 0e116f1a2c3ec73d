/*
 * Loads the webview_filter XML resource into two stores held by the instance: item elements fill a
 * name-to-value map, and each module element becomes a ModuleConfigBean appended to a list.
 * Callers run parseXml first and then read the results through the two getters. The stores are
 * created once in the constructor and never cleared, so a second parse appends the modules again.
 */
package com.android.jalvirex.framework.config.parse;

import android.content.Context;
import android.content.res.Resources;

import com.android.thinkive.framework.config.ModuleConfigBean;
import com.android.thinkive.framework.config.parse.IParse;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * webview_filter 配置解析类
 */
public class WebViewFilterConfigParser implements IParse {

	// item配置信息
	private HashMap<String, String> mItemConfig;

	// 组件配置信息
	private ArrayList<ModuleConfigBean> mModuleConfigInfo;

	private Context mContext;

	public WebViewFilterConfigParser(Context context) {
		mContext = context;
		mModuleConfigInfo = new ArrayList<ModuleConfigBean>();
		mItemConfig = new HashMap<String, String>();
	}

	@Override
	public void parseXml(String xmlName) {
		int resourceID = ResourceUtil.getResourceID(mContext, "xml",
				"webview_filter");

		if (resourceID <= 0) {
			Log.d("can't find webview_filter.xml file in xml dir!!!,return");
			return;
		}
		Resources res = mContext.getResources();
		XmlPullParser parser = res.getXml(resourceID);

		try {
			int eventType = parser.getEventType();
			ModuleConfigBean moduleConfigBean = null;
			String elementName = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					elementName = parser.getName();
					if ("item".equals(elementName)) {

						String name = parser.getAttributeValue(null, "name");
						String value = parser.getAttributeValue(null, "value");
						// A repeated item name replaces the earlier value.
						mItemConfig.put(name, value);
					} else if ("module".equals(elementName)) {
						moduleConfigBean = new ModuleConfigBean();
						String moduleName = parser.getAttributeValue(null,
								"name");
						String server = parser.getAttributeValue(null, "server");
						String description = parser.getAttributeValue(null,
								"description");

						moduleConfigBean.setModuleName(moduleName);
						moduleConfigBean.setServer(server);
						moduleConfigBean.setDescription(description);
					}
					break;
				case XmlPullParser.CDSECT:
					break;
				case XmlPullParser.END_TAG:
					elementName = parser.getName();
					if ("module".equals(elementName)) {
						// The bean is added at the end tag, after its attributes were set at the
						// start tag.
						mModuleConfigInfo.add(moduleConfigBean);
					}
					break;
				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a name that no item defined, or before parseXml has run.
	 */
	public String getWebViewFilterConfigValue(String key) {
		return mItemConfig.get(key);
	}

	public ArrayList<ModuleConfigBean> getWebViewFilterModuleConfig() {
		// Hands out the internal list itself, so changes made by the caller show up in this
		// parser.
		return mModuleConfigInfo;
	}

	/**
	 * Does nothing, so parsed values remain available after the call.
	 */
	@Override
	public void release() {
	}

}
