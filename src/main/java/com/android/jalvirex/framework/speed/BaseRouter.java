/*
 * Probes a service's configured addresses on SocketSpeedThread workers, ranks the results by the
 * bean's lbMode, and picks, stores and broadcasts one preferred address. stationSpeedStart is the
 * entry point. When the bean has domains, it probes them first and falls back to ipStationSpeed if
 * the best domain failed or a user-selected address is set; otherwise it goes straight to
 * ipStationSpeed. Probe paths that finish with a listener usually store an unsorted shallow copy
 * of the results in cacheResponses and hand a sorted list to the SpeedResponseListener.
 * stationSwitchStart takes such a list and writes the winner to preferences under the service name
 * plus PRIORITY_KEY, syncs linked services by address index, and sends local broadcasts. route
 * reads the stored value back, the two stationReallocate methods re-rank cacheResponses without
 * probing, and stationSwitchEnd resets the run flag and the options.
 */
package com.android.jalvirex.framework.speed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.speed.IRoute;
import com.android.thinkive.framework.speed.SocketSpeedThread;
import com.android.thinkive.framework.speed.SocketSpeedThread.SocketSpeedListener;
import com.android.thinkive.framework.speed.SocketSpeedThread.SocketSpeedResponse;
import com.android.thinkive.framework.speed.SpeedOptions;
import com.android.thinkive.framework.speed.SpeedResponseListener;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.android.thinkive.framework.util.RandomUtil;
import com.android.thinkive.framework.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * description: 服务器自动切换逻辑类
 * <p>
 * 拨测服务器地址，按负载均衡模式排序拨测结果，并选择、保存优选站点
 */
public class BaseRouter implements IRoute {
    //存储优先ip的key
    public static final String PRIORITY_KEY = "_PriorityValue";
    /**
     * Suffix added to the service name to form the preferences key for the valid-address string
     * written by stationSwitchStart; route reads it back only to log it.
     */
    static final String VALID_KEY = "_ValidValues";
    /**
     * Starts as an empty SpeedOptions, so stationSwitchEnd can clear it even if addOptions was
     * never called.
     */
    protected SpeedOptions mSpeedOptions = new SpeedOptions();
    /**
     * The address route last read from disk, with any time prefix already stripped by
     * getDiskPriorityValue.
     */
    protected String priorityValue;
    /**
     * Text before "@@" in the stored priority value; it is only assigned when the stored value
     * holds "@@", so otherwise it keeps whatever an earlier read left.
     */
    protected String timeFlagValue;
    /**
     * Arrival-order shallow copy of the last finished probe list; the response objects are shared
     * with the list sent to the listener, so the priority writes in the reallocate methods change
     * those objects too.
     */
    ArrayList<SocketSpeedResponse> cacheResponses = new ArrayList<>();

    /**
     * Set false when a probe round starts (after the lbMode "-1" shortcut) and set true again only
     * by stationSwitchEnd.
     */
    protected boolean stationSpeedEndFlag = true;
    /**
     * Fixed once in the constructor; when true, probe threads are submitted to a ThreadManager
     * instead of being started one by one.
     */
    protected boolean isSpeedThreadPoolMode = false;

    /**
     * Callback counter used only by the lbMode "2" IP probe; it lives on the router, so two
     * overlapping "2" rounds on one instance would count into the same field.
     */
    private int speedCount = 0;

    public BaseRouter() {
        // Only the exact string "true" switches pool mode on; "TRUE", an empty value or a missing
        // key with the "false" default all keep one new thread per probe.
        isSpeedThreadPoolMode = "true".equals(ConfigManager.getInstance().getSystemConfigValue("isSpeedThreadPoolMode", "false"));
    }

    @Override
    public BaseRouter addOptions(@NonNull SpeedOptions options) {
        // Replaces the whole options object rather than merging into it, and returns this so calls
        // can be chained.
        mSpeedOptions = options;
        return this;
    }

    @Override
    public void route(final AddressConfigBean bean, final SpeedResponseListener listener) {
        // Only restores the stored choice; no probing happens here, and reading from disk also
        // refreshes timeFlagValue as a side effect.
        priorityValue = getDiskPriorityValue(bean.getName());
        // The valid-address string is read only for the log line below and is not applied to the
        // bean.
        String validValues = PreferencesUtil.getString(JalvirexInitializer.getInstance().getContext(), bean.getName() + VALID_KEY);

        Log.w(this.getClass().getSimpleName() + " "+bean.getName() + " get " + PRIORITY_KEY + ": " +priorityValue);
        Log.w(this.getClass().getSimpleName() + " "+bean.getName() + " get " + VALID_KEY + ": " +validValues);

        // A missing or empty stored value leaves the bean's current priority value as it is.
        if (!TextUtils.isEmpty(priorityValue)) {
            bean.setPriorityValue(priorityValue);
        }
    }

