/*
 * Shows an in-app push pop-up over the main tab screen through InnerPushHelper, presses its
 * confirm button and checks which tab is current afterwards. showAndConfirm fills an InnerPushInfo
 * with a fixed title and summary plus the content type and tab under test. It passes callbacks
 * that do nothing. The start-up answers may raise dialogs of their own, so pushDialog finds the
 * pop-up by its summary text instead of taking the last dialog. The main looper is drained after
 * showing and after the click, so the dialog is up and the tab switch has run before anything is
 * checked.
 */
package com.gartalix.gwms_client.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity;
import com.gartalix.gwms_client.activity.MainTabActivity;
import com.pririvan.android.push_mqtt.model.InnerPushInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A pop-up's content type that is none of the handled ones falls through to its main tab (any
 * case); with no tab either, the pop-up is a plain notice and its button goes nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerPushHelperTest {

    private AppRig.Backend backend;
    private MainTabActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend();
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private String showAndConfirm(String contentType, String contentTab) {
        InnerPushInfo info = new InnerPushInfo();
        info.display_title = "Notice";
        info.display_sumary = "See the new page";
        info.content_type = contentType;
        info.content_tab = contentTab;
        // Both callbacks are left empty, so any call to them has no effect in this test.
        new InnerPushHelper().showDialog(activity, info, new InnerPushHelper.InnerPushCallback() {
            @Override
            public void exitApp() {
            }

            @Override
            public void postBack(String noticeId, BaseActivity.PostSuccessCallback callback) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = pushDialog();
        // The texts are collected before the click, since the click may dismiss the dialog.
        String texts = AppRig.texts(dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    /** The pop-up shown last that says the push's text: the start's own answers may show dialogs of theirs after it. */
    private static Dialog pushDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards, so the latest matching pop-up wins over
        // older ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.ok) != null
                    && AppRig.texts(dialog.getWindow().getDecorView()).contains("See the new page")) {
                return dialog;
            }
        }
        throw new AssertionError("the push pop-up is not showing");
    }

    @Test
    public void unknownContentTypeGoesToItsTab() {
        showAndConfirm("video", "TAB_TRADE");
        assertEquals(MainTabActivity.getTradeTabIndex(), activity.getCurrentTab());

        // With no tab, the pop-up offers only the plain-notice button, and confirming it leaves in
        // place the trade tab that the first call selected.
        String texts = showAndConfirm("video", null);
        assertTrue(texts, texts.contains("我知道了"));
        assertEquals(MainTabActivity.getTradeTabIndex(), activity.getCurrentTab());
    }
}
