/*
 * Robolectric tests of the transaction statement reached from my positions on the Me tab, against
 * stubs for a fund refresh, an empty combined position and a one-row statement. openStatement
 * follows the positions screen's transaction entry into TransactionsActivity, and each test first
 * waits for the row's contract text so the initial query has been recorded. The keyword test
 * compares that query with the dates on screen, then counts requests to find the search's query.
 * The date test sets a begin date a year ahead through the picker dialog and expects a warning and
 * no new query.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.activity.robo.MeTab;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The transaction statement from my positions: the last 30 days are asked and listed; a keyword
 * search asks again with the keyword (an empty keyword is refused). Rule: a begin date after the end
 * date is refused and nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsActivityTest {

    /**
     * Every statement query, initial or search, goes to this path, so comparing its request count
     * before and after an action tells whether that action sent one.
     */
    private static final String STATEMENT = "/api/wmapp-service/respondReview/simple";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        MeTab.login();
        backend = AppRig.backend()
                .answer("/api/profile/refreshFund", "{\"success\":true}")
                .answer("/api/profile/combinedPosition", "{\"success\":true,\"data\":{\"total\":0,\"rows\":[]}}")
                .answer(STATEMENT, "{\"success\":true,\"data\":{\"result\":[{\"fundName\":\"成长混合\",\"fundCode\":\"F001\","
                        + "\"businessName\":\"申购\",\"confirmedAmount\":\"3000\",\"confirmedVol\":\"2500\",\"commission\":\"4.5\","
                        + "\"appsheetSerialNo\":\"AS1\",\"occurTime\":\"2026-12-01 10:00:00\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        MeTab.close(backend);
    }

    private static Activity openStatement() throws Exception {
        Activity positions = MeTab.open(R.id.product_position_btn);
        assertTrue(positions instanceof NewMyPositionActivity);
        positions.findViewById(R.id.ll_transaction_list).performClick();
        Activity statement = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(statement), statement instanceof TransactionsActivity);
        return statement;
    }

    @Test
    public void theStatementIsListedAndSearchedByKeyword() throws Exception {
        final Activity statement = openStatement();
        Screen.awaitText(statement, "合同号：AS1");
        // The initial query must use exactly the dates shown on screen, an empty keyWord, and page
        // 1 with 100 rows, in that parameter order.
        String begin = ((TextView) statement.findViewById(R.id.begin_date)).getText().toString();
        String end = ((TextView) statement.findViewById(R.id.end_date)).getText().toString();
        String first = backend.requests(STATEMENT).get(0).getPath();
        assertTrue(first, first.contains("keyWord=&beginDate=" + begin + "&endDate=" + end + "&page=1&rows=100"));

        EditText keyword = (EditText) statement.findViewById(R.id.search_content);
        // Searching with the field still empty must produce the toast; asked is the request count
        // just before the keyword search, so that search's request is found at that index.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        final int asked = backend.requests(STATEMENT).size();

        keyword.setText("F001");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.requests(STATEMENT).size() > asked;
            }
        }, statement);
        // The keyword search must send the typed keyword and start again at page 1.
        String search = backend.requests(STATEMENT).get(asked).getPath();
        assertTrue(search, search.contains("keyWord=F001&") && search.contains("page=1&"));
        Screen.awaitText(statement, "合同号：AS1");
    }

    @Test
    public void aBeginDateAfterTheEndDateIsRefused() throws Exception {
        Activity statement = openStatement();
        Screen.awaitText(statement, "合同号：AS1");
        int asked = backend.requests(STATEMENT).size();

        statement.findViewById(R.id.begin_date).performClick();
        // findPicker walks the latest dialog's view tree to reach the DatePicker it holds.
        DatePicker picker = findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A date one year from today falls after the end of a window of the last 30 days, so the
        // begin-after-end rule must fire.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.YEAR, 1);
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        Screen.clickInDialog(statement.getString(android.R.string.ok));
        Screen.awaitDialog("起始日期需早于终止日期，请重新选择区间");
        // An unchanged count shows the refused range sent no query.
        assertEquals(asked, backend.requests(STATEMENT).size());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * DatePicker found, or null if the tree has none; a null result makes the caller's updateDate
     * throw NullPointerException.
     */
    private static DatePicker findPicker(android.view.View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
