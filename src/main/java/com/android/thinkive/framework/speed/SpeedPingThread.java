/*
 * Pings a list of addresses on its own thread and gives the listener SocketSpeedResponse objects
 * ordered by ping time. The i-th ping result is paired with the i-th address, and each result
 * string is parsed as milliseconds.
 */
package com.android.thinkive.framework.speed;

import com.android.thinkive.framework.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpeedPingThread extends Thread {
	
	private ArrayList<String> urlAddress;

    private SpeedResponseListener listener;
	
	public SpeedPingThread(ArrayList<String> urlAddress, SpeedResponseListener listener) {
		this.urlAddress = urlAddress;
        this.listener = listener;
	}


	@Override
	public void run() {
        List<String> list = NetWorkUtil.pingAddressList(urlAddress);
        List<SocketSpeedThread.SocketSpeedResponse> targetList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SocketSpeedThread.SocketSpeedResponse response = new SocketSpeedThread.SocketSpeedResponse();
            response.urlAddress = urlAddress.get(i);
            // Long.parseLong throws on a non-numeric result, which ends the thread without calling
            // the listener.
            response.spentMillis = Long.parseLong(list.get(i));
            targetList.add(response);
        }
        Collections.sort(targetList, new Comparator<SocketSpeedThread.SocketSpeedResponse>() {
            @Override
            public int compare(SocketSpeedThread.SocketSpeedResponse response, SocketSpeedThread.SocketSpeedResponse response1) {
                // isJoinStationSelect is never set here, so it is false for every entry and the
                // order depends on spentMillis alone. For example, 30 against 120 gives -90, which
                // puts the 30 ms address first.
                int result = (int) (response.spentMillis - response1.spentMillis);
                if (response.isJoinStationSelect && !response1.isJoinStationSelect) {
                    result = -1;
                } else if (!response.isJoinStationSelect && response1.isJoinStationSelect) {
                    result = 1;
                }

                return result;
            }
        });
        // A null listener means the sorted results are discarded.
        if (listener != null) {
            listener.onResponseSpeedTime(targetList);
        }
	}

	
}
