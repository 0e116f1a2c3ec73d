/*
 * Reports failed or slow network requests to the analytics event collector.
 * collectNetworkException measures the time from the request bean's start time to now and compares
 * it with a configured timeout. It maps the error code to an error state, resolves the target host
 * and port, and passes a filled NetWorkErrorInfo to NetworkExceptionEventCollector. Any exception
 * along the way is swallowed, so a reporting problem never reaches the caller and simply means no
 * event is recorded.
 */
package com.android.thinkive.framework.util;

import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.http.HttpRequestBean;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.jalvirex.analytics.config.local.AnalyticConfigManager;
import com.jalvirex.analytics.entity.NetWorkErrorInfo;
import com.jalvirex.analytics.utils.NetworkExceptionEventCollector;

import java.util.HashMap;

public class AnalyticsUtil {
    public static void collectNetworkException(RequestBean bean, String timeServer, String errCode, String tips) {
        try {
            if (null != bean) {
                long beginTime = bean.getStartTime();
                long endTime = System.currentTimeMillis();
                long originVal = endTime - beginTime;
                // The timeout is read from the analytics config item reqErrorTimeOut and compared
                // directly with the elapsed milliseconds; if the item is missing or not a number,
                // parseLong throws and the outer catch drops the report.
                long timeOut = Long.parseLong(AnalyticConfigManager.getInstance().getItemValue("reqErrorTimeOut"));

                // Only non-"0" codes or slow requests go further; e.g. start 1000 and end 4500
                // give 3500, so with a timeout of 3000 even code "0" is reported.
                if (!"0".equals(errCode) || originVal > timeOut) {
                    NetWorkErrorInfo info = new NetWorkErrorInfo();
                    HashMap<String, String> param = bean.getParam();
                    if (null != param) {
                        String funcNo = param.get("funcno");
                        // Both key spellings are accepted, and the lowercase one wins when it is
                        // non-empty; a request with no function number under either key is not
                        // reported.
                        if (TextUtils.isEmpty(funcNo)) {
                            funcNo = param.get("funcNo");
                        }
                        info.setFuncNo(funcNo);

                        if (!TextUtils.isEmpty(funcNo)) {
                            String errorState = "";
                            // The state is chosen in order: the first code group gives "0", the
                            // second gives "2", and otherwise a slow request gives "1"; a code in
                            // neither group that finished within the timeout leaves the state
                            // empty, so nothing is reported.
                            if ("-993".equals(errCode) || "-996".equals(errCode) || "-100002".equals(errCode)) {
                                errorState = "0";
                            } else if ("-990".equals(errCode) || "-991".equals(errCode) || "-992".equals(errCode) || "-994".equals(errCode) || "-995".equals(errCode) || "-999".equals(errCode) || "-100000".equals(errCode) || "-100001".equals(errCode) || "-100003".equals(errCode) || "-100004".equals(errCode) || "-100005".equals(errCode) || "-100007".equals(errCode) || "-100008".equals(errCode)) {
                                // For -999 the state becomes "2" only when tips contains all three
                                // phrases; otherwise it stays empty and nothing is sent, and a
                                // null tips throws here and is dropped by the outer catch.
                                if ("-999".equals(errCode)) {
                                    if (tips.contains("登录") && tips.contains("系统异常") && tips.contains("不匹配")) {
                                        errorState = "2";
                                    }
                                } else {
                                    errorState = "2";
                                }
                            } else if (originVal > timeOut) {
                                errorState = "1";
                            }

                            if (!TextUtils.isEmpty(errorState)) {
                                String urlAddress;
                                // Socket and HTTP beans carry their own address, while any other
                                // bean uses the priority value of the address configured under its
                                // URL name.
                                if (bean instanceof SocketRequestBean) {
                                    urlAddress = ((SocketRequestBean) bean).getUrlAddress();
                                } else if (bean instanceof HttpRequestBean) {
                                    urlAddress = ((HttpRequestBean) bean).getUrlAddress();
                                } else {
                                    urlAddress = ConfigManager.getInstance().getAddressConfigBean(bean.getUrlName()).getPriorityValue();
                                }

                                // The URL is stored as the resolved host, a colon, and the port
                                // parsed from the same address string.
                                info.setRequestUrl(NetWorkUtil.getInetAddress(urlAddress) + ":" + FormatUtil.formatUrlToPort(urlAddress));
                                info.setBeginTime(beginTime);
                                info.setEndTime(endTime);
                                info.setErrorNo(errCode);
                                info.setErrorInfo(tips);
                                info.setErrorState(errorState);

                                // Setting the server time is guarded on its own, so a failure
                                // there still lets the event be collected.
                                try {
                                    info.setTimeServer(timeServer);
                                } catch (Throwable e) {
                                }

                                NetworkExceptionEventCollector.collectNetworkExceptionEvent(info);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
}
