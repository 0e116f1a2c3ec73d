/*
 * Sends the queue-join or queue-poll request when the scheduler runs the task. handler copies the
 * stored parameters, takes the server address out of them and sets funcNo, then hands the rest and
 * the listener to NetWorkRequestCompat, and the reply goes to the listener.
 */
package com.jalvirex.fxc.anychat.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Joins or polls the witness queue; the reply's results[0] tells the queue position or the room to enter.
 * The "url" entry is the server address; the other entries are sent as parameters under funcNo 501301 (replacing
 * the page's own function number, which the queue parameters carry).
 */
public class ApplyVideoRequest implements CallBack.SchedulerCallBack {
    static final String FUNC_NO = "501301";

    private final HashMap<String, String> mParameter;
    private final ResponseListener<JSONObject> listener;

    public ApplyVideoRequest(HashMap<String, String> parameter, ResponseListener<JSONObject> listener) {
        this.mParameter = parameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction messageAction) {
        // Works on a copy so the caller's map keeps its url and funcNo, and running the task again
        // builds the same request.
        HashMap<String, String> params = new HashMap<>(mParameter);
        String url = params.remove("url");
        // Set after the copy, so it replaces any funcNo the page parameters carried.
        params.put("funcNo", FUNC_NO);
        NetWorkRequestCompat.request(url, params, null, listener);
    }
}
