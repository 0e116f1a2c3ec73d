/*
 * Fetches server address settings over a one-off TcpLink and spreads them into the hq, trade, info
 * and push AddressBooks held by a QuotationConn, saving some of them to the default
 * SharedPreferences as well. connect builds the link through initCache from the push book and
 * sends a request. On a reply it runs applyServerConfig and then closes and drops the link; on an
 * error it may resend with one retry fewer. Each address method changes a book, rebuilds it, and
 * pushes the new list into the matching live link only when matchesCache allows. context is set
 * only by connect and is read by applyServerConfig and, when ServerAddresses.hqSwitch is on, by
 * the hq address methods, so connect must run first.
 */
package com.gartalix.zzt_module.quotation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.constant.ServerAddresses;
import com.gartalix.zzt_module.quotation.network.NetworkInfo2;

import app.io.AppLogger;

import app.link.KeyValue;
import app.link.PacketStream;
import app.link.PropertyBag;
import app.link.RequestTask;
import app.link.ResponseListener2;
import app.link.TcpLink;

import java.util.Map;

/**
 * Manages server addresses and configurations.
 */
public class ServerConfigurator {
    /**
     * Every address method reads and changes the books and links held on this object.
     */
    private QuotationConn connectionSettings;
    private Context context;
    /**
     * Carries only the configuration request. It is null until initCache runs and goes back to
     * null after a reply or a final error, so the next connect builds a fresh link from the
     * current push book.
     */
    private TcpLink hqCache;
    /**
     * Gate used by matchesCache: while it is null, every link counts as a match. It is set through
     * setTradeCache and cleared after a final connect error.
     */
    private TcpLink tradeCache;

    public ServerConfigurator(QuotationConn connectionSettings) {
        this.connectionSettings = connectionSettings;
    }

