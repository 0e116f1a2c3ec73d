/*
 * Drives the network voting screens from StockTradeMenuActivity under Robolectric, with canned
 * counter-service answers on an AppRig.Backend. setUp logs in and answers the shareholder account
 * query for every test, because the vote batch and the voting query both have to carry that
 * account. openMeeting walks from the index through the meetings list to the first meeting's
 * detail and waits for the given motion text. voteInputs gathers the cumulative vote fields, and
 * submitAndConfirm clicks submit and confirms the dialog. The tests then check what the batch
 * endpoint received, or that nothing was sent when a rule stopped the vote.
 */
package com.gartalix.gwms_client.activity.stock.stock_network_voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.stock.StockTradeMenuActivity;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 网络投票 from the A-share trade menu: the meetings of the stockholder query, a meeting's motions
 * voted (non-cumulative and cumulative) and sent as one batch, the voting query; the rules behind
 * them (too many candidates voted, an error answer, no meetings).
 */
@RunWith(RobolectricTestRunner.class)
public class StockNetworkVotingIndexActivityTest {

    /**
     * All paths share the prefix C: MEETINGS feeds the meetings list, MOTIONS the detail page,
     * BATCH receives the votes, and TODAY and HISTORY feed the voting query.
     */
    private static final String C = "/api/counter-service/03";
    private static final String MEETINGS = C + "/general/secuStockholdersQry";
    private static final String ACCOUNTS = C + "/security/clientStkacctQry";
    private static final String MOTIONS = C + "/general/secuVotelistGet";
    private static final String BATCH = C + "/general/assetSecuprtTrade/batch";
    private static final String TODAY = C + "/general/assetSecuprtTradeQry";
    private static final String HISTORY = C + "/general/hisSecuprtTradeQry";

    /**
     * One meeting, M100 of company 600001; the list row built from it shows 甲公司股东大会, which
     * openMeeting waits for.
     */
    private static final String ONE_MEETING = "{\"success\":true,\"data\":[{\"companyName\":\"甲公司\",\"meetingName\":\"2026年第一次临时股东大会\","
            + "\"meetingSeq\":\"M100\",\"companyCode\":\"600001\",\"meetingTypeName\":\"临时\",\"beginDate\":\"20261210\",\"endDate\":\"20261220\"}]}";
    /**
     * The single shareholder account that the vote batch and the query requests are expected to
     * carry.
     */
    private static final String AN_ACCOUNT = "{\"success\":true,\"data\":[{\"stockAccount\":\"A123456\",\"exchangeType\":\"9\",\"mainFlag\":\"1\"}]}";
    /**
     * Fields shared by every motion row and appended to each motion's JSON, so all motions belong
     * to meeting M100 and carry reference code 738001.
     */
    private static final String MOTION = "\"meetingSeq\":\"M100\",\"exchangeType\":\"9\",\"enRefcode\":\"738001\"";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The account answer is registered here rather than in each test, because every test's
        // screens may ask for it.
        backend = AppRig.backend().answer(ACCOUNTS, AN_ACCOUNT);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    private static Activity openIndex() throws Exception {
        // Same path as in the other menu tests: build the menu, drain the intent it starts during
        // setup, then click the voting entry and follow the new intent.
        StockTradeMenuActivity trade = Robolectric.buildActivity(StockTradeMenuActivity.class).setup().get();
        AppRig.nextStarted();
        trade.findViewById(R.id.vNetworkVoting).performClick();
        Activity index = AppRig.follow(AppRig.nextStarted());
        assertTrue(index instanceof StockNetworkVotingIndexActivity);
        return index;
    }

