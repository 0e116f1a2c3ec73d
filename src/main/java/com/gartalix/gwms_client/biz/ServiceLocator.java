/*
 * Hands out Retrofit service proxies for the app's API interfaces, all backed by the one Retrofit
 * instance from RetrofitHolder. The constructor copies that instance into the retrofit2 field
 * inherited from ApiClient. getInstance2 stores a single ServiceLocator in the inherited instance
 * field. Every getter calls retrofit2.create for its interface each time it is called, so callers
 * receive a fresh proxy rather than a cached one, while all proxies share the same OkHttp client,
 * interceptors and converters.
 */
package com.gartalix.gwms_client.biz;

import com.gartalix.cicc_commonlib.net.ApiClient;
import com.gartalix.gwms_client.api.AccountRegisterApi;
import com.gartalix.gwms_client.api.AlgoService;
import com.gartalix.gwms_client.api.ApiNewPublicFund;
import com.gartalix.gwms_client.api.ClientProfileApi;
import com.gartalix.gwms_client.api.CounterServiceApi;
import com.gartalix.gwms_client.api.CrdtApi;
import com.gartalix.gwms_client.api.EtfTradeApi;
import com.gartalix.gwms_client.api.FinancingExerciseService;
import com.gartalix.gwms_client.api.GeneralTradeApi;
import com.gartalix.gwms_client.api.GwmsApi;
import com.gartalix.gwms_client.api.HkTradeApi;
import com.gartalix.gwms_client.api.InfoApi;
import com.gartalix.gwms_client.api.LoginApi;
import com.gartalix.gwms_client.api.MarginFinancingApi;
import com.gartalix.gwms_client.api.MqttTopicApi;
import com.gartalix.gwms_client.api.OrderService;
import com.gartalix.gwms_client.api.OtcMarketApi;
import com.gartalix.gwms_client.api.PofFundApi;
import com.gartalix.gwms_client.api.PofPortfolioApi;
import com.gartalix.gwms_client.api.ProductApi;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.api.RepurchaseApi;
import com.gartalix.gwms_client.api.SmsApi;
import com.gartalix.gwms_client.api.StbApi;
import com.gartalix.gwms_client.api.StockApi;
import com.gartalix.gwms_client.api.StockApiHkTrade;
import com.gartalix.gwms_client.api.StockOptionApi;
import com.gartalix.gwms_client.api.StockTradeApi;
import com.gartalix.gwms_client.api.WscService;

/**
 * 管理所有需要使用的服务类对象
 */
public class ServiceLocator extends ApiClient {

    public ServiceLocator() {
        // Reading RetrofitHolder here triggers its lazy construction, so the first ServiceLocator
        // also builds the HTTP client; if that build failed, retrofit2 is null and every getter
        // below throws a NullPointerException on create.
        retrofit2 = RetrofitHolder.getInstance().retrofit;
    }

    public static ServiceLocator getInstance2() {
        // Double-checked locking over the instance field declared in ApiClient; the cast on return
        // is needed because that field's declared type is not ServiceLocator.
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return (ServiceLocator) instance;
    }

    public static ServiceLocator getInstance() {
        // Returns the same object as getInstance2, so both entry points share one instance.
        return getInstance2();
    }

    /**
     * 登录、注销、其他鉴权相关请求
     */
    public LoginApi getUserApi() {
        // The interface passed to create, which matches the return type, decides which endpoints
        // the proxy exposes; the method name does not.
        return retrofit2.create(LoginApi.class);
    }

    public ProductApi getTradeApi() {
        return retrofit2.create(ProductApi.class);
    }

    public ProfileApi getQuoteApi() {
        return retrofit2.create(ProfileApi.class);
    }

    public OrderService getMessageApi() {
        return retrofit2.create(OrderService.class);
    }

    /**
     * 客户信息相关接口。
     */
    public ClientProfileApi getAccountApi() {
        return retrofit2.create(ClientProfileApi.class);
    }

    public PofFundApi getFundApi() {
        return retrofit2.create(PofFundApi.class);
    }

    public ApiNewPublicFund getPositionApi() {
        return retrofit2.create(ApiNewPublicFund.class);
    }

    public PofPortfolioApi getNoticeApi() {
        return retrofit2.create(PofPortfolioApi.class);
    }

    /**
     * getSettingsApi and getStockService both create GwmsApi proxies, so either one reaches the
     * same endpoints.
     */
    public GwmsApi getSettingsApi() {
        return retrofit2.create(GwmsApi.class);
    }

    public GwmsApi getStockService() {
        return retrofit2.create(GwmsApi.class);
    }

    public AccountRegisterApi getOrderApi() {
        return retrofit2.create(AccountRegisterApi.class);
    }

    public InfoApi getMarketApi() {
        return retrofit2.create(InfoApi.class);
    }

    public WscService getHomeApi() {
        return retrofit2.create(WscService.class);
    }

    public SmsApi getStockApi() {
        return retrofit2.create(SmsApi.class);
    }


    public FinancingExerciseService getNewsApi() {
        return retrofit2.create(FinancingExerciseService.class);
    }

    public EtfTradeApi getAuthApi() {
        return retrofit2.create(EtfTradeApi.class);
    }

    public CounterServiceApi getReportApi() {
        return retrofit2.create(CounterServiceApi.class);
    }

    public RepurchaseApi getFavoriteApi() {
        return retrofit2.create(RepurchaseApi.class);
    }

    public StockApi getAlertApi() {
        return retrofit2.create(StockApi.class);
    }

    public StockTradeApi getBankApi() {
        return retrofit2.create(StockTradeApi.class);
    }

    public HkTradeApi getContractApi() {
        return retrofit2.create(HkTradeApi.class);
    }

    public StockApiHkTrade getDocumentApi() {
        return retrofit2.create(StockApiHkTrade.class);
    }

    public MarginFinancingApi getAgreementApi() {
        return retrofit2.create(MarginFinancingApi.class);
    }

    public GeneralTradeApi getRiskApi() {
        return retrofit2.create(GeneralTradeApi.class);
    }

    public OtcMarketApi getProfileApi() {
        return retrofit2.create(OtcMarketApi.class);
    }

    public StockOptionApi getMessageCenterApi() {
        return retrofit2.create(StockOptionApi.class);
    }

    public AlgoService getPushApi() {
        return retrofit2.create(AlgoService.class);

    }

    public StbApi getAnnouncementApi() {
        return retrofit2.create(StbApi.class);

    }


    public CrdtApi getQuestionnaireApi() {
        return retrofit2.create(CrdtApi.class);
    }

    public MqttTopicApi getConfigApi() {
        return retrofit2.create(MqttTopicApi.class);
    }


}
