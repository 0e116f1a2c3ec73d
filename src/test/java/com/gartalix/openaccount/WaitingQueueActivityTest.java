/*
 * Builds WaitingQueueActivity with the user, video host, port, queue id and area id that the chat
 * call passes, then plays the video server through the AnyChat SDK instance. Each server event is
 * followed by a check of what the screen sent back. The steps follow the order the screen needs:
 * connect, login, area, queue, call.
 */
package com.gartalix.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.gartalix.openaccount.common.SessionState;
import com.gartalix.openaccount.ic.IcVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Video verification after the page's "chat" call: the queue screen logs in to the video service,
 * enters the service area, takes a place in the queue, shows the position, and opens the video
 * screen when an agent starts the session.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingQueueActivityTest {

    @Test
    public void queuesAndOpensTheVideoScreenWhenTheAgentStarts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitingQueueActivity.class)
                .putExtra("KEY_USER_ID", "u-9")
                .putExtra("KEY_ANYCHAT_HOST", "127.0.0.1")
                .putExtra("KEY_ANYCHAT_PORT", "8906")
                .putExtra("KEY_ANYCHAT_QUEUE_ID", 2001)
                .putExtra("KEY_ANYCHAT_AREA_ID", 20001);
        WaitingQueueActivity activity = Robolectric.buildActivity(WaitingQueueActivity.class, intent).setup().get();
        AnyChatCoreSDK server = AnyChatCoreSDK.getInstance(activity);

        server.remoteConnect(true);
        // After connecting, user -1 carries the user id from the Intent as its name.
        assertEquals("u-9", server.GetUserName(-1));
        server.remoteLogin(7, 0);
        // Only after the login event does the screen send its control for area 20001.
        assertTrue(AnyChatCoreSDK.sentObjectControls().contains("4/20001/401"));

        server.remoteObjectEvent(4, 20001, 402, 0, 0, 0, 0, "");
        // Only after the area event does the screen send its queue request for 2001.
        assertTrue(AnyChatCoreSDK.sentObjectControls().contains("5/2001/501"));
        AnyChatCoreSDK.remoteObjectValue(5, 2001, 502, 2);
        server.remoteObjectEvent(5, 2001, 501, 0, 0, 0, 0, "");
        // The value 2 is shown as position 3.
        assertEquals("您目前排在第3位，请稍候...", ((TextView) activity.findViewById(R.id.queue_show)).getText().toString());

        server.remoteVideoCall(3, 42, 0, 0, 5, "");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(IcVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(42, SessionState.getLineId());
        // The call's 42 and 5 end up in SessionState as the line id and the group id.
        assertEquals(5, SessionState.getGroupId());
    }
}
