/*
 * Loads the fixed xml resource tk_catalog_config into a map of item entries, each keyed by its
 * catalog and item name, and answers lookups by that pair. parseXml walks the pull-parser events
 * once and remembers the name of the latest catalog tag, so each item that follows is filed under
 * it. getCatelogBean rebuilds the same key, so it finds entries only after parseXml has run.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.android.thinkive.framework.config.CatalogBean;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CatalogXmlParser implements IParse {
    private final static String CONFIG_FILE_NAME = "tk_catalog_config";
    private Context mContext;
    /**
     * Keys are the catalog name, a vertical bar and the item name. Order follows the file, and a
     * repeated key replaces the bean but keeps its first position.
     */
    private LinkedHashMap<String, CatalogBean> itemHashMaps;

    public CatalogXmlParser(Context mContext) {
        this.mContext = mContext;
        this.itemHashMaps = new LinkedHashMap<>();
    }

    @Override
    public void parseXml(String xmlFileName) {
        int xmlFileId = ResourceUtil.getResourceID(mContext,"xml", CONFIG_FILE_NAME);
        // A resource id that is not positive means the resource is missing, and the map stays as
        // it was.
        if(xmlFileId <= 0){
            Log.d("配置文件：\"" +CONFIG_FILE_NAME + "\"，找不到。");
            return;
        }
        XmlResourceParser xmlParser = mContext.getResources().getXml(xmlFileId);
        if(xmlParser != null){
            try {
                int eventType = xmlParser.getEventType();
                // Starts empty, so an item before any catalog tag is stored under a key like
                // "|timeout".
                String catalogName = "";
                while(eventType != XmlPullParser.END_DOCUMENT){
                    if(eventType == XmlPullParser.START_DOCUMENT){

                    }else
                        if(eventType == XmlPullParser.START_TAG){
                            String tagName = xmlParser.getName();
                            switch (tagName) {
                                case "root":

                                    break;
                                case "catalog":
                                    // 获取当前目录名字
                                    catalogName = xmlParser.getAttributeValue(null, "name");
                                    break;
                                case "item":
                                    // 获取一个录入项名字
                                    String name = xmlParser.getAttributeValue(null, "name");
                                    String value = xmlParser.getAttributeValue(null, "value");
                                    String description = xmlParser.getAttributeValue(null, "description");

                                    // 创建对象
                                    CatalogBean catalogBean = new CatalogBean();
                                    catalogBean.setName(name);
                                    catalogBean.setValue(value);
                                    catalogBean.setDescription(description);

                                    // 加入列表
                                    itemHashMaps.put(catalogName + "|" + name, catalogBean);
                                    break;
                                default:
                                    break;
                            }
                        }
                    eventType = xmlParser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public CatalogBean getCatelogBean(String catalogName, String itemName){
        return itemHashMaps.get(catalogName + "|" + itemName);
    }

    @Override
    public void release() {

    }
}
