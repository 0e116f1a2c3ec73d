/*
 * Runs a socket speed test for one address configuration and feeds the results into station
 * switching. route wraps the caller's listener in an inner listener. That listener first forwards
 * the raw results. It then either ends the switch at once (display-only runs) or starts the switch
 * and then ends it, and optional debug logging uses a copy of the results. When the route strategy
 * is "1", a cached priority address from inherited state is re-tested on its own, and a full test
 * runs instead when that result reports 10000 ms or when the daily 20:00 border has passed since
 * the flag time was saved.
 */
package com.android.thinkive.framework.speed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.jalvirex.framework.speed.BaseRouter;
import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 标准模式处理
 *
 */
public class StandardPattern extends BaseRouter {

    @Override
    public void route(@NonNull final AddressConfigBean addressConfigBean, final SpeedResponseListener listener) {
        // A null configuration ends the switch with null and returns before any speed test or
        // super call.
        if (addressConfigBean == null) { // 正常情况下不可能会空的
            Log.w("go to route but addressConfigBean is null !!! may be something wrong !!!");
            stationSwitchEnd(null);
            return;
        }

        // The caller's listener is not handed up here; innerResponseListener calls it instead,
        // ahead of any station switching.
        super.route(addressConfigBean, null);

        SpeedResponseListener innerResponseListener = new SpeedResponseListener() {
            @Override
            public void onResponseSpeedTime(List<SocketSpeedThread.SocketSpeedResponse> responses) {
                // Forwarding comes first, so the caller sees the results whether the switch below
                // runs or is skipped.
                if (listener != null) {
                    listener.onResponseSpeedTime(responses);
                }

                // The copy stays empty outside debug mode, which does no harm because outputLog is
                // only reached when Log.isDebug is set.
                List<SocketSpeedThread.SocketSpeedResponse> mCopySpeedResults = new ArrayList<>();
                if (Log.isDebug) {
                    mCopySpeedResults.addAll(responses);
                }

                // mSpeedOptions is inherited from BaseRouter. In the display-only branch
                // stationSwitchStart is never called but stationSwitchEnd still is, so each path
                // through this listener ends the switch exactly once.
                if (mSpeedOptions.isOnlySpeed) {
                    Log.d("Socket测速:URL_NAME:" + addressConfigBean.getName() + ",外部测速，仅是显示，不会真正的站点切换！！");
                    // 即使是外部测速，也需打印日志用于确认负载方式是否正确
                    if (Log.isDebug) {
                        outputLog(addressConfigBean, mSpeedOptions.isOnlySpeed, mSpeedOptions.isAutoRoute, mCopySpeedResults);
                    }

                    stationSwitchEnd(addressConfigBean);
                    return; // 外部调用仅仅是显示站点
                } else {
                    stationSwitchStart(addressConfigBean, responses);
                }

                if (Log.isDebug) {
                    outputLog(addressConfigBean, mSpeedOptions.isOnlySpeed, mSpeedOptions.isAutoRoute, mCopySpeedResults);
                }

                stationSwitchEnd(addressConfigBean);
            }
        };

        // Having a caller listener is what marks a run as display-only: listener != null is passed
        // on as isOnlySpeed.
        if ("1".equals(addressConfigBean.getRouteStrategy())) {
            stationSpeedStartForQH(addressConfigBean, listener != null, innerResponseListener);
        } else {
            stationSpeedStart(addressConfigBean, listener != null, innerResponseListener);
        }
    }