    private String getDiskPriorityValue(String name) {

        // The stored value is either a plain address or, when routeStrategy is "1" in
        // stationSwitchStart, time + "@@" + address; for "<time>@@<addr>" this sets timeFlagValue
        // to "<time>" and returns "<addr>".
        String priorityValue = PreferencesUtil.getString(JalvirexInitializer.getInstance().getContext(), name + PRIORITY_KEY);
        if (!TextUtils.isEmpty(priorityValue) && priorityValue.contains("@@")) {
            // Only the first two parts of the split are used, so text after a second "@@" would be
            // dropped.
            String[] split = priorityValue.split("@@");
            timeFlagValue = split[0];
            priorityValue = split[1];
        }
        return priorityValue;
    }

    /**
     * Returns true when the bean is null or has no addresses, ending the round through
     * stationSwitchEnd first; every caller returns at once on true.
     */
    private boolean checkException(AddressConfigBean addressConfigBean) {
        if (addressConfigBean == null) {
            Log.w("addressConfigBean == null !!!");
            // stationSwitchEnd does not use its argument, so passing null here only resets the
            // flag and clears the options.
            stationSwitchEnd(addressConfigBean);
            return true;
        }
        ArrayList<String> urlValues = addressConfigBean.getValue();
        if (urlValues == null || urlValues.size() <= 0) {
            Log.w("urlValues is empty !!!");
            stationSwitchEnd(addressConfigBean);
            return true;
        }
        return false;
    }

    /**
     * 重拨测时按负载均衡模式重新分配所有缓存结果的优先级并排序
     */
    public void stationReallocateWithAllAvailable(AddressConfigBean addressConfigBean, SpeedResponseListener SpeedResponseListener) {
        // Re-ranks the results of the last finished probe without probing again; if the round
        // ended before caching anything, nothing below runs and the listener is never called.
        if (checkException(addressConfigBean)) {
            return;
        }

        if (cacheResponses != null && cacheResponses.size() > 0) {

            // A single cached result is forced to priority 0 and spentMillis 100, and the cache
            // list itself, not a copy, goes to the listener.
            if (cacheResponses.size() == 1) {
                SocketSpeedResponse response = cacheResponses.get(0);
                response.priority = 0;
                response.spentMillis = 100;
                if (SpeedResponseListener != null) {
                    SpeedResponseListener.onResponseSpeedTime(cacheResponses);
                }
                return;
            }

            // Any lbMode other than "2" or "0" keeps the existing priorities and only re-sorts.
            switch (addressConfigBean.getLbMode()) {

                case "2":

                    // Mode "2" ranks by position in the cache, which is callback arrival order;
                    // e.g. [A, B marked 10000, C] becomes priorities 0, 10000, 2 and sorts to A,
                    // C, B.
                    for (int i = 0; i < cacheResponses.size(); i++) {
                        SocketSpeedResponse response = cacheResponses.get(i);
                        // Entries marked 10000 or 10001 by the probe keep those values, so they
                        // stay behind every reassigned entry, whose priority is below the list
                        // size.
                        if (response.priority != 10000L && response.priority != 10001L) {
                            response.priority = i;
                        }
                    }
                    break;

                case "0":
                    // Each index taken from indexList, in order, gets the next priority, so the
                    // draw order decides the ranking among the usable entries.
                    ArrayList<Integer> indexList = RandomUtil.getRandomWithoutRepe(0, cacheResponses.size());
                    for (int i = 0; i < indexList.size(); i++) {
                        SocketSpeedResponse response = cacheResponses.get(indexList.get(i));
                        if (response.priority != 10000L && response.priority != 10001L) {
                            response.priority = i;
                        }
                    }
                    break;

                default:
                    break;
            }

            // Sorting a copy leaves cacheResponses in arrival order for the next reallocation,
            // while the reordered list goes to the listener.
            ArrayList<SocketSpeedResponse> cacheResponsesTemp = (ArrayList<SocketSpeedResponse>) cacheResponses.clone();
            Collections.sort(cacheResponsesTemp, new Comparator<SocketSpeedResponse>() {
                @Override
                public int compare(SocketSpeedResponse o1, SocketSpeedResponse o2) {
                    // Ascending priority; the long difference is narrowed to int for the
                    // comparator result.
                    return (int) (o1.priority - o2.priority);
                }
            });

            if (SpeedResponseListener != null) {
                SpeedResponseListener.onResponseSpeedTime(cacheResponsesTemp);
            }
        }
    }