    /**
     * Polls until the text is among the activity's on-screen texts; the lists fill only after
     * their answer arrives.
     */
    private static void waitFor(final Activity activity, final String text) throws Exception {
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The meetings screen, then the detail screen of its first row once its motions are shown. */
    private Activity openMeeting(String motionText) throws Exception {
        Activity index = openIndex();
        index.findViewById(R.id.vLayoutNetworkVoting).performClick();
        Activity meetings = AppRig.follow(AppRig.nextStarted());
        assertTrue(meetings instanceof StockNetworkVotingActivity);
        waitFor(meetings, "甲公司股东大会");
        RecyclerView list = meetings.findViewById(R.id.vRecyclerView);
        // Clicking the first row opens the detail of meeting M100, and the motions request checked
        // in the first test must then carry that meetingSeq.
        list.getChildAt(0).performClick();
        Activity detail = AppRig.follow(AppRig.nextStarted());
        assertTrue(detail instanceof StockNetworkVotingDetailActivity);
        waitFor(detail, motionText);
        return detail;
    }

    /**
     * Idles the main looper after the click so the confirm dialog fragment is attached, clicks ok
     * on every BaseConfirmDialogFragment found, then idles again so the submit goes ahead.
     */
    private static void submitAndConfirm(FragmentActivity detail) {
        detail.findViewById(R.id.vSubmitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialogFragment) {
                f.getView().findViewById(R.id.ok).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the vote-amount fields in depth-first view order; the tests rely on index 0 being
     * the first candidate's field.
     */
    private static List<EditText> voteInputs(View root) {
        List<EditText> out = new ArrayList<>();
        collectInputs(root, out);
        return out;
    }

    /**
     * The search does not go inside a matching EditText; any other ViewGroup is searched child by
     * child.
     */
    private static void collectInputs(View view, List<EditText> out) {
        if (view instanceof EditText && view.getId() == R.id.vVoteAmount) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectInputs(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aNonCumulativeVoteIsSentForTheMeetingOfTheStockholderQuery() throws Exception {
        // A single non-cumulative motion (voteType 0) numbered 1.00, plus a batch answer with one
        // successful item.
        backend.answer(MEETINGS, ONE_MEETING)
                .answer(MOTIONS, "{\"success\":true,\"data\":[{\"voteType\":\"0\",\"voteMotion\":\"1.00\",\"voteInfo\":\"关于年度利润分配的议案\"," + MOTION + "}]}")
                .answer(BATCH, "{\"success\":true,\"data\":[{\"success\":true}]}");
        final Activity detail = openMeeting("关于年度利润分配的议案");
        assertTrue(backend.requests(MOTIONS).get(0).getBody().readUtf8().contains("\"meetingSeq\":\"M100\""));

        // Oppose is the only choice made before submitting.
        detail.findViewById(R.id.vOpposeBtn).performClick();
        submitAndConfirm((FragmentActivity) detail);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The batch result dialog counts the accepted items, so 成功1笔 means the one vote
                // sent succeeded.
                return AppRig.dialogTexts().contains("成功1笔");
            }
        });
        // Oppose goes out as entrustAmount 2, with the motion number 1.00 as entrustPrice, meeting
        // M100 as cbpconferId and the motion's enRefcode 738001 as stockCode.
        String body = backend.requests(BATCH).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"cbpconferId\":\"M100\"") && body.contains("\"entrustAmount\":2")
                && body.contains("\"entrustPrice\":\"1.00\"") && body.contains("\"stockAccount\":\"A123456\"")
                && body.contains("\"stockCode\":\"738001\""));
    }

