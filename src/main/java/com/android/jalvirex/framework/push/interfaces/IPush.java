/*
 * Declares a set of integer code constants and a single callback, pushQuotationData, which
 * receives an int data type and a JSON object.
 */
package com.android.jalvirex.framework.push.interfaces;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface IPush {
    int PUSH_1000 = 1000;
    int PUSH_1001 = 1001;
    int PUSH_1002 = 1002;
    int PUSH_101 = 101;
    int PUSH_1011 = 1011;
    int PUSH_1004 = 1004;
    int PUSH_1008 = 1008;
    int PUSH_1013 = 1013;
    int PUSH_10000 = 10000;
    int PUSH_10001 = 10001;
    int PUSH_10003 = 10003;
    int PUSH_10004 = 10004;
    int PUSH_10005 = 10005;
    int PUSH_10008 = 10008;
    int PUSH_10009 = 10009;
    int PUSH_10010 = 10010;
    int PUSH_10011 = 10011;
    int PUSH_10012 = 10012;
    int PUSH_10025 = 10025;
    int PUSH_10034 = 10034;
    int PUSH_10035 = 10035;
    int PUSH_10037 = 10037;
    int PUSH_10014 = 10014;
    int PUSH_10015 = 10015;
    int PUSH_50000 = 50000;
    int PUSH_50001 = 50001;
    int PUSH_50003 = 50003;
    int PUSH_20000 = 20000;
    int PUSH_20001 = 20001;
    int PUSH_20002 = 20002;
    int PUSH_20003 = 20003;
    int PUSH_20004 = 20004;
    int PUSH_20005 = 20005;
    int PUSH_20006 = 20006;

    /**
     * Implementations may rely on successData being non-null, as the annotation marks it; the
     * annotation is a lint contract and is not enforced at run time.
     */
    void pushQuotationData(int dataType, @NonNull JSONObject successData);
}