    /**
     * retries is how many resends an error may still trigger: with retry true and retries 2, a
     * failing server sees up to three requests. With retry false, an error closes the link at
     * once, and the request carries only Version and type, without provider and net.
     */
    public void connect(final Application app, final boolean retry, final int retries) {
        context = app;
        initCache(app);
        RequestTask request = new RequestTask(hqCache, 2, new ResponseListener2() {
            @Override
            public void onMessage(Object sender, PropertyBag request, String error) {
                // Each resend calls connect again, and its initCache reuses the hqCache that is
                // still open.
                if (retry && retries > 0) {
                    connect(app, retry, retries - 1);
                } else {
                    // Clearing tradeCache here makes matchesCache accept any link from then on.
                    hqCache.close(app);
                    tradeCache = null;
                    hqCache = null;
                }
            }

            @Override
            public void onResponse(Object sender, PropertyBag request, PropertyBag response) {
                for (Map.Entry<String, KeyValue> entry : response.entries.entrySet()) {
                    KeyValue value = entry.getValue();
                }

                // Addresses are applied before initHttpServer and the unsubscribe. An exception
                // from any of these steps is only printed, so the link below is still closed.
                try {
                    applyServerConfig(response);
                    StockUtils.initHttpServer((Application) context);
                    SubscriptionManager.getInstance().unsubscribe("K_ConnStatus", Integer.valueOf(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (hqCache != null) {
                    hqCache.close(app);
                    hqCache = null;
                }
            }
        });

        if (retry) {
            NetworkInfo2 netInfo = new NetworkInfo2(app);
            String provider = netInfo.getProvider();
            String netType = netInfo.getNetType();

            request.setData(request.getData());
            request.setString("Version", "4.01.085");
            request.setString("type", "1");
            request.setString("provider", provider);
            request.setString("net", netType);
        } else {
            request.setString("Version", "4.01.085");
            request.setString("type", "1");
        }

        request.finished = true;
        request.send();
    }

    /**
     * tempString must be non-null and is not sent. A trailing '&' is added before splitting, and
     * the number of pieces PacketStream.splitString returns becomes the retry count, or 2 if it
     * returns null.
     */
    public void connectWithParams(Application app, String tempString) {
        initCache(app);
        if (!tempString.endsWith("&")) {
            tempString = tempString + "&";
        }
        int resourceIndex = 2;
        String[] array = PacketStream.splitString(tempString, '&');
        if (array != null) {
            resourceIndex = array.length;
        }
        connect(app, true, resourceIndex);
    }

    /**
     * Handles two layouts. If ErrorNo is negative or Server is empty, ServerHQ, ServerJY and
     * ServerZX each give an '&'-separated address list, each optionally paired with a matching
     * _Name list. Otherwise the single Server list feeds hq, trade and info, with no names.
     * ServerMR updates the push book separately. Returns true unless an exception propagates.
     */
    private boolean applyServerConfig(PropertyBag config) throws Exception {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        int errorNo = config.getInt("ErrorNo");
        String server = config.getString("Server");

        if (errorNo < 0 || server == null || server.length() <= 0) {
            String tempStringmHqLink = config.getString("ServerHQ");
            String tempStringmHqLinkValue = config.getString("ServerHQ_Name");
            AppLogger.debug("ServerConfigurator", "tempStringmHqLink = " + tempStringmHqLink);
            if (!StockUtils.isBlank(tempStringmHqLink)) {
                editor.putString("CustomHqAddress", tempStringmHqLink).apply();
                if (!StockUtils.isBlank(tempStringmHqLinkValue)) {
                    // When names are present, findConfigValue first turns the two lists into
                    // name=address pairs.
                    addAddressesWithPorts(tempStringmHqLink, findConfigValue(tempStringmHqLink, tempStringmHqLinkValue), true);
                } else {
                    addAddresses(tempStringmHqLink, true);
                }
            }

            String tempStringmJyLink = config.getString("ServerJY");
            String tempStringmJyLinkValue = config.getString("ServerJY_Name");
            // A blank ServerJY is still stored as CustomTradeAddress, then the hq address and
            // names are used in its place. ServerZX below follows the same pattern with
            // CustomInfoAddress.
            if (StockUtils.isBlank(tempStringmJyLink)) {
                editor.putString("CustomTradeAddress", tempStringmJyLink).apply();
                tempStringmJyLink = tempStringmHqLink;
                tempStringmJyLinkValue = tempStringmHqLinkValue;
            }

            if (!StockUtils.isBlank(tempStringmJyLink)) {
                if (!StockUtils.isBlank(tempStringmJyLinkValue)) {
                    changeTradeAddress(tempStringmJyLink, findConfigValue(tempStringmJyLink, tempStringmJyLinkValue), true);
                } else {
                    changeTradeAddressOnly(tempStringmJyLink, true);
                }
            }

            String tempStringmZxLink = config.getString("ServerZX");
            String tempStringmZxLinkValue = config.getString("ServerZX_Name");
            if (StockUtils.isBlank(tempStringmZxLink)) {
                editor.putString("CustomInfoAddress", tempStringmZxLink).apply();
                tempStringmZxLink = tempStringmHqLink;
                tempStringmZxLinkValue = tempStringmHqLinkValue;
            }

            if (!StockUtils.isBlank(tempStringmZxLink)) {
                if (!StockUtils.isBlank(tempStringmZxLinkValue)) {
                    changeInfoAddress(tempStringmZxLink, findConfigValue(tempStringmZxLink, tempStringmZxLinkValue), true);
                } else {
                    changeInfoAddressOnly(tempStringmZxLink, true);
                }
            }
        } else if (!StockUtils.isBlank(server)) {
            addAddresses(server, true);
            changeTradeAddressOnly(server, true);
            changeInfoAddressOnly(server, true);
        }

        String jhServer = config.getString("ServerMR");
        // Applied only when ErrorNo is non-negative. initCache builds hqCache from pushConfig, so
        // the next connect uses this list.
        if (errorNo >= 0 && jhServer != null && jhServer.length() > 0) {
            connectionSettings.pushConfig.resolvedAddresses = jhServer;
            connectionSettings.pushConfig.addressList = jhServer;
            connectionSettings.pushConfig.buildConfig();
            editor.putString("CustomJhAddress", jhServer).apply();
        }

        return true;
    }

    /**
     * Stores nothing when connectionSettings or its hqLink is null. With ServerAddresses.hqSwitch
     * on, the list first goes through AddressBook.selectFastestAddresses, which needs the context
     * set by connect.
     */
    public void addAddressesWithPorts(String tempStringmHqLink, String tempStringmHqLinkValue, boolean isRetry) {
        if (connectionSettings == null || connectionSettings.hqLink == null) {
            return;
        }
        AddressBook hqConfig = connectionSettings.hqConfig;
        if (ServerAddresses.hqSwitch) {
            tempStringmHqLink = AddressBook.selectFastestAddresses(context, tempStringmHqLink);
        }
        AppLogger.debug("ServerConfigurator", "changeHqAddress  = " + tempStringmHqLink);
        hqConfig.addAddressesWithPorts(tempStringmHqLink, tempStringmHqLinkValue, isRetry);
        hqConfig.buildConfig();
        // The book is changed either way; the live link gets the rebuilt list only when
        // matchesCache allows.
        if (matchesCache(connectionSettings.hqLink)) {
            connectionSettings.hqLink.updateAddressList(hqConfig.buildAddress());
        }
    }

    /**
     * Same steps as addAddressesWithPorts, for a list that carries no names.
     */
    private void addAddresses(String tempStringmHqLink, boolean isRetry) {
        if (connectionSettings == null || connectionSettings.hqLink == null) {
            return;
        }
        AddressBook hqConfig = connectionSettings.hqConfig;
        if (ServerAddresses.hqSwitch) {
            tempStringmHqLink = AddressBook.selectFastestAddresses(context, tempStringmHqLink);
        }
        AppLogger.debug("ServerConfigurator", "changeHqAddress  = " + tempStringmHqLink);
        hqConfig.addAddresses(tempStringmHqLink, isRetry);
        hqConfig.buildConfig();
        if (matchesCache(connectionSettings.hqLink)) {
            connectionSettings.hqLink.updateAddressList(hqConfig.buildAddress());
        }
    }

    /**
     * Unlike the hq methods, the trade and info methods never call selectFastestAddresses, so they
     * do not depend on context.
     */
    private void changeTradeAddressOnly(String tempStringmHqLink, boolean isRetry) {
        if (connectionSettings == null || connectionSettings.tradeLink == null) {
            return;
        }
        AddressBook tradeConfig = connectionSettings.tradeConfig;
        tradeConfig.addAddresses(tempStringmHqLink, isRetry);
        tradeConfig.buildConfig();
        if (matchesCache(connectionSettings.tradeLink)) {
            connectionSettings.tradeLink.updateAddressList(tradeConfig.buildAddress());
        }
    }

    public void changeTradeAddress(String tempStringmHqLink, String tempStringmHqLinkValue, boolean isRetry) {
        if (connectionSettings == null || connectionSettings.tradeLink == null) {
            return;
        }
        AddressBook tradeConfig = connectionSettings.tradeConfig;
        tradeConfig.addAddressesWithPorts(tempStringmHqLink, tempStringmHqLinkValue, isRetry);
        tradeConfig.buildConfig();
        if (matchesCache(connectionSettings.tradeLink)) {
            connectionSettings.tradeLink.updateAddressList(tradeConfig.buildAddress());
        }
    }

    private void changeInfoAddressOnly(String tempStringmHqLink, boolean isRetry) {
        if (connectionSettings == null || connectionSettings.infoLink == null) {
            return;
        }
        AddressBook infoConfig = connectionSettings.infoConfig;
        infoConfig.addAddresses(tempStringmHqLink, isRetry);
        infoConfig.buildConfig();
        if (matchesCache(connectionSettings.infoLink)) {
            connectionSettings.infoLink.updateAddressList(infoConfig.buildAddress());
        }
    }

    public void changeInfoAddress(String tempStringmHqLink, String tempStringmHqLinkValue, boolean isRetry) {
        if (connectionSettings == null || connectionSettings.infoLink == null) {
            return;
        }
        AddressBook infoConfig = connectionSettings.infoConfig;
        infoConfig.addAddressesWithPorts(tempStringmHqLink, tempStringmHqLinkValue, isRetry);
        infoConfig.buildConfig();
        if (matchesCache(connectionSettings.infoLink)) {
            connectionSettings.infoLink.updateAddressList(infoConfig.buildAddress());
        }
    }

    /**
     * Creates hqCache only while it is null, from the push book's current address. Returns true in
     * every case, even when pushConfig is null and no link is made.
     */
    public boolean initCache(Application app) {
        AddressBook pushConfig = connectionSettings.pushConfig;
        if (hqCache == null && pushConfig != null) {
            hqCache = new TcpLink(app, pushConfig.buildAddress(), 0);
        }
        return true;
    }

    /**
     * Once tradeCache is set, a link matches only if its hashCode equals that of tradeCache, and a
     * null link never matches.
     */
    public boolean matchesCache(TcpLink cache) {
        if (tradeCache == null) {
            return true;
        }
        if (cache != null) {
            return cache.hashCode() == tradeCache.hashCode();
        }
        return false;
    }

    public void setTradeCache(TcpLink cache) {
        this.tradeCache = cache;
    }

    // Pairs each '&'-separated address with its name as "name=address", joined by '&'
    public String findConfigValue(String splitConfigStr, String splitConfigStrValue) {
        // Example: the addresses h1&h2& and the names A&& each lose their trailing '&' and split
        // to [h1, h2] and [A, ""], since the -1 limit keeps the empty name. The result is
        // A=h1&未知=h2. Both strings must be non-empty, and the name list needs at least as many
        // slots as there are addresses.
        int n = 0;
        String tempString = "";
        if (splitConfigStr.charAt(splitConfigStr.length() - 1) == '&') {
            tempString = splitConfigStr.substring(0, splitConfigStr.length() - 1);
        } else {
            tempString = splitConfigStr;
        }

        if (splitConfigStrValue.charAt(splitConfigStrValue.length() - 1) == '&') {
            splitConfigStrValue = splitConfigStrValue.substring(0, splitConfigStrValue.length() - 1);
        }

        String[] configStr = tempString.split("&");
        String[] configStrValue = splitConfigStrValue.split("&", -1);

        StringBuffer retStringBuffer = new StringBuffer();
        for (n = 0; n < configStr.length - 1; ++n) {
            if (!StockUtils.isBlank(configStrValue[n])) {
                retStringBuffer.append(configStrValue[n]);
            } else {
                retStringBuffer.append("未知");
            }

            retStringBuffer.append("=");
            retStringBuffer.append(configStr[n]);
            retStringBuffer.append("&");
        }

        // After the loop, n equals configStr.length - 1, and this last pair is written without a
        // trailing '&'.
        if (!StockUtils.isBlank(configStrValue[n])) {
            retStringBuffer.append(configStrValue[n]);
        } else {
            retStringBuffer.append("未知");
        }

        retStringBuffer.append("=");
        retStringBuffer.append(configStr[n]);

        return retStringBuffer.toString();
    }
}
