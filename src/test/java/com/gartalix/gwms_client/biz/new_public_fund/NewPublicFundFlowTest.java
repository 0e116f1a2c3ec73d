/*
 * Drives the "03" counter fund purchase end to end under Robolectric, against the AppRig backend,
 * which the tests give canned answers per path and then ask for the requests it received. setUp
 * logs a session in and answers every call the flow makes except getAllValues, which openBuyFromH5
 * sets per test and which decides the branch the buy screen takes. toOrderStep chains the link,
 * the risk disclosure and the account opening, so two tests start at the amount entry. All waiting
 * goes through awaitOrTell, whose timeout message uses the dialog texts and the screen text that
 * awaitText last stored in the static shownNow.
 */
package com.gartalix.gwms_client.biz.new_public_fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.helper.WebViewUtils2;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new public fund flow (counter "03"): an H5 page's product_purchase_flow link opens the buy,
 * which goes through risk disclosure, the fund account opening (step C) and the order (step D:
 * limit check, then purchase) to completion. Rules: a client whose rating does not fit is refused, an
 * amount under the fund's minimum is refused, a server error answer is shown. The risk disclosure
 * shows its local document alone and records the texts the client read and confirmed; a fund with
 * an information disclosure shows it before the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPublicFundFlowTest {

    /**
     * Path prefix shared by the "03" endpoints; the constants below append to it so that
     * requests(...) lookups name the same paths the screens call.
     */
    private static final String COUNTER = "/api/counter-service/03/pof/";
    private static final String VALUES = COUNTER + "support/getAllValues";
    private static final String OPEN = COUNTER + "zjextacctSecumacctOpen";
    private static final String APPLY = COUNTER + "secumApply";
    private static final String REDEEM = COUNTER + "secumRedeem";
    /**
     * getAllValues answer for a fund the client may buy with no extra documents: the rating fits,
     * there is no information disclosure, risk document or question list, and the fund company
     * account is not yet open. Tests build other cases with String.replace on one field, so each
     * replaced fragment, such as "clientRatingAvailable":true, must stay exactly as written.
     */
    private static final String FITS = "{\"success\":true,\"data\":{\"fundName\":\"成长混合\",\"hasInfoDisclosureDoc\":false,"
            + "\"clientRatingAvailable\":true,\"proFlag\":true,\"fundCompanyOpened\":false,\"hasRiskDoc\":false,\"hasRiskQList\":false}}";

    /**
     * Built fresh in setUp and stopped in tearDown; tests add or override answers on it before
     * opening a screen.
     */
    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        // Sets the session to account 1001, token T1 and logged in, so the flow's requests go out
        // as a logged-in client.
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // secumProdcodeSimplyQry supplies prodtaNo 98, which the account-opening request must
        // echo. getAmountLimitInfo's minAmount 1000 drives both the "最低申购金额 1,000.00 元" label and
        // the refusal of 500.
        backend = AppRig.backend()
                .answer("/api/a/checkBasicInfoComplete", "{\"success\":true,\"data\":true}")
                .answer(COUNTER + "secumProdcodeSimplyQry", "{\"success\":true,\"data\":[{\"prodtaNo\":\"98\"}]}")
                .answer("/api/a/confirm/", "{\"success\":true}")
                .answer(OPEN, "{\"success\":true,\"data\":{}}")
                .answer("/api/wmapp-service/pof/product/getAmountLimitInfo", "{\"success\":true,\"data\":{\"minAmount\":1000,\"maxAmount\":1000000}}")
                .answer(APPLY, "{\"success\":true,\"data\":{}}")
                .answer(COUNTER + "support/getRedeemValues", "{\"success\":true,\"data\":{\"taserialno\":\"TS9\",\"fundCompany\":\"某基金公司\",\"usableVol\":500,\"preRedeem\":false}}")
                .answer(REDEEM, "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the backend and logging out leaves no server or session behind for the next
        // test's setUp.
        backend.stop();
        SessionState.logout();
    }

    /**
     * Polls until the decor view's text contains the given text; every poll also stores the full
     * text in shownNow, so a timeout reports what was last on screen.
     */
    private static void awaitText(final Activity activity, final String text) throws Exception {
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shownNow = AppRig.texts(activity.getWindow().getDecorView());
                return shownNow.contains(text);
            }
        });
    }

    /**
     * Same polling over the texts of open dialogs; it leaves shownNow as it was.
     */
    private static void awaitDialog(final String text) throws Exception {
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains(text);
            }
        });
    }

    /** The page's link, as WebViewUtils2 handles it; returns the buy screen. */
    private Activity openBuyFromH5(String values) throws Exception {
        // Set before the link is handled, because the buy screen requests getAllValues as it
        // starts.
        backend.answer(VALUES, values);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The link carries fundCode F001, which later appears as prodCode in the account-opening
        // request.
        WebViewUtils2.handleUrl(page, new WebView(page), "https://h5.local/p?jumpCode=product_purchase_flow&type=POF&fundCode=F001");
        // nextStarted takes the intent the handler started, and follow turns it into a running
        // activity.
        final Activity buy = AppRig.follow(AppRig.nextStarted());
        assertTrue(buy instanceof NewPublicFundStepBuyActivity);
        // Waits until getAllValues has actually been requested, then idles the main looper so the
        // answer's UI work has run before the caller looks at views.
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(VALUES).isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return buy;
    }

    /** Risk disclosure read, account opened: the order step. */
    private Activity toOrderStep() throws Exception {
        final Activity buy = openBuyFromH5(FITS);
        awaitText(buy, buy.getString(R.string.pof_b_read_already));
        String shown = AppRig.texts(buy.getWindow().getDecorView());
        // With FITS the local risk document is shown alone: its header is present, while the risk
        // file header and the question title are absent.
        assertTrue(shown, shown.contains(buy.getString(R.string.pof_b_header))
                && !shown.contains(buy.getString(R.string.pof_b_risk_file_header))
                && !shown.contains(buy.getString(R.string.pof_b_question_title)));
        ((CheckBox) buy.findViewById(R.id.vLocalDocCheckbox)).setChecked(true);
        // The checkbox must be ticked first. The open-account button exists only after the looper
        // runs, so the poll idles the looper on every round.
        buy.findViewById(R.id.vLocalDocNextButton).performClick();
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return buy.findViewById(R.id.vOpenAccountButton) != null;
            }
        });
        ((CheckBox) buy.findViewById(R.id.vAgreeCheckbox)).setChecked(true);
        // Agreeing and opening the account sends zjextacctSecumacctOpen; the order step counts as
        // reached once the minimum from getAmountLimitInfo shows as 1,000.00.
        buy.findViewById(R.id.vOpenAccountButton).performClick();
        awaitText(buy, "最低申购金额 1,000.00 元");
        return buy;
    }

    @Test
    public void buyGoesThroughAccountOpeningAndOrderToCompletion() throws Exception {
        Activity buy = toOrderStep();
        String shown = AppRig.texts(buy.getWindow().getDecorView());
        // At the order step neither the questionnaire link nor the disclosure confirm text may
        // remain.
        assertTrue(shown, !shown.contains("去做问卷") && !shown.contains("我已阅读并确认"));
        // The confirm body is URL-encoded form data. Decoded, it must hold orderStep=2 and a
        // content value listing the header and tip lines, then the ticked read-already text
        // prefixed by √, then the next button text, one per line.
        String consent = URLDecoder.decode(backend.requests("/api/a/confirm/").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(consent, consent.contains("orderStep=2&content=" + buy.getString(R.string.pof_b_header) + "\n"
                + buy.getString(R.string.pof_b_tip) + "\n") && consent.contains("\n√" + buy.getString(R.string.pof_b_read_already)
                + "\n\n" + buy.getString(R.string.pof_b_next) + "\n"));
        String opened = backend.requests(OPEN).get(0).getBody().readUtf8();
        // The JSON body combines prodtaNo 98 from secumProdcodeSimplyQry with prodCode F001 from
        // the link.
        assertTrue(opened, opened.contains("\"prodtaNo\":\"98\"") && opened.contains("\"prodCode\":\"F001\""));

        ((EditText) buy.findViewById(R.id.vAmount)).setText("5000");
        // 5000 lies between the minimum 1000 and the maximum 1000000, so next opens a confirm
        // dialog. Idling the looper shows it, and its ok button sends the purchase.
        buy.findViewById(R.id.vNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        awaitText(buy, "5,000");

        String order = backend.requests(APPLY).get(0).getBody().readUtf8();
        // The entered text reaches secumApply as the string "5000.0", and completion shows it with
        // grouping as "5,000".
        assertTrue(order, order.contains("\"entrustBalance\":\"5000.0\""));
        assertTrue(AppRig.texts(buy.getWindow().getDecorView()).contains("成长混合"));
    }

    @Test
    public void ratingThatDoesNotFitIsRefused() throws Exception {
        // Only the rating flag is flipped. The screen then hides the steps and shows remind_layout
        // with the questionnaire link.
        final Activity buy = openBuyFromH5(FITS.replace("\"clientRatingAvailable\":true", "\"clientRatingAvailable\":false"));
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return buy.findViewById(R.id.stepperLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, buy.findViewById(R.id.remind_layout).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.stepperLayout).getVisibility());
        assertTrue(AppRig.texts(buy.getWindow().getDecorView()).contains("去做问卷"));
    }

    @Test
    public void informationDisclosureIsConfirmedBeforeTheSteps() throws Exception {
        // The information disclosure document is fetched through support/download, answered here
        // with a PDF-like body.
        backend.answer("/api/counter-service/03/pof/support/download", "%PDF-1.4");
        final Activity buy = openBuyFromH5(FITS.replace("\"hasInfoDisclosureDoc\":false",
                "\"hasInfoDisclosureDoc\":true,\"infoDisclosureDoc\":{\"fullPath\":\"/doc/F001.pdf\"}"));
        awaitText(buy, "我已阅读并确认");
        // While the disclosure is shown, the steps stay hidden. Confirming it moves to the risk
        // disclosure and removes the confirm text.
        assertEquals(View.GONE, buy.findViewById(R.id.stepperLayout).getVisibility());
        buy.findViewById(R.id.vDisclosureConfirmButton).performClick();
        awaitText(buy, buy.getString(R.string.pof_b_read_already));
        assertTrue(!AppRig.texts(buy.getWindow().getDecorView()).contains("我已阅读并确认"));
    }

    @Test
    public void amountUnderTheMinimumIsRefused() throws Exception {
        Activity buy = toOrderStep();
        ((EditText) buy.findViewById(R.id.vAmount)).setText("500");
        // 500 is under the minimum of 1000, so a refusal dialog appears and nothing is sent to
        // secumApply.
        buy.findViewById(R.id.vNextButton).performClick();
        awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.f_tip_sum_less_than_start_point));
        assertTrue(backend.requests(APPLY).isEmpty());
    }

    @Test
    public void errorAnswerIsShown() throws Exception {
        // getAllValues answers success false; its error text must appear in a dialog.
        openBuyFromH5("{\"success\":false,\"error\":\"产品暂停申购\"}");
        awaitDialog("产品暂停申购");
    }
    /** AppRig.await, telling on timeout what the last dialog says. */
    static String shownNow = "";

    /**
     * A timeout from AppRig.await surfaces as an AssertionError. It is rethrown with the current
     * dialog texts and shownNow, keeping the original as the cause. shownNow is never reset, so it
     * may hold text from an earlier awaitText call.
     */
    private static void awaitOrTell(Callable<Boolean> condition) throws Exception {
        try {
            AppRig.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; dialog: " + AppRig.dialogTexts() + "; shown: " + shownNow, e);
        }
    }
}
