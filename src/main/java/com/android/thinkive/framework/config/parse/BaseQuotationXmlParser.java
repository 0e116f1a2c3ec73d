/*
 * Holds a QuotationConfigBean that subclasses fill in their own parseXml, and exposes lookups that
 * each pass straight through to it. The base parseXml and release do nothing, so a parser built
 * from this class alone answers every lookup from an empty bean.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;

import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.config.QuotationConfigBean;
import com.android.thinkive.framework.config.TypeBean;

import java.util.ArrayList;

public class BaseQuotationXmlParser implements IParse{
    /**
     * Created in the constructor, so lookups work before parseXml runs; subclasses write into it
     * while parsing.
     */
    protected QuotationConfigBean mQuotationConfigBean;
    protected Context mContext;

    public BaseQuotationXmlParser(Context context) {
        mContext = context;
        mQuotationConfigBean = new QuotationConfigBean();
    }

    @Override
    public void parseXml(String configFileName) {

    }

    @Override
    public void release() {

    }

    public FunctionBean getFunctionBean(String jsonFuncNo){
        return mQuotationConfigBean.getFunctionBean(jsonFuncNo);
    }

    public FieldBean getFieldBean(String serno){
        return mQuotationConfigBean.getFieldBean(serno);
    }

    public FieldBean getKFieldBean(String serno){
        return mQuotationConfigBean.getKFieldBean(serno);
    }

    public FieldBean getSFieldBean(String serno){
        return mQuotationConfigBean.getSFieldBean(serno);
    }

    public FieldBean getHFieldBean(String serno){
        return mQuotationConfigBean.getHFieldBean(serno);
    }

    public ArrayList<TypeBean> getTypeInfo(){
        return mQuotationConfigBean.getTypeBeanList();
    }

    public QuotationConfigBean getQuotationConfigBean() {
        return mQuotationConfigBean;
    }

    /**
     * Passes the type along with serno, unlike the single-table getters above.
     */
    public FieldBean getFieldsBean(String type, String serno){
        return mQuotationConfigBean.getFieldsBean(type,serno);
    }
}