    /**
     * 启动期货优先策略开始测速
     *
     */
    private void stationSpeedStartForQH(final AddressConfigBean addressConfigBean, final boolean isOnlySpeed, final SpeedResponseListener speedResultListener) {
        // 期货负载强制模式
        if (TextUtils.isEmpty(addressConfigBean.getLbMode()) || "3".equals(addressConfigBean.getLbMode())) {
            // The mode is rewritten on the shared config bean itself, so later readers such as
            // outputLog and the speed thread below see the changed value.
            addressConfigBean.setLbMode("4");
        }

        // Display-only runs skip both the time-border check and the cached-priority shortcut and
        // go straight to a full test.
        if (isOnlySpeed) {
            stationSpeedStart(addressConfigBean, isOnlySpeed, speedResultListener);
            return;
        }

        // 当天 20:00 为期货负载重新测速的分界线
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateString = TimeUtils.getNowString(simpleDateFormat) + " 00:00:00";
        Date borderlineDate = TimeUtils.getDate(dateString, 20L, 60 * 60 * 1000);
        Date nowDate = TimeUtils.getNowDate();
        // timeFlagValue and priorityValue are inherited state; an empty flag leaves saveDate null,
        // which skips the border check below.
        Date saveDate = TextUtils.isEmpty(timeFlagValue) ? null : TimeUtils.string2Date(timeFlagValue);
        // Example: saved at 19:30 and now 21:00, the saved time lies before the border, so
        // priorityValue is cleared and a full test follows; saved at 20:30, the cached value is
        // kept. Before the border the check is skipped entirely and any cached value stays.
        if (saveDate != null && nowDate.getTime() > borderlineDate.getTime()) {
            Log.d("2-负载模式-Socket测速:nowDate:true");
            if (saveDate.getTime() < borderlineDate.getTime()) {
                Log.w("达到了时间阈值，需要重新测速选择网关 !!!");
                priorityValue = null;
                Log.d("Socket测速:URL_NAME:" + addressConfigBean.getName() + ",达到了时间阈值,重新全部测速！");
            } else {
                Log.w("未达到了时间阈值，不需要重新测速选择网关 !!!");
            }
            Log.w(String.format("nowDate = %s borderlineDate = %s  saveDate = %s priorityValue = %s", nowDate.toString(), borderlineDate.toString(), saveDate.toString(), priorityValue));
        }

        // With a cached priority address, only that single address is tested instead of the whole
        // list.
        if (!TextUtils.isEmpty(priorityValue)) {
            SocketSpeedThread speedThread = new SocketSpeedThread(priorityValue, new SocketSpeedThread.SocketSpeedListener() {
                @Override
                public void onSocketSpeedResponse(@NonNull SocketSpeedThread.SocketSpeedResponse priorityValueSpeedResponse) {
                    // Any spent time other than exactly 10000 ms reuses this one result as the
                    // whole result list; exactly 10000 ms sends the run to a full test with
                    // isOnlySpeed false.
                    if (priorityValueSpeedResponse.spentMillis != 10000L) {
                        Log.d("Socket测速:URL_NAME:" + addressConfigBean.getName() + ",期货负载测速模式，之前站点是通的则只需要测速当前一个站点！");
                        List<SocketSpeedThread.SocketSpeedResponse> priorityValueSpeedResponses = new ArrayList<>();
                        priorityValueSpeedResponses.add(priorityValueSpeedResponse);
                        // 之前网关的测速记录去使用
                        speedResultListener.onResponseSpeedTime(priorityValueSpeedResponses);
                    } else {
                        Log.w("priorityValue is enabled doSpeed()");
                        Log.d("Socket测速:URL_NAME:" + addressConfigBean.getName() + ",因之前站点测速不通，所以重新全部测速！");
                        stationSpeedStart(addressConfigBean, false, speedResultListener);
                        return;
                    }
                }
            });
            speedThread.setLbMode(addressConfigBean.getLbMode());
            // isSpeedThreadPoolMode is inherited and picks between the shared ThreadManager pool
            // and a dedicated thread; either way the result arrives on the listener
            // asynchronously.
            if (isSpeedThreadPoolMode) { // 使用线程池优先
                ThreadManager.getInstance().submit(speedThread);
            } else {
                speedThread.start();
            }
            return;
        }

        // No cached priority address, whether never set or cleared by the border check, means a
        // full test.
        stationSpeedStart(addressConfigBean, false, speedResultListener);
        return;
    }

    /**
     * 输出测速的日志
     *
     */
    private void outputLog(AddressConfigBean addressConfigBean, boolean isOnlySpeed, boolean isAutoReConnectSpeed, List<SocketSpeedThread.SocketSpeedResponse> mCopySpeedResults) {
        // Returns early for a null config or outside debug mode, so it logs nothing in release
        // builds even if called.
        if (addressConfigBean == null || !Log.isDebug) return;
        StringBuilder builder = new StringBuilder();
        String urlName = addressConfigBean.getName();
        String lbMode = addressConfigBean.getLbMode();
        // Only "-1", "0", "2" and "1" get their own labels; any other value, including "4" from
        // the futures path or null, gets the optimal-intelligent label, e.g. null becomes
        // "null-最优智能模式".
        if ("-1".equals(lbMode)) {
            lbMode += "-不进行测速的模式";
        } else if ("0".equals(lbMode)) {
            lbMode += "-随机轮询模式";
        } else if ("2".equals(lbMode)) {
            lbMode += "-主备模式";
        } else if ("1".equals(lbMode)) {
            lbMode += "-顺序轮询缺省实为最优智能模式";
        } else {
            lbMode += "-最优智能模式";
        }

        if ("1".equals(addressConfigBean.getRouteStrategy())) {
            lbMode += "（期货负载测速）";
        }

        // These priority fields come from the config bean; the local priorityValue hides the
        // inherited field of the same name within this method.
        String priorityValue = addressConfigBean.getPriorityValue();
        String prioritySpentMillis = addressConfigBean.getPrioritySpentMillis();
        String priorityLevel = addressConfigBean.getPriorityLevel();

        // mCopySpeedResults is appended through List.toString, so each response prints with its
        // own toString.
        builder.append("urlName='").append(urlName).append("',")
                .append("lbMode='").append(lbMode).append("',")
                .append("isOnlySpeed='").append(isOnlySpeed).append("',")
                .append("isAutoReConnectSpeed='").append(isAutoReConnectSpeed).append("',")
                .append("priorityValue='").append(priorityValue).append("',")
                .append("prioritySpentMillis='").append(prioritySpentMillis).append("',")
                .append("priorityLevel='").append(priorityLevel).append("',")
                .append("speedResult=").append(mCopySpeedResults);
        Log.d("Socket测速结果:" + builder.toString());
    }

}
