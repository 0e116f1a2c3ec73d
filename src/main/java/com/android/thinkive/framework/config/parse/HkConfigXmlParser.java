/*
 * Reads a quotation xml resource named by the caller into the shared QuotationConfigBean, in the
 * same start-tag/end-tag pattern as FuturesConfigXmlParser, with two additions. First, hfield
 * elements are stored through putHFieldBean beside plain field elements. Second, a function can
 * have a second outputs block, kept in towOutPuts. Beans are built at start tags in single locals
 * and committed at end tags; input, outset and output beans go into the current function's lists,
 * which are attached to the function at its end tag and stored by jsonFuncNo.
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

public class HkConfigXmlParser extends BaseQuotationXmlParser{

	public HkConfigXmlParser(Context context) {
		super(context);
	}
	@Override
    public void parseXml(String configFileName) {
        // A missing resource returns at once and leaves mQuotationConfigBean as it was.
        int configFileId = ResourceUtil.getResourceID(mContext,"xml", configFileName);
        if(configFileId <= 0){
            Log.d("can't find hkquotefunction.xml file in xml dir!!!,return");
            return;
        }

        XmlResourceParser xmlParser = mContext.getResources().getXml(configFileId);

        try {
            int event = xmlParser.getEventType();

            FunctionBean mFunctionBean = null;
            FunctionBean.InputBean inputBean = null;
            FunctionBean.OutPutBean outPutBean = null;
            // Shared by field and hfield; the end tag name decides which table receives it.
            FieldBean mFieldBean = null;
            FunctionBean.OutSetBean outSetBean = null;

            ArrayList<FunctionBean.OutPutBean> outPuts = null;
            ArrayList<FunctionBean.OutPutBean> towOutPuts = null;
            ArrayList<FunctionBean.OutSetBean> outSets = null;
            ArrayList<FunctionBean.InputBean> inputs = null;

            // The loop reads one event per pass and ends at END_DOCUMENT; text, whitespace and
            // other events fall to default.
            while (event !=  XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlResourceParser.START_DOCUMENT:
                        break;
                    case XmlResourceParser.START_TAG:
                        // getName gives the element name at START_TAG and END_TAG events, the only
                        // two branches that call it.
                        String tagName = xmlParser.getName();

                        if(tagName.equals("field")){
                            mFieldBean = new FieldBean();
                            mFieldBean.setName(xmlParser.getAttributeValue(null, "name"));
                            mFieldBean.setType(xmlParser.getAttributeValue(null, "type"));
                            mFieldBean.setSerno(xmlParser.getAttributeValue(null, "serno"));
                            mFieldBean.setDescription(xmlParser.getAttributeValue(null, "description"));

                            // length must be a number; a missing or non-numeric value throws
                            // NumberFormatException, which neither catch below handles.
                            int length = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));
                            mFieldBean.setLength(length);
                        } else if(tagName.equals("hfield")){
                            // Built exactly like a field; only its end tag stores it differently.
                            mFieldBean = new FieldBean();
                            mFieldBean.setName(xmlParser.getAttributeValue(null, "name"));
                            mFieldBean.setType(xmlParser.getAttributeValue(null, "type"));
                            mFieldBean.setSerno(xmlParser.getAttributeValue(null, "serno"));
                            mFieldBean.setDescription(xmlParser.getAttributeValue(null, "description"));

                            int length = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));
                            mFieldBean.setLength(length);
                        } else if(tagName.equals("function")){
                            // mFunctionBean stays the current function until the next function
                            // start tag replaces it.
                            mFunctionBean = new FunctionBean();
                            mFunctionBean.setByteFuncNo(xmlParser.getAttributeValue(null, "byteFuncNo"));
                            mFunctionBean.setJsonFuncNo(xmlParser.getAttributeValue(null, "jsonFuncNo"));

                            String mode = xmlParser.getAttributeValue(null, "mode");
                            // An absent or empty mode gives 0.
                            if(TextUtils.isEmpty(mode)){
                                mFunctionBean.setMode(Integer.parseInt("0"));
                            }else{
                                mFunctionBean.setMode(Integer.parseInt(mode));
                            }

                            String isStockIndex = xmlParser.getAttributeValue(null, "isStockIndex");
                            // Only "true", in any letter case, sets the flag; absence sets false.
                            if(!TextUtils.isEmpty(isStockIndex)){
                                mFunctionBean.setIsStockIndex(Boolean.parseBoolean(isStockIndex));
                            }else{
                                mFunctionBean.setIsStockIndex(false);
                            }

                            // Clearing both lists at each function lets the outputs check below
                            // tell the first block from the second; inputs and outsets are
                            // cleared too, so they do not carry over.
                            towOutPuts = null;
                            outPuts = null;
                            inputs = null;
                            outSets = null;
                        } else if(tagName.equals("inputs")){
                            // Each inputs block starts a new list for the input end tags to fill.
                            inputs = new ArrayList<FunctionBean.InputBean>();
                        } else if(tagName.equals("input")){
                            inputBean = new FunctionBean.InputBean();
                            inputBean.setByteName(xmlParser.getAttributeValue(null, "byteName"));
                            inputBean.setJsonName(xmlParser.getAttributeValue(null, "jsonName"));
                            inputBean.setDefaultValue(xmlParser.getAttributeValue(null, "defaultValue"));

                            // Same numeric length rule as for fields.
                            int inputLength = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));
                            inputBean.setLength(inputLength);

                            inputBean.setType(xmlParser.getAttributeValue(null, "type"));
                            inputBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                        } else if(tagName.equals("outsets")){
                            // A second outsets block in one function would start a fresh list, so
                            // only the last block's outsets reach the function.
                            outSets = new ArrayList<>();
                        } else if(tagName.equals("outset")){
                            outSetBean = new FunctionBean.OutSetBean();
                            outSetBean.setName(xmlParser.getAttributeValue(null, "name"));

                            int outSetLength = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));

                            outSetBean.setLength(outSetLength);
                            outSetBean.setType(xmlParser.getAttributeValue(null, "type"));
                            outSetBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                        } else if(tagName.equals("outputs")){
                            // 第二个 outputs 节点存入 towOutPuts
                            if(outPuts != null){
                                towOutPuts = new ArrayList<>();
                            }else{
                                outPuts = new ArrayList<>();
                            }
                        } else if(tagName.equals("output")){
                            // Created for each output element and added to a list only at its end
                            // tag.
                            outPutBean = new FunctionBean.OutPutBean();
                            outPutBean.setJsonName(xmlParser.getAttributeValue(null, "jsonName"));
                            outPutBean.setByteName(xmlParser.getAttributeValue(null, "byteName"));

                            outPutBean.setType(xmlParser.getAttributeValue(null, "type"));
                            int outPutLength = Integer.parseInt(xmlParser.getAttributeValue(null, "length"));

                            outPutBean.setLength(outPutLength);
                            outPutBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            String unsign = xmlParser.getAttributeValue(null, "unsign");
                            // unsign is set only when present, through Boolean.parseBoolean.
                            if(!TextUtils.isEmpty(unsign)){
                                outPutBean.setUnsign(Boolean.parseBoolean(unsign));
                            }
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        tagName = xmlParser.getName();

                        if("field".equals(tagName)){
                            // Plain fields go through putFieldBean keyed by serno; hfields go
                            // through putHFieldBean below.
                            mQuotationConfigBean.putFieldBean(mFieldBean.getSerno(), mFieldBean);
                        }else if("input".equals(tagName)){
                            // Appended to the list made by this function's latest inputs tag.
                            inputs.add(inputBean);
                        }else if("outset".equals(tagName)){
                            outSets.add(outSetBean);
                        }else if("output".equals(tagName)){
                            // A non-null towOutPuts means the second outputs block has begun, so
                            // outputs are routed by block order, not by any attribute.
                            if(towOutPuts != null){
                                towOutPuts.add(outPutBean);
                            }else{
                                outPuts.add(outPutBean);
                            }
                        }else if("hfield".equals(tagName)){
                            // Keyed by the hfield's serno attribute.
                            mQuotationConfigBean.putHFieldBean(mFieldBean.getSerno(), mFieldBean);
                        }else if("function".equals(tagName)){
                            // Example: outputs blocks of three and two output elements leave
                            // outPuts with three beans and towOutPuts with two; with a single
                            // block, towOutPuts is set to null.
                            mFunctionBean.setInputs(inputs);
                            mFunctionBean.setOutsets(outSets);
                            mFunctionBean.setOutPuts(outPuts);
                            mFunctionBean.setTowOutPuts(towOutPuts);
                            // Stored by jsonFuncNo, the key that the base getFunctionBean takes.
                            mQuotationConfigBean.putFunctionBean(mFunctionBean.getJsonFuncNo(), mFunctionBean);
                        }

                        break;
					default:
						break;
                }
                event = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parsing stops at the first malformed event; beans already committed remain.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
