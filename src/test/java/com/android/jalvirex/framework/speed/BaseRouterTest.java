/*
 * Checks that switching the station of a socket server carries its chosen index over to the
 * servers whose refServerName points at it. Servers are built here and added to the server list
 * the framework reads from its config, and the switch is started on the server they refer to.
 */
package com.android.jalvirex.framework.speed;

import static org.junit.Assert.assertEquals;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing the station of a socket server and keeping the servers that refer to it in step. */
@RunWith(RobolectricTestRunner.class)
public class BaseRouterTest {

    /**
     * Builds a server whose priority starts at its first address, so at least one address is
     * needed; the addresses are copied into an ArrayList so the list can change.
     */
    private static AddressConfigBean server(String name, String refServer, String... addresses) {
        AddressConfigBean bean = new AddressConfigBean();
        bean.setName(name);
        bean.setRefServerName(refServer);
        bean.setValue(new ArrayList<>(Arrays.asList(addresses)));
        bean.setPriorityValue(addresses[0]);
        return bean;
    }

    @Test
    public void serversReferringToTheSwitchedOneFollowItsIndexWhenTheyHaveThatMany() {
        JalvirexInitializer.getInstance().initialze(RuntimeEnvironment.getApplication());
        List<AddressConfigBean> servers = ConfigManager.getInstance().getSocketAddressBean().getServerList();
        AddressConfigBean main = server("MAIN", null, "127.0.0.1:9001", "127.0.0.1:9002", "127.0.0.1:9003");
        AddressConfigBean longer = server("LONGER", "MAIN", "127.0.0.1:9101", "127.0.0.1:9102", "127.0.0.1:9103");
        AddressConfigBean shorter = server("SHORTER", "MAIN", "127.0.0.1:9201", "127.0.0.1:9202");
        servers.addAll(Arrays.asList(main, shorter, longer));

        // Index 2 of MAIN: LONGER has an index 2 (9103) and takes it, while SHORTER has only
        // indexes 0 and 1 and keeps 9201.
        main.setPriorityValue("127.0.0.1:9003");
        new BaseRouter().stationSwitchStart(main, null);

        assertEquals("127.0.0.1:9103", longer.getPriorityValue());
        assertEquals("127.0.0.1:9201", shorter.getPriorityValue());
    }
}
