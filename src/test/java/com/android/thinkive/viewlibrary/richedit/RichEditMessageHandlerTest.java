/*
 * Tests RichEditMessageHandler from the page side. open sends it a message for the page's
 * MyWebView carrying the tool list and paramExt, then builds the editor screen from the intent it
 * starts. back presses back, clicks one button of the confirmation dialog and idles the main
 * looper so posted work runs. The page's last loaded URL is how the test sees what was delivered.
 */
package com.android.thinkive.viewlibrary.richedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.view.MyWebView;
import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.rich_editor.RichEditActivity;
import com.android.thinkive.viewlibrary.rich_editor.RichEditor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page opens the rich editor with the tools it wants; on back the user confirms and the page gets
 * the edited html as message 50280 with its own paramExt.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditMessageHandlerTest {

    private Application app;
    private Activity host;
    /**
     * The web view the message comes from; results reach it through loadUrl, and its last loaded
     * URL stays null when nothing is sent.
     */
    private MyWebView page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JalvirexInitializer.getInstance().initialze(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MyWebView(host);
    }

    private RichEditActivity open(String tools) throws Exception {
        // paramExt is passed as a JSON string; the delivered result carries it back as an object,
        // checked by its field.
        AppMessage message = new AppMessage(0, new JSONObject().put("tools", tools).put("paramExt", "{\"field\":\"memo\"}"));
        message.setWebView(page);
        JSONObject answer = new JSONObject(new RichEditMessageHandler().handlerMessage(host, message));
        // The handler answers at once with JSON whose error_no is 1 after starting the editor.
        assertEquals(1, answer.getInt("error_no"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RichEditActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RichEditActivity.class, started).setup().get();
    }

    private static void back(RichEditActivity screen, int button) {
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the dialog click posted to the main looper, including the delivery to the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editedHtmlGoesBackToThePage() throws Exception {
        // With "1,31" only the listed tools show: bold and preview are visible, italic is hidden.
        RichEditActivity screen = open("1,31");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.action_bold).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.action_italic).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preview).getVisibility());

        // the editor's page reports its content through its callback address
        RichEditor editor = screen.findViewById(R.id.editor);
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://<b>Hi</b>");
        back(screen, DialogInterface.BUTTON_POSITIVE);

        String url = shadowOf(page).getLastLoadedUrl();
        // The page receives javascript:callMessage(<json>); the json is the text between the
        // prefix and the final parenthesis.
        JSONObject delivered = new JSONObject(url.substring("javascript:callMessage(".length(), url.length() - 1));
        assertEquals(50280, delivered.getInt("funcNo"));
        assertEquals("<b>Hi</b>", delivered.getString("content"));
        assertEquals("memo", delivered.getJSONObject("paramExt").getString("field"));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void declinedEditGivesThePageNothing() throws Exception {
        // An empty tool list shows every tool, italic included.
        RichEditActivity screen = open("");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.action_italic).getVisibility());
        back(screen, DialogInterface.BUTTON_NEGATIVE);
        // Declining sends nothing to the page, yet the editor still closes.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertEquals(true, screen.isFinishing());
    }
}
