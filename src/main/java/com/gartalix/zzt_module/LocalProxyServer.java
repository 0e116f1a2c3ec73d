package com.gartalix.zzt_module;

import android.app.Application;
import android.util.Base64;
import android.util.Log;

import com.gartalix.zzt_module.quotation.QuotationConn;
import com.tztEncrypt;

import app.io.ConnectionHandler;
import app.io.ExceptionFormatter.Callback;
import app.io.ExceptionFormatter.RequestInfo;
import app.io.ExceptionFormatter.Message;
import app.io.KeyValueStore;
import app.io.MessageFactory;
import app.link.KeyValue;
import app.link.PropertyBag;
import app.link.RequestTask;
import app.link.ResponseListener2;
import app.link.TcpLink;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

public class LocalProxyServer extends ConnectionHandler implements KeyValueStore {

    private static final String templeFilesPath = "/templefiles";
    private static final String tokenTypeKey = "tokentype";
    /**
     * Chosen once when the class loads, so every instance and getLocalUrl share the same port for
     * the life of the process.
     */
    private static final int localPort = randomPort();
    private static final String downloadPath = "/download";
    /**
     * Static so that the static getConfigFor can reach QuotationConn; each new instance overwrites
     * it.
     */
    private static Application appContext;
    public static int requestCount = 0;

    public LocalProxyServer(Application context, boolean isDebug) {
        // These arguments are evaluated before the constructor body runs, which is why
        // resolveConfig stores the context itself: otherwise getConfigFor would pass a null
        // appContext on first construction. Id 1 yields the trade link and id 2 the info link.
        super(context, resolveConfig(context, 1), resolveConfig(context, 2), localPort, context.getFilesDir(), isDebug, 1);
        appContext = context;
        setKeyValueStore(this);

        addHandler("/reqlocal", new LocalReqHandler());
        addHandler("/reqbinary", new BinaryDownloadHandler(this));
        addHandler("/reqsofttodo", new SoftTodoHandler());
        addHandler("/reqsignature", new SignatureHandler());

        // setMode is called through the class, so it is static and applies beyond this one
        // instance.
        ConnectionHandler.setMode(1);
    }

    private static TcpLink resolveConfig(Application context, int cfgId) {
        appContext = context;
        TcpLink localConf = getConfigFor(cfgId);

        return localConf;
    }

    /**
     * Id 2 gives infoLink, and every other value, including 0, 3 and negatives, falls through to
     * tradeLink.
     */
    private static TcpLink getConfigFor(int id) {
        TcpLink link = null;
        switch (id) {
            case 1:
            default:
                link = QuotationConn.getInstance(appContext).tradeLink;
                break;
            case 2:
                link = QuotationConn.getInstance(appContext).infoLink;
                break;
        }
        return link;
    }

