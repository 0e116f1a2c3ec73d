/*
 * Reads a quotation XML resource in one pass of pull-parser events and records what it finds into
 * the inherited mQuotationConfigBean. Each start tag creates a bean and fills it from attributes,
 * and the matching end tag stores it, so a bean is complete before it is registered. Local
 * variables carry state between events: the open fields or kfields group name, the bean being
 * built, and the lists that belong to the open function. A function's inputs, outsets and two
 * output lists are attached to it only when its end tag is reached.
 */
package com.android.jalvirex.framework.config.parse;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.config.FunctionBean.InputBean;
import com.android.thinkive.framework.config.FunctionBean.OutPutBean;
import com.android.thinkive.framework.config.FunctionBean.OutSetBean;
import com.android.thinkive.framework.config.TypeBean;
import com.android.thinkive.framework.config.parse.BaseQuotationXmlParser;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析通用指标xml文件
 */
public class UniversalQuoteConfigXmlParser extends BaseQuotationXmlParser {

	public UniversalQuoteConfigXmlParser(Context context) {
		super(context);
	}

	// 解析xml
	public void parseXml(String xmlName) {

		// A non-positive ID means the named xml resource was not found, so the method logs and
		// returns with nothing added.
		int resourceID = ResourceUtil.getResourceID(mContext, "xml", xmlName);

		if (resourceID <= 0) {
			Log.d("can't find quotefunction.xml file in xml dir!!!,return");
			return;
		}

		Resources res = mContext.getResources();
		XmlPullParser parser = res.getXml(resourceID);

		try {
			// The loop calls parser.next() at its bottom, so each event, starting with
			// START_DOCUMENT, passes through the switch exactly once.
			int eventType = parser.getEventType();

			FieldBean fieldBean = null;
			String fieldsName = null;
			TypeBean typeBean = null;
			String kfieldsName = null;
			FieldBean kfdeldBean = null;
			// 功能
			FunctionBean function = null;
			// 输入
			InputBean input = null;
			// 输入集合
			ArrayList<InputBean> inputs = null;
			// 直接返回集合
			ArrayList<OutSetBean> outsets = null;
			// 直接返回字段
			OutSetBean outset = null;
			// 再次请求的输出集合
			ArrayList<OutPutBean> towOutPuts = null;
			// 输出字段
			OutPutBean output = null;
			// 输出集合
			ArrayList<OutPutBean> outPuts = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String elementName = parser.getName();
					if ("type".equals(elementName)) {
						typeBean = new TypeBean();
						String serno = parser.getAttributeValue(null, "serno");
						typeBean.setSerno(serno);
						typeBean.setDescription(parser.getAttributeValue(null,
								"description"));
					} else if ("fields".equals(elementName)) {
						// The group name stays set until the closing fields tag, so every field
						// parsed in between is also registered under this name.
						fieldsName = parser.getAttributeValue(null, "name");
					} else if ("kfields".equals(elementName)) {
						kfieldsName = parser.getAttributeValue(null, "name");
					} else if ("field".equals(elementName)) {
						// field, sfield and hfield share the fieldBean variable, and each end tag
						// stores whichever bean was created last, so these elements must not nest
						// inside one another.
						fieldBean = new FieldBean();
						fieldBean
								.setName(parser.getAttributeValue(null, "name"));
						fieldBean
								.setType(parser.getAttributeValue(null, "type"));
						fieldBean
								.setSerno(parser.getAttributeValue(null, "serno"));
						fieldBean.setDescription(parser.getAttributeValue(null,
								"description"));
						// A missing or non-numeric length attribute makes Integer.parseInt throw
						// NumberFormatException, which neither catch block below handles.
						fieldBean.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
					} else if ("sfield".equals(elementName)) {
						fieldBean = new FieldBean();
						fieldBean
								.setName(parser.getAttributeValue(null, "name"));
						fieldBean
								.setType(parser.getAttributeValue(null, "type"));
						fieldBean
								.setSerno(parser.getAttributeValue(null, "serno"));
						fieldBean.setDescription(parser.getAttributeValue(null,
								"description"));
						fieldBean.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
					} else if ("hfield".equals(elementName)) {
						fieldBean = new FieldBean();
						fieldBean
								.setName(parser.getAttributeValue(null, "name"));
						fieldBean
								.setType(parser.getAttributeValue(null, "type"));
						fieldBean
								.setSerno(parser.getAttributeValue(null, "serno"));
						fieldBean.setDescription(parser.getAttributeValue(null,
								"description"));
						fieldBean.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
					} else if ("kfield".equals(elementName)) {
						kfdeldBean = new FieldBean();
						kfdeldBean.setName(parser.getAttributeValue(null,
								"name"));
						kfdeldBean.setType(parser.getAttributeValue(null,
								"type"));
						kfdeldBean.setSerno(parser.getAttributeValue(null,
								"serno"));
						kfdeldBean.setDescription(parser.getAttributeValue(
								null, "description"));
						kfdeldBean.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
					} else if ("function".equals(elementName)) {
						function = new FunctionBean();
						function.setByteFuncNo(parser.getAttributeValue(null,
								"byteFuncNo"));
						function.setJsonFuncNo(parser.getAttributeValue(null,
								"jsonFuncNo"));
						function.setRepeatRowNum(parser.getAttributeValue(null,
								"repeatRowNum"));
						// An absent or empty mode attribute defaults to 0.
						String mode = parser.getAttributeValue(null, "mode");
						if (TextUtils.isEmpty(mode)) {
							function.setMode(Integer.parseInt("0"));
						} else {
							function.setMode(Integer.parseInt(mode));
						}

						String isStockIndex = parser.getAttributeValue(null,
								"isStockIndex");
						// Boolean.parseBoolean yields true only for "true" in any letter case; any
						// other text gives false, the same result as an absent attribute.
						if (!TextUtils.isEmpty(isStockIndex)) {
							function.setIsStockIndex(Boolean
									.parseBoolean(isStockIndex));
						} else {
							function.setIsStockIndex(false);
						}
						// 每个功能重新开始收集输出集合
						outPuts = null;
						towOutPuts = null;
						inputs = null;
						outsets = null;
					} else if ("inputs".equals(elementName)) {
						// Input end tags add to this list, so input elements must sit inside an
						// inputs block of the current function.
						inputs = new ArrayList<InputBean>();
					} else if ("input".equals(elementName)) {
						input = new InputBean();
						input.setByteName(parser.getAttributeValue(null,
								"byteName"));
						input.setJsonName(parser.getAttributeValue(null,
								"jsonName"));
						input.setDefaultValue(parser.getAttributeValue(null,
								"defaultValue"));
						input.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
						input.setType(parser.getAttributeValue(null, "type"));
						input.setDescription(parser.getAttributeValue(null,
								"description"));
					} else if ("outsets".equals(elementName)) {
						outsets = new ArrayList<OutSetBean>();
					} else if ("outset".equals(elementName)) {
						outset = new OutSetBean();
						outset.setName(parser.getAttributeValue(null, "name"));
						outset.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
						outset.setType(parser.getAttributeValue(null, "type"));
						outset.setDescription(parser.getAttributeValue(null,
								"description"));

					} else if ("outputs".equals(elementName)) {
						// Order decides the role: in a function with two outputs blocks, the first
						// finds outPuts null and creates it, and the second finds it set and
						// creates towOutPuts.
						if (outPuts != null) {
							// 在一次请求的输出集合之后，所以是二次请求的输出集合
							towOutPuts = new ArrayList<OutPutBean>();
						} else {
							outPuts = new ArrayList<OutPutBean>();
						}
					} else if ("output".equals(elementName)) {
						output = new OutPutBean();
						output.setJsonName(parser.getAttributeValue(null,
								"jsonName"));
						output.setByteName(parser
								.getAttributeValue(null, "byteName"));
						output.setType(parser.getAttributeValue(null, "type"));
						output.setLength(Integer.parseInt(parser
								.getAttributeValue(null, "length")));
						output.setDescription(parser.getAttributeValue(null,
								"description"));
						String unsign = parser.getAttributeValue(null, "unsign");
						// Without an unsign attribute the bean keeps its own default value.
						if(!TextUtils.isEmpty(unsign)){
							output.setUnsign(Boolean.parseBoolean(unsign));
						}
					}
					break;
				case XmlPullParser.CDSECT:
					break;
				case XmlPullParser.END_TAG:
					String endTagName = parser.getName();
					if ("type".equals(endTagName)) {
						// The type is stored at its end tag, after typeBean has been built at the
						// start tag.
						mQuotationConfigBean.addTypeBean(typeBean);
					} else if ("field".equals(endTagName)) {

						// 将该字段放入到map中
						mQuotationConfigBean.putFieldBean(fieldBean.getSerno(),
								fieldBean);

						// A field inside a fields or kfields block is stored both in the general
						// map by serno and in that group's map, while a field outside any group
						// goes only to the general map.
						if (!TextUtils.isEmpty(fieldsName)) {
							// 将该字段放入到集合fieldsBeanMap中
							mQuotationConfigBean.putFieldsBean(fieldsName,
									fieldBean.getSerno(), fieldBean);
						}
						if (!TextUtils.isEmpty(kfieldsName)) {
							// 将该字段放入到集合kfieldsBeanMap中
							mQuotationConfigBean.putKFieldsBean(kfieldsName,
									fieldBean.getSerno(), fieldBean);
						}
					} else if ("fields".equals(endTagName)) {
						// 解析fields这个集合，解析完才能置空，
						fieldsName = null;
					} else if ("kfields".equals(endTagName)) {
						// 解析这个集合，解析完才能置空，
						kfieldsName = null;
					} else if ("kfield".equals(endTagName)) {
						// kfield is built in its own variable kfdeldBean, so it does not overwrite
						// fieldBean.
						mQuotationConfigBean.putKFieldBean(
								kfdeldBean.getSerno(), kfdeldBean);
					} else if ("sfield".equals(endTagName)) {
						mQuotationConfigBean.putSFieldBean(
								fieldBean.getSerno(), fieldBean);
					} else if ("hfield".equals(endTagName)) {
						mQuotationConfigBean.putHFieldBean(
								fieldBean.getSerno(), fieldBean);
					} else if ("input".equals(endTagName)) {
						inputs.add(input);
					} else if ("outset".equals(endTagName)) {
						outsets.add(outset);
					} else if ("output".equals(endTagName)) {
						// Once towOutPuts exists, every later output of this function goes to it;
						// for example, outputs A and B in the first block land in outPuts and C in
						// the second block lands in towOutPuts.
						if (towOutPuts != null) {
							towOutPuts.add(output);
						} else {
							outPuts.add(output);
						}
					} else if ("function".equals(endTagName)) {
						// The inputs and outsets lists are reset per function, so a function
						// without its own block gets null for that list.
						function.setInputs(inputs);
						function.setOutsets(outsets);
						function.setOutPuts(outPuts);
						function.setTowOutPuts(towOutPuts);
						// Functions are keyed by jsonFuncNo, not byteFuncNo.
						mQuotationConfigBean.putFunctionBean(
								function.getJsonFuncNo(), function);
					}
					break;
				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			// On a parse or read error the stack trace is printed and parsing stops, while entries
			// stored before the error remain in mQuotationConfigBean.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
