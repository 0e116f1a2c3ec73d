/*
 * Routes each request by its protocol. HTTP goes to HttpService, socket requests go to a
 * ConnectManager that is found or created for each server, and anything else fails at once through
 * the listener. Connections are kept in a concurrent map keyed by url name and address, so every
 * request to one server address reuses one connection and its key agreement. The singleton also
 * holds the caches for each CacheType, the connect observers and a set of cancelled sequence
 * numbers that other classes query.
 */
package com.android.thinkive.framework.network;

import com.android.thinkive.framework.cache.Cache;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.http.HttpService;
import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketException;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Sends framework requests by their protocol and keeps which ones were cancelled.
 */
public class NetWorkService {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final NetWorkService INSTANCE = new NetWorkService();

    /**
     * Keyed by RequestBean sequence numbers; it is a synchronized set so that queries and removals
     * from different threads don't corrupt it.
     */
    private final Set<Integer> cancelledRequests = Collections.synchronizedSet(new HashSet<Integer>());

    /** One connection per socket server (url name, or address when the request names one). */
    private final ConcurrentHashMap<String, ConnectManager> connectManagers = new ConcurrentHashMap<>();

    private final Map<CacheType, Map<String, Cache.Entry>> caches = new ConcurrentHashMap<>();

    private final Map<String, SocketConnectListener> socketConnectObservers = new ConcurrentHashMap<>();

    private AutoLoginResultListener autoLoginResultListener;

    /** Told when a socket server connection is ready (its key agreed). */
    public interface SocketConnectListener {
        void onConnectSuccess(String urlName, String address);
    }

    /** Told of the answer to the login that was sent again after a "not logged in" answer. */
    public interface AutoLoginResultListener {
        void onResult(SocketRequestBean loginRequestBean, JSONObject result);
    }

    public static NetWorkService getInstance() {
        return INSTANCE;
    }

    /**
     * Records the listener and start time on the bean before dispatch, because ConnectManager
     * later reports timeouts, send failures and closed connections through the bean's listener,
     * not through this argument.
     */
    public void request(RequestBean requestBean, ResponseListener<JSONObject> listener) {
        requestBean.setListener(listener);
        requestBean.setStartTime(System.currentTimeMillis());
        // The protocol is checked before the type, so a SocketRequestBean left at the default HTTP
        // protocol goes through HttpService.
        if (requestBean.getProtocolType() == ProtocolType.HTTP) {
            HttpService.getInstance().request(requestBean, listener);
        } else if (requestBean instanceof SocketRequestBean) {
            SocketRequestBean socketRequestBean = (SocketRequestBean) requestBean;
            ConnectManager connectManager = getConnectManager(socketRequestBean);
            if (connectManager != null) {
                connectManager.addRequest(socketRequestBean);
            } else if (listener != null) {
                listener.onErrorResponse(new SocketException(NetWorkTipsManager.getInstance().getTip("-100004"), -100004));
            }
        } else if (listener != null) {
            listener.onErrorResponse(new SocketException("no transport for " + requestBean.getProtocolType()
                    + " request " + requestBean.getUrlName(), -100000));
        }
    }

    /**
     * The connection for the request's address, or else for the server its url name names in
     * socket_address.xml (its chosen address, or its first); null when neither gives an address.
     */
    private ConnectManager getConnectManager(SocketRequestBean requestBean) {
        String urlName = requestBean.getUrlName();
        String address = requestBean.getUrlAddress();
        AddressConfigBean configBean = urlName == null ? null : ConfigManager.getInstance().getAddressConfigBean(urlName);
        if (address == null && configBean != null) {
            address = configBean.getCurrentAddress();
            if (address == null && configBean.getValue() != null && !configBean.getValue().isEmpty()) {
                address = configBean.getValue().get(0);
            }
        }
        if (address == null) {
            return null;
        }
        // Example: url name "trade" and address "h:1" give the key "trade@h:1". A request that
        // gives only an address and no url name gets "null@" plus that address, so it still has a
        // connection of its own.
        String key = urlName + "@" + address;
        ConnectManager connectManager = connectManagers.get(key);
        if (connectManager == null) {
            SocketType socketType = requestBean.getSocketType() != null ? requestBean.getSocketType() : SocketType.TK_SOCKET;
            connectManager = new ConnectManager(urlName, address, socketType,
                    configBean != null ? configBean.getVityifyMode() : null,
                    configBean != null ? configBean.getTimeout() : 10000);
            // Two threads may each build a manager for a new key. putIfAbsent keeps the first one
            // and drops the other, which costs nothing because a manager opens no socket until its
            // first addRequest.
            ConnectManager existing = connectManagers.putIfAbsent(key, connectManager);
            if (existing != null) {
                connectManager = existing;
            }
        }
        return connectManager;
    }

    public void putCache(String key, Cache.Entry entry, CacheType cacheType) {
        // Each cache type gets its own map, created on the first put for that type.
        Map<String, Cache.Entry> cache = caches.get(cacheType);
        if (cache == null) {
            cache = new ConcurrentHashMap<>();
            caches.put(cacheType, cache);
        }
        cache.put(key, entry);
    }

    /**
     * Returns the live map, so callers register and remove observers on it directly.
     */
    public Map<String, SocketConnectListener> getSocketConnectObservers() {
        return socketConnectObservers;
    }

    public AutoLoginResultListener getAutoLoginResultLinstener() {
        return autoLoginResultListener;
    }

    public boolean isCancelRequest(int sequence) {
        return cancelledRequests.contains(sequence);
    }

    public void removeCancelRequestFlow(int sequence) {
        cancelledRequests.remove(sequence);
    }
}
