package com.android.thinkive.framework.network;

import com.android.thinkive.framework.network.http.HttpService;
import com.android.thinkive.framework.network.socket.SocketException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Sends framework requests by their protocol and keeps which ones were cancelled.
 */
public class NetWorkService {

    private static final NetWorkService INSTANCE = new NetWorkService();

    private final Set<Integer> cancelledRequests = Collections.synchronizedSet(new HashSet<Integer>());

    public static NetWorkService getInstance() {
        return INSTANCE;
    }

    public void request(RequestBean requestBean, ResponseListener<JSONObject> listener) {
        requestBean.setListener(listener);
        requestBean.setStartTime(System.currentTimeMillis());
        if (requestBean.getProtocolType() == ProtocolType.HTTP) {
            HttpService.getInstance().request(requestBean, listener);
        } else if (listener != null) {
            // The socket transport (connect managers of socket_address.xml servers) is not part of
            // this build.
            listener.onErrorResponse(new SocketException("no transport for " + requestBean.getProtocolType()
                    + " request " + requestBean.getUrlName(), -100000));
        }
    }

    public boolean isCancelRequest(int sequence) {
        return cancelledRequests.contains(sequence);
    }

    public void removeCancelRequestFlow(int sequence) {
        cancelledRequests.remove(sequence);
    }
}
