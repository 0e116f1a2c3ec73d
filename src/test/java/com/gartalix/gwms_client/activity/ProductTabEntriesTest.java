/*
 * Robolectric tests that open each product-tab entry of MainTabActivity against a stubbed backend
 * and check which screen opens and what it shows. setUp logs in a session whose role grants the
 * PE-ProductList List right and answers the column and income-document paths; some tests register
 * more answers before opening anything. Each test builds the main screen, discards the intents its
 * tabs started on their own, clicks an entry and follows the next started intent into a real
 * activity. It then polls the view text through awaitText or awaitOrTell, and tearDown stops the
 * backend and logs out so no session reaches the next test.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.api.model.Auths;
import com.gartalix.gwms_client.api.model.Role;
import com.gartalix.gwms_client.config.SessionState;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The product tab's entries: announcements (CMS column 1044), the income document area (after the
 * PE-ProductList check), a product type (after the same check: its products, filtered by the category
 * chosen) and the product search (the keyword as typed, the matches listed; an empty answer lists nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTabEntriesTest {

    /**
     * Path starts that the stubs are keyed on and that requests(...) is queried with; the query
     * string the client appends is checked separately through getPath.
     */
    private static final String COLUMN = "/api/cmsapp-service/article/combinedList";
    private static final String INCOME = "/api/cmsapp-service/mobileInfo/getIncomeDocument/";
    private static final String SUMMARY = "/api/product/getSummary/";

    private AppRig.Backend backend;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        SessionState.setAccountId("1001");
        SessionState.setToken("T1");
        SessionState.setLoggedIn(true);
        // The single auth, with hasThisAuth "1", is the right that the income-document and
        // product-type entries are checked against; the role carrying it becomes the session's
        // current role.
        Auths auth = new Auths();
        auth.setResourceCode("PE-ProductList");
        auth.setActionCode("List");
        auth.setHasThisAuth("1");
        Role role = new Role();
        role.setCode("CUST");
        role.setAuths(Collections.singletonList(auth));
        SessionState.setCurrentRole(role);
        // Answers registered here serve every test, and later answer(...) calls in a test add
        // paths to the same backend, which returns itself so calls chain.
        backend = AppRig.backend()
                .answer(COLUMN, "{\"success\":true,\"data\":{\"rows\":[{\"title\":\"关于基金分红的公告\",\"summaryText\":\"分红方案\",\"linkresourcecode\":\"Info-Hot\"}]}}")
                .answer(INCOME, "{\"success\":true,\"data\":{\"rows\":[{\"product_name\":\"收益凭证一期\",\"product_type\":\"2\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        SessionState.logout();
    }

    /**
     * Builds and sets up the main screen, drains the intents its tabs started, clicks the entry
     * view by id and returns the activity that AppRig.follow creates from the intent that click
     * started.
     */
    private static Activity openFromProductTab(int entry) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The loop ends when nextStarted returns null, meaning the queue of started intents is
        // empty; without it the intent followed would be one the tabs started, not the entry's.
        while (AppRig.nextStarted() != null) {
            // drop what the tabs started
        }
        main.findViewById(entry).performClick();
        return AppRig.follow(AppRig.nextStarted());
    }

    /**
     * Polls until the text appears anywhere in the activity's view tree; on timeout the failure
     * message carries the current dialog text.
     */
    private static void awaitText(final Activity activity, final String text) throws Exception {
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRig.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    @Test
    public void announcementsListTheColumn() throws Exception {
        Activity list = openFromProductTab(R.id.vProdmeAnnouncements);
        assertTrue(list instanceof AnnouncementListActivity);
        awaitText(list, "关于基金分红的公告");
        // Only the first recorded column request is checked, and its path must carry the column id
        // as a query parameter.
        assertTrue(backend.requests(COLUMN).get(0).getPath().contains("columnId=1044"));
    }

    @Test
    public void incomeDocumentsListTheDocuments() throws Exception {
        Activity area = openFromProductTab(R.id.vProdmeIncomeDocuments);
        assertTrue(area instanceof IncomeDocumentListActivity);
        awaitText(area, "收益凭证一期");
    }

    @Test
    public void aProductTypeListsItsProductsByTheCategoryChosen() throws Exception {
        // The type list makes the tab show its label, and entity_id "3" is the value the summary
        // request must send as wmType; the two products differ in isSubscribe and isPurchase,
        // which the category filter below depends on.
        backend.answer("/api/product/getWmTypeList/", "{\"success\":true,\"data\":{\"rows\":[{\"entity_id\":\"3\","
                        + "\"key_item\":\"PRIVATE_FUND\",\"value_item\":\"私募基金\"}]}}")
                .answer("/api/product/getSummaryByWmType/", "{\"success\":true,\"data\":{\"rows\":["
                        + "{\"id\":\"1\",\"name\":\"稳健一号\",\"isSubscribe\":\"1\",\"isPurchase\":\"0\"},"
                        + "{\"id\":\"2\",\"name\":\"成长二号\",\"isSubscribe\":\"0\",\"isPurchase\":\"1\"}]}}");
        // The main screen is opened here instead of through openFromProductTab because this entry
        // is a label loaded from the type list, not a fixed view id.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        while (AppRig.nextStarted() != null) {
            // drop what the tabs started
        }
        Screen.awaitText(main, "私募基金");
        Screen.click(main, "私募基金");
        final Activity type = AppRig.follow(AppRig.nextStarted());
        assertTrue(String.valueOf(type), type instanceof ProductTypeActivity);
        awaitText(type, "成长二号");
        assertTrue(AppRig.texts(type.getWindow().getDecorView()).contains("稳健一号"));
        assertTrue(backend.requests("/api/product/getSummaryByWmType/").get(0).getPath().contains("wmType=3"));

        // Choosing position 2 of the filter spinner must hide the first product (isPurchase "0")
        // and keep the second (isPurchase "1"); the spinner's text must then include the "开放申购"
        // label.
        final Spinner category = (Spinner) type.findViewById(R.id.filter_spinner);
        category.setSelection(2);
        // The test polls until the first product leaves the view tree, then checks that the second
        // is still shown.
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppRig.texts(type.getWindow().getDecorView()).contains("稳健一号");
            }
        });
        assertTrue(AppRig.texts(type.getWindow().getDecorView()).contains("成长二号"));
        assertTrue(AppRig.texts(category), AppRig.texts(category).contains("开放申购"));
    }

    @Test
    public void searchSendsTheKeywordAndListsTheMatchesOrNothing() throws Exception {
        // Each keyword has its own answer keyed by the path with a percent-encoded query, so the
        // first search only matches if the typed text is encoded that way; "zz" is answered with
        // an empty data array.
        backend.answer(SUMMARY + "?query=%E7%A8%B3", "{\"success\":true,\"data\":[{\"name\":\"稳健一号\",\"fundCode\":\"S001\"}]}")
                .answer(SUMMARY + "?query=zz", "{\"success\":true,\"data\":[]}");
        final Activity search = openFromProductTab(R.id.vProdmeSearch);
        assertTrue(search instanceof SearchActivity);

        ((EditText) search.findViewById(R.id.search_input)).setText("稳");
        awaitText(search, "稳健一号");

        ((EditText) search.findViewById(R.id.search_input)).setText("zz");
        // The test first waits until the "zz" request has been recorded, so the match disappearing
        // is tied to the empty answer and not to an early clear before any request.
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.requests(SUMMARY + "?query=zz").isEmpty();
            }
        });
        awaitOrTell(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppRig.texts(search.getWindow().getDecorView()).contains("稳健一号");
            }
        });
        assertFalse(AppRig.texts(search.getWindow().getDecorView()).contains("稳健一号"));
    }
    /** AppRig.await, telling on timeout what the last dialog says. */
    private static void awaitOrTell(Callable<Boolean> condition) throws Exception {
        // Rethrows a timeout with the latest dialog text in its message and the original error as
        // cause, so an error the app showed in a dialog appears in the test failure.
        try {
            AppRig.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; dialog: " + AppRig.dialogTexts(), e);
        }
    }
}
