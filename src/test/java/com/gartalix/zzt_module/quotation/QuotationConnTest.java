package com.gartalix.zzt_module.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.model.TrendData;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.constant.RequestKeys;
import com.gartalix.zzt_module.constant.ServerAddresses;
import com.gartalix.zzt_module.detail.QuoteResult;
import com.gartalix.zzt_module.grid.GridPage;
import com.gartalix.zzt_module.grid.QuotationRow;
import com.gartalix.zzt_module.parser.model.OrderBook;
import com.gartalix.zzt_module.selector.SelectorItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.link.TcpLink;
import rx.Observable;

/**
 * Each quote job through QuotationConn: the request it sends over the quote link and what its
 * answer becomes, against a quote server on 127.0.0.1 (QuotePeer). The link finds the server
 * through the address setting the module reads (ServerAddresses, stored as CustomHqAddress etc.).
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationConnTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Owner object passed with every query; any object works as long as it is the same one
     * throughout a test.
     */
    private final Object owner = new Object();
    private QuotePeer peer;
    private QuotationConn conn;
    /**
     * Set by each test before it queries; the peer reads it through the delegate below, so it is
     * picked up at request time rather than when the peer is built.
     */
    private QuotePeer.Answerer answerer;

    @Before
    public void connect() throws Exception {
        peer = new QuotePeer(new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request request) {
                // Returns null when no answerer has been set yet, for example for traffic while
                // the links connect.
                return answerer == null ? null : answerer.answer(request);
            }
        });
        String address = peer.address();
        // commit() writes synchronously, so the address is stored before QuotationConn is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(RequestKeys.CUSTOM_HQ_ADDRESS_KEY, address)
                .putString(RequestKeys.CUSTOM_TRADE_ADDRESS_KEY, address)
                .putString(RequestKeys.CUSTOM_INFO_ADDRESS_KEY, address)
                .putString(RequestKeys.CUSTOM_JH_ADDRESS_KEY, address)
                .commit();
        // ServerAddresses loads the stored lists once per process; later tests hand them over here
        ServerAddresses.hqAddresses = address;
        // The statics are set directly as well because the module loads them only once per
        // process, so the preference alone would not reach later tests.
        ServerAddresses.tradeAddresses = address;
        ServerAddresses.infoAddresses = address;
        ServerAddresses.jhAddresses = address;
        // tradeSwitch is turned off for each test so an earlier test's value cannot carry over.
        ServerAddresses.tradeSwitch = false;
        conn = new QuotationConn(app);
        // Waits for both links to go idle before any test sends, so a send's wake-up is not lost
        // (see waitIdle).
        waitIdle(conn.hqLink);
        waitIdle(conn.infoLink);
    }

    @After
    public void close() throws Exception {
        // Closes the push and trade links too, although connect only waited on the quote and info
        // links.
        for (TcpLink link : new TcpLink[]{conn.hqLink, conn.pushLink, conn.tradeLink, conn.infoLink}) {
            link.close(app);
        }
        // The peer is closed last, after every link has been closed.
        peer.close();
    }

    @Test
    public void timeShareAnswerBecomesOnePointPerMinute() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                try {
                    // base 10.00, previous close 10.00, 2 decimals (period 2), high/open 10.10,
                    // volume, low 9.90, no restart flag, turnover
                    byte[] header = QuotePeer.fields(4, 1000, 4, 1000, 1, 2, 1, 2, 4, 1010, 8, 5000, 4, 990, 1, 0, 4, 0);
                    // per minute: price and average as offsets from 10.10, volume
                    byte[] grid = QuotePeer.fields(4, 0, 4, 0, 4, 100, 4, 5, 4, 2, 4, 200, 4, -20, 4, 1, 4, 300);
                    // ErrorNo 3 gives three one-minute points. Times start at 09:30 from
                    // BeginDate, so the third point is at 09:32.
                    return new Object[]{"ErrorNo", "3", "NewMarketNo", "4353", "MaxCount", "241",
                            "EndDate", "20240102|", "BeginDate", "09:30|11:30|13:00|15:00|",
                            "BinData", QuotePeer.concat("浦发银行|".getBytes(StandardCharsets.UTF_8), QuotePeer.base64(header)),
                            "Grid", QuotePeer.base64(grid), "AccountIndex", "0"};
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Index 0 is the first page, and false is passed as the last argument.
        QuoteResult result = first(conn.queryTickHistory(owner, "600000", "4353", 0, false));

        // Waits up to a second for the recorded request; poll returns null on timeout, and the
        // next line then fails with a NullPointerException.
        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        assertEquals(20109, request.action);
        assertEquals("600000", request.fields.get("stockcode"));
        assertEquals("4353", request.fields.get("newmarketno"));
        assertEquals("4353", result.getNewMarketNo());
        List<Object> points = result.getQuotes();
        // The three 12-byte grid records make three points.
        assertEquals(3, points.size());
        TrendData first = (TrendData) points.get(0);
        TrendData third = (TrendData) points.get(2);
        assertEquals("09:30", first.getDateString());
        assertEquals("09:32", third.getDateString());
        // Offset 0 from 10.10 gives 10.10; the third point's offset of -20 hundredths gives 9.90.
        assertEquals(10.10f, first.getPrice(), 0.0001f);
        assertEquals(9.90f, third.getPrice(), 0.0001f);
        // each point's reference is the previous close
        assertEquals(10.00f, third.getLow(), 0.0001f);
        // The second point's average offset of 2 hundredths gives 10.10 + 0.02 = 10.12.
        assertEquals(10.12f, ((TrendData) points.get(1)).getAveragePrice(), 0.0001f);
    }

    @Test
    public void kLineAnswerBecomesDailyBars() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                try {
                    // scale 2, 2 decimals, start and end date, previous close
                    byte[] header = QuotePeer.fields(1, 2, 1, 2, 4, 20240102, 4, 20240103, 8, 1000);
                    // per bar: date, open, high, low, close, volume
                    byte[] grid = QuotePeer.fields(4, 20240102, 4, 1000, 4, 1050, 4, 990, 4, 1020, 4, 3000,
                            4, 20240103, 4, 1020, 4, 1080, 4, 1010, 4, 1070, 4, 4000);
                    // ErrorNo 2 gives two bars, matching the two 24-byte records in the grid.
                    return new Object[]{"ErrorNo", "2", "Volume", "1",
                            "BinData", QuotePeer.concat("K|".getBytes(StandardCharsets.UTF_8), QuotePeer.base64(header)),
                            "Grid", QuotePeer.base64(grid)};
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // Daily bars with no price adjustment; 0 and 2 go out as the stockindex and MaxCount
        // fields.
        List<KlineData> bars = first(conn.queryKLine(owner, "600000", "4353", 0, 2,
                ChartPeriods.Period.日K, KlineTypes.RestorationType.不复权));

        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        assertEquals(64, request.action);
        assertEquals("600000", request.fields.get("stockcode"));
        assertEquals("4353", request.fields.get("newmarketno"));
        // Index 0 and count 2 from the call show up as request fields, and BankDirection is sent
        // as 0.
        assertEquals("0", request.fields.get("stockindex"));
        assertEquals("2", request.fields.get("MaxCount"));
        assertEquals("0", request.fields.get("BankDirection"));
        assertEquals(2, bars.size());
        // Dates are reformatted from yyyyMMdd to yyyy-MM-dd.
        assertEquals("2024-01-02", bars.get(0).getDateString());
        assertEquals("2024-01-03", bars.get(1).getDateString());
        assertEquals(3000, bars.get(0).getVolume());
        assertEquals(4000, bars.get(1).getVolume());
    }

    @Test
    public void orderBookAnswerBecomesTimePriceVolumeRows() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                try {
                    // previous close 10.00, 2 decimals
                    byte[] close = QuotePeer.fields(4, 1000, 1, 2);
                    // time (hour, minute), price, volume, direction (1: sell, 2: buy)
                    byte[] grid = QuotePeer.fields(1, 9, 1, 30, 4, 1010, 4, 12300, 1, 2,
                            1, 9, 1, 31, 4, 990, 4, 500, 1, 1);
                    // BinData is the name, then the Base64 previous-close fields, then a closing
                    // pipe; there is no ErrorNo field.
                    return new Object[]{"stocktype", "4353", "NewMarketNo", "4353",
                            "BinData", QuotePeer.concat("浦发银行|".getBytes(StandardCharsets.UTF_8), QuotePeer.base64(close), "|".getBytes(StandardCharsets.UTF_8)),
                            "Grid", QuotePeer.base64(grid)};
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };

        // The fully qualified name is needed because the detail.QuoteResult imported above has the
        // same simple name.
        com.gartalix.zzt_module.quote2.QuoteResult result = first(conn.queryQuoteLevel(owner, "600000", "4353"));

        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        assertEquals(44, request.action);
        assertEquals("600000", request.fields.get("stockcode"));
        // The order-book request asks for 20 rows, although the call passes no count.
        assertEquals("20", request.fields.get("maxcount"));
        String[][] grid = result.getGrid();
        assertEquals(Arrays.asList("09:30", "09:31"), Arrays.asList(grid[0]));
        // Row 2 of the grid holds volumes in lots of 100: 12300 gives 123, and 500 gives 5.
        assertEquals(Arrays.asList("123", "5"), Arrays.asList(grid[2]));
        // Price changes against the 10.00 previous close, in hundredths: 10.10 gives 10 and 9.90
        // gives -10.
        assertEquals(10, result.getChanges()[0]);
        assertEquals(-10, result.getChanges()[1]);
        // Direction 2 in the first trade becomes trend -1, and direction 1 in the second becomes
        // 1.
        assertEquals(-1, result.getTrends()[0]);
        assertEquals(1, result.getTrends()[1]);
    }

    @Test
    public void rankingAnswerBecomesColouredRows() throws Exception {
        // Colour bytes as the server sends them; the assertions below give the colour each must
        // become.
        final byte red = (byte) 0xE0, green = 0x1C;
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                byte[] colours = {0, 0, 0, 0, 0, 0, 0, red, red, 0, 0, green, green, 0};
                // The Grid is pipe-separated text with one title row and two data rows, each ended
                // by CRLF. MaxCount gives the total count.
                return new Object[]{"ErrorNo", "4", "MaxCount", "2",
                        "Grid", "名称|最新|涨幅|代码|\r\n浦发银行|10.50|1.20%|600000|\r\n平安银行|12.00|-0.50%|000001|\r\n",
                        "BinData", QuotePeer.base64(colours), "NewMarketNo", "4353|4609|"};
            }
        };

        // Action 20191 with direction 1 and a page size of 20; these show up as the Direction and
        // MaxCount fields.
        GridPage page = first(conn.sendRankRequest(owner, 20191, "0", "1", "0", "", "0", "20"));

        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        assertEquals(20191, request.action);
        assertEquals("20", request.fields.get("MaxCount"));
        assertEquals("1", request.fields.get("Direction"));
        // The page's remark is the action code as a string.
        assertEquals("20191", page.getRemark());
        assertEquals(2, page.getTotalCount());
        // Only the first three titles are kept, while each row keeps all four cells, the code
        // included.
        assertEquals(Arrays.asList("名称", "最新", "涨幅"), page.getTitles());
        List<QuotationRow> rows = page.getRows();
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("浦发银行", "10.50", "1.20%", "600000"), rows.get(0).getTexts());
        assertEquals(Arrays.asList("平安银行", "12.00", "-0.50%", "000001"), rows.get(1).getTexts());
        // Column 1 of the first row takes the red colour, and of the second row the green one.
        assertEquals(Color.rgb(252, 0, 0), (int) rows.get(0).getColors().get(1));
        assertEquals(Color.rgb(0, 252, 0), (int) rows.get(1).getColors().get(1));
    }

    @Test
    public void contactInfoWithoutColourDataKeepsItsRowsInTheUnchangedColour() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                // Neither answer has BinData, so there is no colour data for the rows.
                return new Object[]{"ErrorNo", "2", "BuySell", "Buy|\r\n", "Grid", "Strike|\r\n1000|\r\n",
                        "Grid2", "Strike|\r\n1100|\r\n", "Filename", "a|", "Filename2", "b|", "NewMarketNo", "6100|"};
            }
        };

        OrderBook book = first(conn.queryContactInfo(owner, "C1", "600000"));

        // Contact info goes out as action 20412.
        assertEquals(20412, peer.requests.poll(1, TimeUnit.SECONDS).action);
        // Only the one data row under the first Grid's Strike header makes up the book's rows.
        assertEquals(1, book.getRows().size());
        assertEquals(Arrays.asList("1000"), Arrays.asList(book.getRows().get(0).gridColumn.values));
        // With no colour data, each cell keeps the unchanged colour rather than getting a default
        // or throwing.
        assertEquals(StockUtils.colorUnchanged, book.getRows().get(0).gridColumn.colors[0]);
    }

    @Test
    public void searchAnswerBecomesStocksWithTheirMarket() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                // BinData alternates code and name, and NewMarketNo gives each hit's market in the
                // same order.
                return new Object[]{"BinData", "600000|浦发银行|000001|平安银行|", "NewMarketNo", "4353|4609|"};
            }
        };

        // A code prefix of 600 goes out as the StockCode field.
        List<SelectorItem> items = first(conn.queryAccountHoldings(owner, "600", ""));

        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        assertEquals(32, request.action);
        assertEquals("600", request.fields.get("StockCode"));
        assertEquals(2, items.size());
        assertEquals("600000", items.get(0).getCode());
        assertEquals("浦发银行", items.get(0).getName());
        assertEquals("4353", items.get(0).getType());
        // Market 4353 gives sh and the A股 category, while 4609 gives sz.
        assertEquals("sh", items.get(0).getMarketName());
        assertEquals("A股", items.get(0).getCategory());
        assertEquals("000001", items.get(1).getCode());
        assertEquals("sz", items.get(1).getMarketName());
    }

    @Test
    public void realTimeQuoteSubscriptionIsConfirmedByTheServer() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                // ErrorNo 0 is the whole answer the subscription waits for.
                return new Object[]{"ErrorNo", "0"};
            }
        };

        Boolean changed = first(conn.subscribePush(owner, "600000", "4353"));

        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        assertEquals(20253, request.action);
        // The subscription is sent as a grid entry, 1=code|market followed by a comma.
        assertEquals("1=600000|4353,", request.fields.get("grid"));
        // ErrorNo 0 from the server makes the observable emit true.
        assertTrue(changed);
    }

    @Test
    public void pushStateRequestIsAnsweredByTheServer() throws Exception {
        answerer = new QuotePeer.Answerer() {
            @Override
            public Object[] answer(QuotePeer.Request r) {
                return new Object[]{"ErrorNo", "0"};
            }
        };

        Boolean answered = first(conn.requestPushState(owner));

        QuotePeer.Request request = peer.requests.poll(1, TimeUnit.SECONDS);
        // The push-state query uses the same action code, 20253, as the subscription.
        assertEquals(20253, request.action);
        assertTrue(answered);
    }

    private static <T> T first(Observable<T> answer) {
        // Blocks for the first item and fails with a TimeoutException if none comes within five
        // seconds; an empty stream throws as well.
        return answer.timeout(5, TimeUnit.SECONDS).toBlocking().first();
    }

    private static void waitIdle(TcpLink link) throws InterruptedException {
        // the link's thread must be waiting for work, or the wake-up of a send may come too early
        long end = System.currentTimeMillis() + 2000;
        while (link.getState() != Thread.State.TIMED_WAITING && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }
}
