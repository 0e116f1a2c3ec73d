/*
 * Process-wide singleton that hands out API interfaces. Each getter builds its interface from the
 * inherited retrofit2 instance on every call. Screens call getInstance() first and then the getter
 * for the API they need.
 */
package com.gartalix.gwms_client.biz;

import com.gartalix.gwms_client.api.ClientProfileApi;
import com.gartalix.gwms_client.api.GwmsApi;
import com.gartalix.gwms_client.api.InfoApi;
import com.gartalix.gwms_client.api.LoginApi;
import com.gartalix.gwms_client.api.PofPortfolioApi;
import com.gartalix.gwms_client.api.ProductApi;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.api.SmsApi;
import com.gartalix.gwms_client.api.StockApi;
import com.gartalix.gwms_client.api.WscService;

/**
 * The request set screens use: the ServiceLocator getters on the shared Retrofit, plus the names
 * some screens know the same interfaces by.
 */
public class BizRequestSet extends ServiceLocator {

    /**
     * volatile, so under the double-checked locking below, a thread that reads a non-null
     * reference also sees the fully constructed object.
     */
    private static volatile BizRequestSet requestSet;

    public static BizRequestSet getInstance() {
        if (requestSet == null) {
            synchronized (BizRequestSet.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and acquiring the monitor; without it, two
                // instances could be made.
                if (requestSet == null) {
                    requestSet = new BizRequestSet();
                }
            }
        }
        return requestSet;
    }

    /** 登录、游客访问 */
    public LoginApi getLoginService() {
        // retrofit2.create builds a fresh proxy on each call, so a caller making several requests
        // can keep the result instead of calling the getter repeatedly.
        return retrofit2.create(LoginApi.class);
    }

    public GwmsApi getGwmsLoginApi() {
        return retrofit2.create(GwmsApi.class);
    }

    public PofPortfolioApi getApiRobo() {
        return retrofit2.create(PofPortfolioApi.class);
    }

    public ProfileApi getMyApi() {
        return retrofit2.create(ProfileApi.class);
    }

    public ClientProfileApi getAdequacyApi() {
        return retrofit2.create(ClientProfileApi.class);
    }

    public SmsApi getSmsSetting() {
        return retrofit2.create(SmsApi.class);
    }

    public ProductApi getProductApi() {
        return retrofit2.create(ProductApi.class);
    }

    public WscService getApiWscGroup() {
        return retrofit2.create(WscService.class);
    }

    public InfoApi getApiInfo() {
        return retrofit2.create(InfoApi.class);
    }

    public StockApi getApiStock() {
        return retrofit2.create(StockApi.class);
    }
}
