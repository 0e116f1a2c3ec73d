/*
 * Groups the bridge's string constants in three blocks. The first six are handler names such as
 * openViewController and getPKCS10RequestData. The next block holds option and field keys, among
 * them the userID, the anychat host, port and queue settings, and the certificate fields.
 */
package com.gartalix.openaccount.constant;

public interface JsBridgeNames {
    String OPEN_VIEW_CONTROLLER = "openViewController";
    String SAVE_DATA_TO_LOCAL = "saveDataToLocal";
    String GET_LOCAL_DATA = "getLocalData";
    String GET_PKCS10_REQUEST_DATA = "getPKCS10RequestData";
    String LOGOUT = "logout";
    String EXIT = "exit";

    String OPTIONS = "options";
    String NAME = "name";
    String USER_ID = "userID";
    String ANYCHAT_HOST_URL = "anychatHostUrl";
    String ANYCHAT_PORT = "anychatPort";
    String ANYCHAT_QUEUE_ID = "anychatQueueId";
    String OPEN_TYPE = "openType";
    String CSDC_CERT_SN = "csdc_cert_sn";
    String CSDC_CERT = "csdc_cert";
    String SIGNATURE_INFO = "signatureInfo";
    String PKCS10 = "pkcs10";

    /**
     * These last three are values rather than keys: url_param, native_login and chat.
     */
    String URL_PARAM = "url_param";
    String NATIVE_LOGIN = "native_login";
    String CHAT = "chat";

}
