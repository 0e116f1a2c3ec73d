/*
 * Reads a compiled XML resource of quote-protocol definitions with a pull parser and fills the
 * inherited mQuotationConfigBean with types, field tables and functions. Each element kind has one
 * "current" variable: its bean is built from attributes at the start tag and handed over at the
 * matching end tag, so elements of the same kind must not nest. Input, outset and output beans are
 * gathered into lists that are attached to the enclosing function only when that function closes.
 * XML and IO errors are printed and end parsing, and entries stored before the failure stay in the
 * config bean.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.config.FunctionBean.InputBean;
import com.android.thinkive.framework.config.FunctionBean.OutPutBean;
import com.android.thinkive.framework.config.FunctionBean.OutSetBean;
import com.android.thinkive.framework.config.TypeBean;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * parseXml never clears mQuotationConfigBean, so parsing several resources adds all their entries
 * to the same holder.
 */
public class QuoteConfigXmlParser extends BaseQuotationXmlParser {

    public QuoteConfigXmlParser(Context context) {
        super(context);
    }

    @Override
    public void parseXml(String xmlName) {
        // The name is looked up among the app's xml resources, and a result of 0 or less means no
        // such resource exists. In that case the method logs and returns without touching the
        // config bean.
        int resourceId = ResourceUtil.getResourceID(mContext, "xml", xmlName);
        if (resourceId <= 0) {
            Log.d("can't find quotefunction.xml file in xml dir!!!,return");
            return;
        }
        // The returned parser starts at START_DOCUMENT, which the loop below skips over.
        XmlPullParser parser = mContext.getResources().getXml(resourceId);
        try {
            int eventType = parser.getEventType();
            // Each slot holds the bean being built between its start and end tags. A later element
            // of the same kind replaces it.
            FieldBean sField = null;
            TypeBean type = null;
            FieldBean field = null;
            FieldBean kField = null;
            FunctionBean function = null;
            InputBean input = null;
            // inputList and outsetList are reset when a new function starts. A function with
            // no inputs or outsets element gets null lists.
            List<InputBean> inputList = null;
            OutSetBean outset = null;
            List<OutSetBean> outsetList = null;
            FieldBean hField = null;
            OutPutBean outPut = null;
            // outPuts receives the first outputs block of the current function and twoOutputs the
            // second.
            List<OutPutBean> twoOutputs = null;
            List<OutPutBean> outPuts = null;
            String tagName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("type".equals(tagName)) {
                            type = new TypeBean();
                            type.setSerno(parser.getAttributeValue(null, "serno"));
                            type.setDescription(parser.getAttributeValue(null, "description"));
                        } else if ("field".equals(tagName)) {
                            field = new FieldBean();
                            field.setName(parser.getAttributeValue(null, "name"));
                            field.setType(parser.getAttributeValue(null, "type"));
                            field.setSerno(parser.getAttributeValue(null, "serno"));
                            field.setDescription(parser.getAttributeValue(null, "description"));
                            // length is required here and in sfield, hfield, kfield, input, outset
                            // and output. Integer.parseInt throws NumberFormatException on a
                            // missing or non-numeric value, and that exception is not one of the
                            // two caught below, so it leaves parseXml.
                            field.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                        } else if ("sfield".equals(tagName)) {
                            sField = new FieldBean();
                            sField.setName(parser.getAttributeValue(null, "name"));
                            sField.setType(parser.getAttributeValue(null, "type"));
                            sField.setSerno(parser.getAttributeValue(null, "serno"));
                            sField.setDescription(parser.getAttributeValue(null, "description"));
                            sField.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                        } else if ("hfield".equals(tagName)) {
                            hField = new FieldBean();
                            hField.setName(parser.getAttributeValue(null, "name"));
                            hField.setType(parser.getAttributeValue(null, "type"));
                            hField.setSerno(parser.getAttributeValue(null, "serno"));
                            hField.setDescription(parser.getAttributeValue(null, "description"));
                            hField.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                        } else if ("kfield".equals(tagName)) {
                            kField = new FieldBean();
                            kField.setName(parser.getAttributeValue(null, "name"));
                            kField.setType(parser.getAttributeValue(null, "type"));
                            kField.setSerno(parser.getAttributeValue(null, "serno"));
                            kField.setDescription(parser.getAttributeValue(null, "description"));
                            kField.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                        } else if ("function".equals(tagName)) {
                            function = new FunctionBean();
                            function.setByteFuncNo(parser.getAttributeValue(null, "byteFuncNo"));
                            function.setJsonFuncNo(parser.getAttributeValue(null, "jsonFuncNo"));
                            function.setRepeatRowNum(parser.getAttributeValue(null, "repeatRowNum"));
                            String mode = parser.getAttributeValue(null, "mode");
                            // A missing or empty mode attribute defaults to 0.
                            if (TextUtils.isEmpty(mode)) {
                                function.setMode(Integer.parseInt("0"));
                            } else {
                                function.setMode(Integer.parseInt(mode));
                            }
                            String isStockIndex = parser.getAttributeValue(null, "isStockIndex");
                            // Boolean.parseBoolean gives true only for "true" in any letter case,
                            // so "yes" or "1" give false. A missing attribute also gives false.
                            if (!TextUtils.isEmpty(isStockIndex)) {
                                function.setIsStockIndex(Boolean.parseBoolean(isStockIndex));
                            } else {
                                function.setIsStockIndex(false);
                            }
                            // Clearing the lists keeps one function's children from carrying over
                            // to the next. For example, if function A has inputs and function B
                            // has none, B gets null inputs rather than A's list.
                            inputList = null;
                            outsetList = null;
                            outPuts = null;
                            twoOutputs = null;
                        } else if ("inputs".equals(tagName)) {
                            inputList = new ArrayList<InputBean>();
                        } else if ("input".equals(tagName)) {
                            input = new InputBean();
                            input.setByteName(parser.getAttributeValue(null, "byteName"));
                            input.setJsonName(parser.getAttributeValue(null, "jsonName"));
                            input.setDefaultValue(parser.getAttributeValue(null, "defaultValue"));
                            input.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                            input.setType(parser.getAttributeValue(null, "type"));
                            input.setDescription(parser.getAttributeValue(null, "description"));
                        } else if ("outsets".equals(tagName)) {
                            outsetList = new ArrayList<OutSetBean>();
                        } else if ("outset".equals(tagName)) {
                            outset = new OutSetBean();
                            outset.setName(parser.getAttributeValue(null, "name"));
                            outset.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                            outset.setType(parser.getAttributeValue(null, "type"));
                            outset.setDescription(parser.getAttributeValue(null, "description"));
                        } else if ("outputs".equals(tagName)) {
                            // The first outputs block of a function opens outPuts and the second
                            // opens twoOutputs. A third block would replace twoOutputs with a new
                            // list, so the entries of the second block would not reach the
                            // function.
                            if (outPuts != null) {
                                twoOutputs = new ArrayList<OutPutBean>();
                            } else {
                                outPuts = new ArrayList<OutPutBean>();
                            }
                        } else if ("output".equals(tagName)) {
                            outPut = new OutPutBean();
                            outPut.setJsonName(parser.getAttributeValue(null, "jsonName"));
                            outPut.setByteName(parser.getAttributeValue(null, "byteName"));
                            outPut.setType(parser.getAttributeValue(null, "type"));
                            outPut.setLength(Integer.parseInt(parser.getAttributeValue(null, "length")));
                            outPut.setDescription(parser.getAttributeValue(null, "description"));
                            String unsign = parser.getAttributeValue(null, "unsign");
                            // unsign is set only when the attribute is present; otherwise the
                            // OutPutBean keeps its own default.
                            if (!TextUtils.isEmpty(unsign)) {
                                outPut.setUnsign(Boolean.parseBoolean(unsign));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();
                        if ("type".equals(tagName)) {
                            // The four field kinds below are stored in separate tables, each keyed
                            // by the field's serno.
                            mQuotationConfigBean.addTypeBean(type);
                        } else if ("field".equals(tagName)) {
                            mQuotationConfigBean.putFieldBean(field.getSerno(), field);
                        } else if ("kfield".equals(tagName)) {
                            mQuotationConfigBean.putKFieldBean(kField.getSerno(), kField);
                        } else if ("sfield".equals(tagName)) {
                            mQuotationConfigBean.putSFieldBean(sField.getSerno(), sField);
                        } else if ("hfield".equals(tagName)) {
                            mQuotationConfigBean.putHFieldBean(hField.getSerno(), hField);
                        } else if ("input".equals(tagName)) {
                            // This needs an inputs start tag after the current function's start;
                            // otherwise inputList is still null. The same holds for outset with
                            // outsets and for output with outputs.
                            inputList.add(input);
                        } else if ("outset".equals(tagName)) {
                            outsetList.add(outset);
                        } else if ("output".equals(tagName)) {
                            // Once a second outputs block has opened, every later output of this
                            // function goes into twoOutputs.
                            if (twoOutputs != null) {
                                twoOutputs.add(outPut);
                            } else {
                                outPuts.add(outPut);
                            }
                        } else if ("function".equals(tagName)) {
                            // Any of these four lists may be null when the function has no
                            // matching container element.
                            function.setInputs(inputList);
                            function.setOutsets(outsetList);
                            function.setOutPuts(outPuts);
                            function.setTowOutPuts(twoOutputs);
                            // Functions are keyed by jsonFuncNo, not by byteFuncNo.
                            mQuotationConfigBean.putFunctionBean(function.getJsonFuncNo(), function);
                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    default:
                        break;
                }
                // next() moves to the following event, and the loop stops when it returns
                // END_DOCUMENT.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
