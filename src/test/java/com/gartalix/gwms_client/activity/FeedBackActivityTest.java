/*
 * Opens the about page and taps feedback. It submits once with a five-digit phone number and once
 * with an eleven-digit one, and checks that only the second reaches the backend as a form.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback, as the about page opens it: a wrong phone number sends nothing; a good one sends the form. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private static final String FEEDBACK = "/api/a/submitFeedback";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        backend = AppRig.backend().answer(FEEDBACK, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Fills both fields, taps submit and idles the main looper, so the click's posted work has run
     * before the caller checks the requests.
     */
    private static void submit(Activity page, String phone, String text) {
        ((EditText) page.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) page.findViewById(R.id.feed_back)).setText(text);
        page.findViewById(R.id.feed_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackFromTheAboutPageIsSentOnlyWithAValidPhoneNumber() throws Exception {
        Activity about = AppRig.follow(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        about.findViewById(R.id.feedback_layout).performClick();
        final Activity page = AppRig.follow(AppRig.nextStarted());
        assertTrue(page instanceof FeedBackActivity);

        submit(page, "12345", "页面太慢");
        // The five-digit number is turned down with no request recorded.
        assertTrue(backend.requests(FEEDBACK).isEmpty());

        submit(page, "13800138000", "页面太慢");
        // The success dialog appears only after the answer, so by then the request has been
        // recorded.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("提交成功");
            }
        });
        String form = backend.requests(FEEDBACK).get(0).getBody().readUtf8();
        // The form sends platform=android along with the typed phone number.
        assertTrue(form, form.contains("platform=android") && form.contains("phoneNum=13800138000"));
    }
}
