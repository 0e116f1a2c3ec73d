package com.gartalix.openaccount.api;

import com.gartalix.openaccount.model.ApiBaseData;
import com.gartalix.openaccount.model.ApiBaseMessage;
import com.gartalix.openaccount.model.VersionControl;

import h.c.f_2;
import h.c.t;

import rx.Observable;

public interface VersionApi {

    /**
     * A relative path, so it is resolved against the base URL configured in RetrofitClient.
     */
    @f_2(a = "/gwms/version/getMobileAppVersionInfo.do")
    Observable<ApiBaseMessage<ApiBaseData<VersionControl>>> getMobileAppVersion(@t(a = "platform") String platform, @t(a = "curVersion") String curVersion);
}
