package com.gartalix.gwms_client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartalix.gwms_client.api.model.Asset;
import com.gartalix.gwms_client.api.model.BasicCurrentUser;
import com.gartalix.gwms_client.api.model.FundFeeNeat;
import com.gartalix.gwms_client.api.model.FundFeeRaw;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.pof.POFBaseResponse;
import com.gartalix.gwms_client.api.model.pof.POFFundListItem;
import com.gartalix.gwms_client.api.model.robo.HotInfoRelated;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Retrofit interfaces of the API layer, built as the app builds them (Gson converter, RxJava 1
 * call adapter), against a server on 127.0.0.1; then the rules the models carry. Robolectric, since
 * Retrofit picks its Android platform when the Android classes are on the class path.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiInterfacesTest {

    private MockWebServer server;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system choose a free port; server.url("/") then gives the base URL with
        // that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Five-second timeouts bound a test whose call finds no queued response.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The JSON content type with UTF-8 is set on every answer, including the error ones.
     */
    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body));
    }

    @Test
    public void loginPostsTheFormAndParsesTheCurrentUser() throws Exception {
        answer(200, "{\"success\":true,\"statusCode\":\"0\",\"data\":{"
                + "\"name\":\"Zhang San\",\"typeId\":\"1\",\"clientId\":\"C001\","
                + "\"capitalAccount\":{\"acctId\":\"880001\",\"fundType\":2,\"status\":\"0\"},"
                + "\"role\":{\"name\":\"client\",\"code\":\"R1\",\"ratingFlag\":\"1\","
                + "\"auths\":[{\"resourceCode\":\"stock\",\"actionCode\":\"trade\",\"hasThisAuth\":\"1\"}]}}}");

        // The eight strings are passed by position; the form check below looks at three of them:
        // account, password and mainCompanyId.
        ApiBaseMessage<BasicCurrentUser> message = retrofit.create(LoginApi.class)
                .login("880001", "secret", "1234", "1", "01", "device", "conn-1", "D01")
                .toBlocking().single();

        // takeRequest waits up to five seconds for the request the call made.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/account/loginAction/", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("account=880001"));
        assertTrue(form, form.contains("password=secret"));
        assertTrue(form, form.contains("mainCompanyId=01"));

        assertTrue(message.isSuccess());
        BasicCurrentUser user = message.getData();
        assertEquals("Zhang San", user.getName());
        assertEquals("C001", user.getClientId());
        assertEquals("880001", user.getCapitalAccount().getAcctId());
        // The JSON's numeric fundType 2 is read into an int field.
        assertEquals(2, user.getCapitalAccount().getFundType());
        assertEquals("R1", user.getRole().getCode());
        assertEquals("trade", user.getRole().getAuths().get(0).getActionCode());
    }

    @Test
    public void pagedListParsesThroughTheNestedWrappers() throws Exception {
        // Two wrapper layers: the outer message's data is itself a success/data object, whose data
        // is the page with total, page, records and rows.
        answer(200, "{\"success\":true,\"data\":{\"success\":true,\"data\":{"
                + "\"total\":5,\"page\":2,\"records\":42,\"rows\":["
                + "{\"ticker\":\"000001\",\"name\":\"Fund A\"},{\"ticker\":\"000002\",\"name\":\"Fund B\"}]}}}");

        ApiBaseMessage<POFBaseResponse<JsonModelGeneric<POFFundListItem>>> message =
                retrofit.create(PofFundApi.class).queryFundList(2, 20, "stock").toBlocking().single();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // The three arguments become the page, rows and investmentType query parameters, in that
        // order.
        assertEquals("/api/pof/fundList?page=2&rows=20&investmentType=stock", request.getPath());

        POFBaseResponse<JsonModelGeneric<POFFundListItem>> pof = message.getData();
        assertTrue(pof.isSuccess());
        JsonModelGeneric<POFFundListItem> page = pof.getData();
        assertEquals(5, page.getTotal());
        assertEquals(2, page.getPage());
        assertEquals(42L, page.getRecords());
        assertEquals(2, page.getRows().size());
        assertEquals("000002", page.getRows().get(1).getTicker());
        assertEquals("Fund B", page.getRows().get(1).getName());
    }

    @Test
    public void failureAnswersKeepCodeAndErrorAndHttpErrorsReachOnError() throws Exception {
        // A 200 answer with success false still arrives as a normal item, not as an error:
        // statusCode and error are kept and data is null.
        answer(200, "{\"success\":false,\"statusCode\":\"10002\",\"error\":\"session expired\",\"data\":null}");
        ApiBaseMessage<BasicCurrentUser> message = retrofit.create(LoginApi.class)
                .guestAccess("01").toBlocking().single();
        assertFalse(message.isSuccess());
        assertEquals("10002", message.getStatusCode());
        assertEquals("session expired", message.getError());
        assertNull(message.getData());

        // A 500 makes the RxJava adapter emit an HttpException, which toBlocking rethrows; the
        // error body stays readable from the exception.
        answer(500, "{\"success\":false,\"error\":\"internal\"}");
        try {
            retrofit.create(LoginApi.class).guestAccess("01").toBlocking().single();
            // Reached only when the call returned instead of throwing.
            throw new AssertionError("a 500 answer must reach onError");
        } catch (HttpException e) {
            assertEquals(500, e.code());
            assertEquals("{\"success\":false,\"error\":\"internal\"}", e.response().errorBody().string());
        }
    }

    @Test
    public void totalAssetKeepsTheCentsOfEachPart() throws Exception {
        // 1234.56 + 1000.5 = 2235.06, so the sum only matches within 0.001 if each part keeps its
        // fraction.
        answer(200, "{\"success\":true,\"data\":{\"nonSecurityPart\":1234.56,"
                + "\"securityPart\":1000.5,\"totalAmount\":2235.06}}");
        Asset asset = retrofit.create(ProfileApi.class).getTotalAsset().toBlocking().single().getData();
        assertEquals(asset.getTotalAmount(), asset.getNonSecurityPart() + asset.getSecurityPart(), 0.001);
    }

    @Test
    public void relatedStockKeepsItsFractionalPrices() {
        HotInfoRelated related = new Gson().fromJson(
                "{\"stockcode\":\"600001\",\"fPreClose\":12.5,\"fLast\":12.8}", HotInfoRelated.class);
        // 12.8 − 12.5 = 0.3, which holds only if both prices are read as fractional numbers.
        assertEquals(0.3, related.getFLast() - related.getFPreClose(), 0.001);
    }

    private static FundFeeRaw fee(String category, double value, String unit, String level,
                                  String condition, double low, double high, String rangeUnit) {
        // Builds one raw fee row through its setters, with every field set.
        FundFeeRaw raw = new FundFeeRaw();
        raw.setCategory(category);
        raw.setValue(value);
        raw.setUnit(unit);
        raw.setLevel(level);
        raw.setRangeCondition(condition);
        raw.setRangeLow(low);
        raw.setRangeHigh(high);
        raw.setRangeUnit(rangeUnit);
        return raw;
    }

    @Test
    public void feeRowsAreSortedAndTheirRangesWorded() {
        FundFeeNeat neat = new FundFeeNeat();
        // Purchase fee at level 1 with range <=X< from 0 to 100 万; the expected key shows only the
        // upper bound, 申购金额<100.00万.
        neat.digestRaw(fee("申购费", 1.5, "%", "1", "<=X<", 0, 100, "万"));
        // A purchase row with no range condition: its key is expected to be "-", its value
        // 1000.00元, and its index 2, from level "2".
        neat.digestRaw(fee("申购费", 1000, "元", "2", "", 0, 0, ""));
        // Redemption with condition <=X and low bound 7 days: the expected key is 持有期限>=7.00天.
        neat.digestRaw(fee("赎回费", 0.5, "%", "1", "<=X", 7, 0, "天"));
        // Redemption from 2 to 3 years: the expected key words both bounds, as 2年<=持有期限<3年.
        neat.digestRaw(fee("赎回费", 0, "%", "2", "<=X<", 2, 3, "年"));
        // The minimum-amount category is expected in none of the three lists: six rows go in, and
        // the lists hold 2 + 2 + 1 = 5.
        neat.digestRaw(fee("代销申(认)购最低额", 1000, "元", "1", "", 0, 0, ""));
        neat.digestRaw(fee("管理费", 1.2, "%", "1", "", 0, 0, ""));

        // Within each list the rows are expected in level order, level 1 first.
        assertEquals(2, neat.getPurchase().size());
        assertEquals("申购金额<100.00万", neat.getPurchase().get(0).getKey());
        assertEquals("1.50%", neat.getPurchase().get(0).getValue());
        assertEquals("-", neat.getPurchase().get(1).getKey());
        assertEquals("1000.00元", neat.getPurchase().get(1).getValue());
        assertEquals(2, neat.getPurchase().get(1).getIndex());

        assertEquals(2, neat.getRedeem().size());
        assertEquals("持有期限>=7.00天", neat.getRedeem().get(0).getKey());
        assertEquals("2年<=持有期限<3年", neat.getRedeem().get(1).getKey());

        assertEquals(1, neat.getOther().size());
        assertEquals("管理费", neat.getOther().get(0).getKey());
        assertEquals("1.20%", neat.getOther().get(0).getValue());
    }
}
