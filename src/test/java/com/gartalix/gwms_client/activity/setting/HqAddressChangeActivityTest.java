/*
 * Checks the quote server switch from system settings against two local ports: one with nothing
 * listening and one real server socket. setUp writes the address list both to the default
 * preferences and to ServerAddresses.hqAddresses. It then clears the QuotationConn singleton
 * through reflection, so the links are built from that list. The test presses the switch button
 * and reads the chosen address from the hq link. tearDown closes whichever links exist and clears
 * the singleton again, so no connection outlives the test.
 */
package com.gartalix.gwms_client.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.activity.robo.MeTab;
import com.gartalix.zzt_module.constant.RequestKeys;
import com.gartalix.zzt_module.constant.ServerAddresses;
import com.gartalix.zzt_module.quotation.QuotationConn;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.link.TcpLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The quote server, from the Me tab's system settings: "switch to the best" tries each quote
 * server of the list and takes the one that answers first; a server that cannot be reached goes
 * behind it. Both servers are on 127.0.0.1, the first one refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class HqAddressChangeActivityTest {

    private AppRig.Backend backend;
    private ServerSocket quoteServer;
    private int refusing;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("1");
        SessionState.setLoggedIn(true);
        backend = AppRig.backend();
        // Port 0 lets the system pick a free port, and closing the socket at once leaves a port
        // number with no listener, so connections to it are refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        refusing = closed.getLocalPort();
        closed.close();
        // accept is never called on this socket; its backlog of 5 lets the client's connections
        // complete in the queue, which is enough for it to answer.
        quoteServer = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // Entries have the form host:port and each ends with &, and the refusing server is listed
        // first so the switch has to reorder them.
        String list = "127.0.0.1:" + refusing + "&127.0.0.1:" + quoteServer.getLocalPort() + "&";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RequestKeys.CUSTOM_HQ_ADDRESS_KEY, list).commit();
        ServerAddresses.hqAddresses = list;
        // the quote links of this process are made anew on this list
        setConn(null);
    }

    @After
    public void tearDown() throws Exception {
        // Any of the four links may not have been made, hence the null check before each close.
        QuotationConn conn = QuotationConn.getInstance(RuntimeEnvironment.getApplication());
        for (TcpLink link : new TcpLink[]{conn.hqLink, conn.pushLink, conn.tradeLink, conn.infoLink}) {
            if (link != null) {
                link.close(RuntimeEnvironment.getApplication());
            }
        }
        setConn(null);
        quoteServer.close();
        backend.stop();
        SessionState.logout();
    }

    /**
     * Writes the private static field named instance through reflection; passing null clears it.
     */
    private static void setConn(QuotationConn conn) throws Exception {
        Field f = QuotationConn.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, conn);
    }

    @Test
    public void switchingTakesTheServerThatAnswers() throws Exception {
        Activity settings = MeTab.open(R.id.settings_layout);
        settings.findViewById(R.id.vChangeAddress).performClick();
        Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof HqAddressChangeActivity);

        page.findViewById(R.id.vChangeButton).performClick();
        String best = "127.0.0.1:" + quoteServer.getLocalPort();
        TcpLink link = QuotationConn.getInstance(RuntimeEnvironment.getApplication()).hqLink;
        assertEquals(best, link.getAddress());
        // After the switch the answering server moves to the front and the refusing one goes
        // behind it, with the trailing & kept.
        assertEquals(best + "&127.0.0.1:" + refusing + "&", link.getAddressList());
        String shown = ((TextView) page.findViewById(R.id.vAddress)).getText().toString();
        assertEquals("127.***.***.1:" + quoteServer.getLocalPort(), shown);
        assertTrue(ShadowToast.showedToast("行情已切换为最优站点"));
    }
}