    /**
     * 重拨测时重新分配优先级，当前优选站点排在其他可用站点之后作为备用
     */
    public void stationReallocateWithSpareAvailable(AddressConfigBean addressConfigBean, SpeedResponseListener SpeedResponseListener) {

        // Same as the all-available variant, except the current preferred address is pushed behind
        // the other usable entries.
        if (checkException(addressConfigBean)) {
            return;
        }

        if (cacheResponses != null && cacheResponses.size() > 0) {

            if (cacheResponses.size() == 1) {
                SocketSpeedResponse response = cacheResponses.get(0);
                response.priority = 0;
                response.spentMillis = 100;
                if (SpeedResponseListener != null) {
                    SpeedResponseListener.onResponseSpeedTime(cacheResponses);
                }
                return;
            }

            // The bean's current choice gets priority equal to the list size, one above any
            // position-based value but below the 10000/10001 marks; e.g. cache [A, B, C] in mode
            // "2" with B preferred gives A=0, B=3, C=2, sorted A, C, B.
            String priorityStr = addressConfigBean.getPriorityValue();
            switch (addressConfigBean.getLbMode()) {

                case "2":

                    for (int i = 0; i < cacheResponses.size(); i++) {
                        SocketSpeedResponse response = cacheResponses.get(i);
                        if (response.priority != 10000L && response.priority != 10001L) {
                            if (!response.urlAddress.equals(priorityStr)) {
                                response.priority = i;
                            } else {
                                response.priority = cacheResponses.size();
                            }
                        }
                    }
                    break;

                case "0":
                    ArrayList<Integer> indexList = RandomUtil.getRandomWithoutRepe(0, cacheResponses.size());
                    for (int i = 0; i < indexList.size(); i++) {
                        SocketSpeedResponse response = cacheResponses.get(indexList.get(i));
                        if (response.priority != 10000L && response.priority != 10001L) {
                            if (!response.urlAddress.equals(priorityStr)) {
                                response.priority = i;
                            } else {
                                // indexList.size() plays the same role as the cache size in mode
                                // "2", since both lists have one slot per cached result.
                                response.priority = indexList.size();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            //按优先级排序拨测结果的副本
            ArrayList<SocketSpeedResponse> cacheResponsesTemp = (ArrayList<SocketSpeedResponse>) cacheResponses.clone();
            Collections.sort(cacheResponsesTemp, new Comparator<SocketSpeedResponse>() {
                @Override
                public int compare(SocketSpeedResponse o1, SocketSpeedResponse o2) {
                    return (int) (o1.priority - o2.priority);
                }
            });

            if (SpeedResponseListener != null) {
                SpeedResponseListener.onResponseSpeedTime(cacheResponsesTemp);
            }

        }
    }

    /**
     * 拨测入口
     * lbMode为-1时不拨测，直接返回所有地址；
     * 有域名分组时先拨测域名，域名不可用或用户设置了优选站点时再拨测ip；
     * 没有域名分组时直接拨测ip
     */
    protected void stationSpeedStart(final AddressConfigBean addressConfigBean, final boolean isExternalSpeed, final SpeedResponseListener listener) {
        // lbMode "-1" skips probing: each configured address becomes a response with priority 0
        // and spentMillis 100 in config order; cacheResponses and stationSpeedEndFlag are left
        // untouched, and with a null address list the listener is not called.
        if ("-1".equals(addressConfigBean.getLbMode())) {
            ArrayList<SocketSpeedResponse> responses = new ArrayList<>();
            ArrayList<String> urlValues = addressConfigBean.getValue();
            if (urlValues != null) {
                for (int i = 0; i < urlValues.size(); i++) {
                    SocketSpeedResponse response = new SocketSpeedResponse();
                    response.urlAddress = urlValues.get(i);
                    response.spentMillis = 100;
                    response.priority = 0;
                    responses.add(response);
                }

                if (listener != null) {
                    listener.onResponseSpeedTime(responses);
                }
            }
            return;
        }
        // Cleared before checkException so that a failed check, which calls stationSwitchEnd, sets
        // it back to true.
        stationSpeedEndFlag = false;
        if (checkException(addressConfigBean)) {
            return;
        }
        // An external probe ignores domains and probes the IP list, even when it holds a single
        // address.
        if (isExternalSpeed) {
            //外部拨测，直接拨测ip列表
            ipStationSpeed(addressConfigBean, true, listener);
            return;
        }
        final ArrayList<String> domainList = addressConfigBean.getDomainList();

        // A non-empty domain list means domains are probed first and the IP list is only a
        // fallback.
        if (domainList != null && domainList.size() > 0) {
            //有域名分组
            if (domainList.size() == 1) {
                //仅有1个域名，直接拨测
                final ArrayList<String> urlValues = addressConfigBean.getValue();
                // With one domain and no IPs, no probe runs and the listener is not called; the
                // domain becomes the bean's priority value directly.
                if (urlValues == null || urlValues.size() == 0) {
                    //没IP
                    addressConfigBean.setPriorityValue(domainList.get(0));
                } else {
                    //有IP列表，正常拨测
                    final ArrayList<SocketSpeedResponse> responses = new ArrayList<>();
                    // Receives the single domain's result; a probe time of 10000 or 9999, or a
                    // user-selected address, sends the round to ipStationSpeed, whose own callback
                    // then reports, so the domain result is neither reported nor cached.
                    SocketSpeedListener SocketSpeedListener = new SocketSpeedListener() {
                        @Override
                        public synchronized void onSocketSpeedResponse(@NonNull SocketSpeedResponse response) {

                            responses.add(response);

                            if (response.spentMillis == 10000L ||
                                    response.spentMillis == 9999L ||
                                    addressConfigBean.isHasSelectPriorityValue()) {
                                //host掉了 走host组ip轮询。
                                ipStationSpeed(addressConfigBean, isExternalSpeed, listener);
                            } else {
                                //域名拨测成功，把结果发出去
                                if (listener != null) {
                                    listener.onResponseSpeedTime(responses);
                                }
                            }
                        }
                    };
                    //启动线程进行拨测
                    for (String domain : domainList) {
                        // The loop covers exactly one domain here; each domain gets its own
                        // SocketSpeedThread carrying the bean's lbMode.
                        SocketSpeedThread socketSpeedThread = new SocketSpeedThread(domain, SocketSpeedListener);
                        socketSpeedThread.setLbMode(addressConfigBean.getLbMode());
                        // In pool mode the shared ThreadManager singleton runs the probe, unlike
                        // ipStationSpeed, which builds a local pool per call.
                        if (isSpeedThreadPoolMode) {
                            ThreadManager.getInstance().submit(socketSpeedThread);
                        } else {
                            socketSpeedThread.start();
                        }
                    }
                }
            } else {
                // Callbacks arrive from probe threads; the listener methods are synchronized on
                // this listener instance, so adds to responses do not interleave.
                final ArrayList<SocketSpeedResponse> responses = new ArrayList<>();
                //有多个域名，全部拨测完成后排序，最优域名不可用时走ip拨测
                SocketSpeedListener SocketSpeedListener = new SocketSpeedListener() {
                    @Override
                    public synchronized void onSocketSpeedResponse(@NonNull SocketSpeedResponse response) {

                        responses.add(response);

                        // Nothing happens until one callback has arrived for each domain.
                        if (responses.size() >= domainList.size()) {
                            // With a null listener nothing is stored, not even cacheResponses, and
                            // no IP fallback is tried.
                            if (listener != null) {

                                //保存全域变量
                                cacheResponses = (ArrayList<SocketSpeedResponse>) responses.clone();
                                // Joinable entries come before non-joinable ones regardless of
                                // time, then faster first; e.g. A 50 ms joinable, B 20 ms not
                                // joinable, C 30 ms joinable sorts to C, A, B.
                                Collections.sort(responses, new Comparator<SocketSpeedResponse>() {
                                    @Override
                                    public int compare(SocketSpeedResponse o1, SocketSpeedResponse o2) {
                                        int result = (int) (o1.spentMillis - o2.spentMillis);
                                        if (o1.isJoinStationSelect && !o2.isJoinStationSelect) {
                                            result = -1;
                                        } else if (!o1.isJoinStationSelect && o2.isJoinStationSelect) {
                                            result = 1;
                                        }
                                        return result;
                                    }
                                });
                                // Only the first sorted entry decides: if it failed (10000 or
                                // 9999) or the user chose an address, the domain results are
                                // dropped and IPs are probed instead.
                                if (responses.get(0).spentMillis == 10000L ||
                                        responses.get(0).spentMillis == 9999L ||
                                        addressConfigBean.isHasSelectPriorityValue()) {
                                    //走ip轮询，拨测过后有结果（成功or失败，会进行回调）
                                    ipStationSpeed(addressConfigBean, isExternalSpeed, listener);
                                } else {
                                    listener.onResponseSpeedTime(responses);
                                }
                            }
                        }
                    }
                };
                for (String domain : domainList) {
                    SocketSpeedThread socketSpeedThread = new SocketSpeedThread(domain, SocketSpeedListener);
                    socketSpeedThread.setLbMode(addressConfigBean.getLbMode());
                    if (isSpeedThreadPoolMode) {
                        ThreadManager.getInstance().submit(socketSpeedThread);
                    } else {
                        socketSpeedThread.start();
                    }
                }
            }
        } else {
            //直接走IP轮询
            ipStationSpeed(addressConfigBean, isExternalSpeed, listener);
        }
    }

    /**
     * ip的拨测，把符合条件的ip拨测，封装返回
     */
    private void ipStationSpeed(AddressConfigBean addressConfigBean, boolean isExternalSpeed, final SpeedResponseListener listener) {
        //线程池，当然根据项目相关配置选择是否要用，不用则重开线程
        ThreadManager myTaskManager = null;
        // Pool mode builds a fresh five-thread ThreadManager for this call only; it is shut down
        // after every probe has been handed to it.
        if (isSpeedThreadPoolMode) {
            myTaskManager = new ThreadManager(5);
        }
        final ArrayList<SocketSpeedResponse> responses = new ArrayList<>();
        // Only the bean's IP list is probed here; domain results from stationSpeedStart are not
        // carried over.
        final ArrayList<String> urlValues = addressConfigBean.getValue();
        // With a single address there is nothing to rank, so no lbMode logic applies.
        if (urlValues.size() == 1) {
            //仅1个地址，非外部拨测时直接封装返回
            if (isExternalSpeed) {
                // An external probe with one address still runs a real probe, and its one result
                // is cached and reported as is.
                SocketSpeedListener SocketSpeedListener = new SocketSpeedListener() {
                    @Override
                    public synchronized void onSocketSpeedResponse(@NonNull SocketSpeedResponse response) {
                        responses.add(response);

                        cacheResponses = (ArrayList<SocketSpeedResponse>) responses.clone();
                        if (listener != null) {
                            listener.onResponseSpeedTime(responses);
                        }
                    }
                };
                SocketSpeedThread socketSpeedThread = new SocketSpeedThread(urlValues.get(0), SocketSpeedListener);
                socketSpeedThread.setLbMode(addressConfigBean.getLbMode());
                if (isSpeedThreadPoolMode && myTaskManager != null) {
                    myTaskManager.submit(socketSpeedThread);
                } else {
                    socketSpeedThread.start();
                }
            } else {
                // Without an external probe, the lone address is reported without probing, using
                // spentMillis 100; cacheResponses is only updated when there is a listener to
                // notify.
                SocketSpeedResponse response = new SocketSpeedResponse();
                response.urlAddress = urlValues.get(0);
                response.spentMillis = 100;
                responses.add(response);

                if (listener != null) {
                    cacheResponses = (ArrayList<SocketSpeedResponse>) responses.clone();
                    listener.onResponseSpeedTime(responses);
                }
            }
            return;
        }
        //有多个地址，根据路由策略进行不同的策略拨测
        switch (addressConfigBean.getLbMode()) {
            // Mode "0": once every address has answered, usable entries get a random order and
            // marked entries sink to the end.
            case "0":
                //全部拨测完成后，随机分配可用地址的优先级
                SocketSpeedListener SocketSpeedListener = new SocketSpeedListener() {
                    @Override
                    public synchronized void onSocketSpeedResponse(@NonNull SocketSpeedResponse response) {
                        // Non-joinable entries get 10001 and joinable but failed ones get 10000,
                        // so after the sort failed entries come before non-joinable ones, and both
                        // come after all usable entries.
                        if (!response.isJoinStationSelect) {
                            response.priority = 10001L;
                        } else if (response.spentMillis == 10000L ||
                                response.spentMillis == 9999L) {
                            response.priority = 10000L;
                        }

                        responses.add(response);

                        //拨测完成之后，走到了最后一条拨测
                        if (responses.size() >= urlValues.size()) {
                            if (listener != null) {

                                // E.g. [A ok, B failed, C not joinable] with indexList [2, 0, 1]:
                                // C keeps 10001, A gets 1, B keeps 10000, so the sort gives A, B,
                                // C.
                                ArrayList<Integer> indexList = RandomUtil.getRandomWithoutRepe(0, responses.size());
                                for (int i = 0; i < indexList.size(); i++) {
                                    SocketSpeedResponse randomResponse = responses.get(indexList.get(i));
                                    if (randomResponse.priority != 10000L && randomResponse.priority != 10001L) {
                                        randomResponse.priority = i;
                                    }
                                }
                                // Cached before sorting, so cacheResponses keeps callback arrival
                                // order, which mode "2" reallocation later treats as rank.
                                cacheResponses = (ArrayList<SocketSpeedResponse>) responses.clone();
                                Collections.sort(responses, new Comparator<SocketSpeedResponse>() {
                                    @Override
                                    public int compare(SocketSpeedResponse o1, SocketSpeedResponse o2) {
                                        return (int) (o1.priority - o2.priority);
                                    }
                                });

                                listener.onResponseSpeedTime(responses);
                            }
                        }
                    }
                };
                // The loop variable holds IP addresses, not domains.
                for (String domain : urlValues) {
                    SocketSpeedThread socketSpeedThread = new SocketSpeedThread(domain, SocketSpeedListener);
                    socketSpeedThread.setLbMode(addressConfigBean.getLbMode());
                    if (isSpeedThreadPoolMode && myTaskManager != null) {
                        myTaskManager.submit(socketSpeedThread);
                    } else {
                        socketSpeedThread.start();
                    }
                }
                break;

            // Mode "2" ranks by configured order: responses is filled up front with one entry per
            // address at priority equal to its index.
            case "2":
                //按地址配置顺序分配优先级
                for (int i = 0; i < urlValues.size(); i++) {
                    SocketSpeedResponse response = new SocketSpeedResponse();
                    response.urlAddress = urlValues.get(i);
                    response.priority = i;
                    responses.add(response);
                }
                // The callback does not add to responses; it marks the response it receives and
                // counts calls, and the round finishes when the count reaches the list size.
                SocketSpeedListener = new SocketSpeedListener() {
                    @Override
                    public synchronized void onSocketSpeedResponse(@NonNull SocketSpeedResponse response) {

                        // Refills the list from urlValues only if it is empty when a callback
                        // arrives.
                        if (responses.size() == 0) {
                            if (urlValues != null) {
                                for (int i = 0; i < urlValues.size(); i++) {
                                    SocketSpeedResponse item = new SocketSpeedResponse();
                                    item.urlAddress = urlValues.get(i);
                                    item.priority = i;
                                    responses.add(item);
                                }
                            }
                        }
                        speedCount++;

                        // The same marks as mode "0": 10001 for non-joinable and 10000 for failed
                        // joinable responses.
                        if (!response.isJoinStationSelect) {
                            response.priority = 10001L;
                        } else if (response.spentMillis == 10000L ||
                                response.spentMillis == 9999L) {
                            response.priority = 10000L;
                        }
                        if (responses.size() > 0 && speedCount >= responses.size()) {
                            //拨测完成之后，走到了最后一条拨测
                            if (listener != null) {
                                // Counts as all failed when every entry carries 10000 or 10001.
                                boolean isAllFail = true;
                                for (SocketSpeedResponse so : responses) {
                                    if (so.priority == 10000L || so.priority == 10001L) {

                                    } else {
                                        isAllFail = false;
                                    }
                                }

                                //当都拨测失败了，设置一个拨测失败的防护
                                if (isAllFail) {
                                    // If every address failed, the first configured address is put
                                    // back at priority 0, so the sorted list still opens with
                                    // something to try; e.g. [A 10000, B 10001] becomes A 0 and
                                    // sorts to A, B.
                                    responses.get(0).priority = 0;
                                }

                                cacheResponses = (ArrayList<SocketSpeedResponse>) responses.clone();
                                Collections.sort(responses, new Comparator<SocketSpeedResponse>() {
                                    @Override
                                    public int compare(SocketSpeedResponse o1, SocketSpeedResponse o2) {
                                        return (int) (o1.priority - o2.priority);
                                    }
                                });

                                // Reset before notifying, so the next mode "2" round on this
                                // router counts from zero.
                                speedCount = 0;
                                listener.onResponseSpeedTime(responses);
                            }
                        }
                    }
                };
                for (SocketSpeedResponse response : responses) {
                    // Each thread is built with its own prefilled entry as well as the address.
                    SocketSpeedThread socketSpeedThread = new SocketSpeedThread(response.urlAddress, response, SocketSpeedListener);
                    socketSpeedThread.setLbMode(addressConfigBean.getLbMode());
                    if (isSpeedThreadPoolMode && myTaskManager != null) {
                        myTaskManager.submit(socketSpeedThread);
                    } else {
                        socketSpeedThread.start();
                    }
                }
                break;
            // Any other lbMode ranks by joinability, then by probe time, as the multi-domain path
            // does; priorities are left as the probes set them.
            default:
                SocketSpeedListener = new SocketSpeedListener() {
                    @Override
                    public synchronized void onSocketSpeedResponse(@NonNull SocketSpeedResponse response) {

                        responses.add(response);

                        if (responses.size() >= urlValues.size()) {
                            if (listener != null) {

                                cacheResponses = (ArrayList<SocketSpeedResponse>) responses.clone();
                                Collections.sort(responses, new Comparator<SocketSpeedResponse>() {
                                    @Override
                                    public int compare(SocketSpeedResponse o1, SocketSpeedResponse o2) {
                                        int result = (int) (o1.spentMillis - o2.spentMillis);
                                        if (o1.isJoinStationSelect && !o2.isJoinStationSelect) {
                                            result = -1;
                                        } else if (!o1.isJoinStationSelect && o2.isJoinStationSelect) {
                                            result = 1;
                                        }
                                        return result;
                                    }
                                });
                                listener.onResponseSpeedTime(responses);
                            }
                        }
                    }
                };
                for (String domain : urlValues) {
                    SocketSpeedThread socketSpeedThread = new SocketSpeedThread(domain, SocketSpeedListener);
                    socketSpeedThread.setLbMode(addressConfigBean.getLbMode());
                    if (isSpeedThreadPoolMode && myTaskManager != null) {
                        myTaskManager.submit(socketSpeedThread);
                    } else {
                        socketSpeedThread.start();
                    }
                }
                break;
        }
        // Shutdown comes only after every probe thread has been submitted.
        if (myTaskManager != null) {
            myTaskManager.shutdown();
        }
    }

    /**
     * 优选站点逻辑
     */
    public void stationSwitchStart(@NonNull AddressConfigBean addressConfigBean, List<SocketSpeedResponse> socketSpeedResponsesResult) {

        // A null or empty list skips selection, but the ref sync and the final broadcast below
        // still run with the bean's current priority value.
        if (socketSpeedResponsesResult != null && socketSpeedResponsesResult.size() > 0) {

            //第一个为最优拨测结果
            SocketSpeedResponse mainResponse = socketSpeedResponsesResult.remove(0);
            //存储有效地址列表
            String validValuesStr = FormatUtil.getSpeedValidAddressAndRemoveInvalid(socketSpeedResponsesResult);
            PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + VALID_KEY, validValuesStr);
            // A routeStrategy of "1" makes every stored choice below carry a time prefix and "@@",
            // which getDiskPriorityValue later splits off.
            String routeStrategy = addressConfigBean.getRouteStrategy();

            //设置了用户的优选站点
            boolean isSelectEnd = false;
            if (addressConfigBean.isHasSelectPriorityValue()) {

                String selectPriorityValue = addressConfigBean.getSelectPriorityValue();
                if (!TextUtils.isEmpty(selectPriorityValue)) {

                    // Runs one step past the end so the final pass checks the head result, which
                    // was taken out of the list.
                    for (int j = 0; j < socketSpeedResponsesResult.size() + 1; j++) {
                        SocketSpeedResponse response = null;
                        if (j == socketSpeedResponsesResult.size()) {
                            //到了主地址的时候
                            response = mainResponse;
                        } else {
                            response = socketSpeedResponsesResult.get(j);
                        }
                        if (selectPriorityValue.equals(response.urlAddress)) {

                            // A user-selected address that failed is ignored, and isSelectEnd
                            // stays false, so load-balancing selection runs instead.
                            if (response.spentMillis == 10000L || response.spentMillis == 9999L) {
                                //用户选择的优选站点连接不通，走正常的负载均衡选择
                                break;
                            }
                            if ("1".equals(routeStrategy)) {
                                //带缓存时间概念的存储方式
                                String curTime = TimeUtils.getNowString();
                                String value = curTime + "@@" + response.urlAddress;
                                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, value);
                            } else {
                                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, response.urlAddress);
                            }

                            // The bean receives the chosen address, its probe time and its
                            // priority together, so these three always describe the same response.
                            addressConfigBean.setPriorityValue(response.urlAddress);
                            addressConfigBean.setPrioritySpentMillis(response.spentMillis);
                            addressConfigBean.setPriorityLevel(response.priority);
                            isSelectEnd = true;
                            break;
                        }
                    }
                }
            }

            // Reached when there is no user selection, it was not found among the results, or it
            // failed.
            if (!isSelectEnd) {
                //按负载均衡模式选择优选站点
                switch (addressConfigBean.getLbMode()) {

                    // Mode "-1" stores the plain address even when routeStrategy is "1", so no
                    // time prefix is written for it.
                    case "-1":
                        PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, mainResponse.urlAddress);
                        addressConfigBean.setPriorityValue(mainResponse.urlAddress);
                        addressConfigBean.setPrioritySpentMillis(mainResponse.spentMillis);
                        addressConfigBean.setPriorityLevel(mainResponse.priority);
                        break;

                    // Modes "0" and "2" trust the order already produced by the probe and take the
                    // head result.
                    case "0":
                    case "2":

                        //直接存排序后的第一个结果
                        if ("1".equals(routeStrategy)) {
                            //带缓存时间概念的存储方式
                            String curTime = TimeUtils.getNowString();
                            String value = curTime + "@@" + mainResponse.urlAddress;
                            PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, value);
                        } else {
                            PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, mainResponse.urlAddress);
                        }

                        addressConfigBean.setPriorityValue(mainResponse.urlAddress);
                        addressConfigBean.setPrioritySpentMillis(mainResponse.spentMillis);
                        addressConfigBean.setPriorityLevel(mainResponse.priority);
                        break;

                    // Modes "1", "3" and "4" take the head result when isRoute is true; otherwise
                    // they pick one result at random.
                    case "1":
                    case "3":
                    case "4":
                        if (addressConfigBean.isRoute()) {
                            //走路由 then 直接选最佳的站点为当前的优选站点
                            if ("1".equals(routeStrategy)) {
                                //带缓存时间概念的存储方式
                                String curTime = TimeUtils.getNowString();
                                String value = curTime + "@@" + mainResponse.urlAddress;
                                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, value);
                            } else {
                                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, mainResponse.urlAddress);
                            }

                            addressConfigBean.setPriorityValue(mainResponse.urlAddress);
                            addressConfigBean.setPrioritySpentMillis(mainResponse.spentMillis);
                            addressConfigBean.setPriorityLevel(mainResponse.priority);
                        } else {
                            //不走路由 then 从所有拨测结果中随机选择
                            socketSpeedResponsesResult.add(mainResponse);
                            // The returned value is used as an index into a list of size()
                            // entries.
                            int random = RandomUtil.getRandom(socketSpeedResponsesResult.size());
                            addressConfigBean.setPriorityValue(socketSpeedResponsesResult.get(random).urlAddress);
                            addressConfigBean.setPrioritySpentMillis(socketSpeedResponsesResult.get(random).spentMillis);
                            addressConfigBean.setPriorityLevel(socketSpeedResponsesResult.get(random).priority);
                            //带缓存时间概念的存储方式
                            if ("1".equals(routeStrategy)) {
                                String curTime = TimeUtils.getNowString();
                                // The stored value is read back from the bean, so it matches the
                                // randomly picked address just set.
                                String value = curTime + "@@" + addressConfigBean.getPriorityValue();
                                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, value);
                            } else {
                                PreferencesUtil.putString(JalvirexInitializer.getInstance().getContext(), addressConfigBean.getName() + PRIORITY_KEY, addressConfigBean.getPriorityValue());
                            }
                        }
                        break;
                    // Any other lbMode stores nothing and leaves the bean's priority unchanged.
                    default:
                        break;
                }
            }
        }

        // A service that names a ref service pushes its choice to that service by position; e.g.
        // addresses [A, B, C] with B chosen (index 1) and a ref list [X, Y] select Y.
        String refServerName = addressConfigBean.getRefServerName();
        if (!TextUtils.isEmpty(refServerName)) {
            if (addressConfigBean.getValue() != null && addressConfigBean.getValue().contains(addressConfigBean.getPriorityValue())) {
                int index = addressConfigBean.getValue().indexOf(addressConfigBean.getPriorityValue());
                //按相同下标同步关联服务的优选地址

                AddressConfigBean addressConfigBeanRef = ConfigManager.getInstance().getAddressConfigBean(refServerName);

                // Nothing is synced when the ref service is unknown, has no addresses, or has
                // fewer addresses than the index requires; e.g. C at index 2 against [X, Y].
                if (addressConfigBeanRef != null && addressConfigBeanRef.getValue() != null && index < addressConfigBeanRef.getValue().size()) {
                    String addressRef = addressConfigBeanRef.getValue().get(index);
                    ConfigManager.getInstance().setSocketPriorityValue(refServerName, addressRef, false);

                    //通知关联的服务刷新地址
                    Intent intentRef = new Intent();
                    // The ref service gets its own update broadcast, separate from the one for
                    // this service sent at the end.
                    intentRef.putExtra("name", refServerName);
                    intentRef.putExtra("priorityValue", addressRef);
                    intentRef.setAction("com.android.jalvirex.UPDATE_SOCKET_REF_ADDRESS");
                    LocalBroadcastManager.getInstance(JalvirexInitializer.getInstance().getContext()).sendBroadcast(intentRef);
                }
            }
        } else {
            //寻找以当前serverName为ref的其他serverName
            ArrayList<AddressConfigBean> addressConfigBeenLists = ConfigManager.getInstance().getSocketAddressBean().getServerList();
            // In the other direction, every service that names this one as its ref is moved to the
            // same index, without a broadcast, when it has enough addresses.
            if (addressConfigBeenLists != null) {
                for (AddressConfigBean addBean : addressConfigBeenLists) {
                    // Reverse direction: every service that names this one as its ref is moved to
                    // the matching index, without a broadcast, when it has that many addresses.
                    if (addressConfigBean.getName() != null && addressConfigBean.getName().equals(addBean.getRefServerName())) {
                        if (addressConfigBean.getValue() != null && addressConfigBean.getValue().contains(addressConfigBean.getPriorityValue())) {

                            int index = addressConfigBean.getValue().indexOf(addressConfigBean.getPriorityValue());

                            AddressConfigBean addressConfigBeanRef = ConfigManager.getInstance().getAddressConfigBean(addBean.getName());
                            if (addressConfigBeanRef != null && addressConfigBeanRef.getValue() != null && index < addressConfigBeanRef.getValue().size()) {
                                String addressRef = addressConfigBeanRef.getValue().get(index);
                                ConfigManager.getInstance().setSocketPriorityValue(addBean.getName(), addressRef, false);
                            }
                        }

                    }
                }
            }
        }

        //通知当前服务的站点变更
        Intent intentRef = new Intent();
        // This broadcast is sent on every call, even when nothing was selected, and the
        // priorityValue extra may then be null.
        intentRef.putExtra("name", addressConfigBean.getName());
        intentRef.putExtra("priorityValue", addressConfigBean.getPriorityValue());
        intentRef.setAction("com.android.jalvirex.UPDATE_SOCKET_REF_ADDRESS");
        LocalBroadcastManager.getInstance(JalvirexInitializer.getInstance().getContext()).sendBroadcast(intentRef);

        //走完了所有优选逻辑
        Log.d("Socket测速:URL_NAME:" + addressConfigBean.getName() + ",站点切换了（下次建立连接时生效）！最优站点：" + addressConfigBean.getPriorityValue());

    }

    /**
     * 停止拨测，重置相关的参数
     */
    public void stationSwitchEnd(AddressConfigBean addressConfigBean) {
        // Only the flag and the options are reset; no probe thread is touched, so callbacks
        // already in flight can still reach their listener.
        stationSpeedEndFlag = true;
        if (mSpeedOptions != null) {
            // Clearing rather than replacing keeps the same options object that addOptions
            // installed.
            mSpeedOptions.clear();
        }
    }


}
