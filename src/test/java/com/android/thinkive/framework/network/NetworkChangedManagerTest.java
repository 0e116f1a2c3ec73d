/*
 * Checks that NetworkChangedManager turns each connectivity broadcast into one NetWorkState
 * callback on its listeners. The test swaps the shadow ConnectivityManager's active network
 * between a connected Wi-Fi network and none, sending a CONNECTIVITY_ACTION broadcast after each
 * change. It idles the main looper so each broadcast is delivered before the next change.
 */
package com.android.thinkive.framework.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangedManagerTest {

    @Test
    public void aConnectivityChangeTellsEachListenerTheNewNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        final List<NetWorkState> seen = new ArrayList<>();
        // The manager is a shared instance, so listeners left from elsewhere are cleared to keep
        // the count exact.
        NetworkChangedManager.getInstance().getChangedListeners().clear();
        NetworkChangedManager.getInstance().addChangedListener(new NetworkChangedManager.OnNetChangeListener() {
            @Override
            public void onNetChanged(NetWorkState netWorkState) {
                seen.add(netWorkState);
            }
        });
        // init with the application comes before any broadcast is sent.
        NetworkChangedManager.getInstance().init(app);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A connected Wi-Fi network is expected to be reported as NetWorkState.WIFI.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast before the active network is changed again.
        shadowOf(Looper.getMainLooper()).idle();

        // No active network is expected to be reported as NetWorkState.NONE.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two callbacks, one per broadcast, in the order sent.
        assertEquals(2, seen.size());
        assertEquals(NetWorkState.WIFI, seen.get(0));
        assertEquals(NetWorkState.NONE, seen.get(1));
    }
}
