/*
 * Launches the push landing twice with one body: first with a customer role set, then after
 * logout. Each time it checks which screen the landing started and that the parsed push extra
 * travels along in the intent.
 */
package com.gartalix.gwms_client.Umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.activity.SchemeFilterActivity;
import com.gartalix.gwms_client.activity.SplashActivity;
import com.gartalix.gwms_client.api.model.PushExtraInfo;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A vendor push tap lands on ChannelPushActivity with the push body: its extra is handed to the
 * scheme router when a session is on, otherwise to the splash screen; the landing closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPushActivityTest {

    /**
     * push_extra is itself a JSON string inside the JSON, hence the double escaping; it carries
     * action_type "2" and fund_code "F001".
     */
    private static final String BODY = "{\"msg_id\":\"m1\",\"extra\":{\"push_extra\":"
            + "\"{\\\"action_type\\\":\\\"2\\\",\\\"fund_code\\\":\\\"F001\\\"}\"}}";

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
    }

    @After
    public void tearDown() {
        // Logging out after each test keeps the role set here from leaking into other tests.
        SessionState.logout();
    }

    private static Intent land() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ChannelPushActivity.class).putExtra("body", BODY);
        // setup runs the landing through create and resume; it must already be finishing, and the
        // intent it started is returned.
        assertTrue(Robolectric.buildActivity(ChannelPushActivity.class, tap).setup().get().isFinishing());
        return AppRig.nextStarted();
    }

    @Test
    public void pushExtraGoesToTheRouterOrTheSplash() {
        Role role = new Role();
        role.setCode("CUST");
        // Only a role is set, with no token or login flag, and that is enough for the router
        // branch.
        SessionState.setCurrentRole(role);
        Intent routed = land();
        assertEquals(SchemeFilterActivity.class.getName(), routed.getComponent().getClassName());
        PushExtraInfo info = (PushExtraInfo) routed.getSerializableExtra("KEY_PUSH_INFO");
        assertEquals("2", info.getAction_type());
        assertEquals("F001", info.getFund_code());

        // logout drops the role, so the same body is now routed to the splash.
        SessionState.logout();
        Intent splash = land();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("F001", ((PushExtraInfo) splash.getSerializableExtra("KEY_PUSH_INFO")).getFund_code());
    }
}
