/*
 * Keeps one process-wide set of TCP links to the quotation, push, trade and info servers, and
 * turns each query into a request whose reply is routed back by its request number. Each query
 * method builds a ClientRequest on a link with an action code and string fields, sends it, and
 * returns an Observable from SubscriptionManager keyed on the request number. Most of these carry
 * a 10 second limit. Replies arrive in onResponse, which picks a parser by the action code echoed
 * in the response and dispatches the parsed object under the same request number, so the caller's
 * Observable receives it. Connection events on the quotation link go through the Dispatcher
 * installed in initLinks.
 */
package com.gartalix.zzt_module.quotation;

import android.app.Application;

import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.bean.StockSelector;
import com.gartalix.zzt_module.constant.ServerAddresses;
import com.gartalix.zzt_module.error.ModuleException;
import com.gartalix.zzt_module.parser.GridParser;
import com.gartalix.zzt_module.parser.model.GridTable;
import com.gartalix.zzt_module.parser.model.OrderBook;
import com.gartalix.zzt_module.parser.model.StockInfo;
import com.gartalix.zzt_module.cache.BinaryDataParser;
import com.gartalix.zzt_module.stock.StockInfoParser;
import com.gartalix.zzt_module.grid.GridLoader;
import com.gartalix.zzt_module.grid.GridPage;
import com.gartalix.zzt_module.selector.SelectorItem;
import com.gartalix.zzt_module.selector.SelectorLoader;
import com.gartalix.zzt_module.stocklist.StockListParser;
import com.gartalix.zzt_module.stocklist.item.StockItem;
import com.gartalix.zzt_module.quote.StockQuote;
import com.gartalix.zzt_module.detail.QuoteParser;
import com.gartalix.zzt_module.detail.QuoteResult;
import com.gartalix.zzt_module.quotation.search.StockSearchParams;
import app.io.AppLogger;

import app.link.Dispatcher;
import app.link.PropertyBag;
import app.link.RequestTask;
import app.link.ResponseListener2;
import app.link.TcpLink;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every ClientRequest built here is given this object as its listener argument, which is how
 * replies reach onResponse below.
 */
public class QuotationConn implements ResponseListener2 {
    private static final String TAG = "QuotationConn";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile QuotationConn instance = null;

    /**
     * 10 * 1000 = 10000 ms, passed to subscribeDelayed by every query except the two push methods,
     * which subscribe without a limit.
     */
    private final long timeoutMs = 10 * 1000;
    /**
     * Serves as the maxcount sent by several queries and also as a marker in onResponse. For
     * action 60 a request whose maxcount equals "100" is parsed as a GridPage, and any other
     * value, such as "3", is parsed as a stock list. For actions 20173/20174 it separates the page
     * queries from the 5-row list queries.
     */
    private String maxCount = "100";

    /**
     * Assigned at the end of initLinks and read by onResponse when action 20190 updates the menu.
     */
    private Application app;

