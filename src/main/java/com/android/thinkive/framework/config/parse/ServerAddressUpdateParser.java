/*
 * Parses an XML string of server groups into ServerAddressBean objects and keeps them in an
 * insertion-ordered map keyed by server id. parseXML strips some line breaks and a leading
 * comment, then walks the string with a pull parser. It opens a group at each Servers start tag,
 * appends Server entries to it, and stores the group when it closes. Lookups through
 * getServerAddressUpdateBean see only groups parsed earlier or added through putRefServer.
 */
package com.android.thinkive.framework.config.parse;

import com.android.thinkive.framework.site.ServerAddressBean;
import com.android.thinkive.framework.site.ServerSiteBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ServerAddressUpdateParser {
    /**
     * Keeps server ids in the order they were first inserted.
     */
    private LinkedHashMap<String, ServerAddressBean> mAddressBeanHashMap;

    public ServerAddressUpdateParser() {
        mAddressBeanHashMap = new LinkedHashMap<String, ServerAddressBean>();
    }

    /**
     * Returns null when no group with that id has been parsed or put.
     */
    public ServerAddressBean getServerAddressUpdateBean(String refObjectServerId) {
        return mAddressBeanHashMap.get(refObjectServerId);
    }

    /**
     * The pattern removes each CR and LF, and also any run of whitespace that ends in a tab. For
     * example, "a\n<b>" becomes "a<b>" and "x \ty" becomes "xy", while plain spaces such as those
     * in "a b" are kept. A null input gives "".
     */
    private static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s{1,}\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public void parseXML(String saxString) {
        ServerAddressBean serverSiteUpdateBean = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return local names, and attributes are read with a
            // null namespace.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            saxString = replaceBlank(saxString);
            // Only a comment at the very start of the string is cut, up to its first "-->". Any
            // other comment is handled by the parser.
            if (saxString.indexOf("<!--") == 0) {
                String subString = saxString.substring(0, saxString.indexOf("-->") + "-->".length());
                saxString = saxString.replace(subString, "");
            }
            xpp.setInput(new StringReader(saxString));
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                String nodeName = xpp.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (nodeName != null) {
                            if ("Servers".equals(nodeName)) {
                                // Each Servers start tag begins a new group whose site list starts
                                // empty.
                                serverSiteUpdateBean = new ServerAddressBean();
                                serverSiteUpdateBean.setServerSiteBeans(new ArrayList<ServerSiteBean>());
                                serverSiteUpdateBean.setServerId(xpp.getAttributeValue(null, "id"));
                                serverSiteUpdateBean.setDescription(xpp.getAttributeValue(null, "description"));
                            } else if ("Server".equals(nodeName)) {
                                ServerSiteBean serverBean = new ServerSiteBean();
                                serverBean.setName(xpp.getAttributeValue(null, "name"));
                                serverBean.setIp(xpp.getAttributeValue(null, "ip"));
                                serverBean.setPort(xpp.getAttributeValue(null, "port"));
                                serverBean.setPushPort(xpp.getAttributeValue(null, "pushPort"));
                                serverBean.setCompanyId(xpp.getAttributeValue(null, "companyId"));
                                // A Server tag before any Servers tag is dropped. After a group
                                // closes, this variable still refers to it, so a Server tag placed
                                // between groups is added to the group already stored in the map.
                                if (serverSiteUpdateBean != null) {
                                    serverSiteUpdateBean.addServerSiteBean(serverBean);
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("Servers".equals(xpp.getName())) {
                            // A group whose id is already present replaces the earlier one and
                            // keeps that id's original position in the map.
                            mAddressBeanHashMap
                                    .put(serverSiteUpdateBean.getServerId(), serverSiteUpdateBean);
                        } else if ("Server".equals(xpp.getName())) {

                        }
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putRefServer(String refServerId, ServerAddressBean newSites) {
        // Adds or replaces an entry directly in the same map that parseXML fills and
        // getServerAddressUpdateBean reads.
        mAddressBeanHashMap.put(refServerId, newSites);

    }

}
