/*
 * open() goes from the Me tab through the avatar's menu to the certificate screen. It waits until
 * the listed record's reason is shown, which confirms that the first search has been answered. The
 * upload test registers a readable file with the content resolver and answers the picker's request
 * itself, then submits. It checks the multipart body and waits for a second search. The other test
 * submits with no file and checks that the upload path records no request.
 */
package com.gartalix.gwms_client.biz.asset_certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Asset certificates from Me → avatar → account menu: the certifications sent are listed; a picked
 * file is uploaded with the chosen asset type and the list is asked again. Rule: nothing is sent
 * without a file.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCertifyActivityNewTest {

    private static final String SEARCH = "/api/wmapp-service/profile/searchAssetFile";
    private static final String UPLOAD = "/api/wmapp-service/profile/uploadUserAssetFile";

    /**
     * The backend is created in setUp with a single listed record and a successful upload, and it
     * is handed to MeTab.close when the test ends.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        // The search answer lists one record with assetType "2", status 1 and a reason, and that
        // reason is the text open() waits for.
        backend = AppRig.backend()
                .answer(SEARCH, "{\"success\":true,\"data\":{\"result\":[{\"entityId\":\"E1\",\"assetType\":\"2\",\"status\":1,"
                        + "\"reason\":\"材料清晰\"}]}}")
                .answer(UPLOAD, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    /**
     * Shared by both tests. It returns only after the first search answer is on screen, so later
     * checks never run against an empty list.
     */
    private static Activity open() throws Exception {
        Activity menu = MeTab.open(R.id.head);
        menu.findViewById(R.id.assert_certify_layout).performClick();
        Activity certify = AppRig.follow(AppRig.nextStarted());
        assertTrue(certify instanceof AssetCertifyActivityNew);
        Screen.awaitText(certify, "材料清晰");
        return certify;
    }

    @Test
    public void aPickedFileIsUploadedWithTheAssetType() throws Exception {
        final Activity certify = open();
        assertTrue(Screen.shown(certify).contains("资管产品"));
        Uri uri = Uri.parse("content://docs/statement.pdf");
        // Registering the stream under the URI lets the content resolver return the three bytes
        // "PDF" when the screen reads the picked file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream("PDF".getBytes("UTF-8")));
        // The asset-management type is chosen before the file is added; it is the source of the
        // assetType value checked in the upload.
        certify.findViewById(R.id.vAssetTypeAm).performClick();
        // the "add" slot asks for a file
        ((android.view.ViewGroup) certify.findViewById(R.id.vFileList)).getChildAt(0).performClick();
        // The add slot starts a GET_CONTENT request for a result. The test does not open a picker;
        // it answers that very intent with RESULT_OK and the registered URI.
        Intent pick = shadowOf(certify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(certify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The main looper is idled so the result is handled and the file list redrawn before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.shown(certify), Screen.shown(certify).contains("statement.pdf"));

        certify.findViewById(R.id.vSubmitButton).performClick();
        String sent = Screen.awaitRequest(backend, UPLOAD);
        // In the multipart body, the value of a part follows a blank line after its headers, so
        // "\r\n\r\n2\r\n" means the assetType part carries "2".
        assertTrue(sent, sent.contains("name=\"assetType\"") && sent.contains("\r\n\r\n2\r\n"));
        // The file part carries the last segment of the URI as its filename, along with the bytes
        // registered for that URI.
        assertTrue(sent, sent.contains("filename=\"statement.pdf\"") && sent.contains("PDF"));
        Screen.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A second search request means the list was asked for again after the upload.
                return backend.requests(SEARCH).size() == 2;
            }
        }, certify);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSentWithoutAFile() throws Exception {
        Activity certify = open();
        certify.findViewById(R.id.vSubmitButton).performClick();
        // The toast is checked straight after the click and no upload request is recorded, so the
        // check stops the submit before any request goes out.
        assertEquals("请先添加资产证明文件", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(UPLOAD).isEmpty());
    }
}