    @Test
    public void cumulativeVotesAreSentForEachCandidateGivenVotes() throws Exception {
        // A cumulative election: motion 2.00 is the header with voteNumcontrol 2, and 2.01 and
        // 2.02 are its candidates.
        backend.answer(MEETINGS, ONE_MEETING)
                .answer(MOTIONS, "{\"success\":true,\"data\":["
                        + "{\"voteType\":\"1\",\"voteMotion\":\"2.00\",\"voteInfo\":\"选举董事\",\"voteNumcontrol\":2," + MOTION + "},"
                        + "{\"voteType\":\"1\",\"voteMotion\":\"2.01\",\"voteInfo\":\"候选人张三\"," + MOTION + "},"
                        + "{\"voteType\":\"1\",\"voteMotion\":\"2.02\",\"voteInfo\":\"候选人李四\"," + MOTION + "}]}")
                .answer(BATCH, "{\"success\":true,\"data\":[{\"success\":true}]}");
        Activity detail = openMeeting("候选人李四");
        // The header row shows the seat count taken from voteNumcontrol.
        assertTrue(AppRig.texts(detail.getWindow().getDecorView()).contains("(当选人数 2)"));

        // Only the first candidate, 2.01, is given 300 votes; the second field stays empty.
        voteInputs(detail.getWindow().getDecorView()).get(0).setText("300");
        submitAndConfirm((FragmentActivity) detail);
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(BATCH).isEmpty();
            }
        });
        String body = backend.requests(BATCH).get(0).getBody().readUtf8();
        // Only the candidate given votes is sent, 300 at price 2.01; neither the empty candidate
        // 2.02 nor the header 2.00 is in the batch.
        assertTrue(body, body.contains("\"entrustAmount\":300") && body.contains("\"entrustPrice\":\"2.01\""));
        assertFalse(body, body.contains("2.02") || body.contains("\"entrustPrice\":\"2.00\""));
    }

    @Test
    public void votingQueryListsTodaysAndEarlierVotes() throws Exception {
        // TODAY and HISTORY each answer one vote; waiting for M090 from HISTORY and then finding
        // M100 from TODAY shows that both lists end up on screen.
        backend.answer(TODAY, "{\"success\":true,\"data\":[{\"cbpconferId\":\"M100\",\"stockCode\":\"738001\",\"entrustPrice\":\"1\","
                + "\"entrustAmount\":1,\"initDate\":\"20261214\",\"statusName\":\"已成\"}]}")
                .answer(HISTORY, "{\"success\":true,\"data\":[{\"cbpconferId\":\"M090\",\"stockCode\":\"738002\",\"entrustPrice\":\"2\","
                + "\"entrustAmount\":1,\"initDate\":\"20261210\",\"statusName\":\"已成\"}]}");
        Activity index = openIndex();
        index.findViewById(R.id.vLayoutQueryNetworkVoting).performClick();
        Activity query = AppRig.follow(AppRig.nextStarted());
        assertTrue(query instanceof StockQueryNetworkVotingActivity);
        waitFor(query, "M090");
        String shown = AppRig.texts(query.getWindow().getDecorView());
        assertTrue(shown, shown.contains("M100") && shown.contains("738001"));
        String body = backend.requests(TODAY).get(0).getBody().readUtf8();
        // The today query must carry the shareholder account and entrust property T.
        assertTrue(body, body.contains("\"stockAccount\":\"A123456\"") && body.contains("\"enEntrustProp\":\"T\""));
    }

    @Test
    public void moreCandidatesVotedThanSeatsIsRefused() throws Exception {
        // One seat (voteNumcontrol 1) with two candidates, and no BATCH answer is registered
        // because nothing should be sent.
        backend.answer(MEETINGS, ONE_MEETING)
                .answer(MOTIONS, "{\"success\":true,\"data\":["
                        + "{\"voteType\":\"1\",\"voteMotion\":\"2.00\",\"voteInfo\":\"选举监事\",\"voteNumcontrol\":1," + MOTION + "},"
                        + "{\"voteType\":\"1\",\"voteMotion\":\"2.01\",\"voteInfo\":\"候选人王五\"," + MOTION + "},"
                        + "{\"voteType\":\"1\",\"voteMotion\":\"2.02\",\"voteInfo\":\"候选人赵六\"," + MOTION + "}]}");
        Activity detail = openMeeting("候选人赵六");
        List<EditText> inputs = voteInputs(detail.getWindow().getDecorView());
        // Votes for both candidates exceed the one seat, so submit must show the refusal instead
        // of a confirm dialog.
        inputs.get(0).setText("100");
        inputs.get(1).setText("100");
        detail.findViewById(R.id.vSubmitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRig.dialogTexts(), AppRig.dialogTexts().contains("投票人数超过当选人数"));
        // The refusal comes before any request, so the batch path recorded nothing.
        assertTrue(backend.requests(BATCH).isEmpty());
    }

    @Test
    public void anErrorAnswerIsShownAndNoMeetingsLeaveAnEmptyList() throws Exception {
        // The meetings query answers success with an empty list.
        backend.answer(MEETINGS, "{\"success\":true,\"data\":[]}");
        Activity index = openIndex();
        index.findViewById(R.id.vLayoutNetworkVoting).performClick();
        final Activity meetings = AppRig.follow(AppRig.nextStarted());
        // The test waits for the request, then idles the looper so the empty answer is bound
        // before the adapter's count is read.
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(MEETINGS).isEmpty();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) meetings.findViewById(R.id.vRecyclerView)).getAdapter().getItemCount());

        // The motions query fails with an error text; the detail is launched straight through its
        // companion launcher for M100, and the dialog must show the fixed prefix followed by the
        // server's error.
        backend.answer(MOTIONS, "{\"success\":false,\"error\":\"会议已结束\"}");
        StockNetworkVotingDetailActivity.Companion.launchActivity(meetings, "M100");
        AppRig.follow(AppRig.nextStarted());
        AppRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.dialogTexts().contains("获取议案信息失败 会议已结束");
            }
        });
    }
}
