/*
 * Retrofit service that fetches mobile app version info, sending the platform and the caller's
 * current version as query parameters and returning an Observable of nested envelopes around
 * VersionControl.
 */
package com.gartalix.openaccount.api;

import com.gartalix.openaccount.model.ApiBaseData;
import com.gartalix.openaccount.model.ApiBaseMessage;
import com.gartalix.openaccount.model.VersionControl;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface VersionApi {

    @GET("/gwms/version/getMobileAppVersionInfo.do")
    Observable<ApiBaseMessage<ApiBaseData<VersionControl>>> getMobileAppVersion(@Query("platform") String platform, @Query("curVersion") String curVersion);
}