    /**
     * Double-checked locking: only the first call's application is used, and later arguments are
     * ignored once the instance exists.
     */
    public static QuotationConn getInstance(Application application) {
        if (instance == null) {
            synchronized (QuotationConn.class) {
                if (instance == null) {
                    instance = new QuotationConn(application);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so a direct call builds a second, separate set of links alongside
     * the one returned by getInstance.
     */
    public QuotationConn(Application application) {
        initLinks(application);
    }

    public AddressBook hqConfig; //行情地址配置
    public TcpLink hqLink;       //行情通道
    public AddressBook pushConfig; //行情推送地址配置
    public TcpLink pushLink;       //行情推送通道

    public AddressBook tradeConfig;//交易地址配置
    public TcpLink tradeLink;

    public AddressBook infoConfig;//新资讯地址配置
    public TcpLink infoLink;      //资讯服务通道

    /**
     * The null check on hqLink returns early if links already exist. The fields are null on a
     * fresh object, so a constructor call builds all four links once. ServerAddresses.getInstance
     * is called before its static address arrays are read. The configurator is created before
     * hqLink because the listener below captures it.
     */
    private void initLinks(Application application) {
        if (null != hqLink) {
            return;
        }
        // The returned instance is discarded. The call is made only for its effect, before
        // jhAddresses, hqAddresses, tradeAddresses and infoAddresses are read.
        ServerAddresses.getInstance(application);
        hqConfig = new AddressBook();
        pushConfig = new AddressBook();
        pushConfig.addresses = ServerAddresses.jhAddresses;
        //initial address config
        hqConfig.addresses = ServerAddresses.hqAddresses;
        ServerConfigurator configurator = new ServerConfigurator(this);
        // Each link is created from its AddressBook's buildAddress, so the address arrays must be
        // set on the AddressBook before this line.
        hqLink = new TcpLink(application, hqConfig.buildAddress(), 0);

        // The 3000 ms action timeout on the link is separate from, and shorter than, the 10000 ms
        // limit applied to each subscription.
        hqLink.setActionTimeout(3000);
        //set request listener
        hqLink.setListener(new Dispatcher() {
            @Override
            public void dispatchParams(TcpLink conn, PropertyBag pb) {
                AppLogger.info(TAG, "");
                String reqno = new String(pb.entries.get("reqno").value);
                String grid = new String(pb.entries.get("grid").value);
                // Passes true under the fixed key K_PushQuotation, the same key subscribePush
                // returns an Observable for, so pushed parameter bags notify those subscribers.
                SubscriptionManager.getInstance().unsubscribe("K_PushQuotation", true);
            }

            @Override
            public void dispatch(TcpLink conn) {
                // Signals connection status by passing 1 under the key K_ConnStatus. Code 2 in
                // dispatchCode also lands here.
                SubscriptionManager.getInstance().unsubscribe("K_ConnStatus", 1);
            }

            @Override
            public void dispatchText(TcpLink conn, String text) {
                AppLogger.info(TAG, "");
            }

            @Override
            public void dispatchCode(TcpLink tcpLink, int code) {
                // Code 1 with tradeSwitch on and a link other than pushLink caches that link in
                // the configurator and reconnects it. Code 2 forwards to dispatch. Every other
                // code is ignored.
                switch (code) {
                    case 1:
                        if (ServerAddresses.tradeSwitch) {
                            if (tcpLink != pushLink && configurator != null) {
                                configurator.setTradeCache(tcpLink);
                                configurator.connect(application, false, 1);
                            }
                        }
                        break;
                    case 2:
                        dispatch(tcpLink);
                        break;
                    default:
                        break;
                }
            }
        });
        //push
        pushLink = new TcpLink(application, pushConfig.buildAddress(), 0);
        pushLink.setActionTimeout(3000);
        tradeConfig = new AddressBook();
        infoConfig = new AddressBook();
        tradeConfig.addresses = ServerAddresses.tradeAddresses;
        infoConfig.addresses = ServerAddresses.infoAddresses;
        tradeLink = new TcpLink(application, tradeConfig.buildAddress(), 0);
        infoLink = new TcpLink(application, infoConfig.buildAddress(), 0);
        tradeLink.setActionTimeout(3000);
        infoLink.setActionTimeout(3000);
        // Only with tradeSwitch on does the configurator connect at startup, using the push
        // addresses.
        if (ServerAddresses.tradeSwitch) {
            configurator.connectWithParams(application, pushConfig.addresses);
        }
        app = application;
    }

    @Override
    public void onResponse(Object owner, PropertyBag request, PropertyBag response) {
        // Both action and reqno stay "" when the request has no matching key, and an action of ""
        // matches none of the branches.
        String action = "";
        if (request.entries.containsKey("action")) {
            action = new String(response.entries.get("action").value);
        }
        // The packet wraps the whole response with its "errorno" value as errorCode, and every
        // parser below reads from it.
        BinaryPacket packet = new BinaryPacket();
        packet.errorCode = response.getInt("errorno");
        packet.setCallback(response);
        String reqno = "";
        if (request.entries.containsKey("reqno")) {
            reqno = new String(response.entries.get("reqno").value);
        }
        // The codes are compared as decimal strings, so "20253" matches only the exact digits.
        // equalsIgnoreCase behaves like equals on digits.
        if (String.valueOf(20253).equalsIgnoreCase(action)) {
            SubscriptionManager.getInstance().unsubscribe("K_PushQuotation", true);
            // Sends true under the request number, which is what the Observable from
            // requestPushState waits for.
            SubscriptionManager.getInstance().dispatch(reqno, true, true);
        } else if (String.valueOf(20109).equalsIgnoreCase(action)) {
            // begindate "-5" is set only by the isFiveDays overload of queryTickHistory. That
            // value tells QuoteParser to build a five-day result, and any other value or an absent
            // key builds a single one.
            boolean requestFiveDays = false;
            String begin = request.entries.containsKey("begindate") ?
                    new String(request.entries.get("begindate").value) : "";
            if ("-5".equals(begin)) {//是否请求五日分时
                requestFiveDays = true;
            }
            QuoteResult result = new QuoteParser().buildResult(packet, requestFiveDays);
            SubscriptionManager.getInstance().dispatch(reqno, result, true);
        } else if (String.valueOf(44).equalsIgnoreCase(action)) {
            com.gartalix.zzt_module.quote2.QuoteResult result = new com.gartalix.zzt_module.quote2.QuoteParser().parseQuote(packet);
            SubscriptionManager.getInstance().dispatch(reqno, result, true);
        } else if (String.valueOf(64).equalsIgnoreCase(action)) {
            // stockindex is the value queryKLine derived from the chart period, read back here so
            // the parser knows which period the bars belong to.
            int stockIndex = request.getInt("stockindex");
            BinaryDataParser parser = new BinaryDataParser();
            List<KlineData> dataList = parser.getKLineBeanList(packet, stockIndex);
            SubscriptionManager.getInstance().dispatch(reqno, dataList, true);
        } else if (String.valueOf(32).equalsIgnoreCase(action)) {
            List<SelectorItem> selectorItems = new SelectorLoader().buildItems(packet);
            SubscriptionManager.getInstance().dispatch(reqno, selectorItems, true);
        } else if (String.valueOf(48203).equalsIgnoreCase(action)) {
            List<StockSelector> selectors = new SelectorLoader().parseSelectors(packet);
            SubscriptionManager.getInstance().dispatch(reqno, selectors, true);
        } else if (String.valueOf(20410).equalsIgnoreCase(action)) {
            GridParser parser = new GridParser();
            ArrayList<StockInfo> stockInfos = parser.parseStocks(packet);
            SubscriptionManager.getInstance().dispatch(reqno, stockInfos, true);
        } else if (String.valueOf(20411).equalsIgnoreCase(action)) {
            GridParser parser = new GridParser();
            GridTable table = parser.parseTable(packet);
            SubscriptionManager.getInstance().dispatch(reqno, table, true);
        } else if (String.valueOf(20412).equalsIgnoreCase(action)) {
            GridParser parser = new GridParser();
            OrderBook book = parser.parseOrderBook(packet);
            SubscriptionManager.getInstance().dispatch(reqno, book, true);
        } else if (String.valueOf(48306).equalsIgnoreCase(action)) {
            // Any value other than the exact string "false" becomes true. For example "true", ""
            // or an absent field all dispatch true.
            boolean result = "false".equals(response.getString("")) ? false : true;
            SubscriptionManager.getInstance().dispatch(reqno, result, true);
        } else if (String.valueOf(20191).equalsIgnoreCase(action)
                || String.valueOf(20192).equalsIgnoreCase(action)
                || String.valueOf(20194).equalsIgnoreCase(action)
                || String.valueOf(20196).equalsIgnoreCase(action)
                || String.valueOf(20199).equalsIgnoreCase(action)
                || String.valueOf(20198).equalsIgnoreCase(action)
                || String.valueOf(48015).equalsIgnoreCase(action)
                || String.valueOf(20601).equalsIgnoreCase(action)
                || String.valueOf(20620).equalsIgnoreCase(action)) {
            // These nine actions share one GridLoader path. The action code is stored as the
            // page's remark so a consumer can tell which query produced the page. For 48015 only,
            // the new-stock codes are also attached as the footer.
            GridLoader loader = new GridLoader();
            GridPage page = loader.buildPage(packet);
            page.setRemark(action);
            if (String.valueOf(48015).equalsIgnoreCase(action)) {
                page.setFooter(new GridLoader().getNewStockCodes(packet));
            }
            SubscriptionManager.getInstance().dispatch(reqno, page, true);
        } else if (String.valueOf(60).equalsIgnoreCase(action)) {
            // If the request had no maxcount entry, the empty string "" is dispatched in place of
            // a parsed result. For example, a stored maxcount of "100" yields a GridPage, while
            // "3" yields a stock list.
            Object result = "";
            if (request.entries.containsKey("maxcount")) {
                String count = new String(request.entries.get("maxcount").value);
                if (count.equals(maxCount)) {
                    GridLoader loader = new GridLoader();
                    result = loader.buildPage(packet);
                } else {
                    StockListParser parser = new StockListParser();
                    result = parser.parseStockList(packet);
                }
            }
            SubscriptionManager.getInstance().dispatch(reqno, result, true);
        } else if (String.valueOf(20190).equalsIgnoreCase(action)) {
            String menu = StockUtils.updateHqMenu(app, packet);
            SubscriptionManager.getInstance().dispatch(reqno, menu, true);
        } else if (String.valueOf(20174).equalsIgnoreCase(action)
                || String.valueOf(20173).equalsIgnoreCase(action)) {
            // A maxcount of "5", as sent by queryEntrustList and queryOfferList, takes the
            // record-splitting path and returns a StockInfo list. The page variants send maxCount
            // "100" and get a GridPage from parseStockTable.
            String count = new String(request.entries.get("maxcount").value);
            if (count.equals("5")) {
                String level2Bin = response.getString("Level2Bin");
                // 13 is the carriage return that separates the records
                int recordCount = BinaryPacket.countChar(level2Bin, 13);
                // The carriage-return count sizes the split. For example, a string holding three
                // separators gives a recordCount of 3 passed to splitRecords.
                String[][] gridDatas = BinaryPacket.splitRecords(level2Bin, recordCount);
                StockInfoParser parser = new StockInfoParser();
                ArrayList<com.gartalix.zzt_module.stock.StockInfo> items = parser.buildStockInfos(response, gridDatas);
                SubscriptionManager.getInstance().dispatch(reqno, items, true);
            } else {
                StockInfoParser parser = new StockInfoParser();
                GridPage result = parser.parseStockTable(action, packet);
                SubscriptionManager.getInstance().dispatch(reqno, result, true);
            }
        }

    }

    /**
     * Reports false when hqLink was never created. Otherwise it asks the quotation link alone; the
     * push, trade and info links are not consulted.
     */
    public boolean isConnected() {
        if (hqLink != null) {
            return hqLink.isConnected();
        }
        return false;
    }

    /**
     * Builds an Observable that fails at once with a ModuleException carrying the
     * connection-failure message, typed to fit any return type.
     */
    private <T> Observable<T> connectFailure() {
        return Observable.error(new ModuleException("行情连接失败"));
    }

    /**
     * The grid is formed as "1=" + code + "|" + market + ",". For example "600000" and "1" give
     * "1=600000|1,". The result is subscribed under the fixed key K_PushQuotation rather than the
     * request number, with no time limit, so later pushes reach it too.
     */
    public Observable<Boolean> subscribePush(Object owner, String prodcode, String newMarketNo) {
        String grid = "1=" + prodcode + "|" + newMarketNo + ",";
        RequestTask request = new ClientRequest(hqLink, 20253, this);
        request.setString("grid", grid);
        request.send();
        return SubscriptionManager.getInstance().subscribe(owner, "K_PushQuotation");
    }

    /**
     * With "Grid&" in emptyfields and no grid set, the reply is answered in onResponse by true
     * under this request number. The subscription has no time limit.
     */
    public Observable<Boolean> requestPushState(Object owner) {
        RequestTask request = new ClientRequest(hqLink, 20253, this);
        request.setString("emptyfields", "Grid&");
        request.send();
        return SubscriptionManager.getInstance().subscribe(owner, String.valueOf(request.requestNo));
    }

    /**
     * The request carries no begindate entry, so onResponse treats the reply as single-day data.
     * It still declares StockQuote while onResponse dispatches a QuoteResult for action 20109.
     */
    public Observable<StockQuote> queryTickHistory(Object owner, String prodcode, String newMarketNo, int startPos) {
        RequestTask request = new ClientRequest(hqLink, 20109, this);
        request.setString("stockcode", prodcode);
        request.setString("accountindex", "2");
        request.setString("startpos", String.valueOf(startPos));
        request.setString("newmarketno", newMarketNo);
        request.setString("emptyfields", "BeginDate&Token&MobileCode&");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner, String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Only isFiveDays adds begindate "-5", which onResponse reads from the request to choose the
     * five-day parse. BeginDate is then dropped from emptyfields.
     */
    public Observable<QuoteResult> queryTickHistory(Object owner, String prodcode, String newMarketNo, int startPos, boolean isFiveDays) {
        RequestTask request = new ClientRequest(hqLink, 20109, this);
        request.setString("stockcode", prodcode);
        request.setString("accountindex", "2");
        request.setString("startpos", String.valueOf(startPos));
        request.setString("newmarketno", newMarketNo);
        if (isFiveDays) {
            request.setString("begindate", "-5");
        }
        request.setString("emptyfields", "Token&MobileCode&");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner, String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Asks for up to 20 rows from position 0 under action 44. The reply is parsed by the quote2
     * QuoteParser.
     */
    public Observable<com.gartalix.zzt_module.quote2.QuoteResult> queryQuoteLevel(Object owner, String prodcode, String newMarketNo) {
        RequestTask request = new ClientRequest(hqLink, 44, this);
        request.setString("stockcode", prodcode);
        request.setString("accountindex", "2");
        request.setString("startpos", "0");
        request.setString("newmarketno", newMarketNo);
        request.setString("maxcount", "20");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner, String.valueOf(request.requestNo), timeoutMs);
    }

    public Observable<List<KlineData>> queryKLine(Object owner, String stockCode, String newMarketNo,
                                           int startIndex, int maxCount,
                                           ChartPeriods.Period period,
                                           KlineTypes.RestorationType restorationType) {
        // The period maps to stockindex, for example 五分 → 1 and 周K → 5. Only 一百二十分 also sets
        // Volume to 120; every other period leaves it 0, and periods not listed fall to 0. For the
        // restoration type, 不复权 gives "0", 复权 gives "1", and anything else keeps "0".
        int stockIndex = 0;
        int volume = 0;
        switch (period) {
            case 一分:
                stockIndex = 9;
                break;
            case 五分:
                stockIndex = 1;
                break;
            case 十五分:
                stockIndex = 2;
                break;
            case 三十分:
                stockIndex = 3;
                break;
            case 六十分:
                stockIndex = 4;
                break;
            case 一百二十分:
                stockIndex = 8;
                volume = 120;
                break;
            case 周K:
                stockIndex = 5;
                break;
            case 月K:
                stockIndex = 6;
                break;
            case 季K:
                stockIndex = 10;
                break;
            case 年K:
                stockIndex = 11;
                break;
            default:
                stockIndex = 0;
                break;
        }
        String bankDirection = "0";
        switch (restorationType) {
            case 不复权:
                bankDirection = "0";
                break;
            case 复权:
                bankDirection = "1";
                break;
        }

        // stockindex set here is read back by onResponse for action 64, so the two switches must
        // stay in step with BinaryDataParser.
        RequestTask request = new ClientRequest(hqLink, 64, this);
        request.setString("accountindex", "2");
        request.setString("startpos", String.valueOf(startIndex));
        request.setString("stockcode", stockCode);
        request.setString("newmarketno", newMarketNo);
        request.setString("MaxCount", String.valueOf(maxCount));
        request.setString("StockNumIndex", "1");
        request.setString("stockindex", String.valueOf(stockIndex));
        request.setString("Volume", String.valueOf(volume));
        request.setString("Direction", "0");
        request.setString("BankDirection", bankDirection);
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * The caller picks the link and the action code. NewMarketNo and DeviceType are fixed at "1",
     * and NeedCheck is added empty only when StockUtils.isSpecialCode accepts the action and code.
     * The three debug lines read the hq, info and trade links, so all of them must exist.
     */
    public Observable<GridPage> sendRankRequest(TcpLink link, Object owner, int actionCode,
                                         String accountIndex, String direction, String lead,
                                         String stockcode, String startPos, String maxCount,
                                         String stockType) {
        RequestTask request = new ClientRequest(link, actionCode, this);
        request.setString("Direction", direction);
        request.setString("accountindex", accountIndex);
        request.setString("startpos", startPos);
        request.setString("MaxCount", maxCount);
        request.setString("StockCode", stockcode);
        request.setString("Lead", lead);
        request.setString("NewMarketNo", "1");
        request.setString("stockType", stockType);
        request.setString("DeviceType", "1");
        if (StockUtils.isSpecialCode(actionCode, stockcode)) {
            request.setString("NeedCheck", "");
        }
        request.send();
        AppLogger.debug(TAG, "mQuotationConn.mHqLink = rank " + hqLink.getAddress());
        AppLogger.debug(TAG, "mQuotationConn.mInfoLink = rank " + infoLink.getAddress());
        AppLogger.debug(TAG, "mQuotationConn.mTradeLink = rank " + tradeLink.getAddress());
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Delegates on hqLink with an empty stockType.
     */
    public Observable<GridPage> sendRankRequest(Object owner, int actionCode,
                                         String accountIndex, String direction, String lead,
                                         String stockcode, String startPos, String maxCount) {
        return sendRankRequest(hqLink, owner, actionCode, accountIndex,
                direction, lead, stockcode, startPos, maxCount, "");
    }

    /**
     * 查询行情列表.
     */
    public Observable<List<StockItem>> queryRankGrid(Object owner) {
        // Defaults are direction "1", accountIndex "0" and an empty grid.
        return queryRankGrid(owner, "1", "0", "");
    }

    /**
     * MaxCount is fixed at "3" from position 0, and the result is typed as a StockItem list.
     */
    public Observable<List<StockItem>> queryRankGrid(Object owner, String direction,
                                              String accountIndex, String grid) {
        RequestTask request = new ClientRequest(hqLink, 60, this);
        request.setString("Direction", direction);
        request.setString("accountindex", accountIndex);
        request.setString("startpos", "0");
        request.setString("MaxCount", "3");
        request.setString("grid", grid);
        request.setString("Lead", "0");
        request.setString("NewMarketNo", "1");
        request.setString("DeviceType", "1");
        request.setString("StockIndex", "1");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * 查询行情列表.
     */
    public Observable<List<StockItem>> queryRankGrid(Object owner, String direction,
                                              String accountIndex, String grid, int maxCount) {
        // Same request as the overload above, but with the caller's row count. For example,
        // maxCount 20 sends "20".
        RequestTask request = new ClientRequest(hqLink, 60, this);
        request.setString("Direction", direction);
        request.setString("accountindex", accountIndex);
        request.setString("startpos", "0");
        request.setString("MaxCount", "" + maxCount);
        request.setString("grid", grid);
        request.setString("Lead", "0");
        request.setString("NewMarketNo", "1");
        request.setString("DeviceType", "1");
        request.setString("StockIndex", "1");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Defaults are direction "1", accountIndex "0" and lead "0".
     */
    public Observable<GridPage> queryRankGrid(Object owner, String grid) {
        return queryRankGrid(owner, grid, "1", "0", "0");
    }

    /**
     * 查询行情列表.
     */
    public Observable<GridPage> queryRankGrid(Object owner, String grid,
                                       String direction, String accountIndex, String lead) {
        // Sends the shared maxCount "100", and the result is typed as a GridPage.
        RequestTask request = new ClientRequest(hqLink, 60, this);
        request.setString("Direction", direction);
        request.setString("accountindex", accountIndex);
        request.setString("startpos", "0");
        request.setString("MaxCount", maxCount);
        request.setString("grid", grid);
        request.setString("Lead", lead);
        request.setString("NewMarketNo", "1");
        request.setString("DeviceType", "1");
        request.setString("StockIndex", "1");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Falls back to a default market number when none is given.
     */
    public Observable<List<SelectorItem>> queryAccountHoldings(Object owner, String code, String marketCode) {
        // Uses the caller's market only when it is non-null and non-empty. Otherwise the value
        // comes from StockSearchParams.buildMarketNo called with thirteen empty strings.
        String market = marketCode != null && !marketCode.isEmpty() ? marketCode :
                StockSearchParams.buildMarketNo("", "", "", "",
                        "", "", "", "",
                        "", "", "", "",
                        "");
        RequestTask request = new ClientRequest(hqLink, 32, this);
        request.setString("NewMarketNo", market);
        request.setString("Account", "1");
        request.setString("StockCode", code);
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    public Observable<String> queryAccountType(Object owner) {
        RequestTask request = new ClientRequest(hqLink, 20190, this);
        request.setString("AccountType", "1");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * 查询条件选股，使用infoLink.
     */
    public Observable<List<StockSelector>> querySelectorStocks(Object owner) {
        // Goes over infoLink with no fields set. The reply is parsed in onResponse by
        // SelectorLoader.parseSelectors.
        RequestTask request = new ClientRequest(infoLink, 48203, this);
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Unlike the other queries, this one starts at position "1". Its page size is the shared
     * maxCount.
     */
    public Observable<ArrayList<StockInfo>> queryMarketList(Object owner) {
        RequestTask request = new ClientRequest(hqLink, 20410, this);
        request.setString("stockcode", "6100");
        request.setString("newmarketno", "0");
        request.setString("accountindex", "0");
        request.setString("maxcount", maxCount);
        request.setString("startpos", "1");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    public Observable<GridTable> queryStockIndex(Object owner, String code) {
        RequestTask request = new ClientRequest(hqLink, 20411, this);
        request.setString("newmarketno", "6100");
        request.setString("newindex", "1");
        request.setString("stockcode", code);
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    public Observable<OrderBook> queryContactInfo(Object owner, String contactId, String stockCode) {
        RequestTask clientRequest = new ClientRequest(hqLink, 20412, this);
        clientRequest.setString("maxcount", maxCount);
        clientRequest.setString("startpos", "0");
        clientRequest.setString("accountindex", "9");
        clientRequest.setString("newmarketno", "6100");
        clientRequest.setString("Direction", "100");
        clientRequest.setString("stockcode", stockCode);
        clientRequest.setString("ContactID", contactId);
        clientRequest.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(clientRequest.requestNo), timeoutMs);
    }

    public Observable<Boolean> queryMarketOpen(Object owner) {
        // Sent on infoLink without fields. onResponse turns the reply into true unless the field
        // it reads holds exactly "false".
        RequestTask request = new ClientRequest(infoLink, 48306, this);
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    public Observable<ArrayList<com.gartalix.zzt_module.stock.StockInfo>> queryEntrustList(Object owner, String tradeState) {
        // maxcount "5" is what sends the reply down the StockInfo-list path in onResponse. The
        // empty-key field carries "88".
        RequestTask request = new ClientRequest(hqLink, 20174, this);
        request.setString("maxcount", "5");
        request.setString("startpos", "0");
        request.setString("TradeState", tradeState);
        request.setString("", "88");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    public Observable<ArrayList<com.gartalix.zzt_module.stock.StockInfo>> queryOfferList(Object owner, String offerType) {
        RequestTask request = new ClientRequest(hqLink, 20173, this);
        request.setString("maxcount", "5");
        request.setString("startpos", "0");
        request.setString("accountindex", "110");
        request.setString("OfferType", offerType);
        request.setString("", "88");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Identical to queryEntrustList except maxcount is maxCount, which makes onResponse return a
     * GridPage.
     */
    public Observable<GridPage> queryEntrustPage(Object owner, String tradeState) {
        RequestTask request = new ClientRequest(hqLink, 20174, this);
        request.setString("maxcount", maxCount);
        request.setString("startpos", "0");
        request.setString("TradeState", tradeState);
        request.setString("", "88");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Differs from queryOfferList only in maxcount, which selects the GridPage path.
     */
    public Observable<GridPage> queryOfferPage(Object owner, String offerType) {
        RequestTask request = new ClientRequest(hqLink, 20173, this);
        request.setString("maxcount", maxCount);
        request.setString("startpos", "0");
        request.setString("accountindex", "110");
        request.setString("OfferType", offerType);
        request.setString("", "88");
        request.send();
        return SubscriptionManager.getInstance().subscribeDelayed(owner,
                String.valueOf(request.requestNo), timeoutMs);
    }

    /**
     * Text messages delivered through this callback are ignored.
     */
    @Override
    public void onMessage(Object o, PropertyBag propertyBag, String s) {

    }
}
