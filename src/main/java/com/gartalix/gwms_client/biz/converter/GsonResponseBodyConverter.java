/*
 * Turns a response body into the requested type, checking the API's common envelope first. The
 * body is read once into a string and parsed as ApiBaseMessage. A failed message is returned with
 * its data cleared, and on status 10002 for a logged-in user the session is ended. Successful
 * messages, and any body on which the envelope parse or the session handling throws, are parsed
 * with the type's own adapter.
 */
package com.gartalix.gwms_client.biz.converter;

import android.content.Intent;

import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.LoginActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.invs.InvsSessionHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.pririvan.android.push_mqtt.connection.MQTTConnectionHelper;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 *
 * The default implementation will be used if {@linkplain GsonConverterFactory#createDefault()} is called.
 *
 */
class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return readResponse((ResponseBody) value);
    }

    public T readResponse(ResponseBody value) throws IOException {

        // string() consumes the body, so the same text is reused for both the envelope parse and
        // the final adapter parse.
        String responseString = value.string();
        try {
            ApiBaseMessage baseMessage = gson.fromJson(responseString, ApiBaseMessage.class);
            if (!baseMessage.isSuccess()) {
                // Failed responses are returned as an ApiBaseMessage cast to T, whatever type was
                // requested, with the data removed.
                baseMessage.setData(null);
                // 10002: the session is no longer valid
                if ("10002".equals(baseMessage.getStatusCode()) && SessionState.isLoggedIn()) {
                    LoadingDialog.dismiss();
                    // In service mode, a registered listener handles the invalid session instead
                    // of the app's own logout and login screen.
                    if (ServiceUtils.isEnabled() && InvsSessionHelper.getInvsSessionInvalidListener() != null) {
                        InvsSessionHelper.getInvsSessionInvalidListener().onSessionInvalid(baseMessage.getStatusCode(), baseMessage.getError());
                    } else {
                        if (!SessionState.isLoggedIn()) {
                            return (T) baseMessage;
                        }
                        // Clears the login state and disconnects MQTT, then opens LoginActivity in
                        // a new, cleared task that carries the server's error text as the login
                        // tip.
                        SessionState.logout();
                        MQTTConnectionHelper.INSTANCE.disConnect();
                        Intent intent = new Intent(GwmsApplication.getInstance(), LoginActivity.class);
                        intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", true);
                        intent.putExtra("KEY_LOGIN_TIP", baseMessage.getError());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        GwmsApplication.getInstance().startActivity(intent);
                    }

                }
                return (T) baseMessage;
            }
        } catch (Exception ignored) {
        }
        return adapter.fromJson(responseString);
    }

}
