/*
 * Opens the Me tab for a logged-in session and checks two entries. The help centre must start the
 * PDF viewer titled 帮助中心 on an asset named by an intent extra. Customer service must produce a
 * dial intent. The backend is started before login, and MeTab.close shuts both down.
 */
package com.gartalix.gwms_client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.PdfViewActivity;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's help centre opens the bundled help document; its customer service entry dials the hotline. */
@RunWith(RobolectricTestRunner.class)
public class MeHelpAndServiceTest {

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        MeTab.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    @Test
    public void helpCentreShowsTheHelpDocument() throws Exception {
        Activity help = MeTab.open(R.id.help_center_layout);
        assertTrue(help instanceof PdfViewActivity);
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.toolbar_title)).getText().toString());
        // Reads the first five bytes of the named asset and compares them with the PDF header.
        // This proves that the extra names a real bundled PDF, not just a file name.
        byte[] head = new byte[5];
        InputStream in = help.getAssets().open(help.getIntent().getStringExtra("KEY_PDF_ASSET_FILE_NAME"));
        try {
            assertEquals(5, in.read(head));
        } finally {
            in.close();
        }
        assertEquals("%PDF-", new String(head, "US-ASCII"));
    }

    @Test
    public void customerServiceDialsTheHotline() {
        Intent dial = MeTab.tap(R.id.custom_service_layout);
        // ACTION_DIAL fills the dialer without placing the call. The number is checked as the tel
        // URI's scheme-specific part.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("95000", dial.getData().getSchemeSpecificPart());
    }
}
