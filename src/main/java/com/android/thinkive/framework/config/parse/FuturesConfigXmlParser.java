/*
 * Reads a quotation xml resource named by the caller into the shared QuotationConfigBean. Each
 * field element becomes a FieldBean stored by serno, and each function element becomes a
 * FunctionBean stored by jsonFuncNo. One loop over the pull-parser events builds a bean on each
 * start tag and commits it on the matching end tag, using locals that hold the most recent field,
 * function, input, outset and output. Input, outset and output beans are added to the current
 * function's lists at their end tags, and those lists are attached to the function only when its
 * end tag arrives.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the named xml resource into fields and functions; a function keeps only the inputs,
 * outsets and outputs lists of its own blocks.
 */
public class FuturesConfigXmlParser extends BaseQuotationXmlParser {
    public FuturesConfigXmlParser(Context context) {
        super(context);
    }

    @Override
    public void parseXml(String configFileName) {
        int configFileId = ResourceUtil.getResourceID(mContext, "xml", configFileName);
        // A missing resource returns before touching mQuotationConfigBean, so its earlier contents
        // stay.
        if (configFileId <= 0) {
            Log.d("can't find futuresfunction.xml file in xml dir!!!,return");
            return;
        }

        XmlResourceParser xmlParser = mContext.getResources().getXml(configFileId);

        try {
            int event = xmlParser.getEventType();

            // Each of these holds one bean at a time: a start tag replaces it and the matching end
            // tag stores it. A nested element of the same kind would therefore be stored in place
            // of its parent.
            FunctionBean functionBean = null;
            FunctionBean.InputBean inputBean = null;
            FunctionBean.OutPutBean outPutBean = null;
            FunctionBean.OutSetBean outSetBean = null;
            FieldBean fieldBean = null;


            // These lists are reset at each function, so a function without its own inputs,
            // outsets or outputs block gets null for that list.
            ArrayList<FunctionBean.OutPutBean> outPuts = null;
            ArrayList<FunctionBean.OutSetBean> outSets = null;
            ArrayList<FunctionBean.InputBean> inputs = null;

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlResourceParser.START_DOCUMENT:
                        break;
                    case XmlResourceParser.START_TAG:
                        // Each event is matched by exact tag name; tags with no branch are
                        // skipped.
                        String tagName = xmlParser.getName();
                        // 分类解析
                        if (tagName.equals("field")) {
                            fieldBean = new FieldBean();
                            fieldBean.setName(xmlParser.getAttributeValue(null, "name"));
                            fieldBean.setType(xmlParser.getAttributeValue(null, "type"));
                            fieldBean.setSerno(xmlParser.getAttributeValue(null, "serno"));
                            fieldBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            // length is required: Integer.parseInt throws NumberFormatException
                            // for a missing or non-numeric value, and this method does not catch
                            // that exception.
                            int length = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));
                            fieldBean.setLength(length);
                        } else
                            if (tagName.equals("function")) {
                                functionBean = new FunctionBean();
                                functionBean.setByteFuncNo(xmlParser.getAttributeValue(null, "byteFuncNo"));
                                functionBean.setJsonFuncNo(xmlParser.getAttributeValue(null, "jsonFuncNo"));

                                String mode = xmlParser.getAttributeValue(null, "mode");
                                // mode defaults to 0 when absent or empty; otherwise it must be a
                                // whole number.
                                if(TextUtils.isEmpty(mode)){
                                    functionBean.setMode(Integer.parseInt("0"));
                                }else{
                                    functionBean.setMode(Integer.parseInt(mode));
                                }

                                String isStockIndex = xmlParser.getAttributeValue(null, "isStockIndex");
                                // Boolean.parseBoolean gives true only for "true" in any letter
                                // case. A value like "1" or "yes" therefore sets false, the same
                                // as an absent attribute.
                                if(!TextUtils.isEmpty(isStockIndex)){
                                    functionBean.setIsStockIndex(Boolean.parseBoolean(isStockIndex));
                                }else{
                                    functionBean.setIsStockIndex(false);
                                }
                                // Without this reset, a function lacking an inputs block would
                                // receive the previous function's input list.
                                inputs = null;
                                outSets = null;
                                outPuts = null;
                            } else
                                if (tagName.equals("inputs")) {
                                    // A fresh list per block; the input end tags below append to
                                    // it.
                                    inputs = new ArrayList<FunctionBean.InputBean>();
                                } else
                                    if (tagName.equals("input")) {
                                        inputBean = new FunctionBean.InputBean();
                                        inputBean.setByteName(xmlParser.getAttributeValue(null, "byteName"));
                                        inputBean.setJsonName(xmlParser.getAttributeValue(null, "jsonName"));
                                        inputBean.setDefaultValue(xmlParser.getAttributeValue(null, "defaultValue"));

                                        // Like field, input needs a numeric length attribute.
                                        int inputLength = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));
                                        inputBean.setLength(inputLength);

                                        inputBean.setType(xmlParser.getAttributeValue(null, "type"));
                                        inputBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                                    } else
                                        if (tagName.equals("outsets")) {
                                            outSets = new ArrayList<>();
                                        } else
                                            if (tagName.equals("outset")) {
                                                outSetBean = new FunctionBean.OutSetBean();
                                                outSetBean.setName(xmlParser.getAttributeValue(null, "name"));

                                                // As with field and input, a missing length here
                                                // throws NumberFormatException.
                                                int outSetLength = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));

                                                outSetBean.setLength(outSetLength);
                                                outSetBean.setType(xmlParser.getAttributeValue(null, "type"));
                                                outSetBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                                            } else
                                                if (tagName.equals("outputs")) {
                                                    outPuts = new ArrayList<>();
                                                } else
                                                    if (tagName.equals("output")) {
                                                        outPutBean = new FunctionBean.OutPutBean();
                                                        outPutBean.setJsonName(xmlParser.getAttributeValue(null, "jsonName"));
                                                        outPutBean.setByteName(xmlParser.getAttributeValue(null, "byteName"));

                                                        outPutBean.setType(xmlParser.getAttributeValue(null, "type"));
                                                        int outPutLength = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));

                                                        outPutBean.setLength(outPutLength);
                                                        outPutBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                                                        String unsign = xmlParser.getAttributeValue(null, "unsign");
                                                        // unsign is set only when present, so an output
                                                        // without it keeps the bean's default.
                                                        if (!TextUtils.isEmpty(unsign)) {
                                                            outPutBean.setUnsign(Boolean.parseBoolean(unsign));
                                                        }
                                                    }
                        break;
                    case XmlResourceParser.END_TAG:
                        // Reuses the tagName variable from the start-tag branch; each end tag
                        // reads its own name.
                        tagName = xmlParser.getName();

                        if("field".equals(tagName)){
                            // Stores the bean built at the latest field start tag, keyed by its
                            // serno attribute as read.
                            mQuotationConfigBean.putFieldBean(fieldBean.getSerno(), fieldBean);
                        }else if("input".equals(tagName)){
                            // The input is appended to whichever list the latest inputs tag
                            // created.
                            inputs.add(inputBean);
                        }else if("outset".equals(tagName)){
                            outSets.add(outSetBean);
                        }else if("output".equals(tagName)){
                            outPuts.add(outPutBean);
                        }else if("function".equals(tagName)){
                            // Example: a function with an inputs block of two input elements and
                            // no outsets or outputs blocks ends with a two-element inputs list and
                            // null outsets and outputs.
                            functionBean.setInputs(inputs);
                            functionBean.setOutsets(outSets);
                            functionBean.setOutPuts(outPuts);
                            // Keyed by jsonFuncNo, the key that getFunctionBean in the base class
                            // takes.
                            mQuotationConfigBean.putFunctionBean(functionBean.getJsonFuncNo(), functionBean);
                        }

                        break;
                    default:
                        break;
                }
                // Advances one event; text and other event types fall to default and are ignored.
                event = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