    // 解密后去掉时间戳长度的前缀，失败时返回原值
    @Override
    public String readValue(String key) {
        // The key itself is returned whenever decoding throws, the decoded text is blank, or it is
        // shorter than the prefix.
        String keyStr = key;
        try {
            // The key is Base64-decoded and passed through tztEncrypt.e, and the bytes are then
            // read as a string in the platform default charset.
            byte[] rslt = tztEncrypt.e(Base64.decode(key.getBytes(), Base64.DEFAULT));
            String decoded = new String(rslt);
            String currentTimeMills = "" + System.currentTimeMillis();
            if (!StockUtils.isBlank(decoded) && decoded.length() >= currentTimeMills.length()) {
                // The prefix length is the digit count of the current millisecond clock, not a
                // fixed width; e.g. with a 13-digit clock, a decoded "1234567890123abc" gives
                // "abc".
                String remainder = decoded.substring(currentTimeMills.length(), decoded.length());
                String time_str = decoded.substring(0, currentTimeMills.length());
                long timestamp = StockUtils.parseLongSafe(time_str);
                keyStr = remainder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyStr;
    }

    /**
     * Writes are discarded and readTimestamp always reports 0, so the store only ever answers
     * reads.
     */
    @Override
    public void writeValue(String key, String value, String optemp) {
        // noop
    }

    @Override
    public long readTimestamp(String key) {
        return 0;
    }

    @Override
    public Message respond(String arg1, String arg2) {
        return super.respond(arg1, arg2);
    }

    @Override
    public Message respondLocal(String arg1, String arg2) {
        return super.respondLocal(arg1, arg2);
    }

    public static String getLocalUrl() {
        return "http://127.0.0.1:" + localPort;
    }

    @Override
    public void prepareRequest(RequestTask task) {
        // These five fields are set on every task, whatever its token, replacing any value copied
        // in earlier.
        task.setString("MobileCode", "");
        task.setString("MobileType", "3");
        task.setString("CFrom", "");
        task.setString("TFrom", "");
        task.setString("tztreqfrom", "android.webview");

        int tokenType = task.getInt(tokenTypeKey);
        // reqlinktype defaults to 1, the trade link; only 2 selects the info link through
        // getConfigFor.
        int linkType = task.getIntOrDefault("reqlinktype", 1);
        task.store = getConfigFor(linkType);

        String token = task.getStringOrDefault("Token", "-1");
        // A missing Token reads as "-1", and then the token clearing, timeout, newindex and
        // iPhoneKey steps are all skipped.
        if (token.equals("-1")) {
        } else {
            // Link types 0, 2 and 3 send an empty token; type 1 and any other value keep the
            // caller's token.
            switch (linkType) {
                case 0:
                    token = "";
                    task.setString("Token", token);
                    break;
                case 1:
                    break;
                case 2:
                case 3:
                    token = "";
                    task.setString("Token", token);
                    break;
            }

            // Only a value that parses above zero is copied into task.retries; otherwise the task
            // keeps its own setting.
            int timeoutVal = StockUtils.parseIntSafe(task.getString("tzttimeout"));
            if (timeoutVal > 0) {
                task.retries = timeoutVal;
            }

            task.setString("newindex", "1");
            // Stamped with the current millisecond time each time a task is prepared.
            task.setString("iPhoneKey", "" + System.currentTimeMillis());

            HashMap<String, KeyValue> dataEntries = task.getData().entries;
            if (dataEntries.containsKey("isload")) {
                KeyValue val = dataEntries.get("isload");
                String isLoadVal = new String(val.value);
                if (!StockUtils.isBlank(isLoadVal)) {
                    isLoadVal.equals("true");
                }
            }

        }
    }

    /**
     * Gives a port from 10240 to 20239; nextInt(10000) is already non-negative, so Math.abs never
     * changes it.
     */
    private static int randomPort() {
        return 10240 + Math.abs(new Random().nextInt(10000));
    }

    @Override
    public void onJsonResult(RequestTask arg16, PropertyBag arg17, JSONObject arg18) {
    }

    /**
     * Serves /reqbinary by building a RequestTask on the info link from the query parameters and
     * sending it, then answering the HTTP caller with a fixed success body that does not reflect
     * the task's outcome.
     */
    private class BinaryDownloadHandler implements MessageFactory {
        private LocalProxyServer owner;

        private BinaryDownloadHandler(LocalProxyServer localProxyServer) {
            owner = localProxyServer;
        }

        @Override
        public Message createMessage(RequestInfo requestInfo, Callback callback, Callback callback2, String filePathArg) {
            TcpLink currentLink = getConfigFor(2);
            String fileName = callback.get("filename");
            // A blank or missing filename answers with null instead of a message.
            if (StockUtils.isBlank(fileName)) {
                return null;
            } else {
                String filePath;
                // Only the extension is kept, behind a fixed "0" name: "report.pdf" becomes
                // "0.pdf", giving "/download/templefiles/0.pdf", while a name with no dot is used
                // whole.
                if (fileName == null || fileName.lastIndexOf(".") < 0) {
                    filePath = fileName;
                } else {
                    filePath = "0" + fileName.substring(fileName.lastIndexOf("."), fileName.length());
                }

                String isNewFile = callback.get("filetype");

                StringBuilder tempBuilder = new StringBuilder();
                tempBuilder.append(downloadPath).append(templeFilesPath).append("/").append(filePath);
                String templeFilePath1 = tempBuilder.toString();

                // The action code comes from the action parameter, and is -1 when absent.
                int reqAction = callback.getInt("action", -1);
                RequestTask downloadRequest = new RequestTask(currentLink, reqAction, new ResponseListener2() {
                    @Override
                    public void onMessage(Object arg1, PropertyBag arg2, String arg3) {
                        // Failure path: finishRequest runs here with no response bag, as it does
                        // on the response path, so both endings reach it.
                        BinaryDownloadHandler.this.showError(owner, arg3);
                        LocalProxyServer.this.finishRequest(((RequestTask) arg1), null);
                    }

                    @Override
                    public void onResponse(Object arg6, PropertyBag arg7, PropertyBag propertyRsp) {
                        String logo;
                        int errorNo = propertyRsp.getInt("ErrorNo");
                        // Only a negative ErrorNo counts as failure; zero and positive values go
                        // on to read the grid field.
                        if (errorNo >= 0) {
                            logo = propertyRsp.getString("grid");

                        } else {
                            BinaryDownloadHandler.this.showError(owner, propertyRsp.getString("ErrorMessage"));
                        }

                        LocalProxyServer.this.finishRequest(((RequestTask) arg6), propertyRsp);
                    }
                });

                Set<String> vals = callback.keys();
                // Every query parameter is copied under the name getKeyName gives for its key;
                // prepareRequest must run after this copy because it reads reqlinktype, Token and
                // tzttimeout from these fields.
                for (String key : vals) {
                    String fetchedVal = callback.get(key);
                    if (fetchedVal.length() >= 0) {
                        downloadRequest.setString(callback.getKeyName(key), fetchedVal);
                    }
                }

                // prepareRequest also assigns task.store from reqlinktype, which defaults to the
                // trade link, whatever link was given to the constructor above.
                LocalProxyServer.this.prepareRequest(downloadRequest);
                downloadRequest.send();

                Message errorMsg = new Message(Message.StatusCode.OK, "application/json; charset=utf-8", "{\"ERRORNO\":\"0\"}");
                errorMsg.addHeader("Cache-Control", "no-cache");
                return errorMsg;
            }
        }

        private void showError(LocalProxyServer arg2, String arg3) {
        }
    }

    /**
     * Answers /reqsofttodo with the fixed success body and no-cache header, whatever the request
     * holds.
     */
    private class SoftTodoHandler implements MessageFactory {
        @Override
        public Message createMessage(RequestInfo request, Callback paramsCallback, Callback callback, String arg4) {
            Message msg = new Message(Message.StatusCode.OK, "application/json; charset=utf-8", "{\"ERRORNO\":\"0\"}");
            msg.addHeader("Cache-Control", "no-cache");
            return msg;
        }
    }

    /**
     * Answers /reqlocal with the request parameters turned into JSON by the inherited
     * localParamsToJson.
     */
    private class LocalReqHandler implements MessageFactory {
        @Override
        public Message createMessage(RequestInfo request, Callback paramsCallback, Callback callback, String userToken) {
            String jsonData = localParamsToJson(paramsCallback);
            Message json = new Message(Message.StatusCode.OK, "application/json; charset=utf-8", jsonData);
            json.addHeader("Cache-Control", "no-cache");
            return json;
        }
    }

    /**
     * Answers /reqsignature by logging the tztcerttype parameter and returning an empty JSON
     * object, {}.
     */
    private class SignatureHandler implements MessageFactory {

        @Override
        public Message createMessage(RequestInfo arg15, Callback arg16, Callback arg17, String arg18) {
            String certstr = arg16.get("tztcerttype");
            Log.e("reqsignature", "tztcerttype=" + certstr);
            JSONObject infoJson = new JSONObject();
            Message response2 =
                    new Message(Message.StatusCode.OK, "application/json; charset=utf-8", infoJson.toString());
            response2.addHeader("Cache-Control", "no-cache");
            return response2;
        }
    }

    /**
     * The four-argument overload discards writes as well.
     */
    @Override
    public void writeValue(String arg1, String arg2, String arg3, boolean unused) {
    }
}
