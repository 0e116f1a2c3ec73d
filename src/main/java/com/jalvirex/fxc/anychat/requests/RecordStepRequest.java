/*
 * Records one connection step on the server when the scheduler runs the task. The stored map is
 * copied, its "url" entry becomes the address and funcNo is forced to 501303, then step_desc and
 * the other entries go out as parameters and the reply reaches the listener.
 */
package com.jalvirex.fxc.anychat.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.fxc.open.base.tools.NetWorkRequestCompat;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Records a step of the witness connection (step_desc) on the server.
 * The "url" entry is the server address; the other entries are sent as parameters under funcNo 501303 (replacing
 * the page's own function number, which the queue parameters carry).
 */
public class RecordStepRequest implements CallBack.SchedulerCallBack {
    static final String FUNC_NO = "501303";

    private final HashMap<String, String> mParameter;
    private final ResponseListener<JSONObject> listener;

    public RecordStepRequest(HashMap<String, String> parameter, ResponseListener<JSONObject> listener) {
        this.mParameter = parameter;
        this.listener = listener;
    }

    @Override
    public void handler(MessageAction messageAction) {
        // Copying keeps the stored map intact, so the same task object can be started more than
        // once.
        HashMap<String, String> params = new HashMap<>(mParameter);
        String url = params.remove("url");
        params.put("funcNo", FUNC_NO);
        NetWorkRequestCompat.request(url, params, null, listener);
    }
}
